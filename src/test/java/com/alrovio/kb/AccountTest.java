/*
 * Drives the app's screens under Robolectric against a local HTTP server whose tables (server.db)
 * the tests read, seed and edit, then checks started intents, toasts, stored preferences and rows
 * written on the server. Most tests begin with login(), main() or me() and then walk from screen
 * to screen through next(), screen() or opened(), each of which takes the next intent the previous
 * screen started, so the order of taps and reads matters. The helpers at the end pass the welcome
 * delay, skip permission intents, and poll for work finished off the main thread, such as a
 * download or a Glide load.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovio.kb.fragment.MyFragment;
import com.alrovio.kb.ui.*;
import com.alrovio.kb.utils.AreaFromFile;
import com.alrovio.kb.utils.SpUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Start, log-in and account jobs, through the backend stand-in. */
public class AccountTest extends AppTest {

    @Test
    public void startRoutesFirstRunToTheGuideThenToLoginThenToMain() {
        GuideUI guide = (GuideUI) next(welcome());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3, false);
        // Jumping to page index 3 without animation and then idling lets the last guide page lay
        // out, so its start button is visible and can be tapped.
        idle();
        View startButton = guide.findViewById(R.id.btn_guide_start_experience);
        assertEquals(View.VISIBLE, startButton.getVisibility());
        click(startButton);
        // The guide's start button leads to MainActivity, not to the login screen.
        assertEquals(MainActivity.class.getName(), screen(guide).getComponent().getClassName());

        // A second start of the app skips the guide and lands on login, so the first run is
        // remembered between starts.
        LoginActivity login = (LoginActivity) next(welcome());
        type(login, R.id.et_com, "KB01");
        type(login, R.id.et_tel, "A1001");
        type(login, R.id.et_code, "123456");
        click(login, R.id.tv_login);

