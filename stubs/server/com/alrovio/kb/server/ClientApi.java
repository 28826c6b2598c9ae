package com.alrovio.kb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clients: client list, record, notes, attachments, reminders, import and insured persons endpoints
 * of the stand-in backend. Tables: clients (an agent's clients, by uid), client_events (what
 * happened to a client: the record's timeline and the source of the active list), client_notes,
 * client_attachments, client_policies (a client's policies with their applicant, products and
 * beneficiaries) and insureds (an agent's frequent insured persons).
 */
class ClientApi implements StubServer.Api {

    private static final String[] CLIENT_FIELDS = {"id", "name", "mobile", "avatar", "sex", "age", "birthday",
            "email", "area_info", "address", "lat", "lng", "id_type", "id_number", "id_effect_date", "id_effect_long",
            "marital", "height", "weight", "bank_account", "open_bank", "remark"};
    /** What customer_create stores of its form, besides name, mobile and avatar. */
    private static final String[] FORM_FIELDS = {"email", "area_info", "address", "lat", "lng", "id_type",
            "id_number", "birthday", "sex", "marital", "id_effect_date", "id_effect_long", "height", "weight",
            "bank_account", "open_bank", "remark"};
    private static final String[] INSURED_FIELDS = {"name", "sex", "mobile", "id_card", "relation_name",
            "yearly_income", "debt", "birthday", "is_often"};
    private static final int BIRTHDAY_DAYS = 7;
    private static final int ACTIVE_DAYS = 30;

    private StubServer s;

    @Override
    public void register(StubServer server) {
        s = server;
        // the agent's clients, all of them (A-Z on the phone) or one page when p is sent; name filters
        s.route("/api/youbao/customer_list", req -> {
            String uid = uid(req);
            String name = req.p("name", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("clients", "uid", uid)) {
                if (name.isEmpty() || text(c, "name").contains(name)) {
                    out.add(client(c));
                }
            }
            if (out.isEmpty()) {
                throw new StubServer.Fail(1400, name.isEmpty() ? "暂无客户" : "没有找到该客户");
            }
            return StubServer.ok(req.p("p") == null ? out : Db.page(out, req));
        });
        s.route("/api/youbao/customer_info", req -> StubServer.ok(one(client(mine(req, req.p("mid"))))));
        s.route("/api/youbao/customer_detail", req -> StubServer.ok(one(client(mine(req, req.p("mid"))))));
        // a new client (mid empty) or the changes to one
        s.route("/api/youbao/customer_create", req -> {
            String uid = uid(req);
            String name = req.need("name", "请输入姓名");
            String mobile = req.need("mobile", "请输入手机号码");
            String mid = req.p("mid", "");
            Map<String, Object> c = mid.isEmpty() ? new LinkedHashMap<>() : mine(req, mid);
            c.put("name", name);
            c.put("mobile", mobile);
            for (String f : FORM_FIELDS) {
                String v = req.p(f);
                if (v != null) {
                    c.put(f, v.trim());
                }
            }
            String avatar = req.p("avatar", "");
            if (!avatar.isEmpty()) {
                c.put("avatar", upload("avatar.jpg", avatar));
            }
            if (mid.isEmpty()) {
                c.put("uid", uid);
                c.putIfAbsent("avatar", "");
                c.put("addtime", Db.now());
                s.db.insert("clients", c);
                event(c, "新建客户资料");
            } else {
                event(c, "修改客户资料");
            }
            return StubServer.envelope(0, "保存成功", null);
        });
        s.route("/api/youbao/customer_del", req -> {
            Map<String, Object> c = mine(req, req.p("mid"));
            s.db.delete("clients", "id", c.get("id"));
            for (String t : new String[]{"client_events", "client_notes", "client_attachments"}) {
                s.db.delete(t, "customer_id", c.get("id"));
            }
            return StubServer.envelope(0, "删除成功", null);
        });
        // the record's timeline, newest first
        s.route("/api/youbao/customer_dynamics", req -> {
            Map<String, Object> c = mine(req, req.p("customer_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.db.where("client_events", "customer_id", c.get("id"))) {
                out.add(0, Db.pick(e, "addtime", "content"));
            }
            sortByTime(out, "addtime");
            return list(out, req, "暂无动态");
        });
        s.route("/api/youbao/customer_policy", req -> {
            Map<String, Object> c = mine(req, req.p("customer_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : s.db.where("client_policies", "customer_id", c.get("id"))) {
                out.add(Db.pick(p, "id", "type", "name", "short_name", "status_name", "policy_num",
                        "applicant_name", "effect_date", "premium"));
            }
            return list(out, req, "暂无保单");
        });
        s.route("/api/youbao/customer_policy_detail", req -> StubServer.ok(one(policyDetail(req))));
        notes();
        attachments();
        reminders();
        insureds();
    }

    private void notes() {
        s.route("/api/youbao/customer_notes_list", req -> {
            Map<String, Object> c = mine(req, req.p("customer_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : s.db.where("client_notes", "customer_id", c.get("id"))) {
                out.add(note(n));
            }
            sortByTime(out, "addtime");
            return list(out, req, "暂无笔记");
        });
        s.route("/api/youbao/customer_notes_info", req -> StubServer.ok(one(note(myNote(req)))));
        // a new note (mid empty) or the changes to one: text and/or one recording, and its recipients
        s.route("/api/youbao/customer_notes_create", req -> {
            String uid = uid(req);
            String mid = req.p("mid", "");
            Map<String, Object> n;
            Map<String, Object> c;
            if (mid.isEmpty()) {
                c = mine(req, req.p("customer_id"));
                n = new LinkedHashMap<>();
            } else {
                n = myNote(req);
                c = mine(req, n.get("customer_id"));
            }
            String text = req.p("text", "").trim();
            String voice = req.p("voice", "");
            if (text.isEmpty() && voice.isEmpty() && mid.isEmpty()) {
                throw new StubServer.Fail(1, "请您添加笔记~");
            }
            n.put("text", text);
            if (!voice.isEmpty()) {
                n.put("voice", upload("voice.m4a", voice));
                n.put("voice_len", req.i("voice_time", 1));
            }
            if (mid.isEmpty()) {
                n.put("uid", uid);
                n.put("customer_id", c.get("id"));
                n.put("addtime", req.p("addtime", Db.now()));
                n.putIfAbsent("voice", "");
                n.putIfAbsent("voice_len", 0);
                List<Object> submitter = new ArrayList<>();
                for (String eid : req.p("submitter_eid", "").split(",")) {
                    Map<String, Object> u = eid.trim().isEmpty() ? null : s.db.find("users", "eid", eid.trim());
                    if (u != null) {
                        submitter.add(Db.pick(u, "eid", "name"));
                    }
                }
                n.put("submitter", submitter);
                s.db.insert("client_notes", n);
                event(c, "添加了一条笔记");
            } else {
                event(c, "修改了一条笔记");
            }
            return StubServer.envelope(0, "保存成功", null);
        });
        s.route("/api/youbao/customer_notes_del", req -> {
            Map<String, Object> n = myNote(req);
            s.db.delete("client_notes", "id", n.get("id"));
            event(mine(req, n.get("customer_id")), "删除了一条笔记");
            return StubServer.envelope(0, "删除成功", null);
        });
    }

    private void attachments() {
        s.route("/api/youbao/customer_attachment_list", req -> {
            Map<String, Object> c = mine(req, req.p("customer_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.db.where("client_attachments", "customer_id", c.get("id"))) {
                out.add(0, Db.pick(a, "id", "name", "file", "size", "addtime"));
            }
            return list(out, req, "暂无附件");
        });
        // a new picture (mid empty, the file in Base64) or a new name for one
        s.route("/api/youbao/customer_attachment_create", req -> {
            String uid = uid(req);
            String mid = req.p("mid", "");
            String name = req.need("name", "请输入附件名称");
            if (mid.isEmpty()) {
                Map<String, Object> c = mine(req, req.p("customer_id"));
                Map<String, Object> a = new LinkedHashMap<>();
                a.put("uid", uid);
                a.put("customer_id", c.get("id"));
                a.put("name", name);
                a.put("file", upload(name, req.need("file", "请选择图片")));
                a.put("size", req.p("size", ""));
                a.put("addtime", Db.now());
                s.db.insert("client_attachments", a);
                event(c, "上传了附件 " + name);
                return StubServer.envelope(0, "上传成功", null);
            }
            Map<String, Object> a = myAttachment(req);
            String old = text(a, "name");
            a.put("name", name);
            event(mine(req, a.get("customer_id")), "附件 " + old + " 改名为 " + name);
            return StubServer.envelope(0, "修改成功", null);
        });
        s.route("/api/youbao/customer_attachment_del", req -> {
            Map<String, Object> a = myAttachment(req);
            s.db.delete("client_attachments", "id", a.get("id"));
            event(mine(req, a.get("customer_id")), "删除了附件 " + text(a, "name"));
            return StubServer.envelope(0, "删除成功", null);
        });
    }

    private void reminders() {
        // clients whose birthday comes within the next 7 days, soonest first; with "count" only their number
        s.route("/api/youbao/birthday_list", req -> {
            String uid = uid(req);
            List<Map<String, Object>> out = new ArrayList<>();
            final Map<Object, Integer> days = new HashMap<>();
            for (Map<String, Object> c : s.db.where("clients", "uid", uid)) {
                int d = daysToBirthday(text(c, "birthday"));
                if (d >= 0 && d < BIRTHDAY_DAYS) {
                    Map<String, Object> row = client(c);
                    days.put(row.get("id"), d);
                    out.add(row);
                }
            }
            if (req.p("count") != null) {
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("number", out.size());
                return StubServer.ok(Collections.singletonList(count));
            }
            out.sort((a, b) -> days.get(a.get("id")) - days.get(b.get("id")));
            return list(out, req, "近7天没有客户过生日");
        });
        // clients with something on their timeline in the last 30 days, the latest first
        s.route("/api/youbao/active_list", req -> {
            String uid = uid(req);
            long since = System.currentTimeMillis() - ACTIVE_DAYS * 24L * 3600 * 1000;
            final Map<Object, Long> last = new HashMap<>();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.where("clients", "uid", uid)) {
                long latest = 0;
                for (Map<String, Object> e : s.db.where("client_events", "customer_id", c.get("id"))) {
                    latest = Math.max(latest, time(text(e, "addtime")));
                }
                if (latest >= since) {
                    Map<String, Object> row = client(c);
                    last.put(row.get("id"), latest);
                    out.add(row);
                }
            }
            out.sort((a, b) -> Long.compare(last.get(b.get("id")), last.get(a.get("id"))));
            return list(out, req, "最近30天没有活动客户");
        });
    }

    private void insureds() {
        // these calls send the uid alone
        s.route("/api/kuai/get_insureds", req -> {
            String uid = agent(req);
            List<String> skip = Arrays.asList(req.p("no_rela_ids", "").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> i : s.db.where("insureds", "uid", uid)) {
                if (!skip.contains(text(i, "id"))) {
                    out.add(Db.pick(i, "id", "name", "sex", "mobile", "relation_name", "is_often", "is_batch"));
                }
            }
            return list(out, req, "暂无被保人");
        });
        s.route("/api/kuai/get_insured", req -> {
            Map<String, Object> i = insured(req, req.p("rela_id"));
            Map<String, Object> out = Db.pick(i, INSURED_FIELDS);
            out.put("id", i.get("id"));
            return StubServer.ok(one(out));
        });
        // a new insured person (rela_id "0") or the changes to one
        s.route("/api/kuai/save_insured", req -> {
            String uid = agent(req);
            req.need("name", "请输入被保人姓名");
            req.need("mobile", "请输入被保人电话");
            String id = req.p("rela_id", "0");
            Map<String, Object> i = "0".equals(id) || id.isEmpty() ? new LinkedHashMap<>() : insured(req, id);
            for (String f : INSURED_FIELDS) {
                String v = req.p(f);
                if (v != null) {
                    i.put(f, v.trim());
                }
            }
            if (text(i, "birthday").isEmpty()) {
                i.put("birthday", "0");
            }
            if (i.get("id") == null) {
                i.put("uid", uid);
                i.putIfAbsent("is_often", "0");
                i.put("is_batch", "0");
                s.db.insert("insureds", i);
            }
            return StubServer.envelope(0, "保存成功", null);
        });
        s.route("/api/kuai/del_insured", req -> {
            agent(req);
            int n = 0;
            for (String id : req.need("rela_ids", "请选择被保人").split(",")) {
                if (!id.trim().isEmpty()) {
                    n += s.db.delete("insureds", "id", insured(req, id.trim()).get("id"));
                }
            }
            return StubServer.envelope(0, "已删除" + n + "位被保人", null);
        });
        s.route("/api/kuai/set_often", req -> {
            Map<String, Object> i = insured(req, req.p("rela_id"));
            i.put("is_often", "1".equals(req.p("is_often")) ? "1" : "0");
            return StubServer.envelope(0, "设置成功", null);
        });
        // insured persons from the phone's address book: a JSON array of {name, mobile}
        s.route("/api/kuai/batch_insureds", req -> {
            String uid = agent(req);
            JsonElement list = JsonParser.parseString(req.need("insureds", "请选择联系人"));
            int n = 0;
            for (JsonElement e : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("name") || !o.has("mobile") || o.get("mobile").getAsString().trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> i = new LinkedHashMap<>();
                i.put("uid", uid);
                i.put("name", o.get("name").getAsString());
                i.put("mobile", o.get("mobile").getAsString().replace(" ", ""));
                i.put("sex", "1");
                i.put("birthday", "0");
                i.put("is_often", "0");
                i.put("is_batch", "1");
                s.db.insert("insureds", i);
                n++;
            }
            if (n == 0) {
                throw new StubServer.Fail(1, "联系人没有电话号码,无法导入");
            }
            return StubServer.envelope(0, "成功导入" + n + "位被保人", null);
        });
    }

    /** The four tabs of a policy: the policy, its applicant, its products and its beneficiaries. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> policyDetail(Req req) {
        String uid = uid(req);
        Map<String, Object> p = s.db.find("client_policies", "id", req.need("policy_id", "保单不存在"));
        if (p == null || !text(p, "uid").equals(uid) || !text(p, "type").equals(req.p("type", text(p, "type")))) {
            throw new StubServer.Fail(1, "保单不存在");
        }
        List<Object> first = new ArrayList<>();
        first.add(pair("保单号", p.get("policy_num")));
        first.add(pair("保险公司", p.get("short_name")));
        first.add(pair("产品名称", p.get("name")));
        first.add(pair("保单状态", p.get("status_name")));
        first.add(pair("生效日期", p.get("effect_date")));
        first.add(pair("年缴保费", p.get("premium") + "元"));
        List<Object> second = new ArrayList<>();
        Map<String, Object> applicant = (Map<String, Object>) p.get("applicant");
        for (String[] f : new String[][]{{"name", "姓名"}, {"sex", "性别"}, {"id_number", "证件号码"}, {"mobile", "手机号码"}}) {
            second.add(pair(f[1], applicant == null ? null : applicant.get(f[0])));
        }
        List<Object> third = new ArrayList<>();
        for (Map<String, Object> pr : (List<Map<String, Object>>) p.get("products")) {
            third.add(pair(text(pr, "name"), "保额" + text(pr, "amount") + "元  保费" + text(pr, "premium") + "元"));
        }
        List<Object> forth = new ArrayList<>();
        for (Map<String, Object> b : (List<Map<String, Object>>) p.get("beneficiaries")) {
            Map<String, Object> one = new LinkedHashMap<>();
            one.put("relation", b.get("relation"));
            one.put("as", Arrays.asList(pair("姓名", b.get("name")), pair("受益比例", text(b, "ratio") + "%")));
            forth.add(one);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("beneficiary_type", forth.isEmpty() ? "1" : "2");
        out.put("first_params", first);
        out.put("second_params", second);
        out.put("third_params", third);
        out.put("forth_params", forth);
        return out;
    }

    private static Map<String, Object> pair(String name, Object val) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("val", val == null ? "" : String.valueOf(val));
        return m;
    }

    private String uid(Req req) {
        return String.valueOf(req.user().get("uid"));
    }

    /** The calls that send the uid without a token: the uid must be a known account. */
    private String agent(Req req) {
        String uid = req.p("uid", "");
        if (uid.isEmpty() || s.db.find("users", "uid", uid) == null) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return uid;
    }

    /** The logged-in agent's client with this id, else err 1. */
    private Map<String, Object> mine(Req req, Object id) {
        String uid = uid(req);
        Map<String, Object> c = id == null ? null : s.db.find("clients", "id", id);
        if (c == null || !text(c, "uid").equals(uid)) {
            throw new StubServer.Fail(1, "客户不存在");
        }
        return c;
    }

    private Map<String, Object> myNote(Req req) {
        Map<String, Object> n = s.db.find("client_notes", "id", req.need("mid", "笔记不存在"));
        if (n == null || !text(n, "uid").equals(uid(req))) {
            throw new StubServer.Fail(1, "笔记不存在");
        }
        return n;
    }

    private Map<String, Object> myAttachment(Req req) {
        Map<String, Object> a = s.db.find("client_attachments", "id", req.need("mid", "附件不存在"));
        if (a == null || !text(a, "uid").equals(uid(req))) {
            throw new StubServer.Fail(1, "附件不存在");
        }
        return a;
    }

    private Map<String, Object> insured(Req req, String id) {
        String uid = agent(req);
        Map<String, Object> i = id == null ? null : s.db.find("insureds", "id", id);
        if (i == null || !text(i, "uid").equals(uid)) {
            throw new StubServer.Fail(1, "被保人不存在");
        }
        return i;
    }

    /** A client as the app reads it, with the age worked out from the birthday. */
    private static Map<String, Object> client(Map<String, Object> c) {
        Map<String, Object> out = Db.pick(c, CLIENT_FIELDS);
        int age = age(text(c, "birthday"));
        out.put("age", age < 0 ? null : String.valueOf(age));
        return out;
    }

    private static Map<String, Object> note(Map<String, Object> n) {
        return Db.pick(n, "id", "text", "addtime", "voice", "voice_len", "submitter");
    }

    private void event(Map<String, Object> client, String content) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("customer_id", client.get("id"));
        e.put("uid", client.get("uid"));
        e.put("addtime", Db.now());
        e.put("content", content);
        s.db.insert("client_events", e);
    }

    /** Stores a Base64 upload and gives its full address. */
    private String upload(String name, String base64) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fail(1, "文件格式不正确");
        }
        return s.address() + s.db.store(name, data);
    }

    private static List<Object> one(Map<String, Object> row) {
        return new ArrayList<>(Collections.singletonList(row));
    }

    /** A whole list, or one page of it when p is sent; err 1400 with the message when empty. */
    private static Map<String, Object> list(List<Map<String, Object>> all, Req req, String empty) {
        if (all.isEmpty()) {
            throw new StubServer.Fail(1400, empty);
        }
        return StubServer.ok(req.p("p") == null ? all : Db.page(all, req));
    }

    private static void sortByTime(List<Map<String, Object>> rows, String field) {
        rows.sort((a, b) -> Long.compare(time(text(b, field)), time(text(a, field))));
    }

    private static String text(Map<String, Object> row, String field) {
        Object v = row.get(field);
        return v == null ? "" : String.valueOf(v);
    }

    /** "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-M-d" in milliseconds; 0 when none. */
    private static long time(String t) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-M-d"}) {
            try {
                return new SimpleDateFormat(pattern).parse(t.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0;
    }

    private static Calendar birthday(String birthday) {
        long t = time(birthday);
        if (t == 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(t));
        return c;
    }

    private static int age(String birthday) {
        Calendar b = birthday(birthday);
        if (b == null) {
            return -1;
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH) || now.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return Math.max(age, 0);
    }

    /** Days from today to the next birthday (0 today), or -1 without a birthday. */
    private static int daysToBirthday(String birthday) {
        Calendar b = birthday(birthday);
        if (b == null) {
            return -1;
        }
        Calendar today = Calendar.getInstance();
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Calendar next = Calendar.getInstance();
        next.clear();
        next.set(start.get(Calendar.YEAR), b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH));
        if (next.before(start)) {
            next.clear();
            next.set(start.get(Calendar.YEAR) + 1, b.get(Calendar.MONTH), b.get(Calendar.DAY_OF_MONTH));
        }
        return (int) Math.round((next.getTimeInMillis() - start.getTimeInMillis()) / (24.0 * 3600 * 1000));
    }
}
