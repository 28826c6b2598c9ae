package com.alrovio.kb.server;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Products: hot and new products, product detail, premium calculator, library, compare, collection
 * endpoints of the stand-in backend. Products are the rows of "pro_details" (seed product.json),
 * their insurers "pro_companies", their clauses "pro_clauses", the library's tag tree "lib_tags";
 * collections of any kind of item go to "collects" and products added to a policy check to
 * "policy_added_pros".
 */
class ProductApi implements StubServer.Api {

    private StubServer s;
    /** Clause id to the path its PDF is served under. */
    private final Map<String, String> pdfs = new HashMap<>();

    @Override
    public void register(StubServer s) {
        this.s = s;
        for (Map<String, Object> c : s.db.table("pro_clauses")) {
            pdfs.put(String.valueOf(c.get("id")), s.db.store("clause-" + c.get("id") + ".pdf", pdf(String.valueOf(c.get("id")))));
        }

        // hot and new products, filtered by name and company
        s.route("/api/you/hot_pros", req -> StubServer.ok(Db.page(summaries(listed(req, "is_hot"), req), req)));
        s.route("/api/you/new_pros", req -> StubServer.ok(Db.page(summaries(listed(req, "is_new"), req), req)));

        // the home tab's and the library's products, by insurer (cid) and by a word of the name when given
        s.route("/api/you/pros_list", req -> {
            String cid = req.p("cid", "");
            String word = req.p("name", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.table("pro_details")) {
                boolean named = String.valueOf(p.get("name")).contains(word) || String.valueOf(p.get("plan_name")).contains(word);
                if ((cid.isEmpty() || cid.equals(p.get("com_id"))) && named) {
                    out.add(p);
                }
            }
            return StubServer.ok(Db.page(summaries(out, req), req));
        });

        s.route("/api/you/pro_details", req -> {
            Map<String, Object> p = product(req.need("pro_mid", "缺少产品编号"));
            p.put("pro_view", String.valueOf(Long.parseLong(String.valueOf(p.get("pro_view"))) + 1));
            Map<String, Object> d = summary(p, req);
            d.put("describe", company(p).get("describe"));
            d.put("is_col", collected(req.p("uid"), "pro", p.get("id")) ? 1 : 0);
            d.put("showd", p.get("showd"));
            d.put("special", p.get("special"));
            d.put("duty", p.get("duty"));
            d.put("clasuse", clauses(p.get("clasuse")));
            d.put("additional", clauses(p.get("additional")));
            return StubServer.ok(list(d));
        });

        // the parts of a clause (its id comes as pro_mid); the full text comes as a PDF
        s.route("/api/you/clasuse", req -> {
            Map<String, Object> c = clause(req.need("pro_mid", "缺少条款编号"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<?>) c.get("parts")) {
                Map<?, ?> part = (Map<?, ?>) o;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", part.get("name"));
                m.put("content", part.get("content"));
                m.put("pdf_url", part.get("pdf") == null ? "" : url(req, pdfs.get(String.valueOf(c.get("id")))));
                out.add(m);
            }
            return StubServer.ok(out);
        });

        s.route("/api/youbao/AppGetClause", req -> {
            req.user();
            Map<String, Object> c = clause(req.need("clause_id", "缺少条款编号"));
            Map<String, Object> m = Db.pick(c, "id", "name", "rights", "rule");
            m.put("detail_file", url(req, pdfs.get(String.valueOf(c.get("id")))));
            return StubServer.ok(list(m));
        });

        // collect or un-collect any item: type (pro, plan, product...) and its id (col_mid or type_id)
        s.route("/api/youbao/collect", req -> {
            String uid = collector(req);
            String type = req.need("type", "缺少收藏类型");
            String id = req.p("col_mid", req.p("type_id"));
            if (id == null || id.trim().isEmpty()) {
                throw new StubServer.Fail(1, "缺少收藏对象");
            }
            synchronized (s.db) {
                for (Map<String, Object> c : s.db.where("collects", "uid", uid)) {
                    if (type.equals(c.get("type")) && id.equals(c.get("col_mid"))) {
                        s.db.table("collects").remove(c);
                        return StubServer.envelope(0, "取消收藏成功", null);
                    }
                }
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("uid", uid);
                c.put("type", type);
                c.put("col_mid", id);
                c.put("name", req.p("name", ""));
                c.put("add_time", Db.now());
                s.db.insert("collects", c);
            }
            return StubServer.envelope(0, "收藏成功", null);
        });

        s.route("/api/youbao/collect_list", req -> {
            String uid = String.valueOf(req.user().get("uid"));
            String type = req.p("type", "pro");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("collects", "uid", uid)) {
                if (!type.equals(c.get("type"))) {
                    continue;
                }
                Map<String, Object> p = "pro".equals(type) ? s.db.find("pro_details", "id", c.get("col_mid")) : null;
                if (p != null) {
                    out.add(0, summary(p, req));
                } else {
                    Map<String, Object> m = Db.pick(c, "name", "type", "add_time");
                    m.put("id", c.get("col_mid"));
                    out.add(0, m);
                }
            }
            return StubServer.ok(Db.page(out, req));
        });

