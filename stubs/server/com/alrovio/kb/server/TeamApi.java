/*
 * Answers the team and results routes from the in-memory tables users, team_policies,
 * team_commissions and team_deductions, so register must run before any handler because it sets db
 * and rewrites the seed's relative dates in place. Each request is turned into a Period, and
 * records count only when the first ten characters of their date fall between its bounds as
 * strings. People are reached through the rec_uid links, and a userId or policy outside the
 * caller's subtree is refused. Income adds up commissions and adjustments, then derives the value
 * added tax, income tax and net figures. Empty results throw Fail with code 1400.
 */
package com.alrovio.kb.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Team and results: results, settlement and commissions, team, team policies, referral statistics
 * endpoints of the stand-in backend.
 *
 * The team is the referral tree of table users (rec_uid is the upline). A person's own team is
 * the person and their direct members; a member with members of their own leads a bred team.
 * Policies (team_policies, salesman uid) count in a period by their advance date, and as
 * underwritten by their underwrite date; commissions (team_commissions, kind fyc or ryc) and
 * additions or deductions (team_deductions, tax 1 before tax, 2 after tax) by their date. A period
 * is the request's type and date: 2 a year ("2024"), 1 a quarter by its closing month ("2024-06"),
 * 0 a month ("2024-3" or "2024-03"); an empty date is all time. Seed dates written "@N-dd..." are
 * the day dd of the month N months from now (negative: back; "@N" that month), so the figures
 * follow the calendar.
 */
class TeamApi implements StubServer.Api {

    /** Value added tax on commissions. */
    private static final BigDecimal VAT = new BigDecimal("0.03");
    /** Income tax on remuneration: 20% of the income less 800, or less 20% above 4000. */
    private static final BigDecimal INCOME_TAX = new BigDecimal("0.20");
    private static final BigDecimal FLAT_OFF = new BigDecimal("800");
    private static final BigDecimal FLAT_LIMIT = new BigDecimal("4000");

    private static final Pattern SEED_DATE = Pattern.compile("^@(-?\\d+)(-\\d{2})?(.*)$");

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;
        resolveSeedDates();

        // my results for a period: pre-tax and net totals and their breakdown
        s.route("/kb/v1/my/grade/home/new/page", req -> {
            Map<String, Object> user = req.user();
            Income in = income(str(user.get("uid")), period(req));
            if (!in.any) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            Map<String, Object> data = in.totals();
            String leads = members(str(user.get("uid"))).isEmpty() ? "0" : "1";
            data.put("type", leads);
            data.put("permission", leads);
            List<Map<String, Object>> rows = new ArrayList<>();
            rows.add(item(2, "首年度佣金", in.fyc));
            rows.add(item(3, "续年度佣金", in.ryc));
            rows.add(item(5, "加扣款(税前)", in.preAdjust));
            rows.add(item(0, "增值税", in.addedTax));
            rows.add(item(0, "个人所得税", in.incomeTax));
            rows.add(item(1, "加扣款(税后)", in.afterAdjust));
            data.put("data_list", rows);
            return StubServer.ok(data);
        });

        // settlement of a period: totals and taxes
        s.route("/kb/v1/my/grade/settle", req -> {
            Map<String, Object> user = req.user();
            Income in = income(str(user.get("uid")), period(req));
            if (!in.any) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            return StubServer.ok(in.totals());
        });

        s.route("/kb/v1/my/grade/detail/fyc", req -> StubServer.ok(commissions(req, "fyc")));
        s.route("/kb/v1/my/grade/detail/ryc", req -> StubServer.ok(commissions(req, "ryc")));

        // additions and deductions of a period, before (tax 1) or after tax (tax 2)
        s.route("/kb/v1/my/grade/add/new/deduction", req -> {
            Map<String, Object> user = req.user();
            Period period = period(req);
            String tax = req.need("tax", "缺少税前税后类型");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : sorted(db.where("team_deductions", "uid", user.get("uid")), "date")) {
                if (tax.equals(str(d.get("tax"))) && period.has(str(d.get("date")))) {
                    Map<String, Object> row = item(0, str(d.get("name")), money(d.get("money")));
                    row.put("date", str(d.get("date")));
                    rows.add(row);
                }
            }
            if (rows.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data_list", rows);
            return StubServer.ok(data);
        });

