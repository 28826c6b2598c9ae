package com.alrovio.kb.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Start, log-in and account endpoints of the stand-in backend, and the home tab's lists.
 *
 * Tables (seed file account.json): users (the accounts: log-in fields, session key, profile
 * fields, push registration), banners (home carousel: type "资讯" points at a headline, any other
 * at a product of ProductApi), top_news (the headlines of the home notice line), versions (the
 * app's releases per platform yun_id; the highest version_code is the latest).
 */
class AccountApi implements StubServer.Api {

    private static final String[] SESSION_FIELDS = {"uid", "key", "name", "mobile", "avatar", "type", "rec_uid",
            "rec_name", "rec_mobile", "service_type", "yun_org_mid", "eid", "cid", "yun_id"};
    private static final String[] PROFILE_FIELDS = {"name", "mobile", "avatar", "sex", "id_number", "address",
            "province", "city", "country", "province_name", "city_name", "country_name", "cname", "introduce"};
    /** What the profile screen sends back and the account keeps. */
    private static final String[] EDITABLE_FIELDS = {"name", "mobile", "sex", "address", "province", "city",
            "country", "province_name", "city_name", "country_name", "introduce"};
    private static final String[] NEWS_FIELDS = {"id", "name", "title", "date", "url", "content", "view", "is_col"};

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;

        // company code, then the mobile number or staff number, then the password
        s.route("/api/you/yun_login", req -> {
            String code = req.need("yun_code", "请输入公司编码");
            String account = req.need("mobile", "请输入手机号或工号");
            String pwd = req.need("pwd", "请输入密码");
            for (Map<String, Object> u : s.db.table("users")) {
                boolean mine = code.equals(u.get("yun_code"))
                        && (account.equals(u.get("mobile")) || account.equals(u.get("eid")));
                if (mine && pwd.equals(u.get("pwd"))) {
                    u.put("key", UUID.randomUUID().toString().replace("-", ""));
                    List<Object> data = new ArrayList<>(Collections.singletonList(Db.pick(u, SESSION_FIELDS)));
                    return StubServer.envelope(0, "登录成功", data);
                }
            }
            throw new StubServer.Fail(1, "公司编码、账号或密码错误");
        });

        // the push registration of the device the account logged in on
        s.route("/api/youbao/save_registration", req -> {
            Map<String, Object> u = req.user();
            u.put("registration_id", req.p("registration_id", ""));
            u.put("registered_at", Db.now());
            return StubServer.ok(null);
        });

        // home tab: carousel and headlines of the platform
        s.route("/api/you/carousel", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : platform("banners", req)) {
                rows.add(Db.pick(b, "id", "type", "img"));
            }
            return StubServer.ok(rows);
        });
        s.route("/api/you/news_top", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : platform("top_news", req)) {
                Map<String, Object> row = Db.pick(n, NEWS_FIELDS);
                row.put("create_timed", Collections.singletonMap("sec", n.get("date")));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("date"))).reversed());
            return StubServer.ok(rows);
        });
        // the profile of the logged-in account
        s.route("/api/youbao/user_info", req -> {
            Map<String, Object> u = req.user();
            return StubServer.ok(Collections.singletonList(Db.pick(u, PROFILE_FIELDS)));
        });
        s.route("/api/youbao/edit_user_info", req -> {
            Map<String, Object> u = req.user();
            for (String f : EDITABLE_FIELDS) {
                if (req.p(f) != null) {
                    u.put(f, req.p(f));
                }
            }
            u.put("avatar", avatar(req, u));
            return StubServer.envelope(0, "修改成功", null);
        });
        s.route("/api/youbao/reset_pwd", req -> {
            Map<String, Object> u = req.user();
            String old = req.need("old_pwd", "请输入旧密码");
            String pwd = req.need("new_pwd", "请输入新密码");
            if (!old.equals(u.get("pwd"))) {
                throw new StubServer.Fail(1, "旧密码错误");
            }
            if (pwd.length() < 6) {
                throw new StubServer.Fail(1, "密码至少6位");
            }
            u.put("pwd", pwd);
            return StubServer.envelope(0, "修改成功", null);
        });

        // the certification page of the account's staff number
        s.route("/service/base/yun/user/config/authentication", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> out = StubServer.ok(null);
            out.put("url", base(req) + "/app/auth/index.html?uid=" + u.get("uid") + "&eid=" + str(u.get("eid"))
                    + "&key=" + u.get("key"));
            return out;
        });
        // an uncertified account signs through the app (bridge "demo", method autograph); the
        // page's receiver posts the signature image with the page's own query, then reloads
        s.route("/app/auth/index.html", req -> {
            Map<String, Object> u = db.find("users", "uid", req.p("uid", ""));
            if (u == null) {
                return new StubServer.Html(page("会员认证", "<p>没有这个账号</p>"));
            }
            boolean certified = "1".equals(str(u.get("certified")));
            return new StubServer.Html(page("会员认证", "<p>" + esc(u.get("name")) + "（工号 " + esc(u.get("eid"))
                    + "）</p><p>" + (certified ? "已认证" : "未认证") + "</p>" + (certified ? "" : "<button onclick='demo"
                    + ".clickOnAndroid(JSON.stringify({method:\"autograph\",data:{}}),\"signed\")'>签名认证</button>"
                    + "<script>function signed(err, res) { var x = new XMLHttpRequest();"
                    + " x.open('POST', '/app/auth/sign?' + location.search.substring(1));"
                    + " x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
                    + " x.onload = function () { location.reload(); };"
                    + " x.send('img=' + encodeURIComponent(JSON.parse(res).img)); }</script>")));
        });
        // the signature (a Base64 image) is stored and the account certified
        s.route("/app/auth/sign", req -> {
            Map<String, Object> u = req.user();
            byte[] sign = picture(req.need("img", "请先签名"), "签名格式错误");
            u.put("signature", base(req) + db.store("sign" + u.get("uid") + ".jpg", sign));
            u.put("certified", "1");
            return StubServer.envelope(0, "认证成功", null);
        });

        // the latest release of the platform's app
        s.route("/api/you/v", req -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : platform("versions", req)) {
                if (latest == null || num(v.get("version_code")) > num(latest.get("version_code"))) {
                    latest = v;
                }
            }
            if (latest == null) {
                throw new StubServer.Fail(1400, "暂无版本信息");
            }
            return StubServer.ok(Db.pick(latest, "version_code", "version_name", "type", "description", "url"));
        });

        // the pages of About and of the invite link
        s.route("/app/profile/index.html", req -> new StubServer.Html(page("关于我们",
                "<p>保险代理人的展业工具：客户、计划书、保单、团队与成绩。</p><p>平台 " + esc(req.p("yid", "")) + "</p>")));
        s.route("/share/bxw_reg", req -> {
            Map<String, Object> u = db.find("users", "uid", req.p("uid", ""));
            String who = u == null ? "" : esc(u.get("name")) + " 邀请您注册";
            return new StubServer.Html(page("注册", "<p>" + who + "</p><form method=\"post\">"
                    + "<input name=\"mobile\" placeholder=\"手机号\"><input type=\"hidden\" name=\"rec_uid\" value=\""
                    + esc(req.p("uid", "")) + "\"><button>注册</button></form>"));
        });
    }

    /** The rows of a table that belong to the request's platform (yun_id), or to every platform. */
    private List<Map<String, Object>> platform(String table, Req req) {
        String yun = req.p("yun_id", "");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.table(table)) {
            Object own = row.get("yun_id");
            if (own == null || str(own).isEmpty() || yun.isEmpty() || yun.equals(str(own))) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The avatar to keep: the one sent when it is an address, or a new picture sent as Base64,
     * stored and then served by the stand-in.
     */
    private String avatar(Req req, Map<String, Object> u) {
        String sent = req.p("avatar", "");
        if (sent.isEmpty() || sent.startsWith("http") || sent.startsWith("/files/")) {
            return sent.isEmpty() ? str(u.get("avatar")) : sent;
        }
        return base(req) + db.store("avatar" + u.get("uid") + ".jpg", picture(sent, "头像格式错误"));
    }

    /** A picture sent as Base64, else err 1 with the message. */
    private static byte[] picture(String sent, String info) {
        try {
            return Base64.getMimeDecoder().decode(sent);
        } catch (IllegalArgumentException e) {
            throw new StubServer.Fail(1, info);
        }
    }

    /** The address the request reached the stand-in under. */
    private static String base(Req req) {
        return "http://" + req.p("host", "127.0.0.1");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(Object o) {
        return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static long num(Object o) {
        try {
            return Long.parseLong(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
