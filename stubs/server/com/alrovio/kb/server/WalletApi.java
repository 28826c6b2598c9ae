package com.alrovio.kb.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Wallet: balance and history, withdrawal, transfer, team withdrawal, payment password, certification endpoints of the stand-in backend.
 *
 * Tables (seed file wallet.json): wallet_accounts (uid, name, mobile, idNumber, password: the
 * payment password, "" when none is set), wallet_flows (one row per money movement of an account:
 * kind income / in / out / cash, amount, type as shown, time, remain after it, positive 1 in or 0
 * out; its bill: status, bankName, charge and payTime, the time a withdrawal was paid),
 * wallet_cards (bank cards of an account), wallet_banks (the banks a card may be of),
 * wallet_members (an account's team members with their cards), wallet_cash (withdrawal orders:
 * status 0 open, 1 paid), wallet_transfers (transfers: status 0 quoted, 1 done) and wallet_codes
 * (the SMS code last sent to a phone). A balance is the sum of the account's flows.
 */
class WalletApi implements StubServer.Api {

    /** Handling charge of a withdrawal, per card paid. */
    private static final BigDecimal CHARGE = new BigDecimal("2.00");

    private static final String[] MEMBER_FIELDS = {"id", "name", "idNumber", "mobile", "bankName", "bankAccount",
            "cloudSalaryAccoutId", "img"};
    private static final String[] CARD_FIELDS = {"id", "name", "mobile", "bankName", "bankAccount", "img"};

    private Db db;

