package com.alrovio.kb.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Policies: policy search and detail, annual policy check and analysis, renewals due endpoints of
 * the stand-in backend. The agent's policies are the rows of pol_policies (holder, insured,
 * main product and riders, beneficiaries); an annual check report (pol_reports) is worked out
 * from the policies it names (and the products added to it from the premium calculator,
 * policy_added_pros), per insured person, against the cover each kind in pol_kinds needs; the
 * recommended products are those of the product catalogue (pro_details) that take the person.
 */
class PolicyApi implements StubServer.Api {

    private static final Pattern MONTH = Pattern.compile("(\\d{4})-(\\d{2})");
    private static final Pattern YEARS = Pattern.compile("(\\d+)");

    @Override
    public void register(StubServer s) {
        // the agent's policies, filtered by policy number, holder name and holder ID number
        s.route("/rest/ebao/api/v1/policy/search", "policy_search", req -> {
            Map<String, Object> user = req.user();
            String num = req.p("policy_num", "").trim();
            String name = req.p("con_name", "").trim();
            String idNum = req.p("con_num", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.where("pol_policies", "uid", user.get("uid"))) {
                if (!num.isEmpty() && !num.equalsIgnoreCase(str(p, "policy_num"))
                        || !name.isEmpty() && !str(p, "applicant_name").contains(name)
                        || !idNum.isEmpty() && !idNum.equalsIgnoreCase(str(p, "applicant_id_number"))) {
                    continue;
                }
                Map<String, Object> row = Db.pick(p, "id", "quoteUrl", "short_name", "quotationNo", "thirdQuoteNo",
                        "applicant_name", "quote_date", "pay_period", "premium");
                row.put("status", p.get("status_name"));
                row.put("policy_name", p.get("name"));
                out.add(row);
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail(1400, "没有找到相关保单");
            }
            return StubServer.ok(out);
        });

        // one policy, a part at a time: first = the policy, second = the holder, third = the
        // products, forth = the beneficiaries
        s.route("/api/youbao/search_policy_detail", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> p = s.db.find("pol_policies", "id", req.need("id", "缺少保单"));
            if (p == null || !Db.same(p.get("uid"), user.get("uid"))) {
                throw new StubServer.Fail(1, "保单不存在");
            }
            String page = req.p("params_page", "first");
            List<Map<String, Object>> out = new ArrayList<>();
            if ("first".equals(page)) {
                Map<String, Object> row = Db.pick(p, "cname", "name", "policy_num", "pay_period", "pay_type",
                        "premium", "effect_date");
                row.put("status", p.get("status_name"));
                out.add(row);
            } else if ("second".equals(page)) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String f : new String[]{"name", "sex", "id_type", "id_number", "mobile", "profession", "email", "postcode"}) {
                    row.put(f, p.get("applicant_" + f));
                }
                out.add(row);
            } else if ("third".equals(page)) {
                for (Map<String, Object> pro : products(p)) {
                    Map<String, Object> row = Db.pick(pro, "name", "limit_age", "pay_period", "period", "premium", "amount");
                    row.putAll(Db.pick(p, "insured_name", "insured_sex", "insured_id_type", "insured_id_number",
                            "insured_mobile"));
                    out.add(row);
                }
            } else if ("forth".equals(page)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("beneficiary_type", p.get("beneficiary_type"));
                row.put("list", p.get("beneficiaries") == null ? new ArrayList<>() : p.get("beneficiaries"));
                out.add(row);
            } else {
                throw new StubServer.Fail(1, "参数错误");
            }
            return StubServer.ok(out);
        });

        // renewals due in a month ("yyyy-MM"): the clients and policies whose next premium falls due
        s.route("/api/youbao/rollover", req -> {
            Map<String, Object> user = req.user();
            Matcher m = MONTH.matcher(req.need("date", "请选择月份"));
            if (!m.matches() || Integer.parseInt(m.group(2)) < 1 || Integer.parseInt(m.group(2)) > 12) {
                throw new StubServer.Fail(1, "月份格式不正确");
            }
            int year = Integer.parseInt(m.group(1));
            int month = Integer.parseInt(m.group(2));
            List<Map<String, Object>> due = new ArrayList<>();
            List<Object> clients = new ArrayList<>();
            for (Map<String, Object> p : s.db.where("pol_policies", "uid", user.get("uid"))) {
                String payDate = dueIn(p, year, month);
                if (payDate == null) {
                    continue;
                }
                Map<String, Object> row = Db.pick(p, "applicant_name", "cname", "effect_date", "pay_period",
                        "pay_type", "period", "policy_num", "premium", "status_name", "name", "short_name");
                row.put("pay_date", payDate);
                due.add(row);
                if (!clients.contains(p.get("applicant_id_number"))) {
                    clients.add(p.get("applicant_id_number"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_customer", clients.size());
            data.put("total_policy", due.size());
            data.put("policy_detail", due);
            return StubServer.ok(Collections.singletonList(data));
        });

        // the annual check report of some policies (policy_ids) or of a stored report (report_id)
        s.route("/api/kuai/report", req -> {
            Map<String, Object> user = account(s, req);
            String ids = req.p("policy_ids", "").trim();
            Map<String, Object> report;
            if (!ids.isEmpty()) {
                report = null;
                for (Map<String, Object> r : s.db.where("pol_reports", "uid", user.get("uid"))) {
                    if (ids.equals(r.get("policy_ids"))) {
                        report = r;
                    }
                }
            } else {
                report = s.db.find("pol_reports", "report_id", req.need("report_id", "请选择报告"));
                if (report == null || !Db.same(report.get("uid"), user.get("uid"))) {
                    throw new StubServer.Fail(1, "报告不存在");
                }
                ids = String.valueOf(report.get("policy_ids"));
            }
            List<Map<String, Object>> people = check(s, user, ids);
            if (people.isEmpty()) {
                throw new StubServer.Fail(1, "请选择保单");
            }
            if (report == null) {
                report = new LinkedHashMap<>();
                report.put("uid", user.get("uid"));
                report.put("policy_ids", ids);
                report.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
                s.db.insert("pol_reports", report);
                report.put("report_id", report.get("id"));
            }
            List<String> names = new ArrayList<>();
            int total = 0;
            for (Map<String, Object> person : people) {
                names.add(String.valueOf(person.get("name")));
                total += (Integer) person.remove("score");
            }
            report.put("rela_count", people.size());
            report.put("relas", String.join("、", names));
            report.put("total_rate", String.valueOf(Math.round(total / (double) people.size())));
            return StubServer.ok(people);
        });

        // the agent's check reports, newest first
        s.route("/api/bao/my_report", req -> {
            Map<String, Object> user = account(s, req);
            List<Map<String, Object>> mine = new ArrayList<>(s.db.where("pol_reports", "uid", user.get("uid")));
            mine.sort((a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")) != 0
                    ? Long.compare(num(b, "create_time"), num(a, "create_time"))
                    : Long.compare(num(b, "report_id"), num(a, "report_id")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Db.page(mine, req)) {
                out.add(Db.pick(r, "report_id", "policy_ids", "rela_count", "relas", "total_rate", "create_time"));
            }
            return StubServer.ok(out);
        });

        // products of a kind of cover that take a person of the given age, from the product catalogue
        s.route("/api/kuai/rec_pros", req -> {
            String type = req.p("type_code", "");
            int age = req.i("age", -1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> pro : s.db.table("pro_details")) {
                Matcher ages = Pattern.compile("(\\d+)-(\\d+)").matcher(str(pro, "limit_age_name"));
                if (!type.isEmpty() && !type.equals(str(pro, "type_code"))
                        || age >= 0 && ages.find() && (age < Integer.parseInt(ages.group(1))
                        || age > Integer.parseInt(ages.group(2)))) {
                    continue;
                }
                Map<String, Object> row = Db.pick(pro, "name", "limit_age_name", "is_hot", "is_new", "is_main");
                row.put("pid", pro.get("id"));
                row.put("period", pro.get("insurance_period"));
                out.add(row);
            }
            return StubServer.ok(Db.page(out, req));
        });

        // the annual check page: the agent ticks policies and the page hands their ids to the app
        s.route("/check/info", req -> {
            Map<String, Object> user = req.user();
            StringBuilder rows = new StringBuilder();
            for (Map<String, Object> p : s.db.where("pol_policies", "uid", user.get("uid"))) {
                rows.append("<label><input type=\"checkbox\" name=\"pid\" value=\"").append(html(str(p, "id")))
                        .append("\"> ").append(html(str(p, "insured_name"))).append(" · ")
                        .append(html(str(p, "name"))).append(" · ").append(html(str(p, "policy_num")))
                        .append("</label><br>\n");
            }
            return new StubServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"><title>保单年检</title></head><body>\n"
                    + "<h3>选择要年检的保单</h3>\n" + rows
                    + "<button onclick=\"send()\">生成年检报告</button>\n"
                    + "<script>function send(){var ids=[];var boxes=document.getElementsByName('pid');"
                    + "for(var i=0;i<boxes.length;i++){if(boxes[i].checked){ids.push(boxes[i].value);}}"
                    + "if(ids.length==0){alert('请选择保单');return;}"
                    + "demo.clickOnAndroid(JSON.stringify({method:'SendId',data:{id:ids.join(',')}}),'back');}"
                    + "function back(err,data){}</script>\n</body></html>");
        });
    }

    /** The account named by uid (these calls send no token), else err 1304. */
    private static Map<String, Object> account(StubServer s, Req req) {
        Map<String, Object> u = s.db.find("users", "uid", req.p("uid", ""));
        if (u == null) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return u;
    }

    /**
     * One entry per insured person of the named policies (the user's own): the four cover ratings
     * (tops), the products (pros), the analysis, the kinds still short (recs) and a score.
     */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> check(StubServer s, Map<String, Object> user, String ids) {
        Map<String, List<Map<String, Object>>> byPerson = new LinkedHashMap<>();
        for (String id : Arrays.asList(ids.split(","))) {
            Map<String, Object> p = s.db.find("pol_policies", "id", id.trim());
            if (p != null && Db.same(p.get("uid"), user.get("uid"))) {
                byPerson.computeIfAbsent(str(p, "rela_id"), k -> new ArrayList<>()).add(p);
            }
        }
        List<Map<String, Object>> people = new ArrayList<>();
        for (List<Map<String, Object>> policies : byPerson.values()) {
            Map<String, Object> first = policies.get(0);
            List<Map<String, Object>> kinds = s.db.table("pol_kinds");
            List<Map<String, Object>> pros = new ArrayList<>();
            long[] cover = new long[kinds.size()];
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> p : policies) {
                all.addAll(products(p));
            }
            // the products added to this check for this person from the premium calculator
            for (Map<String, Object> added : s.db.where("policy_added_pros", "policy_id", ids)) {
                Map<String, Object> pro = s.db.find("pro_details", "id", added.get("pid"));
                if (pro != null && Db.same(added.get("rela_id"), first.get("rela_id"))) {
                    Map<String, Object> row = Db.pick(added, "name", "period");
                    row.put("type_code", pro.get("type_code"));
                    row.put("pay_period", pro.get("pay_period"));
                    row.put("amount", String.valueOf(num(added, "amount") * 10000));
                    row.put("premium", added.get("ret_num"));
                    all.add(row);
                }
            }
            for (Map<String, Object> pro : all) {
                int k = indexOf(kinds, pro.get("type_code"));
                long amount = num(pro, "amount");
                if (k >= 0) {
                    cover[k] += amount;
                }
                Map<String, Object> row = Db.pick(pro, "name", "pay_period", "period");
                row.put("insured", String.valueOf(amount));
                row.put("rate", amount == 0 ? "0" : new BigDecimal(num(pro, "premium") * 1000)
                        .divide(BigDecimal.valueOf(amount), 2, RoundingMode.HALF_UP).toPlainString());
                List<Map<String, Object>> interests = new ArrayList<>();
                if (k >= 0) {
                    for (Object n : (List<Object>) kinds.get(k).get("interests")) {
                        Map<String, Object> in = new LinkedHashMap<>();
                        in.put("name", n);
                        in.put("show", money(amount));
                        interests.add(in);
                    }
                }
                row.put("interests", interests);
                pros.add(row);
            }
            List<Map<String, Object>> tops = new ArrayList<>();
            List<Map<String, Object>> analysis = new ArrayList<>();
            List<Map<String, Object>> recs = new ArrayList<>();
            double score = 0;
            for (int k = 0; k < kinds.size(); k++) {
                Map<String, Object> kind = kinds.get(k);
                long need = num(kind, "need");
                double ratio = need == 0 ? 1 : cover[k] / (double) need;
                score += Math.min(ratio, 1);
                Map<String, Object> top = new LinkedHashMap<>();
                top.put("name", kind.get("name"));
                top.put("level", cover[k] == 0 ? "缺失" : ratio < 0.5 ? "不足" : ratio < 1 ? "一般" : "充足");
                top.put("color", ratio < 0.5 ? "red" : ratio < 1 ? "yellow" : "green");
                tops.add(top);
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("name", kind.get("name") + "保障");
                a.put("dis", "已配置" + kind.get("name") + "保额" + money(cover[k]) + "，建议保额" + money(need)
                        + (ratio < 1 ? "，缺口" + money(need - cover[k]) + "。" : "，保障充足。"));
                analysis.add(a);
                if (ratio < 1) {
                    Map<String, Object> rec = new LinkedHashMap<>();
                    rec.put("type_code", kind.get("type_code"));
                    rec.put("name", kind.get("name"));
                    recs.add(rec);
                }
            }
            Map<String, Object> person = new LinkedHashMap<>();
            person.put("name", first.get("insured_name"));
            person.put("gender", "男".equals(first.get("insured_sex")) ? "1" : "0");
            person.put("age", String.valueOf(age(str(first, "insured_birthday"))));
            person.put("rela_id", first.get("rela_id"));
            person.put("policy_id", ids);
            person.put("tops", tops);
            person.put("pros", pros);
            person.put("analysis", analysis);
            person.put("recs", recs);
            person.put("score", kinds.isEmpty() ? 0 : (int) Math.round(score * 100 / kinds.size()));
            people.add(person);
        }
        return people;
    }

    /** The policy's main product followed by its riders, each with name, type_code, amount, premium... */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> products(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(Db.pick(p, "name", "type_code", "amount", "premium", "pay_period", "period", "limit_age"));
        if (p.get("riders") instanceof List) {
            out.addAll((List<Map<String, Object>>) p.get("riders"));
        }
        return out;
    }

    /**
     * The day in the month when the policy's next premium falls due ("yyyy-MM-dd"), or null: a
     * yearly premium on the effect date's anniversaries, a monthly one every month, for as many
     * years as the pay period, the first premium (paid at the start) not counted.
     */
    private static String dueIn(Map<String, Object> p, int year, int month) {
        Matcher effect = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(str(p, "effect_date"));
        Matcher years = YEARS.matcher(str(p, "pay_period"));
        if (!"1".equals(str(p, "status")) || !effect.matches() || !years.find()) {
            return null;
        }
        int ey = Integer.parseInt(effect.group(1));
        int em = Integer.parseInt(effect.group(2));
        int ed = Integer.parseInt(effect.group(3));
        int payYears = Integer.parseInt(years.group(1));
        int months = (year - ey) * 12 + (month - em);
        boolean due;
        if ("月缴".equals(p.get("pay_type"))) {
            due = months >= 1 && months < payYears * 12;
        } else {
            due = month == em && year - ey >= 1 && year - ey < payYears;
        }
        if (!due) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int day = Math.min(ed, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return String.format("%04d-%02d-%02d", year, month, day);
    }

    private static int age(String birthday) {
        Matcher m = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})").matcher(birthday);
        if (!m.matches()) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(m.group(1));
        int month = now.get(Calendar.MONTH) + 1;
        if (month < Integer.parseInt(m.group(2))
                || month == Integer.parseInt(m.group(2)) && now.get(Calendar.DAY_OF_MONTH) < Integer.parseInt(m.group(3))) {
            age--;
        }
        return Math.max(age, 0);
    }

    private static int indexOf(List<Map<String, Object>> kinds, Object type) {
        for (int i = 0; i < kinds.size(); i++) {
            if (Db.same(kinds.get(i).get("type_code"), type)) {
                return i;
            }
        }
        return -1;
    }

    /** An amount in yuan as people say it: 300000 gives "30万", 12500 "1.25万", 800 "800元". */
    private static String money(long amount) {
        if (Math.abs(amount) < 10000) {
            return amount + "元";
        }
        return BigDecimal.valueOf(amount).divide(BigDecimal.valueOf(10000)).stripTrailingZeros().toPlainString() + "万";
    }

    private static String str(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<String, Object> row, String field) {
        try {
            return new BigDecimal(str(row, field).trim()).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
