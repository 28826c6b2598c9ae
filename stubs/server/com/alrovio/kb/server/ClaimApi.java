package com.alrovio.kb.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Claims and sales tools: claim knowledge and guides, contact points, hospitals and branches, tool
 * tables endpoints of the stand-in backend.
 *
 * Tables (seed claim.json): claim_cates and claim_articles (cate_first) for claim knowledge;
 * claim_tools, each insurer's claim guide (tel, web, logo and guides: groups of items with their
 * html_code); claim_links, the claim contact points (lat, lng); claim_companies (cid, name);
 * hospitals (level, autho, desi "1" designated else "2", point "lng,lat", area ids prov, city,
 * county, com: the cids of the insurers that list it); orgs, the insurers' branches (point and area
 * ids as above); exhibitions, the sales-tool tables (type, comName, list: rows of cells with the
 * heading first, remark); exhibition_banks (type, comName, bankType, formData), exhibition_orders
 * (type, list, remark), exhibition_tels (comName, tel); claim_child (age, height and weight rows of
 * the children's table). Distances are worked out from the request's lat and lng, in metres.
 */
class ClaimApi implements StubServer.Api {

    private static final String UNDERWRITE = "保险公司核保规则";
    private static final String PAY_BANK = "保险公司划款银行";
    private static final String PRESERVE = "保险公司保全规则";

    private StubServer s;

    @Override
    public void register(StubServer s) {
        this.s = s;

        // claim knowledge: the categories, a category's articles, one article
        s.route("/api/you/compensate_cate", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.table("claim_cates")) {
                out.add(Db.pick(c, "id", "cate_name"));
            }
            return StubServer.ok(all(out));
        });
        s.route("/api/you/compensate", req -> {
            String cate = req.need("cate_first", "缺少分类");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : s.db.where("claim_articles", "cate_first", cate)) {
                out.add(Db.pick(a, "id", "name", "content"));
            }
            return StubServer.ok(all(out));
        });
        s.route("/api/you/compensate_detail", req -> {
            Map<String, Object> a = article(req.need("compensate_mid", "缺少文章编号"));
            return StubServer.ok(list(Db.pick(a, "id", "name", "content")));
        });
        s.route("/share/knowledge_share", req -> {
            Map<String, Object> a = s.db.find("claim_articles", "id", req.p("compensate_mid", ""));
            return new StubServer.Html(a == null ? page("理赔知识", "<p>文章不存在</p>")
                    : page(str(a.get("name")), str(a.get("content"))));
        });

        // claim guides: insurers by name, one insurer's guide
        s.route("/api/you/compensate_tool", req -> {
            String key = req.p("groupName", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.db.table("claim_tools")) {
                if (str(t.get("name")).contains(key)) {
                    out.add(Db.pick(t, "id", "name"));
                }
            }
            return StubServer.ok(Db.page(out, req));
        });
        s.route("/api/you/compensate_tool_detail", req -> {
            Map<String, Object> t = s.db.find("claim_tools", "id", req.need("tool_mid", "缺少保险公司"));
            if (t == null) {
                throw new StubServer.Fail(1400, "暂无理赔说明");
            }
            Map<String, Object> m = Db.pick(t, "tel", "web", "logo");
            m.put("groupName", t.get("name"));
            m.put("data", t.get("guides"));
            return StubServer.ok(list(m));
        });

        // claim contact points, nearest to the given position first, with their distance
        s.route("/api/you/compensate_link", req -> {
            double[] at = position(req.p("lat"), req.p("lng"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : s.db.table("claim_links")) {
                Map<String, Object> m = Db.pick(l, "id", "name", "link_name", "tel", "address", "lat", "lng");
                Double d = distance(at, position(str(l.get("lat")), str(l.get("lng"))));
                m.put("distance", d == null ? "" : String.valueOf(Math.round(d)));
                out.add(m);
            }
            out.sort(byDistance("distance"));
            return StubServer.ok(Db.page(out, req));
        });

        // the insurers to filter hospitals by
        s.route("/api/you/get_compater", req -> {
            String key = req.p("keyword", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : s.db.table("claim_companies")) {
                if (str(c.get("name")).contains(key)) {
                    out.add(Db.pick(c, "name", "cid"));
                }
            }
            return StubServer.ok(all(out));
        });

        // hospitals: name, grade, public/private, designated, area and insurer; within the distance
        s.route("/api/you/hos_third", req -> {
            String key = req.p("keyword", "").trim();
            String level = req.p("level", "");
            String autho = req.p("autho", "");
            String desi = req.p("desi", "");
            String com = req.p("com_id", "");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : near(req, "hospitals")) {
                if (!str(h.get("name")).contains(key) || !level.isEmpty() && !level.equals(h.get("level"))
                        || !autho.isEmpty() && !autho.equals(h.get("autho"))
                        || "1".equals(desi) && !"1".equals(h.get("desi")) || "0".equals(desi) && "1".equals(h.get("desi"))
                        || !com.isEmpty() && !cids(h).contains(com)) {
                    continue;
                }
                Map<String, Object> m = Db.pick(h, "id", "name", "addr", "tel", "level", "autho", "nature", "info",
                        "depa", "guide", "img", "desi", "point", "dist");
                List<Map<String, Object>> names = new ArrayList<>();
                for (String cid : cids(h)) {
                    Map<String, Object> c = s.db.find("claim_companies", "cid", cid);
                    if (c != null) {
                        Map<String, Object> n = new LinkedHashMap<>();
                        n.put("cname", c.get("name"));
                        names.add(n);
                    }
                }
                m.put("com", names);
                out.add(m);
            }
            return StubServer.ok(Db.page(out, req));
        });

        // insurers' branches: name and area; within the distance
        s.route("/api/you/orgs", req -> {
            String key = req.p("keyword", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> o : near(req, "orgs")) {
                if (str(o.get("name")).contains(key) || str(o.get("shortn")).contains(key)) {
                    out.add(Db.pick(o, "id", "name", "shortn", "addr", "dist", "tel", "b_date", "prin", "cate",
                            "r_addr", "cond", "point"));
                }
            }
            return StubServer.ok(Db.page(out, req));
        });

        // sales tools: the insurers that have a table of a type, one insurer's table
        s.route("/service/base/app/exhibition/app/comapny", req -> {
            String type = req.need("type", "缺少类型");
            Set<String> names = new LinkedHashSet<>();
            for (Map<String, Object> e : s.db.table("exhibitions")) {
                if (type.equals(e.get("type"))) {
                    names.add(str(e.get("comName")));
                }
            }
            for (Map<String, Object> e : s.db.table("exhibition_banks")) {
                if (type.equals(e.get("type"))) {
                    names.add(str(e.get("comName")));
                }
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (String n : names) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("comName", n);
                out.add(m);
            }
            return StubServer.ok(all(out));
        });
        s.route("/service/base/app/exhibition/app/exhibition", req -> {
            String type = req.need("type", "缺少类型");
            String com = req.need("comName", "缺少保险公司");
            for (Map<String, Object> e : s.db.where("exhibitions", "comName", com)) {
                if (type.equals(e.get("type"))) {
                    return StubServer.ok(Db.pick(e, "list", "remark"));
                }
            }
            throw new StubServer.Fail(1400, "暂无数据");
        });
        s.route("/service/base/app/exhibition/app/money/exhibition", req -> {
            List<Map<String, Object>> out = banks(req.need("type", "缺少类型"), req.need("comName", "缺少保险公司"));
            return StubServer.ok(all(out));
        });
        s.route("/service/base/app/exhibition/app/exhibition/bank/order", req -> {
            String type = req.need("type", "缺少类型");
            Map<String, Object> o = s.db.find("exhibition_orders", "type", type);
            if (o == null) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            return StubServer.ok(Db.pick(o, "list", "remark"));
        });
        s.route("/service/base/app/exhibition/app/exhibition/tel", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : s.db.table("exhibition_tels")) {
                out.add(Db.pick(t, "comName", "tel"));
            }
            return StubServer.ok(all(out));
        });

        // the sales-tool pages: every insurer's table of the type
        s.route("/exhibition/underwrite_rule", req -> new StubServer.Html(tablesPage(UNDERWRITE)));
        s.route("/exhibition/preserve_rule", req -> new StubServer.Html(tablesPage(PRESERVE)));
        s.route("/exhibition/pay_bank", req -> {
            StringBuilder body = new StringBuilder();
            for (String com : companies(PAY_BANK)) {
                body.append("<h3>").append(esc(com)).append("</h3>");
                for (Map<String, Object> b : banks(PAY_BANK, com)) {
                    body.append("<p>").append(esc(b.get("bankType"))).append("</p>").append(table(b.get("formData")));
                }
            }
            return new StubServer.Html(page(PAY_BANK, body.toString()));
        });

        // the children's age, height and weight table
        s.route("/api/you/child_detail", req -> {
            List<Object> rows = new ArrayList<>();
            rows.add(List.of("年龄", "男孩身高(cm)", "男孩体重(kg)", "女孩身高(cm)", "女孩体重(kg)"));
            for (Map<String, Object> c : s.db.table("claim_child")) {
                rows.add(List.of(str(c.get("age")), str(c.get("boy_height")), str(c.get("boy_weight")),
                        str(c.get("girl_height")), str(c.get("girl_weight"))));
            }
            if (rows.size() == 1) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("content", table(rows));
            return StubServer.ok(list(m));
        });
    }

    private Map<String, Object> article(String id) {
        Map<String, Object> a = s.db.find("claim_articles", "id", id);
        if (a == null) {
            throw new StubServer.Fail(1400, "文章不存在");
        }
        return a;
    }

    /**
     * The rows of a table (hospitals, orgs) in the request's area (prov, city, county ids), each
     * with its distance "dist" from the request's lat and lng, and within the request's distance
     * (metres); nearest first. Without a position the distance is 0 and nothing is left out.
     */
    private List<Map<String, Object>> near(Req req, String table) {
        double[] at = position(req.p("lat"), req.p("lng"));
        double radius = number(req.p("distance", ""), Double.MAX_VALUE);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : s.db.table(table)) {
            if (!in(req, row, "prov") || !in(req, row, "city") || !in(req, row, "county")) {
                continue;
            }
            String[] point = str(row.get("point")).split(",");
            Double d = point.length == 2 ? distance(at, position(point[1], point[0])) : null;
            if (at != null && (d == null || d > radius)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>(row);
            m.put("dist", d == null ? 0 : Math.round(d));
            out.add(m);
        }
        out.sort(byDistance("dist"));
        return out;
    }

    private static boolean in(Req req, Map<String, Object> row, String area) {
        String id = req.p(area, "");
        return id.isEmpty() || id.equals(str(row.get(area)));
    }

    private static List<String> cids(Map<String, Object> hospital) {
        List<String> out = new ArrayList<>();
        if (hospital.get("com") instanceof List) {
            for (Object o : (List<?>) hospital.get("com")) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** Rows with a distance first, nearest first; those without keep their order at the end. */
    private static Comparator<Map<String, Object>> byDistance(String field) {
        return Comparator.comparingDouble(m -> number(str(m.get(field)), Double.MAX_VALUE));
    }

    /** Latitude and longitude from their text, or null when either is missing or not a number. */
    private static double[] position(String lat, String lng) {
        double a = number(lat, Double.NaN);
        double b = number(lng, Double.NaN);
        return Double.isNaN(a) || Double.isNaN(b) ? null : new double[]{a, b};
    }

    /** Great-circle distance in metres, or null without both positions. */
    private static Double distance(double[] from, double[] to) {
        if (from == null || to == null) {
            return null;
        }
        double dLat = Math.toRadians(to[0] - from[0]);
        double dLng = Math.toRadians(to[1] - from[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(from[0]))
                * Math.cos(Math.toRadians(to[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static double number(String s, double def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private Set<String> companies(String type) {
        Set<String> out = new LinkedHashSet<>();
        for (Map<String, Object> e : s.db.table("exhibition_banks")) {
            if (type.equals(e.get("type"))) {
                out.add(str(e.get("comName")));
            }
        }
        return out;
    }

    private List<Map<String, Object>> banks(String type, String com) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : s.db.where("exhibition_banks", "comName", com)) {
            if (type.equals(b.get("type"))) {
                out.add(Db.pick(b, "bankType", "formData"));
            }
        }
        return out;
    }

    private String tablesPage(String type) {
        StringBuilder body = new StringBuilder();
        for (Map<String, Object> e : s.db.table("exhibitions")) {
            if (type.equals(e.get("type"))) {
                body.append("<h3>").append(esc(e.get("comName"))).append("</h3>").append(table(e.get("list")))
                        .append("<p>").append(esc(e.get("remark"))).append("</p>");
            }
        }
        return page(type, body.toString());
    }

    private static String table(Object rows) {
        StringBuilder sb = new StringBuilder("<table border=\"1\">");
        if (rows instanceof List) {
            for (Object row : (List<?>) rows) {
                sb.append("<tr>");
                for (Object cell : (List<?>) row) {
                    sb.append("<td>").append(esc(cell)).append("</td>");
                }
                sb.append("</tr>");
            }
        }
        return sb.append("</table>").toString();
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** A whole list (the screens that do not page), or err 1400 when it is empty. */
    private static List<Map<String, Object>> all(List<Map<String, Object>> out) {
        if (out.isEmpty()) {
            throw new StubServer.Fail(1400, "暂无数据");
        }
        return out;
    }

    private static List<Object> list(Object one) {
        List<Object> out = new ArrayList<>();
        out.add(one);
        return out;
    }
}