    @Override
    public void register(StubServer s) {
        db = s.db;

        // balance, in, out and withdrawn totals, from the account's flows
        s.route("/service/third/index/top", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("balance", text(balance(u)));
            row.put("in", text(total(u, "income").add(total(u, "in"))));
            row.put("out", text(total(u, "out")));
            row.put("cash", text(total(u, "cash")));
            return StubServer.ok(Collections.singletonList(row));
        });
        // the account's flows, newest first
        s.route("/service/third/index/history", req -> {
            Map<String, Object> u = req.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : flows(u)) {
                rows.add(0, Db.pick(f, "id", "amount", "type", "time", "remain", "positive",
                        "status", "bankName", "charge", "payTime"));
            }
            return StubServer.ok(Db.page(rows, req));
        });

        // payment password: err 0 when one is set, 1 when not
        s.route("/service/third/index/hasPassword", req -> {
            Map<String, Object> a = account(owner(req));
            if (str(a.get("password")).isEmpty()) {
                throw new StubServer.Fail(1, "未设置支付密码");
            }
            return StubServer.ok(null);
        });
        s.route("/service/third/index/setPassword", req -> {
            Map<String, Object> a = account(owner(req));
            if (!str(a.get("password")).isEmpty()) {
                throw new StubServer.Fail(1, "已设置支付密码");
            }
            a.put("password", newPassword(req));
            return StubServer.envelope(0, "设置成功", null);
        });
        s.route("/service/third/index/setPassword2", req -> {
            Map<String, Object> a = account(owner(req));
            if (str(a.get("password")).isEmpty()) {
                throw new StubServer.Fail(1, "请先设置支付密码");
            }
            if (!a.get("password").equals(req.need("oldPassword", "请输入旧密码"))) {
                throw new StubServer.Fail(1, "原支付密码错误");
            }
            a.put("password", newPassword(req));
            return StubServer.envelope(0, "修改成功", null);
        });

        // bank cards
        s.route("/service/third/cash/banks", req -> {
            req.user();
            List<Object> names = new ArrayList<>();
            for (Map<String, Object> b : db.table("wallet_banks")) {
                names.add(b.get("name"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name_list", names);
            return StubServer.ok(data);
        });
        s.route("/service/third/bankAccount/addBankAccount", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("uid", u.get("uid"));
            card.put("name", req.need("name", "请输入姓名"));
            card.put("IdNumber", req.need("IdNumber", "请输入身份证号"));
            card.put("mobile", req.need("mobile", "请输入手机号"));
            card.put("bankName", bank(req));
            card.put("bankAccount", req.need("bankAccount", "请输入银行卡号"));
            card.put("img", "");
            for (Map<String, Object> c : db.where("wallet_cards", "uid", u.get("uid"))) {
                if (c.get("bankAccount").equals(card.get("bankAccount"))) {
                    throw new StubServer.Fail(1, "该银行卡已添加");
                }
            }
            db.insert("wallet_cards", card);
            return StubServer.envelope(0, "添加成功", null);
        });
        // what may be withdrawn, the phone codes go to, and the cards
        s.route("/service/third/cash/toCashView", req -> {
            Map<String, Object> u = req.user();
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : db.where("wallet_cards", "uid", u.get("uid"))) {
                cards.add(Db.pick(c, CARD_FIELDS));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("remain", balance(u));
            row.put("phone", account(u).get("mobile"));
            row.put("bankAccount_list", cards);
            return StubServer.ok(Collections.singletonList(row));
        });

        // a withdrawal order, to a card (type 1) or to team members (type 2); nothing moves yet
        s.route("/service/third/cash/addCash", req -> {
            Map<String, Object> u = req.user();
            BigDecimal amount = amount(req, u);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", u.get("uid"));
            order.put("type", req.p("type", "1"));
            order.put("amount", text(amount));
            order.put("remark", req.p("remark", ""));
            BigDecimal charge;
            if ("2".equals(order.get("type"))) {
                List<Map<String, Object>> items = members(req, u, amount);
                order.put("items", items);
                charge = CHARGE.multiply(new BigDecimal(items.size()));
            } else {
                Map<String, Object> card = db.find("wallet_cards", "id", req.need("bankAccountId", "请选择银行卡"));
                if (card == null || !Db.same(card.get("uid"), u.get("uid"))) {
                    throw new StubServer.Fail(1, "请选择银行卡");
                }
                order.put("bankAccountId", card.get("id"));
                charge = CHARGE;
            }
            if (charge.compareTo(amount) >= 0) {
                throw new StubServer.Fail(1, "提现金额不足以支付手续费");
            }
            order.put("fee", "0.00");
            order.put("charge", text(charge));
            order.put("actual", text(amount.subtract(charge)));
            order.put("phone", account(u).get("mobile"));
            order.put("status", "0");
            order.put("time", Db.now());
            db.insert("wallet_cash", order);
            Map<String, Object> row = Db.pick(order, "fee", "charge", "actual", "phone");
            row.put("original", order.get("amount"));
            row.put("cashId", order.get("id"));
            return StubServer.ok(Collections.singletonList(row));
        });
        // pays an open order once the code and payment password are right
        s.route("/service/third/cashItem/addCashItem", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> order = db.find("wallet_cash", "id", req.need("cashId", "提现单不存在"));
            if (order == null || !Db.same(order.get("uid"), u.get("uid")) || !"0".equals(order.get("status"))) {
                throw new StubServer.Fail(1, "提现单不存在");
            }
            confirm(req, u);
            BigDecimal amount = new BigDecimal(str(order.get("amount")));
            String type = "提现";
            Map<String, Object> card = null;
            if ("2".equals(order.get("type"))) {
                type = "团队提现(" + ((List<?>) order.get("items")).size() + "人)";
            } else {
                card = db.find("wallet_cards", "id", order.get("bankAccountId"));
                if (card != null) {
                    type = "提现-" + card.get("bankName");
                }
            }
            Map<String, Object> f = flow(u, "cash", amount, type);
            f.put("time", order.get("time"));
            f.put("charge", order.get("charge"));
            f.put("bankName", card == null ? null : card.get("bankName"));
            order.put("status", "1");
            order.put("pay_time", Db.now());
            return StubServer.envelope(0, "提现成功", null);
        });
        // an SMS code for a phone: kept until it is used
        s.route("/service/third/cashItem/getCheckCode", req -> {
            owner(req);
            String phone = req.p("phone", "").trim();
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "手机号码有误");
            }
            db.delete("wallet_codes", "phone", phone);
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("phone", phone);
            code.put("code", String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000)));
            code.put("time", Db.now());
            db.insert("wallet_codes", code);
            return StubServer.envelope(0, "验证码已发送", null);
        });

        // transfers: a quote to a certified account found by name and ID number, then the move
        s.route("/service/third/transfer/addTransferAccount", req -> {
            Map<String, Object> u = owner(req);
            String name = req.need("name", "请选择收款人");
            String idNumber = req.need("idNumber", "请选择收款人");
            Map<String, Object> to = null;
            for (Map<String, Object> a : db.where("wallet_accounts", "idNumber", idNumber)) {
                if (name.equals(a.get("name")) && !Db.same(a.get("uid"), u.get("uid"))) {
                    to = a;
                }
            }
            if (to == null) {
                throw new StubServer.Fail(1, "收款人不存在");
            }
            BigDecimal amount = amount(req, u);
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("uid", u.get("uid"));
            t.put("to_uid", to.get("uid"));
            t.put("name", to.get("name"));
            t.put("mobile", to.get("mobile"));
            t.put("idNumber", to.get("idNumber"));
            t.put("amount", text(amount));
            t.put("status", "0");
            t.put("time", Db.now());
            db.insert("wallet_transfers", t);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("original", t.get("amount"));
            row.put("fee", "0.00");
            row.put("charge", "0.00");
            row.put("actual", t.get("amount"));
            row.put("transferAccountId", t.get("id"));
            row.put("phone", account(u).get("mobile"));
            return StubServer.ok(Collections.singletonList(row));
        });
        s.route("/service/third/transfer/addTransferItemAccount", req -> {
            Map<String, Object> u = req.user();
            Map<String, Object> t = db.find("wallet_transfers", "id", req.need("transfer_id", "转账单不存在"));
            if (t == null || !Db.same(t.get("uid"), u.get("uid")) || !"0".equals(t.get("status"))) {
                throw new StubServer.Fail(1, "转账单不存在");
            }
            confirm(req, u);
            BigDecimal amount = new BigDecimal(str(t.get("amount")));
            if (amount.compareTo(balance(u)) > 0) {
                throw new StubServer.Fail(1, "余额不足");
            }
            flow(u, "out", amount, "转账-" + t.get("name"));
            flow(db.find("users", "uid", t.get("to_uid")), "in", amount, u.get("name") + "转入");
            t.put("status", "1");
            t.put("time", Db.now());
            return StubServer.envelope(0, "转账成功", null);
        });
        // the people transferred to, newest first
        s.route("/service/third/transfer/history", req -> StubServer.ok(Db.page(recipients(owner(req)), req)));
        // with a name or phone, the certified accounts it finds; without, the people transferred to
        s.route("/service/third/transfer/allHistoryByNameOrPhone", req -> {
            Map<String, Object> u = owner(req);
            String key = req.p("name", "").trim();
            if (key.isEmpty()) {
                return StubServer.ok(Db.page(recipients(u), req));
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> a : db.table("wallet_accounts")) {
                boolean hit = str(a.get("name")).contains(key) || str(a.get("mobile")).contains(key);
                if (hit && !Db.same(a.get("uid"), u.get("uid"))) {
                    found.add(Db.pick(a, "name", "mobile", "idNumber"));
                }
            }
            return StubServer.ok(Db.page(found, req));
        });

        // team members that a team withdrawal pays
        s.route("/service/third/teamMember/getTeamMembers", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : db.where("wallet_members", "uid", owner(req).get("uid"))) {
                rows.add(Db.pick(m, MEMBER_FIELDS));
            }
            if (rows.isEmpty()) {
                throw new StubServer.Fail(1400, "暂无成员");
            }
            return StubServer.ok(rows);
        });
        s.route("/service/third/teamMember/addTeamMember", req -> {
            Map<String, Object> u = owner(req);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("uid", u.get("uid"));
            m.put("name", req.need("name", "请输入姓名"));
            m.put("idNumber", req.need("IdNumber", "请输入身份证号"));
            m.put("mobile", req.need("mobile", "请输入手机号"));
            m.put("bankName", bank(req));
            m.put("bankAccount", req.need("bankAccount", "请输入银行卡号"));
            m.put("img", "");
            for (Map<String, Object> o : db.where("wallet_members", "uid", u.get("uid"))) {
                if (o.get("idNumber").equals(m.get("idNumber"))) {
                    throw new StubServer.Fail(1, "该成员已存在");
                }
            }
            db.insert("wallet_members", m);
            m.put("cloudSalaryAccoutId", "CS" + m.get("id"));
            return StubServer.envelope(0, "保存成功", null);
        });
    }

    /** The sender: the live session when a token came, else the account named by uid (calls that send none). */
    private Map<String, Object> owner(Req req) {
        if (req.p("token", req.p("key")) != null) {
            return req.user();
        }
        Map<String, Object> u = db.find("users", "uid", req.p("uid", ""));
        if (u == null) {
            throw new StubServer.Fail(1304, "登录已过期，请重新登录");
        }
        return u;
    }

    private Map<String, Object> account(Map<String, Object> u) {
        Map<String, Object> a = db.find("wallet_accounts", "uid", u.get("uid"));
        if (a == null) {
            throw new StubServer.Fail(1, "薪云宝账户未开通");
        }
        return a;
    }

    private List<Map<String, Object>> flows(Map<String, Object> u) {
        return db.where("wallet_flows", "uid", u.get("uid"));
    }

    private BigDecimal total(Map<String, Object> u, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> f : flows(u)) {
            if (kind.equals(f.get("kind"))) {
                sum = sum.add(new BigDecimal(str(f.get("amount"))));
            }
        }
        return sum;
    }

    private BigDecimal balance(Map<String, Object> u) {
        return total(u, "income").add(total(u, "in")).subtract(total(u, "out")).subtract(total(u, "cash"));
    }

    /** Books a movement on an account, with the balance after it; returns the flow. */
    private Map<String, Object> flow(Map<String, Object> u, String kind, BigDecimal amount, String type) {
        boolean in = "income".equals(kind) || "in".equals(kind);
        BigDecimal remain = in ? balance(u).add(amount) : balance(u).subtract(amount);
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("uid", u.get("uid"));
        f.put("kind", kind);
        f.put("amount", text(amount));
        f.put("type", type);
        f.put("time", Db.now());
        f.put("remain", text(remain));
        f.put("positive", in ? 1 : 0);
        f.put("status", "交易成功");
        f.put("charge", "0.00");
        f.put("payTime", f.get("time"));
        db.insert("wallet_flows", f);
        return f;
    }

    /** The request's amount: above 0 and within the balance. */
    private BigDecimal amount(Req req, Map<String, Object> u) {
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.need("amount", "请输入金额")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new StubServer.Fail(1, "请输入正确金额");
        }
        if (amount.signum() <= 0) {
            throw new StubServer.Fail(1, "请输入正确金额");
        }
        if (amount.compareTo(balance(u)) > 0) {
            throw new StubServer.Fail(1, "余额不足");
        }
        return amount;
    }

    /**
     * The members a team withdrawal pays: the "members" list the app sends (its picked members;
     * those marked select "1", with their money), each one of the account's members, adding up to
     * the amount.
     */
    private List<Map<String, Object>> members(Req req, Map<String, Object> u, BigDecimal amount) {
        JsonElement sent;
        try {
            sent = JsonParser.parseString(req.need("members", "请选择提现人"));
        } catch (RuntimeException e) {
            throw new StubServer.Fail(1, "请选择提现人");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("select") || !"1".equals(o.get("select").getAsString())) {
                continue;
            }
            Map<String, Object> m = o.has("id") ? db.find("wallet_members", "id", o.get("id").getAsString()) : null;
            if (m == null || !Db.same(m.get("uid"), u.get("uid"))) {
                throw new StubServer.Fail(1, "提现人不存在");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(o.get("money").getAsString()).setScale(2, RoundingMode.HALF_UP);
            } catch (RuntimeException x) {
                throw new StubServer.Fail(1, "请输入" + m.get("name") + "的提现金额");
            }
            if (money.signum() <= 0) {
                throw new StubServer.Fail(1, "请输入" + m.get("name") + "的提现金额");
            }
            Map<String, Object> item = Db.pick(m, "name", "bankName", "bankAccount");
            item.put("memberId", m.get("id"));
            item.put("amount", text(money));
            items.add(item);
            sum = sum.add(money);
        }
        if (items.isEmpty()) {
            throw new StubServer.Fail(1, "请选择提现人");
        }
        if (sum.compareTo(amount) != 0) {
            throw new StubServer.Fail(1, "提现金额与成员金额合计不符");
        }
        return items;
    }

    /** Checks the SMS code sent to the account's phone (used up when right), then the payment password. */
    private void confirm(Req req, Map<String, Object> u) {
        Map<String, Object> a = account(u);
        String code = req.need("checkCode", "请输入验证码");
        Map<String, Object> sent = db.find("wallet_codes", "phone", a.get("mobile"));
        if (sent == null || !code.equals(sent.get("code"))) {
            throw new StubServer.Fail(1, "验证码错误");
        }
        String password = req.need("password", "请输入支付密码");
        if (str(a.get("password")).isEmpty()) {
            throw new StubServer.Fail(1, "请先设置支付密码");
        }
        if (!password.equals(a.get("password"))) {
            throw new StubServer.Fail(1, "支付密码错误");
        }
        db.delete("wallet_codes", "phone", a.get("mobile"));
    }

    private String newPassword(Req req) {
        String pwd = req.need("newPassword", "请输入新密码");
        if (!pwd.matches("\\d{6}")) {
            throw new StubServer.Fail(1, "请输入6位数字密码");
        }
        if (!pwd.equals(req.p("confirmPassword"))) {
            throw new StubServer.Fail(1, "两次密码不一致");
        }
        return pwd;
    }

    private String bank(Req req) {
        String name = req.need("bankName", "请选择银行");
        if (db.find("wallet_banks", "name", name) == null) {
            throw new StubServer.Fail(1, "不支持该银行");
        }
        return name;
    }

    /** The accounts transferred to, one row each, the latest transfer first. */
    private List<Map<String, Object>> recipients(Map<String, Object> u) {
        List<Map<String, Object>> done = new ArrayList<>();
        for (Map<String, Object> t : db.where("wallet_transfers", "uid", u.get("uid"))) {
            if ("1".equals(t.get("status"))) {
                done.add(t);
            }
        }
        done.sort((x, y) -> Long.compare(Long.parseLong(str(y.get("id"))), Long.parseLong(str(x.get("id")))));
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Object> seen = new ArrayList<>();
        for (Map<String, Object> t : done) {
            if (!seen.contains(t.get("to_uid"))) {
                seen.add(t.get("to_uid"));
                rows.add(Db.pick(t, "name", "mobile", "idNumber"));
            }
        }
        return rows;
    }

    private static String text(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
