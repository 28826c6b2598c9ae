package com.alrovio.kb.server;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * News and messages: headlines, news college, news detail, messages, push messages, announcements
 * endpoints of the stand-in backend.
 *
 * Tables (seed file news.json, plus top_news of account.json): top_news (the headlines), news_cates
 * (the news college's categories: pid "0" for a first level, else the parent's id), news (the
 * college's articles, under cate_first and, when the category has sub-categories, cate_second),
 * push_messages (the policy messages pushed to an agent: uid, policyId, readed "0" or "1"),
 * notices (the company announcements, each served as a PDF). Reading an article counts a view; an
 * article is collected when "collects" (kept by /api/youbao/collect) holds it as type "news" or
 * "top" for the reader. Rows with a yun_id belong to that platform only.
 */
class NewsApi implements StubServer.Api {

    private static final String[] NEWS_FIELDS = {"id", "name", "title", "date", "url", "content", "view"};
    private static final String[] MESSAGE_FIELDS = {"id", "policyId", "title", "policyName", "createTime", "readed"};

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;

        // headlines, newest first, paged when a page is asked for, else all of them
        s.route("/api/you/index_top_more", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : newest(platform("top_news", req))) {
                rows.add(Db.pick(n, "id", "name", "content"));
            }
            return StubServer.ok(req.p("p") == null ? rows : Db.page(rows, req));
        });

        // the news college's categories: the first level, or the sub-categories of news_pid
        s.route("/api/you/news_cate", req -> {
            String pid = req.p("news_pid", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : platform("news_cates", req)) {
                if (str(c.get("pid")).equals(pid.isEmpty() ? "0" : pid)) {
                    rows.add(Db.pick(c, "id", "cate_name"));
                }
            }
            if (rows.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无数据");
            }
            return StubServer.ok(rows);
        });

        // the articles of a first-level category (and of its sub-category when given), newest first
        s.route("/api/you/news_list_v1", req -> {
            String first = req.p("cate_first", "").trim();
            String second = req.p("cate_second", "").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : newest(platform("news", req))) {
                if ((first.isEmpty() || first.equals(str(n.get("cate_first"))))
                        && (second.isEmpty() || second.equals(str(n.get("cate_second"))))) {
                    rows.add(Db.pick(n, "id", "name", "content"));
                }
            }
            return StubServer.ok(Db.page(rows, req));
        });

        s.route("/api/you/news_detail", req -> StubServer.ok(detail("news", "news", req)));
        s.route("/api/you/top_detail", req -> StubServer.ok(detail("top_news", "top", req)));
        s.route("/share/news_detailv1", req -> page("news", req));
        s.route("/share/top_detail_v1", req -> page("top_news", req));

        // the agent's push messages, newest first
        s.route("/service/third/push/message/list", req -> {
            String uid = agent(req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.where("push_messages", "uid", uid)) {
                rows.add(Db.pick(m, MESSAGE_FIELDS));
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("createTime"))).reversed());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("items", Db.page(rows, req));
            return StubServer.ok(data);
        });
        s.route("/service/third/push/message/remove", req -> {
            Map<String, Object> m = message(req);
            db.table("push_messages").remove(m);
            return StubServer.envelope(0, "删除成功", null);
        });
        s.route("/service/third/push/message/update/read/status", req -> {
            message(req).put("readed", "1");
            return StubServer.envelope(0, "操作成功", null);
        });

        // one message of the logged-in agent, its body as HTML
        s.route("/api/youbao/message_detail", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> m = db.find("push_messages", "id", req.need("message_id", "缺少消息"));
            if (m == null || !Db.same(m.get("uid"), user.get("uid"))) {
                throw new StubServer.Fail(1, "消息不存在");
            }
            Map<String, Object> row = Db.pick(m, "id", "title", "content");
            row.put("date", m.get("createTime"));
            return StubServer.ok(Collections.singletonList(row));
        });

        // the company's announcements, newest first, paged; each links to its PDF
        s.route("/api/youbao/notice_list", req -> {
            req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : newest(platform("notices", req))) {
                Map<String, Object> row = Db.pick(n, "id", "title", "date");
                row.put("url", "http://" + req.p("host", "127.0.0.1") + "/notice/" + n.get("id") + ".pdf");
                rows.add(row);
            }
            return StubServer.ok(Db.page(rows, req));
        });

        // the PDF of a notice, /notice/{id}.pdf
        s.route("/notice/", req -> {
            String id = req.path.substring("/notice/".length()).replaceFirst("\\.pdf$", "");
            if (db.find("notices", "id", id) == null) {
                throw new StubServer.Fail(404, "no such notice");
            }
            return pdf("Notice " + id);
        });
    }

    /** An article by news_mid as a one-row list: counts the view, with its time and collect state. */
    private List<Map<String, Object>> detail(String table, String type, Req req) {
        Map<String, Object> n = article(table, req);
        synchronized (db) {
            n.put("view", ((Number) n.getOrDefault("view", 0L)).longValue() + 1);
        }
        Map<String, Object> row = Db.pick(n, NEWS_FIELDS);
        row.put("is_col", collected(req.p("uid", ""), type, n.get("id")) ? 1 : 0);
        row.put("create_timed", Collections.singletonMap("sec", seconds(str(n.get("date")))));
        return Collections.singletonList(row);
    }

    /** The shared page of an article: its title, date and body. */
    private StubServer.Html page(String table, Req req) {
        Map<String, Object> n = article(table, req);
        return new StubServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(n.get("name"))
                + "</title></head><body><h1>" + esc(n.get("name")) + "</h1><p>" + esc(n.get("date")) + "</p>"
                + str(n.get("content")) + "</body></html>");
    }

    private Map<String, Object> article(String table, Req req) {
        Map<String, Object> n = db.find(table, "id", req.need("news_mid", "缺少资讯"));
        if (n == null) {
            throw new StubServer.Fail(1, "资讯不存在");
        }
        return n;
    }

    private boolean collected(String uid, String type, Object id) {
        for (Map<String, Object> c : db.where("collects", "uid", uid)) {
            if (type.equals(c.get("type")) && Db.same(id, c.get("col_mid"))) {
                return true;
            }
        }
        return false;
    }

    /** The uid of a known account (push calls send uid and staff number, no key), else 1304. */
    private String agent(Req req) {
        Map<String, Object> u = db.find("users", "uid", req.p("uid", ""));
        if (u == null) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return str(u.get("uid"));
    }

    /** A push message of the agent by id, or err 1. */
    private Map<String, Object> message(Req req) {
        String uid = agent(req);
        Map<String, Object> m = db.find("push_messages", "id", req.need("id", "缺少消息"));
        if (m == null || !uid.equals(str(m.get("uid")))) {
            throw new StubServer.Fail(1, "消息不存在");
        }
        return m;
    }

    /** The rows of a table that belong to the request's platform (yun_id), or to every platform. */
    private List<Map<String, Object>> platform(String table, Req req) {
        String yun = req.p("yun_id", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.table(table)) {
            String own = str(row.get("yun_id"));
            if (own.isEmpty() || yun.isEmpty() || yun.equals(own)) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("date"))).reversed());
        return rows;
    }

    /** A stored "yyyy-MM-dd HH:mm:ss" as Unix seconds, the form the app's beans read. */
    private static String seconds(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return date;
        }
    }

    /** A one-page PDF naming the notice, served as its text. */
    private static byte[] pdf(String text) {
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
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

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
