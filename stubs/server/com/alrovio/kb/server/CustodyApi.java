package com.alrovio.kb.server;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Policy custody (保单托管): holders, their policies, new records, detail and edit endpoints of the
 * stand-in backend. A custody record is one row of "deposits" owned by the agent ("uid"): the
 * policy fields, the holder's fields, its insured products ("danplan", rows with their own id) and
 * its beneficiaries ("benefit"); holders are the distinct id_numbers of the agent's records.
 * Insurers and their products for the pickers are in "deposit_companies" and "deposit_products".
 */
class CustodyApi implements StubServer.Api {

    private static final String[] POLICY = {"cid", "cname", "policy_status", "policy_plan", "policy_num",
            "pay_period", "period", "pay_type", "premium", "effect_date"};
    private static final String[] HOLDER = {"applicant_id", "applicant_name", "sex", "id_type", "id_number",
            "mobile", "profession", "email", "postcode", "company", "address"};
    private static final String[] PLAN = {"id", "product_id", "cname", "name", "sex", "id_type", "id_number",
            "mobile", "relation", "underwrite_age", "pay_period", "period", "premium", "amount"};
    private static final String[] BENEFIT = {"name", "sex", "id_type", "id_number", "mobile", "relation",
            "benefit_sort", "benefit_ratio"};

