package com.alrovio.kb.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Work plans and logs: day, week and month plans, subordinates' logs, comments and read marks
 * endpoints of the stand-in backend.
 *
 * Tables: work_logs (uid of the writer, type 1 day, 2 week, 3 month, content, create_time),
 * work_log_to (one row per person a log is submitted to: log_id, uid, is_read "1" unread or "2"
 * read, hidden "1" once that person removed it from their list) and work_log_comments (log_id,
 * uid, content, create_time). A log is submitted to the writer's superiors: the referral chain
 * above them in table users (rec_uid, its rec_uid, ...). The logs submitted to a person are their
 * underlings' logs.
 */
class WorkLogApi implements StubServer.Api {

    private static final String[] TYPES = {"", "日计划", "周计划", "月计划"};

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;

        // the people the user may submit a log to: their superiors, nearest first
        s.route("/api/youbao/get_log_submitter", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> u : superiors(req.user())) {
                Map<String, Object> row = Db.pick(u, "eid", "name", "sex");
                row.put("id", u.get("uid"));
                row.put("true_name", u.get("name"));
                row.put("select", "0");
                out.add(row);
            }
            // no one above: 1400 with the empty list (the chooser's select-all reads its size)
            return out.isEmpty() ? StubServer.envelope(1400, "暂无可提交的上级", out) : StubServer.ok(out);
        });

        // a new plan: type, content and the eids it is submitted to ("A1,A2,")
        s.route("/api/youbao/create_log", req -> {
            Map<String, Object> user = req.user();
            String type = req.p("type", "");
            if (!type.matches("[123]")) {
                throw new StubServer.Fail(1, "计划类型错误");
            }
            String content = req.need("content", "请输入工作内容");
            List<Map<String, Object>> allowed = superiors(user);
            List<Map<String, Object>> to = new ArrayList<>();
            for (String eid : req.p("submitter_eid", "").split(",")) {
                if (eid.trim().isEmpty()) {
                    continue;
                }
                Map<String, Object> u = null;
                for (Map<String, Object> a : allowed) {
                    if (eid.trim().equals(str(a.get("eid")))) {
                        u = a;
                    }
                }
                if (u == null) {
                    throw new StubServer.Fail(1, "提交人不存在");
                }
                if (!to.contains(u)) {
                    to.add(u);
                }
            }
            if (to.isEmpty() && !allowed.isEmpty()) {
                throw new StubServer.Fail(1, "请添加提交人");
            }
            synchronized (db) {
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("uid", user.get("uid"));
                log.put("type", type);
                log.put("content", content);
                log.put("create_time", Db.now());
                db.insert("work_logs", log);
                for (Map<String, Object> u : to) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("log_id", log.get("id"));
                    row.put("uid", u.get("uid"));
                    row.put("is_read", "1");
                    row.put("hidden", "0");
                    db.insert("work_log_to", row);
                }
            }
            return StubServer.ok(null);
        });

        // the user's own logs, newest first, with how many have and have not read each
        s.route("/api/youbao/my_job_log", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> log : newestFirst(db.where("work_logs", "uid", user.get("uid")))) {
                Map<String, Object> row = listRow(log);
                List<Map<String, Object>> to = db.where("work_log_to", "log_id", log.get("id"));
                row.put("is_read", "");
                row.put("is_read_count", String.valueOf(read(to, true).size()));
                row.put("no_read_count", String.valueOf(read(to, false).size()));
                out.add(row);
            }
            return StubServer.ok(Db.page(out, req));
        });

        // the logs submitted to the user: unread ("1") first, then newest first
        s.route("/api/youbao/underling_job_log", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> unread = new ArrayList<>();
            List<Map<String, Object>> seen = new ArrayList<>();
            for (Map<String, Object> to : db.where("work_log_to", "uid", user.get("uid"))) {
                Map<String, Object> log = db.find("work_logs", "id", to.get("log_id"));
                if (log == null || "1".equals(str(to.get("hidden")))) {
                    continue;
                }
                Map<String, Object> row = listRow(log);
                row.put("is_read", str(to.get("is_read")));
                ("1".equals(str(to.get("is_read"))) ? unread : seen).add(row);
            }
            List<Map<String, Object>> out = newestFirst(unread);
            out.addAll(newestFirst(seen));
            return StubServer.ok(Db.page(out, req));
        });

        // marks a log submitted to the user as read by them
        s.route("/api/youbao/read_log", req -> {
            Map<String, Object> to = recipient(req.user(), req.need("log_id", "缺少日志"));
            if (to == null) {
                throw new StubServer.Fail(1, "日志不存在");
            }
            synchronized (db) {
                to.put("is_read", "2");
            }
            return StubServer.ok(null);
        });

        // one log: its text, the people it went to, the comments, who has and has not read it
        s.route("/api/youbao/my_job_deatil", req -> {
            Map<String, Object> log = visible(req.user(), req.need("log_id", "缺少日志"));
            List<Map<String, Object>> to = db.where("work_log_to", "log_id", log.get("id"));
            Map<String, Object> part = new LinkedHashMap<>();
            part.put("name", TYPES[Integer.parseInt(str(log.get("type")))]);
            part.put("content", log.get("content"));
            List<Map<String, Object>> parts = new ArrayList<>();
            parts.add(part);
            List<Map<String, Object>> comments = new ArrayList<>();
            for (Map<String, Object> c : db.where("work_log_comments", "log_id", log.get("id"))) {
                Map<String, Object> row = Db.pick(c, "content", "create_time");
                row.put("name", name(c.get("uid")));
                comments.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("comment_count", String.valueOf(comments.size()));
            data.put("is_read_count", String.valueOf(read(to, true).size()));
            data.put("no_read_count", String.valueOf(read(to, false).size()));
            data.put("log", parts);
            data.put("submitter", names(to));
            data.put("log_comment", comments);
            data.put("is_reader", names(read(to, true)));
            data.put("no_reader", names(read(to, false)));
            List<Map<String, Object>> out = new ArrayList<>();
            out.add(data);
            return StubServer.ok(out);
        });

        // a comment on a log by its writer or by someone it was submitted to
        s.route("/api/youbao/comment_log", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> log = visible(user, req.need("log_id", "缺少日志"));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("log_id", log.get("id"));
            row.put("uid", user.get("uid"));
            row.put("content", req.need("comment", "请先评论"));
            row.put("create_time", Db.now());
            db.insert("work_log_comments", row);
            return StubServer.ok(null);
        });

        // cate 1: the writer deletes their log; cate 2: someone it went to removes it from their list
        s.route("/api/youbao/del_log", req -> {
            Map<String, Object> user = req.user();
            String id = req.need("log_id", "缺少日志");
            String cate = req.p("cate", "");
            if ("1".equals(cate)) {
                Map<String, Object> log = db.find("work_logs", "id", id);
                if (log == null || !Db.same(log.get("uid"), user.get("uid"))) {
                    throw new StubServer.Fail(1, "只能删除自己的日志");
                }
                synchronized (db) {
                    db.delete("work_log_to", "log_id", id);
                    db.delete("work_log_comments", "log_id", id);
                    db.delete("work_logs", "id", id);
                }
            } else if ("2".equals(cate)) {
                Map<String, Object> to = recipient(user, id);
                if (to == null) {
                    throw new StubServer.Fail(1, "日志不存在");
                }
                synchronized (db) {
                    to.put("hidden", "1");
                }
            } else {
                throw new StubServer.Fail(1, "删除类型错误");
            }
            return StubServer.ok(null);
        });
    }

    /** The referral chain above a person, nearest first. */
    private List<Map<String, Object>> superiors(Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> u = db.find("users", "uid", user.get("rec_uid"));
        while (u != null && !out.contains(u) && !u.equals(user)) {
            out.add(u);
            u = db.find("users", "uid", u.get("rec_uid"));
        }
        return out;
    }

    /** The user's row of a log submitted to them (hidden or not), or null. */
    private Map<String, Object> recipient(Map<String, Object> user, String logId) {
        for (Map<String, Object> to : db.where("work_log_to", "log_id", logId)) {
            if (Db.same(to.get("uid"), user.get("uid"))) {
                return to;
            }
        }
        return null;
    }

    /** A log that the user wrote or that was submitted to them, else err 1. */
    private Map<String, Object> visible(Map<String, Object> user, String logId) {
        Map<String, Object> log = db.find("work_logs", "id", logId);
        if (log == null || !Db.same(log.get("uid"), user.get("uid")) && recipient(user, logId) == null) {
            throw new StubServer.Fail(1, "日志不存在");
        }
        return log;
    }

    private Map<String, Object> listRow(Map<String, Object> log) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("log_id", log.get("id"));
        row.put("log_name", name(log.get("uid")) + "的" + TYPES[Integer.parseInt(str(log.get("type")))]);
        row.put("content", log.get("content"));
        row.put("create_time", log.get("create_time"));
        return row;
    }

    private static List<Map<String, Object>> read(List<Map<String, Object>> to, boolean read) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : to) {
            if ("1".equals(str(t.get("is_read"))) != read) {
                out.add(t);
            }
        }
        return out;
    }

    private List<Map<String, Object>> names(List<Map<String, Object>> people) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : people) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("name", name(p.get("uid")));
            out.add(row);
        }
        return out;
    }

    private String name(Object uid) {
        Map<String, Object> u = db.find("users", "uid", uid);
        return u == null ? "" : str(u.get("name"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("create_time"))).reversed());
        return out;
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