        // products to compare with: keyword, company, category (0 all) and the product already chosen
        s.route("/api/kuai/compare_pros", req -> {
            String key = req.p("keyword", "");
            String com = req.p("com_id", "");
            String code = req.p("type_code", "0");
            String no = req.p("no_pid", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.table("pro_details")) {
                if (String.valueOf(p.get("name")).contains(key) && (com.isEmpty() || com.equals(p.get("com_id")))
                        && ("0".equals(code) || code.equals(p.get("type_code"))) && !no.equals(p.get("id"))) {
                    Map<String, Object> m = Db.pick(p, "name", "limit_age_name", "is_hot", "is_new", "is_main");
                    m.put("pid", p.get("id"));
                    m.put("period", p.get("insurance_period"));
                    out.add(m);
                }
            }
            return StubServer.ok(Db.page(out, req));
        });

        s.route("/compare/pros", req -> new StubServer.Html(comparePage(req.p("pids", ""))));

        // premium calculator: the product's rate table, and the premium for the chosen values
        s.route("/api/kuai/policy_guess", req -> {
            Map<String, Object> p = product(req.need("pid", "缺少产品编号"));
            Map<String, Object> rate = new LinkedHashMap<>();
            rate.put("columns", ((Map<?, ?>) p.get("rate")).get("columns"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("name", p.get("name"));
            d.put("rate", list(rate));
            // benefit lines and groups shown for the first amount offered, the one the screen preselects
            String amount = "0";
            for (Object o : columns(p)) {
                List<?> vals = (List<?>) ((Map<?, ?>) o).get("vals");
                amount = "amount".equals(((Map<?, ?>) o).get("en")) && !vals.isEmpty() ? String.valueOf(vals.get(0)) : amount;
            }
            d.put("interets", benefits(p.get("interets"), amount));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Object o : (List<?>) p.get("groups")) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("name", ((Map<?, ?>) o).get("name"));
                g.put("interets", benefits(((Map<?, ?>) o).get("interets"), amount));
                groups.add(g);
            }
            d.put("groups", groups);
            return StubServer.ok(list(d));
        });