    @Override
    public void register(StubServer s) {
        // the holders of the agent's records, A-Z is the app's job; "name" narrows by the holder's name
        s.route("/api/youbao/deposit_applicant", req -> {
            String key = req.p("name", "").trim();
            Map<String, Map<String, Object>> holders = new LinkedHashMap<>();
            for (Map<String, Object> d : mine(s, req)) {
                String idNumber = str(d.get("id_number"));
                Map<String, Object> h = holders.get(idNumber);
                if (h == null) {
                    h = new LinkedHashMap<>();
                    h.put("total", 0);
                    holders.put(idNumber, h);
                }
                h.put("name", d.get("applicant_name"));
                h.put("mobile", d.get("mobile"));
                h.put("id_number", idNumber);
                h.put("total", (Integer) h.get("total") + 1);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : holders.values()) {
                if (str(h.get("name")).contains(key)) {
                    h.put("total_deposit", String.valueOf(h.remove("total")));
                    out.add(h);
                }
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            return StubServer.ok(out);
        });

        // one holder's records (all the agent's without id_number), newest first, paged
        s.route("/api/youbao/deposit_list", req -> {
            String idNumber = req.p("id_number", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> all = mine(s, req);
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> d = all.get(i);
                if (idNumber.isEmpty() || idNumber.equals(str(d.get("id_number")))) {
                    rows.add(summary(s, d));
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("policy_detail", Db.page(rows, req));
            List<Object> data = new ArrayList<>();
            data.add(page);
            return StubServer.ok(data);
        });

        s.route("/api/youbao/del_deposit", req -> {
            Map<String, Object> d = record(s, req);
            s.db.delete("deposits", "id", d.get("id"));
            return StubServer.envelope(0, "删除成功", null);
        });

        // the four tabs of the detail screen, as label/value rows
        s.route("/api/youbao/deposit_params", req -> {
            Map<String, Object> d = record(s, req);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("beneficiary_type", str(d.get("beneficiary_type")).isEmpty() ? "1" : d.get("beneficiary_type"));
            out.put("first_params", pairs(d, "保险公司", "cname", "保单状态", "policy_status", "保险计划", "policy_plan",
                    "保单号码", "policy_num", "缴费期间", "pay_period", "保险期间", "period", "缴费方式", "pay_type",
                    "基本保费", "premium", "生效日期", "effect_date"));
            out.put("second_params", pairs(d, "姓名", "applicant_name", "性别", "sex", "证件类型", "id_type",
                    "证件号码", "id_number", "手机号码", "mobile", "职业工种", "profession", "邮箱", "email",
                    "邮政编码", "postcode", "所在地区", "company", "详细地址", "address"));
            List<Map<String, Object>> third = new ArrayList<>();
            for (Map<String, Object> p : rows(d, "danplan")) {
                boolean self = str(p.get("relation")).isEmpty() || "本人".equals(p.get("relation"));
                Map<String, Object> insured = new LinkedHashMap<>(p);
                insured.put("insured", self ? str(d.get("applicant_name")) + "(本人)"
                        : str(p.get("name")) + "(" + p.get("relation") + ")");
                third.addAll(pairs(insured, "保险产品", "cname", "被保险人", "insured", "承保年龄", "underwrite_age",
                        "缴费期间", "pay_period", "保险期间", "period", "基本保费", "premium", "保险金额", "amount"));
            }
            out.put("third_params", third);
            List<Map<String, Object>> forth = new ArrayList<>();
            if ("2".equals(str(d.get("beneficiary_type")))) {
                for (Map<String, Object> b : rows(d, "benefit")) {
                    Map<String, Object> one = new LinkedHashMap<>();
                    one.put("relation", str(b.get("relation")).isEmpty() ? "本人" : b.get("relation"));
                    one.put("as", pairs(b, "姓名", "name", "性别", "sex", "证件类型", "id_type", "证件号码", "id_number",
                            "手机号码", "mobile", "受益顺序", "benefit_sort", "受益比例", "benefit_ratio"));
                    forth.add(one);
                }
            }
            out.put("forth_params", forth);
            return StubServer.ok(list(out));
        });

        s.route("/api/youbao/save_deposit", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("uid", user.get("uid"));
            policy(req, d);
            holder(req, d);
            d.put("danplan", plans(s, parse(req.p("danplan")), new ArrayList<>()));
            d.put("beneficiary_type", "2".equals(req.p("beneficiary_type")) ? "2" : "1");
            d.put("benefit", benefits(parse(req.p("benefit"))));
            d.put("create_time", Db.now());
            s.db.insert("deposits", d);
            return StubServer.envelope(0, "保存成功", null);
        });

        // one page of a record for its editor: 1 policy, 2 holder, 3 insured products, 4 beneficiaries
        s.route("/api/youbao/edit_deposit", req -> {
            Map<String, Object> d = record(s, req);
            switch (req.p("params_page", "")) {
                case "1":
                    return StubServer.ok(list(Db.pick(d, POLICY)));
                case "2":
                    return StubServer.ok(list(Db.pick(d, HOLDER)));
                case "3":
                    List<Map<String, Object>> plans = new ArrayList<>();
                    for (Map<String, Object> p : rows(d, "danplan")) {
                        plans.add(Db.pick(p, PLAN));
                    }
                    return StubServer.ok(plans);
                case "4":
                    Map<String, Object> out = new LinkedHashMap<>();
                    out.put("beneficiary_type", str(d.get("beneficiary_type")).isEmpty() ? "1" : d.get("beneficiary_type"));
                    out.put("benefit", benefits(rows(d, "benefit")));
                    return StubServer.ok(list(out));
                default:
                    throw new StubServer.Fail(1, "参数错误");
            }
        });

        s.route("/api/youbao/edit_deposit_do", req -> {
            Map<String, Object> d = record(s, req);
            switch (req.p("params_page", "")) {
                case "1":
                    policy(req, d);
                    break;
                case "2":
                    holder(req, d);
                    break;
                case "3":
                    d.put("danplan", plans(s, parse(req.p("danplan")), rows(d, "danplan")));
                    break;
                case "4":
                    d.put("beneficiary_type", "2".equals(req.p("beneficiary_type")) ? "2" : "1");
                    d.put("benefit", benefits(parse(req.p("benefit"))));
                    break;
                default:
                    throw new StubServer.Fail(1, "参数错误");
            }
            return StubServer.envelope(0, "修改成功", null);
        });

        // the holder of the agent's latest record with this id_number
        s.route("/api/youbao/get_applicant", req -> {
            String idNumber = req.need("id_number", "请输入证件号码");
            List<Map<String, Object>> all = mine(s, req);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (idNumber.equals(str(all.get(i).get("id_number")))) {
                    Map<String, Object> h = Db.pick(all.get(i), HOLDER);
                    h.put("name", h.remove("applicant_name"));
                    return StubServer.ok(list(h));
                }
            }
            throw new StubServer.Fail(1400, "暂无数据");
        });

        s.route("/api/youbao/get_company", req -> {
            req.user();
            String key = req.p("company_name", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : s.db.table("deposit_companies")) {
                if (str(c.get("name")).contains(key)) {
                    rows.add(Db.pick(c, "cid", "name"));
                }
            }
            return StubServer.ok(Db.page(rows, req));
        });

        s.route("/api/youbao/get_product", req -> {
            req.user();
            String key = req.p("name", "").trim();
            String cid = req.p("company_id", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : s.db.table("deposit_products")) {
                if ((cid.isEmpty() || cid.equals(str(p.get("cid")))) && str(p.get("name")).contains(key)) {
                    rows.add(Db.pick(p, "id", "name", "short_name", "limit_age_name", "insurance_period", "pay_period"));
                }
            }
            return StubServer.ok(Db.page(rows, req));
        });
    }

    /** The logged-in agent's records, oldest first. */
    private static List<Map<String, Object>> mine(StubServer s, Req req) {
        return s.db.where("deposits", "uid", req.user().get("uid"));
    }

    /** The agent's record named by "id", or err 1. */
    private static Map<String, Object> record(StubServer s, Req req) {
        String id = req.p("id", "");
        for (Map<String, Object> d : mine(s, req)) {
            if (id.equals(str(d.get("id")))) {
                return d;
            }
        }
        throw new StubServer.Fail(1, "保单不存在");
    }

    /** A row of the holder's policy list. */
    private static Map<String, Object> summary(StubServer s, Map<String, Object> d) {
        Map<String, Object> row = Db.pick(d, "id", "cid", "policy_num", "applicant_name", "effect_date",
                "pay_period", "period", "premium");
        List<Map<String, Object>> plans = rows(d, "danplan");
        String title = str(d.get("policy_plan"));
        row.put("name", title.isEmpty() && !plans.isEmpty() ? plans.get(0).get("cname") : title);
        Map<String, Object> company = s.db.find("deposit_companies", "cid", d.get("cid"));
        row.put("short_name", company != null ? company.get("short_name") : d.get("cname"));
        row.put("status_name", d.get("policy_status"));
        return row;
    }

    private static void policy(Req req, Map<String, Object> d) {
        req.need("cname", "请选择保险公司");
        req.need("policy_status", "请选择保单状态");
        req.need("policy_num", "请输入保单号码");
        req.need("effect_date", "请选择生效日期");
        for (String f : POLICY) {
            d.put(f, req.p(f, "").trim());
        }
    }

    private static void holder(Req req, Map<String, Object> d) {
        req.need("applicant_name", "请输入投保人姓名");
        req.need("id_type", "请选择证件类型");
        req.need("id_number", "请输入证件号码");
        for (String f : HOLDER) {
            d.put(f, req.p(f, "").trim());
        }
    }

    /** The insured products sent: a row keeps its id when it was one of the record's, else gets a new one. */
    private static List<Map<String, Object>> plans(StubServer s, List<Map<String, Object>> sent,
            List<Map<String, Object>> old) {
        long next = 0;
        for (Map<String, Object> d : s.db.table("deposits")) {
            for (Map<String, Object> p : rows(d, "danplan")) {
                next = Math.max(next, Long.parseLong(str(p.get("id")).isEmpty() ? "0" : str(p.get("id"))));
            }
        }
        List<String> kept = new ArrayList<>();
        for (Map<String, Object> p : old) {
            kept.add(str(p.get("id")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : sent) {
            Map<String, Object> row = clean(p, PLAN);
            if (!kept.contains(str(row.get("id")))) {
                row.put("id", String.valueOf(++next));
            }
            out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> benefits(List<Map<String, Object>> sent) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : sent) {
            out.add(clean(b, BENEFIT));
        }
        return out;
    }

    /** The given fields of a row as text ("" for a missing one). */
    private static Map<String, Object> clean(Map<String, Object> row, String... fields) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String f : fields) {
            out.put(f, str(row.get(f)).trim());
        }
        return out;
    }

    /** name/val rows: label, field, label, field... */
    private static List<Map<String, Object>> pairs(Map<String, Object> row, String... labelsAndFields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; i < labelsAndFields.length; i += 2) {
            Map<String, Object> pair = new LinkedHashMap<>();
            pair.put("name", labelsAndFields[i]);
            pair.put("val", str(row.get(labelsAndFields[i + 1])));
            out.add(pair);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rows(Map<String, Object> d, String field) {
        Object v = d.get(field);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    /** A JSON array of objects sent as a parameter; none or blank is an empty list. */
    private static List<Map<String, Object>> parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<Map<String, Object>> out = StubServer.GSON.fromJson(json,
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            return out == null ? new ArrayList<>() : out;
        } catch (RuntimeException e) {
            throw new StubServer.Fail(1, "参数错误");
        }
    }

    private static List<Object> list(Object one) {
        List<Object> out = new ArrayList<>();
        out.add(one);
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
