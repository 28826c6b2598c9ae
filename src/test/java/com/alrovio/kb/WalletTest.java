/*
 * Robolectric tests for the wallet screens: home totals and history, bills, withdrawal with card
 * choice, transfer, team withdrawal, members, payment password and certification signing. The test
 * server's db is both seeded and inspected: SMS codes are read from wallet_codes, balances come
 * from the last wallet_flows row, and team orders from wallet_cash. A fresh EventBus default is
 * forced before each test. Dialogs are found by a view id through dialog, and results of screens
 * started for a result are delivered by hand with receiveResult, since the started activities are
 * built separately.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.ui.MBankListActivity;
import com.alrovio.kb.ui.MXybActivity;
import com.alrovio.kb.ui.MoneyActivity;
import com.alrovio.kb.ui.MZdxqActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Wallet (薪云宝) jobs: balance and history, withdrawal, transfer, team withdrawal, payment password, certification. */
public class WalletTest extends AppTest {

    /** Screens of an earlier test stay registered on the app's static EventBus; each test starts a new one. */
    @Before
    public void newEventBus() throws Exception {
        // Clearing the private static defaultInstance makes the next EventBus.getDefault() build a
        // new bus; this relies on the field keeping that name.
        Field f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Logs in, opens the Me tab and taps 薪云宝. */
    private MXybActivity wallet() {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        // The wallet entry is on the Me tab; the cast fails if the started screen is not
        // MXybActivity.
        click(main, R.id.ll_money);
        return (MXybActivity) next(main);
    }

    /** Opens an entry of the wallet home screen. */
    private Activity open(int entry) {
        MXybActivity wallet = wallet();
        // Each call logs in again, so open is used once per test.
        click(wallet, entry);
        return next(wallet);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The latest dialog showing a view with this id (the loading dialog may be later). */
    private static Dialog dialog(int id) {
        // Dialogs are scanned newest first, and the first one holding the id wins, so a loading
        // dialog shown afterwards does not hide the form.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        // No shown dialog with that view fails the test instead of returning null.
        throw new AssertionError("no dialog shows that view");
    }

    /** A row of a list, bound by its adapter. */
    private static View row(Activity a, int list, int i) {
        ListView lv = (ListView) a.findViewById(list);
        // Binding with a null convertView reads a row whether or not it is laid out.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Row i as the list laid it out on screen, scrolled to first as a user would. */
    private View shown(Activity a, int list, int i) {
        ListView lv = (ListView) a.findViewById(list);
        // setSelection scrolls row i to the top, and idling lays the list out again.
        lv.setSelection(i);
        idle();
        // Children are indexed from the first visible row: with row 3 at the top, row 3 is child
        // 0.
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    /** Asks for the SMS code in the confirm dialog, then types the code the stand-in sent and the password. */
    private void confirm(String password) {
        Dialog d = dialog(R.id.tv_code);
        // Tapping the code button makes the server store a code under the account's phone in
        // wallet_codes.
        click(d.findViewById(R.id.tv_code));
        Map<String, Object> sent = server.db.find("wallet_codes", "phone", "13800000001");
        ((TextView) d.findViewById(R.id.et_code)).setText((String) sent.get("code"));
        ((TextView) d.findViewById(R.id.et_pwd)).setText(password);
        // The code and password are submitted together with the dialog's confirm button.
        click(d.findViewById(R.id.tv_sure));
    }

    /** The balance the stand-in keeps for an account: the remain of its last flow. */
    private String balance(String uid) {
        // Flows are read in table order, and the last one's remain is the balance; an account
        // without flows makes flows.get throw.
        List<Map<String, Object>> flows = server.db.where("wallet_flows", "uid", uid);
        return (String) flows.get(flows.size() - 1).get("remain");
    }

    @Test
    public void homeShowsTheTotalsAndTheHistory() {
        MXybActivity wallet = wallet();
        // Balance, money in, money out and withdrawn are shown with two decimals.
        assertEquals("5500.00", text(wallet, R.id.tv_yue));
        assertEquals("6200.00", text(wallet, R.id.tv_zr));
        assertEquals("200.00", text(wallet, R.id.tv_zc));
        assertEquals("500.00", text(wallet, R.id.tv_tx));
        ListView lv = (ListView) wallet.findViewById(R.id.lv);
        assertEquals(4, lv.getAdapter().getCount());
        assertEquals("转账-李华", text(row(wallet, R.id.lv, 0), R.id.tv_con));
        assertEquals("-200.00", text(row(wallet, R.id.lv, 0), R.id.tv_money));
        // Tapping the first history row opens the entry's detail screen with the record id "5" as
        // a string extra.
        shadowOf(lv).performItemClick(0);
        Activity detail = next(wallet);
        assertEquals(MZdxqActivity.class, detail.getClass());
        assertEquals("5", detail.getIntent().getStringExtra("id"));
        // 全部交易 lists what underling_job_log returns: the four logs submitted to the user
        click(wallet, R.id.ll_all);
        RecyclerView all = (RecyclerView) next(wallet).findViewById(R.id.xrv_pro);
        // The count is the four logs plus one adapter item before them and one after them.
        assertEquals(1 + 4 + 1, all.getAdapter().getItemCount());
    }

    @Test
    public void aWithdrawalInTheHistoryOpensItsBill() {
        MXybActivity wallet = wallet();
        // Row 1 of the history is a withdrawal, so it opens its bill instead of the detail screen.
        shadowOf((ListView) wallet.findViewById(R.id.lv)).performItemClick(1);
        Activity bill = next(wallet);
        // Status, bank, amount, fee, apply and arrival times and the record number are joined so
        // one assertion covers the whole bill.
        assertEquals("交易成功 中国工商银行 500.00 2.00 2024-03-08 14:20:00 2024-03-09 10:00:00 4",
                text(bill, R.id.tv_zt) + " " + text(bill, R.id.tv_bank) + " " + text(bill, R.id.tv_money) + " "
                        + text(bill, R.id.tv_shouxu) + " " + text(bill, R.id.tv_shenqing_time) + " "
                        + text(bill, R.id.tv_daozhang_time) + " " + text(bill, R.id.tv_num));
    }

    @Test
    public void theWalletMenuOpensWithdrawalWithItsDetailsThePromotionFeesAndTheNotes() {
        // MoneyActivity is started directly; each of its entries starts one screen, checked by its
        // title.
        MoneyActivity money = start(MoneyActivity.class);
        click(money, R.id.ll_tixian);
        Activity tixian = next(money);
        // The withdrawal screen's top-right button opens its details, and both titles are compared
        // at once.
        click(tixian, R.id.tv_top_right);
        assertEquals("提现 明细", text(tixian, R.id.top_tv_title) + " " + text(next(tixian), R.id.top_tv_title));
        // The menu screen stays alive, so its other entries can be tapped after the withdrawal
        // screens were opened.
        click(money, R.id.ll_lijin);
        assertEquals("短期险推广费", text(next(money), R.id.top_tv_title));
        click(money, R.id.tv_top_right);
        assertEquals("说明", text(next(money), R.id.top_tv_title));
    }

    @Test
    public void withdrawalChecksCodeAndPasswordAndLowersTheBalance() {
        Activity tixian = open(R.id.ll_xyb1);
        assertEquals("中国工商银行", text(tixian, R.id.tv_bank));
        // An amount over the 5500.00 balance is replaced in the field by the balance, shown with
        // one decimal.
        type(tixian, R.id.et_money, "9000");
        assertEquals("5500.0", text(tixian, R.id.et_money));
        type(tixian, R.id.et_money, "1000");
        click(tixian, R.id.tv_next);
        // Both lines come from the quote dialog: a fee of 2.00 on 1000 leaves 998.00 paid out.
        assertEquals("￥2.00", text(dialog(R.id.tv_shouxu), R.id.tv_shouxu));
        assertEquals("￥998.00", text(dialog(R.id.tv_shiji), R.id.tv_shiji));
        // A wrong payment password gives a toast and leaves the server balance at 5500.00.
        confirm("000000");
        assertEquals("支付密码错误", toast());
        assertEquals("5500.00", balance("1001"));
        confirm("112233");
        Activity done = next(tixian);
        // The done screen shows the bank name with the card's last digits in brackets.
        assertEquals("中国工商银行(3445)", text(done, R.id.tv2));
        // The balance falls by the full 1000 typed, 5500.00 - 1000 = 4500.00, not by the 998.00
        // paid out.
        assertEquals("4500.00", balance("1001"));
    }

    @Test
    public void aCardAddedInTheCardListCanBeChosen() {
        Activity tixian = open(R.id.ll_xyb1);
        click(tixian, R.id.ll_bank);
        // The card list is built from the intent the withdrawal screen started, so the result can
        // later be matched to that request; setup runs it up to resume.
        ActivityController<MBankListActivity> cards = Robolectric.buildActivity(MBankListActivity.class,
                shadowOf(tixian).getNextStartedActivity()).setup();
        idle();
        click(cards.get(), R.id.tv_top_right);
        Activity add = next(cards.get());
        type(add, R.id.et_kh_name, "张明");
        type(add, R.id.et_kh_card_num, "110101199003070011");
        type(add, R.id.et_kh_tel, "13800000001");
        click(add, R.id.ll_bank);
        // The bank chooser is a dialog list; item 1 selects the second bank.
        ListView banks = (ListView) dialog(R.id.listView).findViewById(R.id.listView);
        shadowOf(banks).performItemClick(1);
        type(add, R.id.et_card_num, "6217000010009998887");
        click(add, R.id.tv_save);
        assertEquals("保存成功", toast());
        // A saved card closes the add screen.
        assertTrue(add.isFinishing());

        // Pausing and resuming the card list makes it reload, so the new card shows as row 1.
        cards.pause().resume();
        idle();
        assertEquals("中国建设银行", text(row(cards.get(), R.id.lv, 1), R.id.tv_bank));
        shadowOf((ListView) cards.get().findViewById(R.id.lv)).performItemClick(1);
        // 118 is passed as the result code; Robolectric finds the request by the card list's
        // intent, and the withdrawal screen then shows the chosen card.
        shadowOf(tixian).receiveResult(cards.get().getIntent(), 118, shadowOf(cards.get()).getResultIntent());
        assertEquals("中国建设银行", text(tixian, R.id.tv_bank));
        assertEquals("6217000010009998887", text(tixian, R.id.tv_banknum));
    }

    @Test
    public void transferFindsTheRecipientAndMovesTheMoney() {
        Activity zz = open(R.id.ll_xyb2);
        assertEquals("李华", text(row(zz, R.id.lv, 0), R.id.tv_name));
        // The search field, whose id is et_money, takes the recipient's phone number here.
        type(zz, R.id.et_money, "13800000000");
        click(zz, R.id.tv_next);
        Activity form = next(zz);
        assertEquals("李华(13800000000)", text(form, R.id.tv_name));
        type(form, R.id.et_money, "300");
        click(form, R.id.tv_zz);
        // Going back from the quote dialog leaves the form open for a new amount.
        click(dialog(R.id.tv_back).findViewById(R.id.tv_back));
        // a new amount over the balance gets no quote, and confirming it moves nothing
        type(form, R.id.et_money, "99999");
        click(form, R.id.tv_zz);
        assertEquals("余额不足", toast());
        // confirm reuses the newest shown dialog that has a code field, and the balance stays at
        // 5500.00.
        confirm("112233");
        assertEquals("5500.00", balance("1001"));
        type(form, R.id.et_money, "300");
        click(form, R.id.tv_zz);
        confirm("112233");
        Activity done = next(form);
        // 5500.00 - 300 = 5200.00 for the sender, and the recipient ends at 3500.00, so their
        // flows stood at 3200.00 before.
        assertEquals("5200.00", balance("1001"));
        assertEquals("3500.00", balance("1000"));
        // The done screen's "all" button opens the recent recipients, listing the one just paid
        // first.
        click(done, R.id.tv_all);
        Activity recent = next(done);
        assertEquals("13800000000", text(row(recent, R.id.lv, 0), R.id.tv_mobile));
    }

    @Test
    public void aNameOfTwoPeopleIsPickedFromAListThatThenCloses() {
        // Map.of is immutable, so a HashMap copy is inserted; the new account shares its first
        // name character with the existing recipient, so a one-character search matches two
        // people.
        server.db.insert("wallet_accounts", new HashMap<>(Map.of("uid", "1002", "name", "李娜",
                "mobile", "13900000002", "idNumber", "110101199202020033", "password", "778899")));
        Activity zz = open(R.id.ll_xyb2);
        type(zz, R.id.et_money, "李");
        click(zz, R.id.tv_next);
        Dialog d = dialog(R.id.listView);
        // Picking item 1 selects the inserted account; the list dialog closes and the form opens
        // for that person.
        shadowOf((ListView) d.findViewById(R.id.listView)).performItemClick(1);
        assertFalse(d.isShowing());
        assertEquals("李娜(13900000002)", text(next(zz), R.id.tv_name));
    }

    @Test
    public void teamWithdrawalPaysThePickedMembers() {
        Activity tdtx = open(R.id.ll_xyb3);
        // The team withdrawal screen shows the balance with one decimal.
        assertEquals("5500.0", text(tdtx, R.id.tv_zhye));
        click(tdtx, R.id.tv_add);
        Activity picker = next(tdtx);
        click(picker, R.id.cb_all);
        click(picker, R.id.tv_sure);
        // The member picker's result is delivered with result code 119, matched to the request by
        // the picker's intent.
        shadowOf(tdtx).receiveResult(picker.getIntent(), 119, shadowOf(picker).getResultIntent());
        String[] money = {"300", "200"};
        for (int i = 0; i < 2; i++) {
            // Each pass scrolls to the row, ticks its box and sets its amount; shown is called
            // again so the amount goes into the row laid out after the tick.
            click(shown(tdtx, R.id.lv, i).findViewById(R.id.cb_selecet));
            ((TextView) shown(tdtx, R.id.lv, i).findViewById(R.id.et_money)).setText(money[i]);
        }
        assertEquals("2", text(tdtx, R.id.tv_num));
        // The selected count and total follow the ticked rows: 300 + 200 = 500.0.
        assertEquals("500.0", text(tdtx, R.id.tv_money));
        click(tdtx, R.id.tv_next);
        // The confirm dialog shows the account phone masked in its middle digits.
        assertEquals("138****0001", text(dialog(R.id.tv_tel), R.id.tv_tel));
        // The dialog is kept before confirming so its code button can be read afterwards, when it
        // shows a countdown.
        Dialog d = dialog(R.id.tv_code);
        confirm("112233");
        assertTrue(text(d, R.id.tv_code).endsWith("s后重新发送"));
        Activity done = next(tdtx);
        assertEquals("团队提现", text(done, R.id.top_tv_title));
        // The balance falls by the total paid, 5500.00 - 500 = 5000.00.
        assertEquals("5000.00", balance("1001"));
        List<Map<String, Object>> orders = server.db.table("wallet_cash");
        // The last wallet_cash order holds one item per paid member, with amounts in two decimals.
        List<?> items = (List<?>) orders.get(orders.size() - 1).get("items");
        assertEquals("王芳 300.00, 赵强 200.00", item(items.get(0)) + ", " + item(items.get(1)));
    }

    @Test
    public void pickingAnotherMemberStartsTheTotalAgain() {
        Activity tdtx = open(R.id.ll_xyb3);
        pick(tdtx, 0);
        click(shown(tdtx, R.id.lv, 0).findViewById(R.id.cb_selecet));
        ((TextView) shown(tdtx, R.id.lv, 0).findViewById(R.id.et_money)).setText("100");
        // One ticked member with 100 gives a count of 1 and a total of 100.0.
        assertEquals("1 100.0", text(tdtx, R.id.tv_num) + " " + text(tdtx, R.id.tv_money));
        pick(tdtx, 0, 1); // 王芳 off, 赵强 on
        // Picking again replaces the list, so the earlier tick and amount are gone and both
        // counters read zero.
        assertEquals("0 0.0", text(tdtx, R.id.tv_num) + " " + text(tdtx, R.id.tv_money));
        // The order count is taken first so the rejected submit can be shown to add no order.
        int orders = server.db.table("wallet_cash").size();
        click(tdtx, R.id.tv_next);
        assertEquals("请选择提现人", toast());
        assertEquals(orders, server.db.table("wallet_cash").size());
    }

    /** Opens the member picker from team withdrawal, taps these rows' boxes and confirms. */
    private void pick(Activity tdtx, int... rows) {
        // The picker is opened from the team withdrawal screen; each row given is scrolled into
        // view and ticked before confirming.
        click(tdtx, R.id.tv_add);
        Activity picker = next(tdtx);
        for (int r : rows) {
            click(shown(picker, R.id.lv, r).findViewById(R.id.cb_selecet));
        }
        click(picker, R.id.tv_sure);
        // The result is delivered with result code 119, as in the team withdrawal test.
        shadowOf(tdtx).receiveResult(picker.getIntent(), 119, shadowOf(picker).getResultIntent());
    }

    private static String item(Object o) {
        // Items must be maps; their name and amount are joined with a space.
        Map<?, ?> m = (Map<?, ?>) o;
        return m.get("name") + " " + m.get("amount");
    }

    @Test
    public void anAddedMemberIsListedWithItsDetail() {
        // The wallet's top-right button opens the "more" screen, whose second entry lists members.
        Activity more = open(R.id.tv_top_right);
        click(more, R.id.ll_2);
        Activity members = next(more);
        click(members, R.id.tv_top_right);
        Activity add = next(members);
        type(add, R.id.et_kh_name, "孙丽");
        type(add, R.id.et_kh_card_num, "110101199404040055");
        type(add, R.id.et_kh_tel, "13900000003");
        click(add, R.id.ll_bank);
        // Item 0 of the bank chooser is the bank later shown on the member's detail.
        shadowOf((ListView) dialog(R.id.listView).findViewById(R.id.listView)).performItemClick(0);
        type(add, R.id.et_card_num, "6222020200998877665");
        click(add, R.id.tv_save);
        assertEquals("保存成功", toast());

        // The members list is opened again from the "more" screen and now holds three rows, the
        // added member as row 2.
        click(more, R.id.ll_2);
        members = next(more);
        assertEquals(3, ((ListView) members.findViewById(R.id.lv)).getAdapter().getCount());
        shadowOf((ListView) members.findViewById(R.id.lv)).performItemClick(2);
        Activity detail = next(members);
        assertEquals("孙丽", text(detail, R.id.et_kh_name));
        assertEquals("110101199404040055", text(detail, R.id.et_kh_card_num));
        assertEquals("中国工商银行", text(detail, R.id.tv_bank));
    }

    @Test
    public void paymentPasswordIsSetTwiceTheSame() {
        // Emptying the stored password makes the "more" screen offer to set one instead of
        // changing it.
        server.db.find("wallet_accounts", "uid", "1001").put("password", "");
        Activity more = open(R.id.tv_top_right);
        assertEquals("设置支付密码", text(more, R.id.tv_pwdname));
        click(more, R.id.ll_3);
        Activity set = next(more);
        type(set, R.id.et_pwd1, "135790");
        // The confirmation field differs from the first by one digit, so saving is refused with a
        // toast.
        type(set, R.id.et_pwd3, "135791");
        click(set, R.id.tv_login);
        assertEquals("请确认新密码一致", toast());
        type(set, R.id.et_pwd3, "135790");
        click(set, R.id.tv_login);
        assertEquals("保存成功", toast());
        // The server stores the password as it was received, so the db value equals the typed one.
        assertEquals("135790", server.db.find("wallet_accounts", "uid", "1001").get("password"));
    }

    @Test
    public void paymentPasswordIsChangedWithTheOldOne() {
        Activity more = open(R.id.tv_top_right);
        // With a stored password the same entry reads "change", and its screen asks for the old
        // one.
        assertEquals("修改支付密码", text(more, R.id.tv_pwdname));
        click(more, R.id.ll_3);
        Activity change = next(more);
        // A wrong old password is refused before the new one is saved.
        type(change, R.id.et_pwd1, "000000");
        type(change, R.id.et_pwd2, "654321");
        type(change, R.id.et_pwd3, "654321");
        click(change, R.id.tv_save);
        assertEquals("原支付密码错误", toast());
        // Only the old password is retyped; the new and confirm fields keep their values.
        type(change, R.id.et_pwd1, "112233");
        click(change, R.id.tv_save);
        assertEquals("操作成功", toast());
        assertEquals("654321", server.db.find("wallet_accounts", "uid", "1001").get("password"));
    }

    @Test
    public void certificationPageGetsTheSignatureBack() throws Exception {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_renzheng);
        Activity renz = next(main);
        WebView web = (WebView) renz.findViewById(R.id.wv_policy);
        // The certification page is loaded from a path carrying the user's uid as a query
        // parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("/app/auth/index.html?uid=1001"));
        // The object registered with the WebView under the name "demo" is called by reflection, as
        // the page's script would call it.
        Object bridge = shadowOf(web).getJavascriptInterface("demo");
        Method method = bridge.getClass().getMethod("clickOnAndroid", String.class, String.class);
        method.setAccessible(true);
        // The first argument is a JSON request naming the method; the second is the script
        // callback to run when the signature comes back.
        method.invoke(bridge, "{\"method\":\"autograph\"}", "onSigned");
        Activity sign = next(renz);
        click(sign, R.id.tv_confirm);
        // Confirming before anything is drawn is refused with a toast.
        assertEquals("请先签名", toast());
        // The signing pad is the first child of fl_sign; down, move and up events draw one stroke
        // from (10,10) to (90,80) at times 0, 10 and 20.
        View pad = ((ViewGroup) sign.findViewById(R.id.fl_sign)).getChildAt(0);
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 90, 80, 0));
        click(sign, R.id.tv_confirm);
        // The signature comes back as a string extra, compared below with what the page receives.
        String img = shadowOf(sign).getResultIntent().getStringExtra("img");
        // RESULT_OK is delivered to the certification screen with the signing screen's result
        // intent.
        shadowOf(renz).receiveResult(sign.getIntent(), Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        // The page gets a call to the named callback with null first and then the JSON holding the
        // image, quoted as a script string literal.
        assertEquals("javascript:onSigned(null," + JSONObject.quote(new JSONObject().put("img", img).toString()) + ")",
                shadowOf(web).getLastLoadedUrl());
    }
}