        s.route("/api/kuai/policy_ret", req -> {
            Map<String, Object> p = product(req.need("pid", "缺少产品编号"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("ret_num", String.valueOf(premium(p, req)));
            d.put("interests", benefits(p.get("interets"), req.p("amount", req.p("input_num", ""))));
            return StubServer.ok(list(d));
        });

        // adds the product, with the chosen values and their premium, to a policy of the annual check
        s.route("/api/kuai/add_policy", req -> {
            Map<String, Object> p = product(req.need("pid", "缺少产品编号"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("policy_id", req.need("policy_id", "缺少保单"));
            row.put("rela_id", req.p("rela_id", ""));
            row.put("pid", p.get("id"));
            row.put("name", p.get("name"));
            for (Object o : columns(p)) {
                String en = String.valueOf(((Map<?, ?>) o).get("en"));
                if (!"ret_num".equals(en)) {
                    row.put(en, req.p(en, ""));
                }
            }
            row.put("ret_num", String.valueOf(premium(p, req)));
            row.put("add_time", Db.now());
            s.db.insert("policy_added_pros", row);
            return StubServer.envelope(0, "已加入保单年检", null);
        });

        // the product library: its tags and insurers, and the products of chosen tags or insurers
        s.route("/rest/ebao/api/v1/product", req -> {
            req.user();
            List<Map<String, Object>> vendors = new ArrayList<>();
            for (Map<String, Object> c : s.db.table("pro_companies")) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("vendorId", Long.parseLong(String.valueOf(c.get("id"))));
                v.put("vendorName", c.get("name"));
                vendors.add(v);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("tags", s.db.table("lib_tags"));
            d.put("vendors", vendors);
            return StubServer.ok(d);
        });

        s.route("/rest/ebao/api/v1/product/list/tags", req -> library(req, true));
        s.route("/rest/ebao/api/v1/product/vendor", req -> library(req, false));

        s.route("/rest/ebao/recommend/app/getprouctInfo", req -> {
            if (session(req) == null) {
                return ebaoFail();
            }
            String type = req.p("customType", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.table("pro_details")) {
                if (type.isEmpty() || type.equals(p.get("customer_type"))) {
                    out.add(libItem(p, req));
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", 0);
            m.put("data", Db.page(out, req));
            return m;
        });

        s.route("/rest/ebao/recommend/app/hot/company", req -> {
            req.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("pro_companies", "is_hot", "1")) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("vendorId", String.valueOf(c.get("id")));
                m.put("supplierName", c.get("name"));
                m.put("logo", c.get("logo"));
                out.add(m);
            }
            return StubServer.ok(Db.page(out, req));
        });

        // the insurers and products that the agent's company (yun_id) offers
        s.route("/service/base/app/companycustomizedproduct/supplier", req -> {
            String yun = req.p("yun_id", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("pro_companies", "yun_id", yun)) {
                if (!s.db.where("pro_details", "com_id", c.get("id")).isEmpty()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("supplierId", c.get("id"));
                    m.put("supplierName", c.get("name"));
                    m.put("logo", c.get("logo"));
                    out.add(m);
                }
            }
            return StubServer.ok(out);
        });

        s.route("/service/base/app/companycustomizedproduct/getProduct",
                req -> StubServer.ok(customized(req, "customer_type", req.need("customerType", "缺少客户类型"))));
        s.route("/service/base/app/companycustomizedproduct/getProduct/supplier",
                req -> StubServer.ok(customized(req, "com_id", req.need("parterMid", "缺少供应商"))));

        s.route("/service/base/app/home/home/policy/plan/url", req -> {
            Map<String, Object> p = product(req.need("pid", "缺少产品编号"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("url", "1".equals(p.get("has_plan")) ? url(req, "/app/plan?pid=" + p.get("id")) : "");
            return StubServer.ok(d);
        });

        s.route("/share/policy_share", req -> new StubServer.Html(productPage(product(req.need("pro_mid", "缺少产品编号")))));

        // the insurers to filter by (ChooseCompanyActivity)
        s.route("/api/you/com_list", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.table("pro_companies")) {
                out.add(Db.pick(c, "id", "name"));
            }
            return StubServer.ok(out);
        });
    }

    private Map<String, Object> product(String id) {
        Map<String, Object> p = s.db.find("pro_details", "id", id);
        if (p == null) {
            throw new StubServer.Fail(1, "产品不存在");
        }
        return p;
    }

    private Map<String, Object> clause(String id) {
        Map<String, Object> c = s.db.find("pro_clauses", "id", id);
        if (c == null) {
            throw new StubServer.Fail(1, "条款不存在");
        }
        return c;
    }

    private Map<String, Object> company(Map<String, Object> p) {
        Map<String, Object> c = s.db.find("pro_companies", "id", p.get("com_id"));
        return c == null ? new HashMap<>() : c;
    }

    /** The products flagged hot or new whose name holds "name", of the company "cid" when given. */
    private List<Map<String, Object>> listed(Req req, String flag) {
        String name = req.p("name", "");
        String cid = req.p("cid", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.db.where("pro_details", flag, "1")) {
            if (String.valueOf(p.get("name")).contains(name) && (cid.isEmpty() || cid.equals(p.get("com_id")))) {
                out.add(p);
            }
        }
        return out;
    }

    private List<Map<String, Object>> summaries(List<Map<String, Object>> products, Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : products) {
            out.add(summary(p, req));
        }
        return out;
    }

    /** A product as the list rows read it; url is its page, the buy button's target. */
    private Map<String, Object> summary(Map<String, Object> p, Req req) {
        Map<String, Object> m = Db.pick(p, "id", "name", "plan_name", "short_name", "logo", "pro_view", "is_new",
                "is_rec", "limit_age_name", "insurance_period", "pay_period", "condition", "label");
        m.put("url", url(req, "/share/policy_share?yun_id=" + req.p("yun_id", "") + "&pro_mid=" + p.get("id")));
        return m;
    }

    private List<Map<String, Object>> clauses(Object ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) ids) {
            Map<String, Object> c = s.db.find("pro_clauses", "id", id);
            if (c != null) {
                out.add(Db.pick(c, "id", "name"));
            }
        }
        return out;
    }

    private boolean collected(String uid, String type, Object id) {
        for (Map<String, Object> c : s.db.where("collects", "uid", uid)) {
            if (type.equals(c.get("type")) && Db.same(id, c.get("col_mid"))) {
                return true;
            }
        }
        return false;
    }

