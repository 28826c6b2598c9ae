package com.alrovio.kb.server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Plan books: make a plan book, my plan books, plan book detail and clauses, business card endpoints of the stand-in backend.
 *
 * Tables: plan_pros (the products that can go into a plan book; a row with a group_pid is one
 * clause of the package product with that pid) and plan_books (uid of the agent, title, the
 * recipient sendee_name/sendee_sex, open, time and insureds: per insured person name, sex, age
 * and pros [{pid, insured}]). Premiums are worked out from the product's rate for its default
 * sum insured. The plan host's "ebao" rest calls see the same plan books as projects, answered
 * with code 200 and the error text in err.
 */
class PlanBookApi implements StubServer.Api {

    private static final String[] TAGS = {"全部", "意外", "医疗", "重疾", "寿险", "理财"};

    private StubServer s;

    @Override
    public void register(StubServer s) {
        this.s = s;

        // products for a plan book: keyword, company, type tag (its index), minus those chosen
        s.route("/api/policy_pros", req -> {
            String keyword = req.p("keyword", "").trim();
            String comId = req.p("com_id", "");
            String type = req.p("type_code", "0");
            Set<String> chosen = ids(req.p("no_pids", ""));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.table("plan_pros")) {
                if (p.get("group_pid") != null || chosen.contains(str(p.get("pid")))
                        || !str(p.get("name")).contains(keyword)
                        || !comId.isEmpty() && !comId.equals(str(p.get("com_id")))
                        || !"0".equals(type) && !type.equals(str(p.get("type_code")))) {
                    continue;
                }
                out.add(Db.pick(p, "pid", "name", "limit_age_name", "period", "is_hot", "is_new", "is_main"));
            }
            return StubServer.ok(Db.page(out, req));
        });

