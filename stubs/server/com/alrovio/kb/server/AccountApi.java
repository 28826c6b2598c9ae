package com.alrovio.kb.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** Start, log-in and account endpoints of the stand-in backend. */
class AccountApi implements StubServer.Api {

    private static final String[] SESSION_FIELDS = {"uid", "key", "name", "mobile", "avatar", "type", "rec_uid",
            "rec_name", "rec_mobile", "service_type", "yun_org_mid", "eid", "cid", "yun_id"};

    @Override
    public void register(StubServer s) {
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
    }
}