        // the members under a person with their income of the period
        s.route("/kb/v1/my/grade/reduce/team", req -> {
            String uid = person(req);
            Period period = period(req);
            List<Map<String, Object>> direct = new ArrayList<>();
            List<Map<String, Object>> indirect = new ArrayList<>();
            List<Map<String, Object>> group = new ArrayList<>();
            for (Map<String, Object> m : members(uid)) {
                group.add(incomeRow(m, period));
                if (leads(m)) {
                    direct.add(incomeRow(m, period));
                }
            }
            for (Map<String, Object> m : deeper(uid)) {
                if (leads(m)) {
                    indirect.add(incomeRow(m, period));
                }
            }
            if (group.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无团队成员");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bredDirectlyList", direct);
            data.put("indirectBredList", indirect);
            data.put("crownGroupList", group);
            return StubServer.ok(data);
        });

        // a person's own team in a period: premium, cases and the direct headcounts
        s.route("/kb/v1/my/team/home/page", req -> {
            String uid = person(req);
            Period period = period(req);
            List<Map<String, Object>> policies = teamPolicies(uid, period);
            BigDecimal premium = BigDecimal.ZERO;
            for (Map<String, Object> p : policies) {
                premium = premium.add(num(p.get("advancePremium")));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("type", members(uid).isEmpty() ? "0" : "1");
            data.put("premiumAll", money(premium));
            data.put("casesNumAll", String.valueOf(policies.size()));
            data.put("onHuman", String.valueOf(humans(uid, "0", period).size()));
            data.put("orderHuman", String.valueOf(humans(uid, "1", period).size()));
            data.put("effectiveHuman", String.valueOf(humans(uid, "2", period).size()));
            return StubServer.ok(data);
        });

        // the bred teams under the user, each with its team's figures of the period
        s.route("/kb/v1/my/team/breed/team", req -> {
            String uid = person(req);
            Period period = period(req);
            List<Map<String, Object>> direct = new ArrayList<>();
            List<Map<String, Object>> indirect = new ArrayList<>();
            for (Map<String, Object> m : members(uid)) {
                if (leads(m)) {
                    direct.add(figures(m, team(str(m.get("uid"))), period));
                }
            }
            for (Map<String, Object> m : deeper(uid)) {
                if (leads(m)) {
                    indirect.add(figures(m, team(str(m.get("uid"))), period));
                }
            }
            if (direct.isEmpty() && indirect.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无育成团队");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bredDirectlyList", direct);
            data.put("indirectBredList", indirect);
            return StubServer.ok(data);
        });

        // direct members by headcount kind: 0 on the roll, 1 wrote a policy, 2 had one underwritten
        s.route("/kb/v1/my/team/human", req -> {
            String uid = person(req);
            List<Map<String, Object>> rows = humans(uid, req.p("humanType", "0"), period(req));
            if (rows.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data_list", rows);
            return StubServer.ok(data);
        });

        // the policies of a person's own team in a period: all, not underwritten, underwritten
        s.route("/kb/v1/my/team/premiumAll", req -> {
            String uid = person(req);
            String num = req.p("policyNum", "").trim();
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> not = new ArrayList<>();
            List<Map<String, Object>> had = new ArrayList<>();
            for (Map<String, Object> p : teamPolicies(uid, period(req))) {
                if (!str(p.get("policyNum")).contains(num)) {
                    continue;
                }
                Map<String, Object> row = policyRow(p);
                all.add(row);
                (underwritten(p) ? had : not).add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("allCount", String.valueOf(all.size()));
            data.put("notCount", String.valueOf(not.size()));
            data.put("hadCount", String.valueOf(had.size()));
            data.put("data_list", all);
            data.put("not_list", not);
            data.put("had_list", had);
            return StubServer.ok(data);
        });

        s.route("/kb/v1/my/team/policy/info", req -> {
            Map<String, Object> p = visiblePolicy(req);
            Map<String, Object> data = Db.pick(p, "policyNum", "insuranceCompany", "insurancePlan", "period",
                    "effectDate", "policyNature", "receiptDate", "settlementDate", "insureNum", "payType",
                    "payPeriod", "underwriteDate", "insureDate", "terminalDate", "visitDate", "withdrawDate",
                    "isShort", "status");
            data.put("premiumTotal", money(p.get("advancePremium")));
            return StubServer.ok(data);
        });
        s.route("/kb/v1/my/team/applicant", req -> StubServer.ok(visiblePolicy(req).get("applicant")));
        s.route("/kb/v1/my/team/insured", req -> StubServer.ok(visiblePolicy(req).get("insured")));

        // the remark on a policy of the user's own team; an empty remark removes it
        s.route("/kb/v1/my/team/remark", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> p = db.find("team_policies", "_id", req.need("_id", "缺少保单"));
            if (p == null) {
                throw new StubServer.Fail(1, "保单不存在");
            }
            if (!team(str(user.get("uid"))).contains(str(p.get("uid")))) {
                throw new StubServer.Fail(1, "只能备注本人团队的保单");
            }
            synchronized (db) {
                p.put("remark", req.p("remark", "").trim());
            }
            return StubServer.ok(null);
        });

        // the month's referral figures of a person and the people they referred; description 1
        // when they referred someone, else 2 (their own policies: warranty)
        s.route("/kb/v1/recommend/persom/directrec", req -> {
            Map<String, Object> u = referrer(req);
            Period month = month(req);
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal stand = BigDecimal.ZERO;
            int products = 0;
            List<Map<String, Object>> people = new ArrayList<>();
            for (Map<String, Object> m : members(str(u.get("uid")))) {
                List<Map<String, Object>> own = underwrittenIn(str(m.get("uid")), month);
                for (Map<String, Object> p : own) {
                    total = total.add(num(p.get("advancePremium")));
                    stand = stand.add(num(p.get("advancePremium")).multiply(num(p.get("stand_rate"))));
                }
                products += own.size();
                Map<String, Object> row = Db.pick(m, "uid", "name", "mobile");
                row.put("productNum", String.valueOf(own.size()));
                people.add(row);
            }
            Map<String, Object> figures = new LinkedHashMap<>();
            figures.put("totalMoney", money(total));
            figures.put("totalInfo", String.valueOf(people.size()));
            figures.put("totalProduct", String.valueOf(products));
            figures.put("totalStandMoney", money(stand));
            figures.put("app_list", people);
            Map<String, Object> out = StubServer.ok(Collections.singletonList(figures));
            out.put("description", people.isEmpty() ? "2" : "1");
            return out;
        });

        // the month's underwritten policies of a person
        s.route("/kb/v1/recommend/persom/warranty", req -> {
            Map<String, Object> u = referrer(req);
            BigDecimal total = BigDecimal.ZERO;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : underwrittenIn(str(u.get("uid")), month(req))) {
                total = total.add(num(p.get("advancePremium")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("name", p.get("productName"));
                row.put("policyCompanyName", p.get("insuranceCompany"));
                row.put("policyNum", p.get("policyNum"));
                row.put("amount", money(p.get("advancePremium")));
                row.put("underwriteDate", p.get("underwriteDate"));
                rows.add(row);
            }
            Map<String, Object> figures = new LinkedHashMap<>();
            figures.put("totalMoney", money(total));
            figures.put("totalProduct", String.valueOf(rows.size()));
            figures.put("app_list", rows);
            return StubServer.ok(Collections.singletonList(figures));
        });
    }

    // ---- periods

    /** A span of days, "yyyy-MM-dd" from and to, both inclusive. */
    private static class Period {
        final String from;
        final String to;

        Period(String from, String to) {
            this.from = from;
            this.to = to;
        }

        boolean has(String date) {
            if (date == null || date.length() < 10) {
                return false;
            }
            String day = date.substring(0, 10);
            return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
        }
    }

    private static Period period(Req req) {
        return period(req.p("type", "2"), req.p("date", ""));
    }

    /** The referral screens always ask for a month. */
    private static Period month(Req req) {
        return period("0", req.p("date", ""));
    }

    private static Period period(String type, String date) {
        date = date.trim();
        if (date.isEmpty()) {
            return new Period("0000-00-00", "9999-99-99");
        }
        String[] parts = date.split("-", -1);
        int year;
        int month = 0;
        try {
            year = Integer.parseInt(parts[0]);
            if (parts.length == 2 && !parts[1].isEmpty()) {
                month = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "日期格式错误");
        }
        if (parts.length > 2 || month > 12 || (parts.length == 2 && month < 1)) {
            throw new StubServer.Fail(1, "日期格式错误");
        }
        if ("2".equals(type)) {
            return new Period(year + "-01-01", year + "-12-31");
        }
        if (month == 0) {
            throw new StubServer.Fail(1, "1".equals(type) ? "请选择季度" : "请选择月份");
        }
        int first = "1".equals(type) ? (month + 2) / 3 * 3 - 2 : month;
        int last = "1".equals(type) ? first + 2 : month;
        return new Period(String.format("%04d-%02d-01", year, first), String.format("%04d-%02d-31", year, last));
    }

    // ---- the tree

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private List<Map<String, Object>> members(String uid) {
        return db.where("users", "rec_uid", uid);
    }

    private boolean leads(Map<String, Object> user) {
        return !members(str(user.get("uid"))).isEmpty();
    }

    /** Everyone under a person below their direct members, level by level. */
    private List<Map<String, Object>> deeper(String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> level = members(uid);
        while (!level.isEmpty()) {
            List<Map<String, Object>> next = new ArrayList<>();
            for (Map<String, Object> m : level) {
                next.addAll(members(str(m.get("uid"))));
            }
            out.addAll(next);
            level = next;
        }
        return out;
    }

    /** The uids of a person's own team: the person and the direct members. */
    private List<String> team(String uid) {
        List<String> out = new ArrayList<>();
        out.add(uid);
        for (Map<String, Object> m : members(uid)) {
            out.add(str(m.get("uid")));
        }
        return out;
    }

    /** The person asked about (userId, someone under the user) or else the user. */
    private String person(Req req) {
        String me = str(req.user().get("uid"));
        String userId = req.p("userId", "").trim();
        if (userId.isEmpty() || userId.equals(me)) {
            return me;
        }
        for (Map<String, Object> m : members(me)) {
            if (userId.equals(str(m.get("uid")))) {
                return userId;
            }
        }
        for (Map<String, Object> m : deeper(me)) {
            if (userId.equals(str(m.get("uid")))) {
                return userId;
            }
        }
        throw new StubServer.Fail(1, "无权查看该成员");
    }

    /** The referral screens send a uid alone. */
    private Map<String, Object> referrer(Req req) {
        Map<String, Object> u = db.find("users", "uid", req.need("uid", "请先登录"));
        if (u == null) {
            throw new StubServer.Fail(1, "用户不存在");
        }
        return u;
    }

    // ---- policies

    private static boolean underwritten(Map<String, Object> p) {
        return !str(p.get("underwriteDate")).isEmpty();
    }

    private List<Map<String, Object>> teamPolicies(String uid, Period period) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String member : team(uid)) {
            for (Map<String, Object> p : db.where("team_policies", "uid", member)) {
                if (period.has(str(p.get("advanceDate")))) {
                    out.add(p);
                }
            }
        }
        return sorted(out, "advanceDate");
    }