        // the clauses of a package product
        s.route("/api/kuai/group_pros", req -> {
            String group = req.need("group_pid", "缺少产品");
            Map<String, Object> g = s.db.find("plan_pros", "pid", group);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("plan_pros", "group_pid", group)) {
                Map<String, Object> row = Db.pick(c, "pid", "name");
                row.put("p_name", g == null ? "" : g.get("name"));
                out.add(row);
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无条款");
            }
            return StubServer.ok(out);
        });

        // one product's (or clause's) rights text
        s.route("/api/kuai/pro_rights", req -> {
            Map<String, Object> p = s.db.find("plan_pros", "pid", req.need("pid", "缺少产品"));
            if (p == null) {
                throw new StubServer.Fail(1, "条款不存在");
            }
            Map<String, Object> row = Db.pick(p, "name", "rights");
            row.put("id", p.get("pid"));
            row.put("rule", p.get("rights"));
            row.put("detail_file", "");
            return StubServer.ok(one(row));
        });

        // a plan book with its pages, its agent and whether the asker collected it
        s.route("/api/kuai/get_book", req -> {
            Map<String, Object> book = book(req.p("plan_id", req.p("book_id")));
            return StubServer.ok(one(detail(book, req.p("uid", ""))));
        });

        // my plan books, newest first
        s.route("/api/bao/my_books", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> book : s.db.where("plan_books", "uid", req.need("uid", "请先登录"))) {
                Map<String, Object> row = Db.pick(book, "id", "title");
                double rate = 0;
                double insured = 0;
                for (Map<String, Object> who : insureds(book)) {
                    for (Map<String, Object> item : pros(who)) {
                        rate += rate(item);
                        insured += num(item.get("insured"));
                    }
                }
                row.put("person_num", String.valueOf(insureds(book).size()));
                row.put("total_rate", money(rate));
                row.put("total_insured", money(insured));
                row.put("open", (int) num(book.get("open")));
                out.add(0, row);
            }
            return StubServer.ok(Db.page(out, req));
        });

        s.route("/api/bao/del_plan", req -> {
            Map<String, Object> book = mine(req);
            s.db.table("plan_books").remove(book);
            return StubServer.envelope(0, "删除成功", null);
        });

        // open the plan book to others, or close it again
        s.route("/api/bao/open_plan", req -> {
            Map<String, Object> book = mine(req);
            boolean open = num(book.get("open")) != 1;
            book.put("open", open ? "1" : "0");
            return StubServer.envelope(0, open ? "计划书已开启" : "计划书已关闭", null);
        });

        // the holders (policyholders) of the agent's plan books: /rest/ebao/buyer/name/{uid}?buyerName=
        s.route("/rest/ebao/buyer/name/", req -> {
            String uid = req.path.substring(req.path.lastIndexOf('/') + 1);
            String name = req.p("buyerName", "").trim();
            Set<String> names = new LinkedHashSet<>();
            for (Map<String, Object> book : s.db.where("plan_books", "uid", uid)) {
                if (str(book.get("sendee_name")).contains(name)) {
                    names.add(str(book.get("sendee_name")));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String n : names) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("toUserName", n);
                out.add(row);
            }
            return rest(out);
        });

        // one holder's plan books as projects, by product name, paged by pageNumber/pageSize
        s.route("/rest/ebao/plan/project", req -> {
            String holder = req.p("buyerName", "");
            String product = req.p("productName", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> book : s.db.where("plan_books", "uid", req.need("userId", "请先登录"))) {
                Map<String, Object> row = project(req, book);
                if ((holder.isEmpty() || holder.equals(book.get("sendee_name")))
                        && str(row.get("productName")).contains(product)) {
                    out.add(0, row);
                }
            }
            int size = Math.max(1, req.i("pageSize", 10));
            int from = (Math.max(1, req.i("pageNumber", 1)) - 1) * size;
            return rest(out.subList(Math.min(from, out.size()), Math.min(out.size(), from + size)));
        });

        // delete a project: POST /rest/ebao/plan/project/{id}
        s.route("/rest/ebao/plan/project/", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1);
            Map<String, Object> body = new LinkedHashMap<>();
            if (s.db.delete("plan_books", "id", id) == 0) {
                body.put("code", 1);
                body.put("err", "计划书不存在");
            } else {
                body.put("code", 200);
                body.put("err", "");
            }
            return body;
        });

        // an agent's business card (user_id, default the asker)
        s.route("/api/youbao/card", req -> {
            Map<String, Object> me = req.user();
            Map<String, Object> u = s.db.find("users", "uid", req.p("user_id", str(me.get("uid"))));
            if (u == null) {
                throw new StubServer.Fail(1, "用户不存在");
            }
            Map<String, Object> row = Db.pick(u, "avatar", "introduce");
            row.put("author", u.get("name"));
            return StubServer.ok(one(row));
        });

        // the plan pages for the e-policy screen: plan, product, list, search
        s.route("/api/youbao/getJSHBUrl", req -> {
            Map<String, Object> me = req.user();
            String host = "http://" + req.p("host", "127.0.0.1");
            String session = "uid=" + me.get("uid") + "&key=" + me.get("key");
            String[] urls = {host + "/app/plan?" + session, host + "/app/plan?" + session + "#pros",
                    host + "/plan/show?uid=" + me.get("uid"), host + "/plan/show?uid=" + me.get("uid") + "&search=1"};
            List<Map<String, Object>> out = new ArrayList<>();
            for (String url : urls) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("url", url);
                out.add(row);
            }
            return StubServer.ok(out);
        });

        // the plan book maker: the page, and (act=save) storing what its form holds
        s.route("/app/plan", req -> "save".equals(req.p("act")) ? save(req) : new StubServer.Html(makePage(req)));

        // a plan book as its recipient sees it (plan_id), or an agent's plan books (uid, keyword)
        s.route("/plan/show", req -> new StubServer.Html(req.p("plan_id") != null ? showPage(book(req.p("plan_id")))
                : listPage(req)));
    }

    // ---------------------------------------------------------------- plan books

    private Map<String, Object> book(String id) {
        Map<String, Object> book = id == null ? null : s.db.find("plan_books", "id", id);
        if (book == null) {
            throw new StubServer.Fail(1, "计划书不存在");
        }
        return book;
    }

    /** The asker's plan book named by mongo_id. */
    private Map<String, Object> mine(Req req) {
        Map<String, Object> book = book(req.need("mongo_id", "缺少计划书"));
        if (!Db.same(book.get("uid"), req.p("uid"))) {
            throw new StubServer.Fail(1, "计划书不存在");
        }
        return book;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> insureds(Map<String, Object> book) {
        Object v = book.get("insureds");
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> pros(Map<String, Object> insured) {
        Object v = insured.get("pros");
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    private Map<String, Object> pro(Object pid) {
        Map<String, Object> p = s.db.find("plan_pros", "pid", pid);
        return p == null ? new LinkedHashMap<>() : p;
    }

    /** The yearly premium of a chosen product: its rate scaled to the chosen sum insured. */
    private double rate(Map<String, Object> item) {
        Map<String, Object> p = pro(item.get("pid"));
        double base = num(p.get("insured"));
        return base == 0 ? 0 : Math.round(num(p.get("rate")) * num(item.get("insured")) / base * 100) / 100.0;
    }

    /** The first main product of the first insured person (or its first product). */
    private Map<String, Object> mainItem(Map<String, Object> book) {
        List<Map<String, Object>> people = insureds(book);
        if (people.isEmpty() || pros(people.get(0)).isEmpty()) {
            return new LinkedHashMap<>();
        }
        for (Map<String, Object> item : pros(people.get(0))) {
            if (!"2".equals(str(pro(item.get("pid")).get("is_main")))) {
                return item;
            }
        }
        return pros(people.get(0)).get(0);
    }

    private Map<String, Object> detail(Map<String, Object> book, String asker) {
        Map<String, Object> agent = s.db.find("users", "uid", book.get("uid"));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("plan_id", book.get("id"));
        d.put("log_id", book.get("id"));
        d.put("title", book.get("title"));
        d.put("uid", book.get("uid"));
        d.put("name", agent == null ? "" : agent.get("name"));
        d.put("avatar", agent == null ? "" : agent.get("avatar"));
        d.put("mobile", agent == null ? "" : agent.get("mobile"));
        d.put("sendee_name", book.get("sendee_name"));
        d.put("sendee_sex", (int) num(book.get("sendee_sex")));
        d.put("is_collect", collected(asker, book.get("id")) ? 1 : 0);
        List<Object> names = new ArrayList<>();
        List<Object> pages = new ArrayList<>();
        List<Object> clauses = new ArrayList<>();
        for (Map<String, Object> who : insureds(book)) {
            names.add(who.get("name"));
            List<Object> items = new ArrayList<>();
            List<Object> arr = new ArrayList<>();
            for (Map<String, Object> item : pros(who)) {
                Map<String, Object> p = pro(item.get("pid"));
                Map<String, Object> row = Db.pick(p, "name", "pay_period", "period", "interests");
                row.put("rate", money(rate(item)));
                row.put("insured", money(num(item.get("insured"))));
                items.add(row);
                arr.add(Db.pick(p, "pid", "name", "is_main"));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("rela", Db.pick(who, "sex", "age"));
            page.put("pros", items);
            pages.add(page);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("name", who.get("name"));
            group.put("pro_arr", arr);
            clauses.add(group);
        }
        d.put("rela_names", names);
        d.put("book_data", pages);
        d.put("clause_pros", clauses);
        return d;
    }

    /** Whether the user collected this plan book (type "plan" in the collection that collect keeps). */
    private boolean collected(String uid, Object planId) {
        for (Map<String, Object> c : s.db.where("collects", "uid", uid)) {
            if ("plan".equals(c.get("type")) && Db.same(c.get("col_mid"), planId)) {
                return true;
            }
        }
        return false;
    }

    /** A plan book as the plan host's project row. */
    private Map<String, Object> project(Req req, Map<String, Object> book) {
        Map<String, Object> item = mainItem(book);
        Map<String, Object> p = pro(item.get("pid"));
        Map<String, Object> first = insureds(book).isEmpty() ? new LinkedHashMap<>() : insureds(book).get(0);
        double premium = 0;
        for (Map<String, Object> who : insureds(book)) {
            for (Map<String, Object> i : pros(who)) {
                premium += rate(i);
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", book.get("id"));
        row.put("url", "http://" + req.p("host", "127.0.0.1") + "/plan/show?plan_id=" + book.get("id"));
        row.put("productName", p.get("name"));
        row.put("toUserName", book.get("sendee_name"));
        row.put("gender", "1".equals(str(first.get("sex"))) ? "M" : "F");
        row.put("age", first.get("age"));
        row.put("installment", p.get("pay_period"));
        row.put("coveragePeriod", p.get("period"));
        row.put("sumInsured", item.isEmpty() ? "" : money(num(item.get("insured"))));
        row.put("premium", money(premium));
        row.put("createTime", book.get("time"));
        return row;
    }

    /** The plan host's reply: code 200 and data.dataList, or code 1400 when there is nothing. */
    private static Map<String, Object> rest(List<Map<String, Object>> list) {
        Map<String, Object> body = new LinkedHashMap<>();
        if (list.isEmpty()) {
            body.put("code", 1400);
            body.put("err", "暂无数据");
            return body;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dataList", new ArrayList<>(list));
        body.put("code", 200);
        body.put("err", "");
        body.put("data", data);
        return body;
    }

    /**
     * Stores the plan book that the maker page's form holds: kehuid (the insured clients, the
     * first is the recipient), pid (the products, each for every insured person), an optional
     * title and amount (sum insured of the main products); the agent is the session's, or without
     * one (a product's plan page) the first client's.
     */
    private Object save(Req req) {
        Set<String> clients = ids(req.p("kehuid", ""));
        // a product's plan page carries no session: the plan book is then the agent's whose client it is for
        Map<String, Object> first = clients.isEmpty() ? null : s.db.find("clients", "id", clients.iterator().next());
        Map<String, Object> me = req.p("uid", "").isEmpty() && first != null
                ? s.db.find("users", "uid", first.get("uid")) : req.user();
        if (me == null) {
            throw new StubServer.Fail(1, "被保人不存在");
        }
        Set<String> pids = ids(req.p("pid", ""));
        if (clients.isEmpty()) {
            throw new StubServer.Fail(1, "请导入被保人");
        }
        if (pids.isEmpty()) {
            throw new StubServer.Fail(1, "请选择产品");
        }
        double amount = num(req.p("amount"));
        List<Map<String, Object>> people = new ArrayList<>();
        for (String id : clients) {
            Map<String, Object> c = client(me.get("uid"), id);
            List<Map<String, Object>> items = new ArrayList<>();
            for (String pid : pids) {
                Map<String, Object> p = s.db.find("plan_pros", "pid", pid);
                if (p == null || p.get("group_pid") != null) {
                    throw new StubServer.Fail(1, "产品不存在");
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("pid", pid);
                item.put("insured", amount > 0 && !"2".equals(p.get("is_main")) ? money(amount) : p.get("insured"));
                items.add(item);
            }
            Map<String, Object> who = new LinkedHashMap<>();
            who.put("name", c.get("name"));
            who.put("sex", sex(c.get("sex")));
            who.put("age", age(c));
            who.put("pros", items);
            people.add(who);
        }
        String title = req.p("title", "").trim();
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("uid", me.get("uid"));
        book.put("title", title.isEmpty() ? people.get(0).get("name") + "的计划书" : title);
        book.put("sendee_name", people.get(0).get("name"));
        book.put("sendee_sex", people.get(0).get("sex"));
        book.put("kehuid", String.join(",", clients));
        book.put("open", "0");
        book.put("time", Db.now());
        book.put("insureds", people);
        s.db.insert("plan_books", book);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", book.get("id"));
        return StubServer.envelope(0, "计划书已生成", data);
    }

    // ---------------------------------------------------------------- clients

    /** The agent's client (table clients of the client screens). */
    private Map<String, Object> client(Object uid, String id) {
        Map<String, Object> c = s.db.find("clients", "id", id);
        if (c == null || !Db.same(c.get("uid"), uid)) {
            throw new StubServer.Fail(1, "被保人不存在");
        }
        return c;
    }

    /** "1" for a man, "2" for a woman, whichever way the client's sex was written. */
    private static String sex(Object v) {
        String t = str(v);
        return "1".equals(t) || "男".equals(t) ? "1" : "2";
    }

    private static String age(Map<String, Object> c) {
        if (!str(c.get("age")).isEmpty()) {
            return str(c.get("age"));
        }
        // the birthday as the client screens write it: "1985-6-12" or "1985-06-12"
        String[] ymd = str(c.get("birthday")).trim().split("[-/ ]");
        if (ymd.length < 3) {
            return "";
        }
        LocalDate born = LocalDate.of((int) num(ymd[0]), (int) num(ymd[1]), (int) num(ymd[2]));
        return String.valueOf(Period.between(born, LocalDate.now()).getYears());
    }

    // ---------------------------------------------------------------- pages

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>%s</title>"
            + "<style>body{font-family:sans-serif;margin:12px;color:#333}h3{margin:8px 0}"
            + ".box{border:1px solid #ddd;border-radius:6px;padding:8px;margin:8px 0}"
            + "button{padding:6px 12px}small{color:#999}</style></head><body>";

    /**
     * The maker page. It asks the app for the insured clients and the products through the
     * "demo" bridge (each host answers the method names it knows), posts its form back here with
     * act=save, then asks the app to open the new plan book.
     */
    private String makePage(Req req) {
        StringBuilder h = new StringBuilder(String.format(HEAD, "制作计划书"));
        h.append("<h3>制作计划书</h3><form id=\"f\" onsubmit=\"return save()\">")
                .append("<input type=\"hidden\" name=\"uid\" value=\"").append(esc(req.p("uid", ""))).append("\">")
                .append("<input type=\"hidden\" name=\"key\" value=\"").append(esc(req.p("key", ""))).append("\">")
                .append("<input type=\"hidden\" name=\"kehuid\" id=\"kehuid\" value=\"\">")
                .append("<input type=\"hidden\" name=\"pid\" id=\"pid\" value=\"").append(esc(req.p("pid", ""))).append("\">")
                .append("<div class=\"box\">被保人：<span id=\"kehu\">未导入</span> ")
                .append("<button type=\"button\" onclick=\"pickClient()\">导入被保人</button></div>")
                .append("<div class=\"box\" id=\"pros\">产品：<span id=\"prolist\">")
                .append(req.p("pid", "").isEmpty() ? "未选择" : esc(names(req.p("pid"))))
                .append("</span> <button type=\"button\" onclick=\"pickPros()\">选择产品</button></div>")
                .append("<div class=\"box\">计划书名称：<input name=\"title\" placeholder=\"默认：被保人的计划书\"><br>")
                .append("主险保额：<input name=\"amount\" type=\"number\" placeholder=\"默认：产品基本保额\"></div>")
                .append("<button>生成计划书</button> <small id=\"msg\"></small></form><script>")
                .append("function call(m,d,cb){if(window.demo){demo.clickOnAndroid(JSON.stringify({method:m,data:d}),cb);}}")
                .append("function v(id){return document.getElementById(id);}")
                .append("function pickClient(){call('ImportInsured',{id:v('kehuid').value.split(',').pop()},'onClient');")
                .append("call('GetClientInfo',{},'onClient');}")
                .append("function onClient(e,json){var id=JSON.parse(json).kehuid||JSON.parse(json).id;if(!id)return;")
                .append("var l=v('kehuid').value?v('kehuid').value.split(','):[];if(l.indexOf(id)<0)l.push(id);")
                .append("v('kehuid').value=l.join(',');v('kehu').innerHTML='已导入'+l.length+'人';}")
                .append("function pickPros(){call('Selectpro',{id:v('pid').value},'onPros');}")
                .append("function onPros(e,json){v('pid').value+=JSON.parse(json).pid;")
                .append("v('prolist').innerHTML='已选择'+v('pid').value.split(',').filter(String).length+'个产品';}")
                .append("function save(){var x=new XMLHttpRequest();x.open('POST','/app/plan');")
                .append("x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');")
                .append("x.onload=function(){var r=JSON.parse(x.responseText);v('msg').innerHTML=r.info;if(r.err!=0)return;")
                .append("call('PlanId',{id:String(r.data.id)},'');")
                .append("call('SkipAction',{name:'plandetail',urls:location.origin+'/plan/show?plan_id='+r.data.id},'');};")
                .append("x.send(new URLSearchParams(new FormData(v('f'))).toString()+'&act=save');return false;}")
                .append("</script></body></html>");
        return h.toString();
    }

    private String names(String pids) {
        List<String> out = new ArrayList<>();
        for (String pid : ids(pids)) {
            out.add(str(pro(pid).get("name")));
        }
        return String.join("、", out);
    }

    /** A plan book for its recipient: each insured person's products, benefits and clauses. */
    private String showPage(Map<String, Object> book) {
        Map<String, Object> agent = s.db.find("users", "uid", book.get("uid"));
        StringBuilder h = new StringBuilder(String.format(HEAD, esc(str(book.get("title")))));
        String sendee = str(book.get("sendee_name"));
        h.append("<h3>").append(esc(str(book.get("title")))).append("</h3><p>尊敬的")
                .append(esc(sendee.isEmpty() ? "" : sendee.substring(0, 1)))
                .append("1".equals(str(book.get("sendee_sex"))) ? "先生" : "女士").append("，这是为您定制的保障计划。</p>");
        for (Map<String, Object> who : insureds(book)) {
            h.append("<div class=\"box\"><b>").append(esc(str(who.get("name")))).append("</b> <small>")
                    .append("1".equals(str(who.get("sex"))) ? "男" : "女").append(' ').append(esc(str(who.get("age"))))
                    .append("岁</small>");
            for (Map<String, Object> item : pros(who)) {
                Map<String, Object> p = pro(item.get("pid"));
                h.append("<p>").append(esc(str(p.get("name")))).append("<br><small>保额 ")
                        .append(money(num(item.get("insured")))).append("元 · 年交保费 ").append(money(rate(item)))
                        .append("元 · 交费 ").append(esc(str(p.get("pay_period")))).append(" · 保障 ")
                        .append(esc(str(p.get("period")))).append("</small>");
                // its clause in the product catalogue, when it has one
                Map<String, Object> d = s.db.find("pro_details", "id", p.get("pid"));
                Object clauses = d == null ? null : d.get("clasuse");
                if (clauses instanceof List && !((List<?>) clauses).isEmpty()) {
                    h.append(" <a href=\"javascript:clause('").append(esc(str(((List<?>) clauses).get(0))))
                            .append("')\">条款</a>");
                }
                h.append("</p>");
            }
            h.append("</div>");
        }
        if (agent != null) {
            h.append("<p><small>您的保险顾问：").append(esc(str(agent.get("name")))).append(' ')
                    .append(esc(str(agent.get("mobile")))).append("</small></p>");
        }
        h.append("<script>function clause(pid){if(window.demo){demo.clickOnAndroid(JSON.stringify(")
                .append("{method:'SkipAction',data:{name:'toclause',urls:pid}}),'');}}</script></body></html>");
        return h.toString();
    }

    /** An agent's plan books, those whose title holds the keyword, each linking to its page. */
    private String listPage(Req req) {
        String keyword = req.p("keyword", "").trim();
        StringBuilder h = new StringBuilder(String.format(HEAD, "计划书"));
        h.append("<h3>计划书</h3>");
        if (req.p("search") != null || !keyword.isEmpty()) {
            h.append("<form><input type=\"hidden\" name=\"uid\" value=\"").append(esc(req.p("uid", "")))
                    .append("\"><input name=\"keyword\" value=\"").append(esc(keyword))
                    .append("\" placeholder=\"计划书名称\"> <button>搜索</button></form>");
        }
        int n = 0;
        for (Map<String, Object> book : s.db.where("plan_books", "uid", req.p("uid", ""))) {
            if (str(book.get("title")).contains(keyword)) {
                n++;
                h.append("<div class=\"box\"><a href=\"/plan/show?plan_id=").append(esc(str(book.get("id"))))
                        .append("\">").append(esc(str(book.get("title")))).append("</a><br><small>")
                        .append(esc(str(book.get("time")))).append("</small></div>");
            }
        }
        if (n == 0) {
            h.append("<p><small>暂无计划书</small></p>");
        }
        return h.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- helpers

    private static List<Map<String, Object>> one(Map<String, Object> row) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(row);
        return out;
    }

    /** The ids of a comma-separated list, blanks dropped ("12,34," gives 12 and 34). */
    private static Set<String> ids(String list) {
        Set<String> out = new LinkedHashSet<>();
        for (String id : list.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    private static String str(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Object v) {
        try {
            return v == null ? 0 : Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** An amount as text: whole numbers without decimals, others with two. */
    private static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