    /** The collecting user: the session when a token is sent, else a known uid. */
    private String collector(Req req) {
        if (req.p("token", req.p("key")) != null) {
            return String.valueOf(req.user().get("uid"));
        }
        String uid = req.p("uid", "");
        if (s.db.find("users", "uid", uid) == null) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return uid;
    }

    private static List<Object> list(Object one) {
        return new ArrayList<>(Arrays.asList(one));
    }

    /** An absolute URL on this stand-in for a path. */
    private static String url(Req req, String path) {
        return "http://" + req.p("host", "127.0.0.1") + path;
    }

    private static List<?> columns(Map<String, Object> p) {
        return (List<?>) ((Map<?, ?>) p.get("rate")).get("columns");
    }

    /**
     * The premium from the product's rate table: the gender's rate per 10,000 of cover, times the
     * age and period factors, times the amount (in 10,000s). Every value must be one the product offers.
     */
    private static long premium(Map<String, Object> p, Req req) {
        Map<?, ?> rate = (Map<?, ?>) p.get("rate");
        double r = factor(rate, "base", req.p("gender"), "请选择性别") * factor(rate, "age", req.p("age"), "该年龄不可投保")
                * factor(rate, "period", req.p("period"), "请选择保障期间");
        double amount;
        try {
            amount = Double.parseDouble(req.p("amount", req.p("input_num", "")));
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "请输入保额");
        }
        if (amount <= 0) {
            throw new StubServer.Fail(1, "请输入保额");
        }
        return Math.round(r * amount);
    }

    /**
     * The product's benefit lines (seeded with id, name, content and times, the multiple of the
     * amount a line pays) for an amount in 10,000s: each with what it pays, "20万".
     */
    private static List<Map<String, Object>> benefits(Object lines, String amount) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : (List<?>) lines) {
            Map<?, ?> line = (Map<?, ?>) o;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", line.get("id"));
            m.put("name", line.get("name"));
            m.put("show", new BigDecimal(amount).multiply(new BigDecimal(String.valueOf(line.get("times"))))
                    .stripTrailingZeros().toPlainString() + "万");
            m.put("content", line.get("content"));
            out.add(m);
        }
        return out;
    }

    private static double factor(Map<?, ?> rate, String table, String value, String info) {
        Object f = ((Map<?, ?>) rate.get(table)).get(value);
        if (f == null) {
            throw new StubServer.Fail(1, info);
        }
        return ((Number) f).doubleValue();
    }

    /**
     * The library's products for the tag ids (a tag takes in every tag below it) or insurer ids in
     * the JSON body, paged by the pageSize and pageNumber headers.
     */
    private Object library(Req req, boolean byTags) {
        if (session(req) == null) {
            return ebaoFail();
        }
        Set<String> wanted = new HashSet<>();
        if (req.json != null && req.json.isJsonArray()) {
            for (JsonElement e : req.json.getAsJsonArray()) {
                wanted.add(e.getAsString());
            }
        }
        if (byTags) {
            wanted = below(s.db.table("lib_tags"), wanted, false);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> p : s.db.table("pro_details")) {
            boolean match = !byTags && wanted.contains(String.valueOf(p.get("com_id")));
            if (byTags) {
                for (Object t : (List<?>) p.get("tags")) {
                    match |= wanted.contains(String.valueOf(((Number) t).longValue()));
                }
            }
            if (match) {
                all.add(libItem(p, req));
            }
        }
        int size = Math.max(1, req.i("pageSize", 20));
        int from = (Math.max(1, req.i("pageNumber", 1)) - 1) * size;
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("itemCount", all.size());
        d.put("items", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("data", d);
        return m;
    }

    /** The ids of the chosen tags and of every tag below a chosen one. */
    private static Set<String> below(List<?> tags, Set<String> chosen, boolean in) {
        Set<String> out = new HashSet<>();
        if (tags == null) {
            return out;
        }
        for (Object o : tags) {
            Map<?, ?> t = (Map<?, ?>) o;
            String id = String.valueOf(((Number) t.get("tagId")).longValue());
            boolean mine = in || chosen.contains(id);
            if (mine) {
                out.add(id);
            }
            out.addAll(below((List<?>) t.get("children"), chosen, mine));
        }
        return out;
    }

    private Map<String, Object> libItem(Map<String, Object> p, Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("productName", p.get("name"));
        m.put("advertisementName", p.get("short_name"));
        m.put("image", p.get("logo"));
        List<?> cond = (List<?>) p.get("condition");
        m.put("slogan1", cond.isEmpty() ? "" : cond.get(0));
        m.put("slogan2", cond.size() < 2 ? "" : cond.get(1));
        m.put("currency", "CNY");
        m.put("minPrice", p.get("min_price"));
        m.put("quoteUrl", url(req, "/share/policy_share?yun_id=" + req.p("yun_id", "") + "&pro_mid=" + p.get("id")));
        m.put("hot", "1".equals(p.get("is_hot")));
        return m;
    }

    private Map<String, Object> session(Req req) {
        try {
            return req.user();
        } catch (StubServer.Fail f) {
            return null;
        }
    }

    private static Map<String, Object> ebaoFail() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 1304);
        m.put("message", "登录已过期，请重新登录");
        return m;
    }

    /** The customized products whose field equals the value, as ProductBean2 reads them. */
    private List<Map<String, Object>> customized(Req req, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.db.where("pro_details", field, value)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id1", p.get("id"));
            m.put("parterMid", p.get("com_id"));
            m.put("name", p.get("name"));
            m.put("planName", p.get("plan_name"));
            m.put("shortn", p.get("short_name"));
            m.put("limitAge", p.get("limit_age_name"));
            m.put("period", Arrays.asList(String.valueOf(p.get("insurance_period")).split("/")));
            m.put("payPeriod", Arrays.asList(String.valueOf(p.get("pay_period")).split("/")));
            m.put("isMain", Integer.parseInt(String.valueOf(p.get("is_main"))));
            m.put("hasPlan", Integer.parseInt(String.valueOf(p.get("has_plan"))));
            m.put("img", p.get("logo"));
            out.add(m);
        }
        return out;
    }

    private String productPage(Map<String, Object> p) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(p.get("name"))
                .append("</title></head><body><h1>").append(p.get("name")).append("</h1><p>")
                .append(company(p).get("name")).append(" · ").append(p.get("short_name")).append("</p><ul>");
        for (Object c : (List<?>) p.get("condition")) {
            b.append("<li>").append(c).append("</li>");
        }
        b.append("</ul>");
        for (Object o : (List<?>) p.get("duty")) {
            Map<?, ?> d = (Map<?, ?>) o;
            b.append("<h3>").append(d.get("name")).append("</h3><p>").append(d.get("content")).append("</p>");
        }
        return b.append("<p>").append(p.get("min_price")).append("元起</p></body></html>").toString();
    }

    /**
     * The comparison of the products in pids (comma separated), side by side; its add button asks
     * the app (bridge "demo") for another product to compare with the first one.
     */
    private String comparePage(String pids) {
        List<Map<String, Object>> ps = new ArrayList<>();
        for (String id : pids.split(",")) {
            Map<String, Object> p = s.db.find("pro_details", "id", id.trim());
            if (p != null) {
                ps.add(p);
            }
        }
        String[][] rows = {{"name", "产品"}, {"company", "保险公司"}, {"limit_age_name", "投保年龄"},
                {"insurance_period", "保障期间"}, {"pay_period", "交费期间"}, {"condition", "投保条件"},
                {"duty", "保险责任"}, {"min_price", "起售保费(元)"}};
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>险种对比</title></head><body><table>");
        for (String[] r : rows) {
            b.append("<tr><th>").append(r[1]).append("</th>");
            for (Map<String, Object> p : ps) {
                Object v = "company".equals(r[0]) ? company(p).get("name") : p.get(r[0]);
                if ("duty".equals(r[0])) {
                    StringBuilder names = new StringBuilder();
                    for (Object d : (List<?>) v) {
                        names.append(names.length() == 0 ? "" : "、").append(((Map<?, ?>) d).get("name"));
                    }
                    v = names;
                } else if (v instanceof List) {
                    v = String.join("、", ((List<?>) v).toArray(new String[0]));
                }
                b.append("<td>").append(v).append("</td>");
            }
            b.append("</tr>");
        }
        String first = ps.isEmpty() ? "" : String.valueOf(ps.get(0).get("id"));
        return b.append("</table><button onclick='demo.clickOnAndroid(JSON.stringify({method:\"CompareId\",data:{id:\"")
                .append(first).append("\"}}),\"added\")'>添加对比产品</button><script>function added(err, res) {")
                .append(" location.href = '/compare/pros?pids=' + JSON.parse(res).pid; }</script></body></html>").toString();
    }

    /** A one-page PDF naming the clause, served as its full text. */
    private static byte[] pdf(String id) {
        String text = "BT /F1 18 Tf 72 720 Td (Clause " + id + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) {
            b.append(String.format("%010d 00000 n \n", a));
        }
        b.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