        // A third start after logging in goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), screen(welcome()).getComponent().getClassName());
    }

    @Test
    public void logInStoresTheSessionRegistersAndOpensMainOnly() {
        LoginActivity login = login();
        // The stored uid and company code come from the login just made; the key is only required
        // to be non-empty.
        assertEquals("1001", SpUtils.getInstance(login).getString(SpUtils.uid, ""));
        assertNotEquals("", SpUtils.getInstance(login).getString(SpUtils.key, ""));
        assertEquals("KB01", SpUtils.getInstance(login).getString(SpUtils.login_com, ""));
        // Logging in also writes a registration time into the user's row on the server.
        assertNotEquals(null, server.db.find("users", "uid", "1001").get("registered_at"));
        assertEquals("操作成功", toast());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves login started exactly one screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAShortPasswordAndWrongCredentialsShowTheirToasts() {
        LoginActivity login = start(LoginActivity.class);
        // Each tap fills one more field, so the toasts follow the order of the form's checks:
        // company code, phone or staff number, password, password format, then the server's
        // answer.
        click(login, R.id.tv_login);
        assertEquals("请输入公司编码", toast());
        type(login, R.id.et_com, "KB01");
        click(login, R.id.tv_login);
        assertEquals("请输入手机号或工号", toast());
        type(login, R.id.et_tel, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        // A five-character value with a trailing space gets a different toast from the well-formed
        // but wrong 999999 below.
        type(login, R.id.et_code, "12345 ");
        click(login, R.id.tv_login);
        assertEquals("请输入正确密码", toast());
        type(login, R.id.et_code, "999999");
        click(login, R.id.tv_login);
        assertEquals("公司编码、账号或密码错误", toast());
        // A failed login stores no uid and starts no screen.
        assertEquals("", SpUtils.getInstance(login).getString(SpUtils.uid, ""));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void homeTabShowsTheSeedAndItsEntriesOpenTheirScreens() {
        MainActivity main = main();
        ListView products = main.findViewById(R.id.lv_pro);
        // The product list holds one row per row of the pro_details table.
        assertEquals(server.db.table("pro_details").size(), products.getAdapter().getCount());
        // ListView children are only the visible rows, so adapter position 0 is turned into a
        // child index by subtracting the first visible position.
        View row = products.getChildAt(0 - products.getFirstVisiblePosition());
        assertEquals("安心重疾险（2024版）", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click(row.findViewById(R.id.ll_item));
        // The first product's row carries pid 101 to the detail screen.
        assertEquals("101", opened(main, ProductDetailActivity.class).getStringExtra("pid"));
        // The banner pager has three pages.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.loopswitch)).getAdapter().getCount());
        ViewGroup notices = main.findViewById(R.id.tv_notices);
        assertEquals("重疾险新规下月施行，保障病种增至28种",
                ((TextView) notices.getChildAt(0).findViewById(R.id.tv_notice)).getText().toString());
        click(notices.getChildAt(0));
        assertEquals("501", opened(main, NewsDetailActivity.class).getStringExtra("id"));

        // A LinkedHashMap keeps the taps in the listed order; each opened() consumes one started
        // intent and checks its class, so an entry that started nothing fails at once.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.ll_rmtj, ChooseCompanyActivity3.class);
        entries.put(R.id.ll_xptj, NewProductActivity1.class);
        entries.put(R.id.ll_bdtg, TgPeopleListActivity.class);
        entries.put(R.id.ll_xzdb, CarActivity1.class);
        entries.put(R.id.ll_zygj, ZygjToolActivity.class);
        entries.put(R.id.rl_1, NewProductActivity1.class);
        entries.put(R.id.ll_news_more, NewsListActivity1.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            click(main, e.getKey());
            opened(main, e.getValue());
        }
    }

    @Test
    public void homeEntriesAskToLogInWithoutASession() {
        MainActivity main = start(MainActivity.class);
        // Without a session, MainActivity itself starts LoginActivity as soon as it opens.
        assertEquals(LoginActivity.class.getName(), screen(main).getComponent().getClassName());
        click(main, R.id.ll_bdtg);
        assertEquals("您还未登录,是否去登录", dialogMessage());
        // The positive button of the support AlertDialog accepts the offer and opens login again.
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), screen(main).getComponent().getClassName());
    }

    @Test
    public void workTabOpensItsThreeClaimsEntries() {
        MainActivity main = main();
        click(main, R.id.rb_youpei);
        // The work radio button selects page 1 of the main pager and sets the title to 工作.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertEquals("工作", ((TextView) main.findViewById(R.id.top_tv_title)).getText().toString());
        click(main, R.id.ll_lpzs);
        opened(main, LpzsActivity.class);
        click(main, R.id.ll_sqlp);
        opened(main, SqlpActivity.class);
        click(main, R.id.ll_ljyp);
        // The last claims entry passes a latitude extra, which is 0.0 in this run.
        assertEquals("0.0", opened(main, LjypActivity.class).getStringExtra("lat"));
    }

    @Test
    public void meTabShowsTheProfileAndItsEntriesOpenTheirScreens() {
        MainActivity main = me();
        View me = null;
        // The Me tab's view is found among the fragments; the loop keeps the last MyFragment it
        // meets.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            me = f instanceof MyFragment ? f.getView() : me;
        }
        assertEquals("张明", ((TextView) me.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("13800000001", ((TextView) me.findViewById(R.id.tv_tel)).getText().toString());

        click(main, R.id.ll_tj);
        // While users referred by uid 1001 exist, this entry opens MTjActivity titled with the
        // user's name.
        assertEquals("张明", opened(main, MTjActivity.class).getStringExtra("title"));
        // Clearing rec_uid on every referred user leaves no referrals, so the next tap of the same
        // entry opens MTjActivity1 instead.
        for (Map<String, Object> referred : server.db.where("users", "rec_uid", "1001")) {
            referred.put("rec_uid", "");
        }
        click(main, R.id.ll_tj);
        opened(main, MTjActivity1.class);
        click(main, R.id.ll_renzheng);
        opened(main, MemberRenzWvActivity.class);

        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.ll_login, MyInformationActivity.class);
        entries.put(R.id.ll_work_plan, WorkPlanActivity.class);
        entries.put(R.id.ll_plan, MyPlanListActivity1.class);
        entries.put(R.id.ll_client, ClientListActivity1.class);
        entries.put(R.id.ll_order, OrderListActivity.class);
        entries.put(R.id.ll_xuqi, XuqiActivity.class);
        entries.put(R.id.ll_chengji, ChengjiActivity.class);
        entries.put(R.id.ll_team, TeamActivity.class);
        entries.put(R.id.ll_money, MXybActivity.class);
        entries.put(R.id.ll_collect, CarListActivity.class);
        entries.put(R.id.ll_car, MessageActivity1.class);
        entries.put(R.id.ll_learn, MyLearnActivity.class);
        entries.put(R.id.ll_invite, MyInviteActivity.class);
        entries.put(R.id.ll_about, AboutMeActivity.class);
        entries.put(R.id.ll_setting, MySystemSettingActivity.class);
        // Same pattern as the home tab: each tap must open exactly the mapped screen, in map
        // order.
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            click(main, e.getKey());
            opened(main, e.getValue());
        }
    }

    @Test
    public void signingOnTheCertificationPageCertifiesTheAgent() throws Exception {
        MainActivity main = me();
        click(main, R.id.ll_renzheng);
        Activity page = next(main);
        WebView web = page.findViewById(R.id.wv_policy);
        // The loaded url is kept because its query string is needed for the sign post below.
        String url = shadowOf(web).getLastLoadedUrl();
        // the page's 签名认证 button asks the app's bridge for a signature
        Object demo = shadowOf(web).getJavascriptInterface("demo");
        // The bridge object is reached by reflection; setAccessible covers a bridge class that is
        // not public. The JSON asks for method autograph, and signed is the name of the page
        // callback.
        Method ask = demo.getClass().getMethod("clickOnAndroid", String.class, String.class);
        ask.setAccessible(true);
        ask.invoke(demo, "{\"method\":\"autograph\",\"data\":{}}", "signed");
        // peek leaves the intent in the queue, so next(page) still opens the pad, and the same
        // intent is later paired with the pad's result.
        Intent asked = shadowOf(page).peekNextStartedActivity();
        Activity pad = next(page);
        View sheet = ((ViewGroup) pad.findViewById(R.id.fl_sign)).getChildAt(0);
        // ACTION_DOWN, ACTION_UP and ACTION_MOVE are 0, 1 and 2, so x is 20, 100 and 60 at y 30: a
        // short stroke across the sign sheet.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            sheet.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + 40 * action, 30, 0));
        }
        click(pad, R.id.tv_confirm);
        // The pad's result is delivered back to the certification page as an activity result.
        shadowOf(page).receiveResult(asked, shadowOf(pad).getResultCode(), shadowOf(pad).getResultIntent());
        String call = shadowOf(web).getLastLoadedUrl();
        // The page callback gets null first and the signature second.
        assertTrue(call.startsWith("javascript:signed(null,"));
        // Robolectric runs no script, so the receiver's post of the image (with the page's query) is made here
        String img = new JSONObject((String) new JSONTokener(call.substring(23, call.length() - 1)).nextValue()).getString("img");
        OkHttpClient browser = new OkHttpClient();
        // The page's own query is appended so the server ties the image to the same agent; the
        // response body is discarded.
        browser.newCall(new Request.Builder().url(server.address() + "/app/auth/sign?" + Uri.parse(url).getEncodedQuery())
                .post(new FormBody.Builder().add("img", img).build()).build()).execute().close();
        // Reloading the certification page shows it as certified (已认证).
        assertTrue(browser.newCall(new Request.Builder().url(url).build()).execute().body().string().contains("已认证"));
    }

    @Test
    public void settingsClearsTheCacheAndLogsOut() throws Exception {
        MainActivity main = me();
        // 300 KB in the cache dir makes the shown cache size differ from 0K before clearing.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "pages.tmp"))) {
            out.write(new byte[300 * 1024]);
        }
        click(main, R.id.ll_setting);
        MySystemSettingActivity settings = (MySystemSettingActivity) next(main);
        assertEquals("1.0", text(settings, R.id.system_version_name_tv));
        assertEquals("已是最新版本", text(settings, R.id.tv_system_setting_update));
        assertNotEquals("0K", text(settings, R.id.system_clear_cache_tv));
        click(settings, R.id.system_clear_cache_ll);
        confirm();
        // After the confirmed clear the size reads 0K.
        assertEquals("0K", text(settings, R.id.system_clear_cache_tv));

        click(settings, R.id.setting_exit_tv);
        confirm();
        // Logging out removes the stored uid and ends on the login screen.
        assertEquals("", SpUtils.getInstance(settings).getString(SpUtils.uid, ""));
        assertEquals("退出成功", toast());
        Activity again = next(settings);
        assertEquals(LoginActivity.class.getName(), screen(again).getComponent().getClassName());
    }

    @Test
    public void settingsOffersANewerVersion() throws Exception {
        // A version row with a higher version code than the installed 1.0 makes settings report a
        // new version; its url points at a file the local server serves, whose bytes only need to
        // be non-empty once downloaded.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("yun_id", "296");
        v.put("version_code", "7");
        v.put("type", "1");
        v.put("description", "新增保单托管");
        v.put("url", "http://127.0.0.1:" + server.port() + "/notice/601.pdf");
        server.db.insert("versions", v);
        MainActivity main = me();
        click(main, R.id.ll_setting);
        Activity settings = next(main);
        assertEquals("有新版本", text(settings, R.id.tv_system_setting_update));
        click(settings, R.id.ll_system_setting_update);
        TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.tv_text1);
        assertEquals("新增保单托管", description.getText().toString());

        // the package is kept in the app's own cache and handed to the installer from there
        click(ShadowDialog.getLatestDialog().findViewById(R.id.win_ok));
        Intent install = null;
        // Polls up to 1000 times 10 ms, about 10 s, idling the main looper each time, until an
        // intent with data (the installer) has been started.
        for (int i = 0; i < 1000 && (install == null || install.getData() == null); i++) {
            TimeUnit.MILLISECONDS.sleep(10);
            idle();
            install = shadowOf(settings).getNextStartedActivity();
        }
        // The package is exposed through the app's FileProvider under its cache path, not as a
        // file uri.
        assertEquals("content://com.alrovio.kb.fileprovider/cache/kuaibaojia.apk", install.getDataString());
        assertTrue(new File(settings.getCacheDir(), "kuaibaojia.apk").length() > 0);
    }

    @Test
    public void changePasswordStoresItAndSendsToLogIn() {
        MainActivity main = me();
        click(main, R.id.ll_setting);
        Activity settings = next(main);
        click(settings, R.id.ll_screat);
        MyPwdActivity pwd = (MyPwdActivity) next(settings);
        // 123456 is the seeded password; the new one is typed twice.
        type(pwd, R.id.et_pwd1, "123456");
        type(pwd, R.id.et_pwd2, "abc987");
        type(pwd, R.id.et_pwd3, "abc987");
        click(pwd, R.id.tv_top_right);
        assertEquals("操作成功", toast());
        // The server row now holds the new password, and the user is sent to login.
        assertEquals("abc987", server.db.find("users", "uid", "1001").get("pwd"));
        assertEquals(LoginActivity.class.getName(), screen(pwd).getComponent().getClassName());
    }

    @Test
    public void pwdScreenChecksTheRepeatAndShowsTheBackendsMessage() {
        login();
        PwdActivity pwd = start(PwdActivity.class);
        // The repeat differs first, so the mismatch toast comes before any server answer.
        type(pwd, R.id.et_pwd1, "111111");
        type(pwd, R.id.et_pwd2, "abc987");
        type(pwd, R.id.et_pwd3, "abc988");
        click(pwd, R.id.tv_top_right);
        assertEquals("请确认新密码一致", toast());
        type(pwd, R.id.et_pwd3, "abc987");
        click(pwd, R.id.tv_top_right);
        // With a matching repeat but a wrong old password, the server's message is shown and the
        // stored password stays 123456.
        assertEquals("旧密码错误", toast());
        assertEquals("123456", server.db.find("users", "uid", "1001").get("pwd"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels, for the picture Glide decodes
    public void profileSavesSexAreaAddressIntroductionAndAvatar() {
        MainActivity main = me();
        click(main, R.id.ll_login);
        MyInformationActivity info = (MyInformationActivity) next(main);
        assertEquals("男", text(info, R.id.et_sex));
        assertEquals("北京市-北京市-朝阳区", text(info, R.id.tv_area));

        click(info, R.id.ll_sex);
        // Choosing woman in the sex dialog changes the field that is later reloaded as 女.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.my_info_alert_woman_ll));
        click(info, R.id.ll_area);
        View picker = latestPopup().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_options3)).setValue(1);
        click(picker.findViewById(R.id.tv_options_submit));
        // The expected county is read from the same area data: first province, first city,
        // district index 1, matching the picker value set above.
        String county = new AreaFromFile(info).getDistrictName().get(0).get(0).get(1);
        type(info, R.id.et_address, "光华路1号");
        type(info, R.id.et_content, "十年寿险经验");

        click(info, R.id.ll_head);
        click(latestPopup().getContentView().findViewById(R.id.ll_selected_photo));
        // Two results in order: the gallery pick returns a content uri, then the crop returns the
        // bitmap in the data extra; each getNextStartedActivity takes the intent that step
        // started.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/1")));
        // A plain blue 120 by 120 picture so awaitPicture can recognise it after Glide decodes it.
        Bitmap cropped = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", cropped));
        awaitPicture(info);
        click(info, R.id.tv_save);
        assertEquals("修改成功", toast());
        // The saved avatar is an uploaded file path on the server.
        assertTrue(String.valueOf(server.db.find("users", "uid", "1001").get("avatar")).contains("/files/"));

        // A fresh screen reloads everything from the server, proving each field was saved.
        info = start(MyInformationActivity.class);
        assertEquals("女", text(info, R.id.et_sex));
        assertEquals("北京市-北京市-" + county, text(info, R.id.tv_area));
        assertEquals("光华路1号", text(info, R.id.et_address));
        assertEquals("十年寿险经验", text(info, R.id.et_content));
        awaitPicture(info);
    }

    @Test
    public void inviteCodeCarriesTheInviteLinkAndAboutLoadsItsPage() throws Exception {
        MainActivity main = me();
        click(main, R.id.ll_invite);
        Activity invite = next(main);
        // The QR bitmap is read back from the ImageView and decoded with ZXing to get the link it
        // carries.
        Bitmap code = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_xing)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals("https://app-vendor.example/share/bxw_reg?uid=1001&yun_id=296", link);

        click(main, R.id.ll_about);
        Activity about = next(main);
        String page = shadowOf((WebView) about.findViewById(R.id.wv_policy)).getLastLoadedUrl();
        // The about page is loaded with yid 296.
        assertTrue(page.endsWith("/app/profile/index.html?yid=296"));
    }

    /** Starts the app and lets its welcome screen's delay pass. */
    private WelcomeUI welcome() {
        WelcomeUI welcome = start(WelcomeUI.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        return welcome;
    }

    /** Logs in and opens the main screen. */
    private MainActivity main() {
        return (MainActivity) next(login());
    }

    /** Logs in and taps the Me tab. */
    private MainActivity me() {
        MainActivity main = main();
        click(main, R.id.rb_main_main);
        return main;
    }

    /** The next screen the activity started, past the system's permission requests. */
    private Intent screen(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component are skipped until a screen intent or the end of the queue.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) {
            // Names the activity so a missing navigation fails with a readable message.
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return intent;
    }

    private Intent opened(Activity from, Class<?> expected) {
        Intent intent = screen(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps "确定" of the settings screen's confirmation (its negative button). */
    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The confirmation's 确定 sits on the negative button, so that is the one tapped.
        click(((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits (5 s at most) until the profile's head shows the blue picture, which Glide loads off the main thread. */
    private static void awaitPicture(Activity info) {
        ImageView head = info.findViewById(R.id.iv_head_small);
        // Deadline loop: idle the main looper, check, then sleep 10 ms, until 5 s have passed.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (head.getDrawable() != null) {
                // The drawable is drawn into a 48 by 48 bitmap and its centre pixel is sampled, so
                // a placeholder or another image does not count as shown.
                Bitmap shown = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                head.getDrawable().setBounds(0, 0, 48, 48);
                head.getDrawable().draw(new Canvas(shown));
                int middle = shown.getPixel(24, 24);
                // Blue above 200 with red and green below 50 accepts the blue picture despite
                // scaling or colour loss.
                if (Color.blue(middle) > 200 && Color.red(middle) < 50 && Color.green(middle) < 50) {
                    return;
                }
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an error instead of being swallowed.
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("the head picture did not show: " + head.getDrawable());
    }
}