    private List<Map<String, Object>> underwrittenIn(String uid, Period period) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : db.where("team_policies", "uid", uid)) {
            if (period.has(str(p.get("underwriteDate")))) {
                out.add(p);
            }
        }
        return sorted(out, "underwriteDate");
    }

    /** A list row: underwritten ones show their underwrite date; type 1 marks a remark. */
    private Map<String, Object> policyRow(Map<String, Object> p) {
        Map<String, Object> row = Db.pick(p, "_id", "productName", "policyNum", "payPeriod", "remark");
        boolean had = underwritten(p);
        row.put("advancePremium", money(p.get("advancePremium")));
        row.put("advanceDate", p.get(had ? "underwriteDate" : "advanceDate"));
        row.put("salesman", salesman(p));
        row.put("status", had ? 1 : 0);
        row.put("type", str(p.get("remark")).isEmpty() ? 0 : 1);
        return row;
    }

    private String salesman(Map<String, Object> p) {
        Map<String, Object> u = db.find("users", "uid", p.get("uid"));
        return u == null ? "" : str(u.get("name"));
    }

    /** A policy of the user or of someone under them, by _id. */
    private Map<String, Object> visiblePolicy(Req req) {
        Map<String, Object> user = req.user();
        Map<String, Object> p = db.find("team_policies", "_id", req.need("_id", "缺少保单"));
        if (p == null) {
            throw new StubServer.Fail(1, "保单不存在");
        }
        String owner = str(p.get("uid"));
        if (!owner.equals(str(user.get("uid")))) {
            boolean under = false;
            for (Map<String, Object> m : members(str(user.get("uid")))) {
                under |= owner.equals(str(m.get("uid")));
            }
            for (Map<String, Object> m : deeper(str(user.get("uid")))) {
                under |= owner.equals(str(m.get("uid")));
            }
            if (!under) {
                throw new StubServer.Fail(1, "无权查看该保单");
            }
        }
        return p;
    }

    /** Advance (all written) and achieved (underwritten) premium and cases of some people. */
    private Map<String, Object> figures(Map<String, Object> who, List<String> uids, Period period) {
        BigDecimal advance = BigDecimal.ZERO;
        BigDecimal achieved = BigDecimal.ZERO;
        int advanceCount = 0;
        int achieveCount = 0;
        for (String uid : uids) {
            for (Map<String, Object> p : db.where("team_policies", "uid", uid)) {
                if (period.has(str(p.get("advanceDate")))) {
                    advance = advance.add(num(p.get("advancePremium")));
                    advanceCount++;
                }
                if (period.has(str(p.get("underwriteDate")))) {
                    achieved = achieved.add(num(p.get("advancePremium")));
                    achieveCount++;
                }
            }
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", str(who.get("uid")));
        row.put("name", who.get("name"));
        row.put("userName", who.get("name"));
        row.put("rankName", str(who.get("rank_name")));
        row.put("type", leads(who) ? 1 : 0);
        row.put("advancePremium", money(advance));
        row.put("advanceCount", String.valueOf(advanceCount));
        row.put("premium", money(achieved));
        row.put("achieveCount", String.valueOf(achieveCount));
        return row;
    }

    /** A person's direct members of one headcount kind, each with their own figures. */
    private List<Map<String, Object>> humans(String uid, String kind, Period period) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : members(uid)) {
            Map<String, Object> row = figures(m, Collections.singletonList(str(m.get("uid"))), period);
            boolean wrote = !"0".equals(row.get("advanceCount"));
            boolean achieved = !"0".equals(row.get("achieveCount"));
            if ("0".equals(kind) || ("1".equals(kind) && wrote) || ("2".equals(kind) && achieved)) {
                out.add(row);
            }
        }
        return out;
    }

    // ---- income

    /** A person's income of a period, from their commissions and additions or deductions. */
    private class Income {
        BigDecimal fyc = BigDecimal.ZERO;
        BigDecimal ryc = BigDecimal.ZERO;
        BigDecimal preAdjust = BigDecimal.ZERO;
        BigDecimal afterAdjust = BigDecimal.ZERO;
        BigDecimal preTax;
        BigDecimal addedTax;
        BigDecimal incomeTax;
        BigDecimal net;
        boolean any;

        void total() {
            preTax = fyc.add(ryc).add(preAdjust);
            BigDecimal base = preTax.max(BigDecimal.ZERO);
            addedTax = base.multiply(VAT).setScale(2, RoundingMode.HALF_UP);
            BigDecimal taxable = base.subtract(addedTax);
            BigDecimal off = taxable.compareTo(FLAT_LIMIT) > 0 ? taxable.multiply(INCOME_TAX) : FLAT_OFF;
            incomeTax = taxable.subtract(off).max(BigDecimal.ZERO).multiply(INCOME_TAX).setScale(2, RoundingMode.HALF_UP);
            net = preTax.subtract(addedTax).subtract(incomeTax).add(afterAdjust);
        }

        Map<String, Object> totals() {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("preTaxAll", money(preTax));
            data.put("netAccount", money(net));
            data.put("incomeTax", money(incomeTax));
            data.put("addedTax", money(addedTax));
            data.put("afterDeduction", money(afterAdjust));
            return data;
        }
    }

    private Income income(String uid, Period period) {
        Income in = new Income();
        for (Map<String, Object> c : db.where("team_commissions", "uid", uid)) {
            if (period.has(str(c.get("date")))) {
                in.any = true;
                if ("fyc".equals(c.get("kind"))) {
                    in.fyc = in.fyc.add(num(c.get("commission")));
                } else {
                    in.ryc = in.ryc.add(num(c.get("commission")));
                }
            }
        }
        for (Map<String, Object> d : db.where("team_deductions", "uid", uid)) {
            if (period.has(str(d.get("date")))) {
                in.any = true;
                if ("1".equals(str(d.get("tax")))) {
                    in.preAdjust = in.preAdjust.add(num(d.get("money")));
                } else {
                    in.afterAdjust = in.afterAdjust.add(num(d.get("money")));
                }
            }
        }
        in.total();
        return in;
    }

    private Map<String, Object> incomeRow(Map<String, Object> m, Period period) {
        Income in = income(str(m.get("uid")), period);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", str(m.get("uid")));
        row.put("userName", m.get("name"));
        row.put("name", m.get("name"));
        row.put("rankName", str(m.get("rank_name")));
        row.put("type", leads(m) ? 1 : 0);
        row.put("preTax", money(in.preTax));
        row.put("afterTax", money(in.net));
        return row;
    }

    /** The user's first-year or renewal commissions of a period, one row a policy. */
    private Map<String, Object> commissions(Req req, String kind) {
        Map<String, Object> user = req.user();
        Period period = period(req);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : sorted(db.where("team_commissions", "uid", user.get("uid")), "date")) {
            if (!kind.equals(c.get("kind")) || !period.has(str(c.get("date")))) {
                continue;
            }
            Map<String, Object> p = db.find("team_policies", "_id", c.get("policy_id"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("productName", p == null ? "" : p.get("productName"));
            row.put("userName", user.get("name"));
            row.put("policyNum", p == null ? "" : p.get("policyNum"));
            row.put("date", p == null ? "" : p.get("underwriteDate"));
            row.put("fyp", money(c.get("premium")));
            row.put("commission", money(c.get("commission")));
            rows.add(row);
        }
        if (rows.isEmpty()) {
            throw new StubServer.Fail(1400, "暂无数据");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data_list", rows);
        return data;
    }

    // ---- values

    private static Map<String, Object> item(int type, String name, Object money) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("name", name);
        row.put("money", money(money));
        return row;
    }

    private static BigDecimal num(Object o) {
        String s = str(o).trim();
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    private static String money(Object o) {
        BigDecimal v = o instanceof BigDecimal ? (BigDecimal) o : num(o);
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> rows, String field) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((a, b) -> str(a.get(field)).compareTo(str(b.get(field))));
        return out;
    }

    /** Turns the seed's "@N-dd..." dates (N months from now, day dd; "@N" the month) into real dates. */
    private void resolveSeedDates() {
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        for (String table : new String[]{"team_policies", "team_commissions", "team_deductions"}) {
            for (Map<String, Object> row : db.table(table)) {
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    Matcher m = e.getValue() instanceof String ? SEED_DATE.matcher((String) e.getValue()) : null;
                    if (m != null && m.matches()) {
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.DAY_OF_MONTH, 1);
                        c.add(Calendar.MONTH, Integer.parseInt(m.group(1)));
                        String day = m.group(2) == null ? "" : m.group(2);
                        e.setValue(month.format(c.getTime()) + day + m.group(3));
                    }
                }
            }
        }
    }
}
