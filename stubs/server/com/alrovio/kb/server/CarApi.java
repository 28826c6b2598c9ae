package com.alrovio.kb.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Car insurance: car clients, car detail and record, expiry reminders, renewal information endpoints of
 * the stand-in backend, and the trial portal's page. Tables: car_clients (an agent's car clients, by uid:
 * customer, car, owner, policy holder and insured, and the end dates of the compulsory and commercial
 * policies) and car_policies (the policies of a car, by vin: insurer, policy numbers, premiums and covers).
 * Seed dates are written relative to today: "{+20d}" is 20 days from today, "{-40y+0d:yyyyMMdd}" today's
 * day 40 years ago in that pattern (for the birth date inside an ID number).
 */
class CarApi implements StubServer.Api {

    private static final String BASE = "/kb/car/AppPolicyOrder/";
    /** The record's fields that the form sends and showInfo returns. */
    private static final String[] FIELDS = {"cust_name", "cust_mobile", "cust_certificate_type",
            "cust_certificate_number", "cust_relation_owner", "car_code", "car_Type", "Way_of_use", "engine",
            "brand_model", "vin", "register_date", "trafficPolicy_endtime", "commercialPolicy_endtime", "ownerName",
            "owner_mobile", "owner_certificate_type", "owner_certificate_number", "holder_relation", "holder_name",
            "holder_certificate_type", "holder_certificate_number", "holder_mobile", "holder_relation_owner",
            "ensured_relation", "ensured_name", "ensured_type", "ensured_number", "ensured_mobile",
            "ensured_relation_owner"};
    /** Days ahead that an ending policy is reminded of, and that an owner's birthday is. */
    private static final int EXPIRY_DAYS = 90;
    private static final int BIRTHDAY_DAYS = 7;
    private static final Pattern SEED_DATE = Pattern.compile("\\{(?:([+-]\\d+)y)?([+-]\\d+)d(?::([yMd]+))?\\}");

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;
        resolveSeedDates();
        // the agent's car clients (A-Z on the phone), narrowed by a name or plate
        s.route(BASE + "findAll", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : search(req)) {
                Map<String, Object> row = Db.pick(c, "id", "cust_name");
                row.put("shortName", str(c.get("car_code")));
                row.put("mobile", str(c.get("cust_mobile")));
                out.add(row);
            }
            return list(out, req, req.p("condition", "").trim().isEmpty() ? "暂无车险客户" : "没有找到该客户");
        });
        s.route(BASE + "findSimpleInfo", req -> {
            Map<String, Object> c = mine(req);
            Map<String, Object> row = Db.pick(c, "id", "cust_name", "car_code", "trafficPolicy_endtime",
                    "commercialPolicy_endtime");
            row.put("mobile", str(c.get("cust_mobile")));
            row.put("insurance_comp", insurer(c));
            return StubServer.ok(Collections.singletonList(row));
        });
        s.route(BASE + "showInfo", req -> StubServer.ok(Collections.singletonList(record(mine(req)))));
        // a new car client (no id) or the changes to one
        s.route(BASE + "saveCustomer", req -> {
            String uid = uid(req);
            req.need("cust_name", "请输入客户姓名");
            req.need("car_code", "请输入车牌号");
            String id = req.p("id", "").trim();
            Map<String, Object> c = id.isEmpty() ? new LinkedHashMap<>() : mine(req, id);
            for (String f : FIELDS) {
                String v = req.p(f);
                if (v != null) {
                    c.put(f, v.trim());
                }
            }
            if (id.isEmpty()) {
                c.put("uid", uid);
                db.insert("car_clients", c);
            }
            return StubServer.envelope(0, "保存成功", null);
        });
        s.route(BASE + "deleteOne", req -> {
            db.delete("car_clients", "id", mine(req).get("id"));
            return StubServer.envelope(0, "删除成功", null);
        });
        // the car's latest policy, for the renewal: covers, premiums and totals, with the persons resolved
        s.route(BASE + "showRenewalInfo", req -> StubServer.ok(Collections.singletonList(renewal(mine(req)))));
        // cars whose policies end within 90 days: status 0 either, 1 the commercial, 2 the compulsory one
        s.route(BASE + "findInsuranceEnd", req -> {
            String status = req.p("status", "0");
            List<Map<String, Object>> out = new ArrayList<>();
            final Map<Object, Long> days = new HashMap<>();
            for (Map<String, Object> c : search(req)) {
                Long d = ending(c, status);
                if (d != null) {
                    Map<String, Object> row = record(c);
                    row.put("day", String.valueOf(d));
                    days.put(row.get("id"), d);
                    out.add(row);
                }
            }
            out.sort((a, b) -> Long.compare(days.get(a.get("id")), days.get(b.get("id"))));
            return list(out, req, "暂无即将到期的保单");
        });
        s.route(BASE + "findPolicyEnd", req -> {
            int n = 0;
            for (Map<String, Object> c : db.where("car_clients", "uid", uid(req))) {
                n += ending(c, "0") == null ? 0 : 1;
            }
            return StubServer.ok(Collections.singletonList(count(n)));
        });
        // the owners whose birthday (from the owner's ID number) is within the next 7 days
        s.route(BASE + "findBirthNum", req -> StubServer.ok(Collections.singletonList(count(birthdays(req).size()))));
        s.route(BASE + "findBirthEnd", req -> list(birthdays(req), req, "近7天没有车主过生日"));
        // the trial portal's log-in page; the form posts back here
        s.route("/login", req -> new StubServer.Html(portal(req)));
        // the home tab's car page, for the user with the given phone
        s.route("/api/url/h5main", req -> {
            Map<String, Object> u = db.find("users", "mobile", req.p("phone", ""));
            return new StubServer.Html(page("<h1>车险</h1><p>" + (u == null ? "请先登录" : esc(u.get("name")) + "的车险") + "</p>"));
        });
    }

    // ---- car clients

    private String uid(Req req) {
        return str(req.user().get("uid"));
    }

    /** The agent's car client named by "condition", or err 1. */
    private Map<String, Object> mine(Req req) {
        return mine(req, req.p("condition", "").trim());
    }

    private Map<String, Object> mine(Req req, String id) {
        Map<String, Object> c = db.find("car_clients", "id", id);
        if (c == null || !str(c.get("uid")).equals(uid(req))) {
            throw new StubServer.Fail(1, "客户不存在");
        }
        return c;
    }

    /** The agent's car clients whose customer, owner or plate holds the "condition" keyword. */
    private List<Map<String, Object>> search(Req req) {
        String word = req.p("condition", "").trim().toUpperCase();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : db.where("car_clients", "uid", uid(req))) {
            if (word.isEmpty() || str(c.get("cust_name")).contains(word) || str(c.get("ownerName")).contains(word)
                    || str(c.get("car_code")).toUpperCase().contains(word)) {
                out.add(c);
            }
        }
        return out;
    }

    private Map<String, Object> record(Map<String, Object> c) {
        Map<String, Object> row = Db.pick(c, FIELDS);
        row.put("id", c.get("id"));
        row.put("insurance_comp", insurer(c));
        for (String f : FIELDS) {
            row.put(f, str(row.get(f)));
        }
        return row;
    }

    /** The insurer of the car's latest policy. */
    private String insurer(Map<String, Object> c) {
        Map<String, Object> p = latestPolicy(c);
        return p == null ? "" : str(p.get("insurance_comp"));
    }

    private Map<String, Object> latestPolicy(Map<String, Object> c) {
        Map<String, Object> latest = null;
        String vin = str(c.get("vin"));
        for (Map<String, Object> p : vin.isEmpty() ? new ArrayList<Map<String, Object>>()
                : db.where("car_policies", "vin", vin)) {
            LocalDate start = date(str(p.get("start_date")));
            if (start != null && (latest == null || start.isAfter(date(str(latest.get("start_date")))))) {
                latest = p;
            }
        }
        return latest;
    }

    private Map<String, Object> renewal(Map<String, Object> c) {
        Map<String, Object> row = record(c);
        // "1" the owner holds the policy; insured "1" the customer, "2" the owner
        if ("1".equals(str(c.get("holder_relation")))) {
            person(row, c, "holder_name", "holder_certificate_type", "holder_certificate_number", "holder_mobile", "owner");
        }
        if ("1".equals(str(c.get("ensured_relation")))) {
            person(row, c, "ensured_name", "ensured_type", "ensured_number", "ensured_mobile", "cust");
        } else if ("2".equals(str(c.get("ensured_relation")))) {
            person(row, c, "ensured_name", "ensured_type", "ensured_number", "ensured_mobile", "owner");
        }
        Map<String, Object> p = latestPolicy(c);
        List<Map<String, Object>> covers = new ArrayList<>();
        BigDecimal commercial = BigDecimal.ZERO;
        if (p != null && p.get("detail_list") instanceof List) {
            for (Object o : (List<?>) p.get("detail_list")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> cover = (Map<String, Object>) o;
                covers.add(Db.pick(cover, "name", "amount", "premium"));
                commercial = commercial.add(num(cover.get("premium")));
            }
        }
        BigDecimal traffic = num(p == null ? null : p.get("traffic_insurance"));
        BigDecimal tax = num(p == null ? null : p.get("car_ship_tax"));
        row.put("last_Insurance_comp", p == null ? "" : str(p.get("insurance_comp")));
        row.put("traffic_num", p == null ? "" : str(p.get("traffic_num")));
        row.put("commercial_num", p == null ? "" : str(p.get("commercial_num")));
        row.put("detail_list", covers);
        row.put("total_commercial", money(commercial));
        row.put("traffic_insurance", money(traffic));
        row.put("car_ship_tax", money(tax));
        row.put("total", money(commercial.add(traffic).add(tax)));
        return row;
    }

    /** Fills a policy person from the customer ("cust") or the owner ("owner") of the record. */
    private static void person(Map<String, Object> row, Map<String, Object> c, String name, String type,
                               String number, String mobile, String from) {
        boolean owner = "owner".equals(from);
        row.put(name, str(c.get(owner ? "ownerName" : "cust_name")));
        row.put(type, str(c.get(from + "_certificate_type")));
        row.put(number, str(c.get(from + "_certificate_number")));
        row.put(mobile, str(c.get(from + "_mobile")));
    }

    // ---- reminders

    /** Days until the policy of the status ends, when that is within 90 days from today; else null. */
    private static Long ending(Map<String, Object> c, String status) {
        Long commercial = "2".equals(status) ? null : within(str(c.get("commercialPolicy_endtime")), EXPIRY_DAYS);
        Long traffic = "1".equals(status) ? null : within(str(c.get("trafficPolicy_endtime")), EXPIRY_DAYS);
        if (commercial == null || traffic == null) {
            return commercial == null ? traffic : commercial;
        }
        return Math.min(commercial, traffic);
    }

    private static Long within(String day, int limit) {
        LocalDate d = date(day);
        if (d == null) {
            return null;
        }
        long n = ChronoUnit.DAYS.between(LocalDate.now(), d);
        return n >= 0 && n <= limit ? n : null;
    }

    /** The agent's car owners with a birthday within the next 7 days, the nearest first. */
    private List<Map<String, Object>> birthdays(Req req) {
        List<Map<String, Object>> out = new ArrayList<>();
        final Map<Object, Long> days = new HashMap<>();
        for (Map<String, Object> c : db.where("car_clients", "uid", uid(req))) {
            String id = str(c.get("owner_certificate_number"));
            LocalDate born = birth(id);
            if (born == null) {
                continue;
            }
            long d = ChronoUnit.DAYS.between(LocalDate.now(), nextBirthday(born));
            if (d < BIRTHDAY_DAYS) {
                Map<String, Object> row = Db.pick(c, "id", "cust_name", "car_code");
                row.put("name", str(c.get("ownerName")));
                row.put("mobile", str(c.get("owner_mobile")));
                row.put("birthday", born.toString());
                // the ID number's 17th digit: odd for a man
                row.put("sex", (id.charAt(id.length() == 18 ? 16 : 14) - '0') % 2 == 1 ? "1" : "2");
                days.put(row.get("id"), d);
                out.add(row);
            }
        }
        out.sort((a, b) -> Long.compare(days.get(a.get("id")), days.get(b.get("id"))));
        return out;
    }

    /** The birth date inside an 18- or 15-digit ID number, or null. */
    private static LocalDate birth(String id) {
        try {
            if (id.length() == 18) {
                return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            }
            if (id.length() == 15) {
                return LocalDate.parse("19" + id.substring(6, 12), DateTimeFormatter.BASIC_ISO_DATE);
            }
        } catch (RuntimeException e) {
            // not a date: no birthday
        }
        return null;
    }

    /** The next birthday from today on (29 February falls on 1 March in other years). */
    private static LocalDate nextBirthday(LocalDate born) {
        LocalDate today = LocalDate.now();
        for (int year = today.getYear(); ; year++) {
            LocalDate d = born.getMonthValue() == 2 && born.getDayOfMonth() == 29 && !java.time.Year.isLeap(year)
                    ? LocalDate.of(year, 3, 1) : born.withYear(year);
            if (!d.isBefore(today)) {
                return d;
            }
        }
    }

    // ---- the portal

    private String portal(Req req) {
        String mobile = req.p("mobile", "").trim();
        String info = "";
        if (!mobile.isEmpty() || req.p("pwd") != null) {
            Map<String, Object> u = db.find("users", "mobile", mobile);
            if (u != null && str(u.get("pwd")).equals(req.p("pwd", ""))) {
                return page("<h1>车险体验</h1><p>" + esc(u.get("name")) + "，欢迎使用车险报价体验</p>");
            }
            info = "<p>手机号或密码错误</p>";
        }
        return page("<h1>车险体验</h1>" + info + "<form method=\"post\" action=\"/login\">"
                + "<input name=\"mobile\" placeholder=\"手机号\"><input name=\"pwd\" type=\"password\" placeholder=\"密码\">"
                + "<button>登录</button></form>");
    }

    private static String page(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>车险体验</title></head><body>" + body
                + "</body></html>";
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- values

    private static Map<String, Object> count(int n) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("num", n);
        return row;
    }

    private static Map<String, Object> list(List<Map<String, Object>> all, Req req, String empty) {
        if (all.isEmpty()) {
            throw new StubServer.Fail(1400, empty);
        }
        return StubServer.ok(req.p("p") == null ? all : Db.page(all, req));
    }

    /** A date written "yyyy-M-d" (zero padding optional, a time after it ignored), or null. */
    private static LocalDate date(String s) {
        String[] parts = s.trim().split("[-/\\s]");
        try {
            return parts.length < 3 ? null
                    : LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static BigDecimal num(Object o) {
        String s = str(o).trim();
        try {
            return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** Turns the seed's "{[±Ny]±Nd[:pattern]}" marks into dates counted from today. */
    private void resolveSeedDates() {
        for (String table : new String[]{"car_clients", "car_policies"}) {
            for (Map<String, Object> row : db.table(table)) {
                for (Map.Entry<String, Object> e : row.entrySet()) {
                    if (!(e.getValue() instanceof String)) {
                        continue;
                    }
                    Matcher m = SEED_DATE.matcher((String) e.getValue());
                    StringBuffer sb = new StringBuffer();
                    while (m.find()) {
                        LocalDate d = LocalDate.now().plusDays(Long.parseLong(m.group(2).replace("+", "")))
                                .plusYears(m.group(1) == null ? 0 : Long.parseLong(m.group(1).replace("+", "")));
                        String pattern = m.group(3) == null ? "yyyy-MM-dd" : m.group(3);
                        m.appendReplacement(sb, d.format(DateTimeFormatter.ofPattern(pattern)));
                    }
                    m.appendTail(sb);
                    e.setValue(sb.toString());
                }
            }
        }
    }
}
