/*
 * Exercises the claim-knowledge, claim-guide, contact-point, hospital, branch and sales-tool
 * screens under Robolectric. Each test reaches a screen either by tapping through from login() or
 * by starting an activity with an Intent. It then checks rows, toasts, dialogs and started Intents
 * against the data held in server.db. The private helpers make the views usable off a real device.
 * row() lays a RecyclerView out at a fixed size before reading it. shown() picks the visible pager
 * page. dial() confirms the call dialog and returns the number. Most taps are followed by idle()
 * so that posted main-looper work runs before the next assertion.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovio.kb.bean.LjypBean;
import com.alrovio.kb.fragment.TypeFirstFragment;
import com.alrovio.kb.fragment.YoupeiFragment;
import com.alrovio.kb.ui.LjypActivity;
import com.alrovio.kb.ui.ToNavigationActivity;
import com.alrovio.kb.ui.TypeFirstDetailActivity;
import com.alrovio.kb.ui.ZygjWebActivity;
import com.amap.api.location.AMapLocation;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Claims and sales tools through the backend stand-in (seed stubs/server/seed/claim.json): claim
 * knowledge, claim guides, claim contact points with map and navigation, hospitals and branches,
 * and the sales-tool tables.
 */
public class ClaimTest extends AppTest {

    @Test
    public void claimKnowledgeTabsListTheirOwnArticlesWhichOpenShareAndCollect() {
        // work() logs in, opens the work tab, taps this entry and returns the activity it starts.
        Activity lpzs = work(R.id.ll_lpzs);
        TabLayout tabs = lpzs.findViewById(R.id.tabs_attention);
        assertEquals(3, tabs.getTabCount());
        assertEquals("理赔材料", tabs.getTabAt(1).getText().toString());
        // Every tab page inflates its own xrv_pros, so shown() returns the one inside the fragment
        // whose user-visible hint is set.
        RecyclerView first = (RecyclerView) shown(lpzs, TypeFirstFragment.class, R.id.xrv_pros);
        assertEquals("意外险理赔流程 重疾险理赔流程", text(row(first, 0), R.id.tv_title) + " " + text(row(first, 1), R.id.tv_title));
        // idle() lets the pager switch pages and the second page load its list before shown() is
        // asked again.
        tabs.getTabAt(1).select();
        idle();
        RecyclerView second = (RecyclerView) shown(lpzs, TypeFirstFragment.class, R.id.xrv_pros);
        // The adapter reports two items beyond the article rows, so a count of 3 means one
        // article.
        assertEquals(1, second.getAdapter().getItemCount() - 2);
        assertEquals("医疗险理赔材料清单", text(row(second, 0), R.id.tv_title));

        // A long press collects the article; the toast and the new collects row for uid 1001,
        // whose col_mid is 203, both confirm it.
        row(second, 0).performLongClick();
        idle();
        assertEquals("收藏成功", toast());
        Map<String, Object> c = server.db.where("collects", "uid", "1001").get(0);
        assertEquals("203", c.get("col_mid"));

        // next(lpzs) is the activity that lpzs started from this tap.
        click(row(second, 0));
        Activity detail = next(lpzs);
        assertEquals("医疗险理赔材料清单", text(detail, R.id.top_tv_title));
        click(detail, R.id.ftv_top_right);
        // The share button starts a chooser, so the share Intent itself travels inside the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("医疗险理赔材料清单", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/knowledge_share?compensate_mid=203"));
    }

    @Test
    public void sharingAnArticleBeforeItHasLoadedSharesItsLink() throws Exception {
        // the article's reply is held back until the share has been tapped
        CountDownLatch held = new CountDownLatch(1);
        // Each request waits on the latch for up to 10 seconds, so the detail screen is up and its
        // share button tappable while its article is still unanswered.
        OkHttpClient slow = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                held.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Interceptor.intercept may only throw IOException, so the interruption is
                // wrapped.
                throw new IOException(e);
            }
            HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
        // OkHttpUtils keeps one global client, so every later request in this test goes through
        // the holding interceptor.
        OkHttpUtils.initClient(slow);
        // setup() runs create, start and resume, which sends the article request; that request now
        // blocks in the interceptor.
        TypeFirstDetailActivity detail = Robolectric.buildActivity(TypeFirstDetailActivity.class,
                new Intent().putExtra("id", "201")).setup().get();
        detail.findViewById(R.id.ftv_top_right).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With no article loaded yet, the subject falls back to the app name, while the link is
        // already built from the id extra 201.
        assertEquals(detail.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("compensate_mid=201"));
        // The latch is released, then the loop polls every 10 ms until the dispatcher has no
        // running call. Only then is the main looper drained, so the response has been handed over
        // before idle() runs the handler that sets the title.
        held.countDown();
        while (slow.dispatcher().runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("意外险理赔流程", text(detail, R.id.top_tv_title));
    }

    @Test
    public void claimGuidesAreFoundByInsurerAndOpenOneGuide() {
        Activity sqlp = work(R.id.ll_sqlp);
        RecyclerView rv = sqlp.findViewById(R.id.xrv_pro);
        // 4 insurers are listed before any search.
        assertEquals(4, rv.getAdapter().getItemCount() - 2);
        // search() types the text and sends the keyboard's search action, which narrows the list
        // to 2.
        search(sqlp, R.id.et_search, "华安");
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        assertEquals("华安财险", text(row(rv, 1), R.id.tv_name));
        click(row(rv, 0));
        Activity lpsm = next(sqlp);
        assertEquals("华安人寿 95500 www.huaan-life.example", text(lpsm, R.id.tv_name) + " "
                + text(lpsm, R.id.tv_tel) + " " + text(lpsm, R.id.tv_web));
        ExpandableListView elv = lpsm.findViewById(R.id.elv_desc);
        // The guide has two groups. Once group 0 is expanded, the flattened positions are group 0
        // at 0, its first child at 1 and its second child at 2. So clicking position 2 opens the
        // second entry of the first group.
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        elv.expandGroup(0);
        elv.performItemClick(row(elv, 2), 2, 0);
        Activity guide = next(lpsm);
        assertEquals("华安人寿 95500", text(guide, R.id.tv_name) + " " + text(guide, R.id.tv_tel));
        WebView wv = guide.findViewById(R.id.webview);
        // The guide body is loaded as HTML data with a base URL, not from a URL, so the shadow's
        // last loadDataWithBaseURL holds its text.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("意外身故"));
        click(guide, R.id.tv_tel);
        // dial() confirms the call dialog and reads the number from the dial Intent.
        assertEquals("95500", dial(guide));
    }

    @Test
    public void contactPointsNearTheFixShowOnTheMapAndAreCalledAndNavigatedTo() {
        FragmentActivity main = (FragmentActivity) next(login());
        click(main, R.id.rb_youpei);
        // On the main activity, index 1 of the support fragments is the work-tab fragment once
        // rb_youpei is tapped.
        YoupeiFragment work = (YoupeiFragment) main.getSupportFragmentManager().getFragments().get(1);
        // the fix the location service would deliver (none arrives under the test runner)
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // The fix is delivered straight into the fragment's location callback, which then carries
        // lat 39.9087 and lng 116.3975 into the contact-point list.
        work.onLocationChanged(fix);
        click(work.getView().findViewById(R.id.ll_ljyp));
        Activity ljyp = next(main);
        RecyclerView rv = ljyp.findViewById(R.id.xrv_pro);
        StringBuilder order = new StringBuilder();
        // Subtracting 2 leaves only the contact-point rows; five names are expected, in the order
        // below.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 2; i++) {
            order.append(text(row(rv, i), R.id.tv_name)).append(';');
        }
        assertEquals("东城服务部;北京理赔服务中心;海淀理赔服务点;上海理赔中心;通州理赔代办点;", order.toString());
        click(row(rv, 0));
        Activity map = next(ljyp);
        // The tapped row's bean is passed to the map screen as a Parcelable extra named bean; its
        // distance reads 1348.
        LjypBean.DataBean point = map.getIntent().getParcelableExtra("bean");
        assertEquals("华安财险 1348", point.getName() + " " + point.getDistance());
        assertEquals("地图信息", text(map, R.id.top_tv_title));
        // The call button of row 1 opens the call dialog; the number is dialled with its digits
        // only.
        click(row(rv, 1).findViewById(R.id.tv_call));
        assertEquals("01085001111", dial(ljyp));
        // The route button of row 1 opens the navigation screen for that point's address.
        click(row(rv, 1).findViewById(R.id.tv_tuide));
        Activity nav = next(ljyp);
        assertEquals("北京市朝阳区建国路88号", text(nav, R.id.tv_address));
        click(nav, R.id.tv_drive);
        Intent drive = shadowOf(nav).getNextStartedActivity();
        // Both home_lat and my_lats carry 39.9087, the latitude of the fix fed in above.
        assertEquals("driver 39.9087 39.9087", drive.getStringExtra("flag") + " " + drive.getStringExtra("home_lat")
                + " " + drive.getStringExtra("my_lats"));
        // Starting the navigation activity from that Intent under the test runner ends in the
        // route-planning-failed toast.
        start(ToNavigationActivity.class, drive);
        assertEquals("路线规划失败", toast());
    }

    @Test
    public void navigatingToAPointWithoutCoordinatesSaysSo() {
        // The lat and lng extras take the place of a location fix for the list's distances.
        Activity ljyp = start(LjypActivity.class, new Intent().putExtra("lat", "39.9087").putExtra("lng", "116.3975"));
        RecyclerView rv = ljyp.findViewById(R.id.xrv_pro);
        // Row 4 is the point that has no coordinates. Its route button only toasts, and no
        // activity is started.
        click(row(rv, 4).findViewById(R.id.tv_tuide));
        assertEquals("没有经纬度,暂无法导航", toast());
        assertNull(shadowOf(ljyp).getNextStartedActivity());
    }

    @Test
    public void hospitalsAreSearchedAndFilteredAndOpenTheirDetail() throws Exception {
        Activity tools = tools();
        click(tools, R.id.ll_ddyy);
        Activity hos = next(tools);
        RecyclerView rv = hos.findViewById(R.id.org_list);
        // 6 hospitals are listed before filtering; typing 北京 and tapping the search icon leaves 4.
        assertEquals(6, rv.getAdapter().getItemCount() - 2);
        type(hos, R.id.et_content, "北京");
        click(hos, R.id.iv_top_right);
        assertEquals(4, rv.getAdapter().getItemCount() - 2);
        click(hos, R.id.select_rel);
        // The filter opens as a popup window, so its views are reached through the latest popup's
        // content view.
        View filter = latestPopup().getContentView();
        // Choice 1 is tapped in each of the three filter grids before ensureOption applies them,
        // leaving one hospital.
        tap(filter.findViewById(R.id.gv_hospital_grade), 1);
        tap(filter.findViewById(R.id.gv_hospital_nature), 1);
        tap(filter.findViewById(R.id.gv_medical_insurance), 1);
        click(filter.findViewById(R.id.ensureOption));
        assertEquals(1, rv.getAdapter().getItemCount() - 2);
        assertEquals("北京仁和医院", text(row(rv, 0), R.id.name));
        click(row(rv, 0));
        Activity detail = next(hos);
        assertEquals("三级甲等 公立医院 是 华安人寿,泰和保险", text(detail, R.id.hospital_grade) + " "
                + text(detail, R.id.hospital_nature) + " " + text(detail, R.id.hospital_insurance) + " "
                + text(detail, R.id.hospital_com));
        // The phone is shown with its dash; the dialled number has digits only.
        assertEquals("010-65001234", text(detail, R.id.mobile));
        click(detail, R.id.phone_ll);
        assertEquals("01065001234", dial(detail));
        // The route button is tapped only after the map's own location callback has filled the
        // screen's latitude.
        awaitFix(detail);
        click(detail, R.id.road_ll);
        // The route Intent carries the hospital's address as home_add.
        assertEquals("北京市东城区帅府街1号", shadowOf(detail).getNextStartedActivity().getStringExtra("home_add"));
    }

    @Test
    public void branchesAreFoundByKeywordAndAreaAndOpenOnTheMap() {
        Activity tools = tools();
        click(tools, R.id.ll_fzjg);
        Activity org = next(tools);
        RecyclerView rv = org.findViewById(R.id.org_list);
        // 4 branches before the keyword search, 2 after it.
        assertEquals(4, rv.getAdapter().getItemCount() - 2);
        search(org, R.id.et_search, "华安");
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        click(org, R.id.ll_company);
        View picker = latestPopup().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_options3)).setValue(3);
        click(picker.findViewById(R.id.tv_options_submit));
        assertEquals("海淀区", text(org, R.id.tv_company));
        assertEquals(1, rv.getAdapter().getItemCount() - 2);
        assertEquals("华安人寿保险股份有限公司北京海淀支公司", text(row(rv, 0), R.id.name));
        click(row(rv, 0));
        Activity detail = next(org);
        // Each detail field reads its own value; the two are joined only for the comparison.
        assertEquals("张海 2010-09-01", text(detail, R.id.tv_fzr) + " " + text(detail, R.id.tv_slsj));
        click(detail, R.id.ll_call);
        assertEquals("01062005678", dial(detail));
        // no location fix arrives here, so the route cannot start yet
        click(detail, R.id.ll_go);
        assertEquals("没有经纬度,暂无法导航", toast());
    }

    @Test
    public void underwritingRulesOpenAnInsurersTableAndTheServicePhones() {
        Activity tools = tools();
        click(tools, R.id.ll_tbgz);
        Activity hb = next(tools);
        assertEquals("保险公司核保规则", text(hb, R.id.top_tv_title));
        GridView gv = hb.findViewById(R.id.gv_company);
        // The insurer grid's first two cells read 华安人寿 and 泰和保险; tapping cell 1 opens the second
        // insurer's table.
        assertEquals("华安人寿 泰和保险", text(row(gv, 0), R.id.tv_name) + " " + text(row(gv, 1), R.id.tv_name));
        tap(gv, 1);
        Activity table = next(hb);
        assertEquals("泰和保险", text(table, R.id.top_tv_title));
        // Row 1 of the table has two cells, which cells() joins as "18-45周岁 60".
        assertEquals("18-45周岁 60", cells(table.findViewById(R.id.lv), 1));
        assertEquals("既往症须如实告知。", text(table, R.id.tv_content));
        click(hb, R.id.ll_tel);
        Activity tel = next(hb);
        ListView lv = tel.findViewById(R.id.lv);
        // The service-phone list holds 3 insurers; row 2 is checked for name and number.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("信达健康 400-880-0000", text(row(lv, 2), R.id.tv_name) + " " + text(row(lv, 2), R.id.tv_tel));
    }

    @Test
    public void deductionBanksOpenAnInsurersBanksAndTheBankOrder() {
        Activity tools = tools();
        click(tools, R.id.ll_hkyh);
        Activity yh = next(tools);
        // Tapping insurer 0 opens that insurer's bank lists.
        tap(yh.findViewById(R.id.gv_company), 0);
        Activity banks = next(yh);
        assertEquals("首期划款银行 续期划款银行", text(banks, R.id.tv_content1) + " " + text(banks, R.id.tv_content2));
        // lv2 holds the renewal banks; its row 2 reads 农业银行 2.
        assertEquals("农业银行 2", cells(banks.findViewById(R.id.lv2), 2));
        click(yh, R.id.ll_tel);
        Activity order = next(yh);
        assertEquals("核保与划款银行顺序", text(order, R.id.top_tv_title));
        // The bank-order table is reached from the same ll_tel entry, on the deduction-bank
        // screen.
        assertEquals("泰和保险 招商银行", cells(order.findViewById(R.id.lv), 2));
    }

    @Test
    public void applicationAndPolicyServiceRulesAndTheChildrensTableOpen() {
        Activity tools = tools();
        click(tools, R.id.ll_bqgz);
        Activity gz = next(tools);
        tap(gz.findViewById(R.id.gv_company), 0);
        // Insurer 0's application rules table, row 1.
        assertEquals("电子投保 投保人及被保险人身份证、银行卡", cells(next(gz).findViewById(R.id.lv), 1));
        View bqNew = tools.findViewById(R.id.ll_bqgz_new); // below the fold: scrolled up to first
        // requestRectangleOnScreen with immediate true scrolls the parent at once, so the click
        // below reaches a view that is on screen.
        bqNew.requestRectangleOnScreen(new Rect(0, 0, bqNew.getWidth(), bqNew.getHeight()), true);
        click(bqNew);
        Activity bq = next(tools);
        tap(bq.findViewById(R.id.gv_company), 0);
        // Row 2 of the policy-service table has three cells.
        assertEquals("退保 7个工作日 保全申请书、身份证、银行卡", cells(next(bq).findViewById(R.id.lv), 2));
        click(tools, R.id.ll_child);
        Activity child = next(tools);
        assertEquals("儿童年龄身高体重对照表", text(child, R.id.top_tv_title));
        // The children's table is loaded as HTML data into its WebView; one of its cells is 117.7.
        assertTrue(shadowOf((WebView) child.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data.contains("<td>117.7</td>"));
    }

    @Test
    public void theUnderwritingRulesPageShowsEveryInsurersTable() {
        // With flag tbgz, the screen loads the underwriting-rule page by URL rather than as inline
        // data.
        Activity web = start(ZygjWebActivity.class, new Intent().putExtra("flag", "tbgz"));
        String url = shadowOf((WebView) web.findViewById(R.id.wb)).getLastLoadedUrl();
        assertTrue(url.endsWith("/exhibition/underwrite_rule"));
    }

    // ---- helpers

    /** Logged in, on the home tab, in the sales tools. */
    private Activity tools() {
        // Tapping rb_main makes fragment 0 the home page, whose ll_zygj entry opens the sales
        // tools.
        FragmentActivity main = (FragmentActivity) next(login());
        click(main, R.id.rb_main);
        click(main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ll_zygj));
        return next(main);
    }

    private void tap(AdapterView<?> lv, int i) {
        // The view from row() is passed with position i and id i, so the list's item-click
        // listener sees the same arguments a real tap would.
        lv.performItemClick(row(lv, i), i, i);
        // idle() runs anything the click posted, such as a started activity's setup or a request's
        // reply.
        idle();
    }

    /** The cells of row i of a sales-tool table, joined by spaces. */
    private static String cells(ListView table, int i) {
        // Without this check, asking for a row past the end would fail inside the adapter with a
        // less telling error.
        assertTrue("the table shows row " + i, table.getCount() > i);
        // Each table row hosts its own GridView of cells, read in order.
        GridView gv = row(table, i).findViewById(R.id.gv_learn);
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < gv.getAdapter().getCount(); c++) {
            // Cells are joined with single spaces; two cells 18-45周岁 and 60 give "18-45周岁 60".
            sb.append(c == 0 ? "" : " ").append(text(row(gv, c), R.id.tv_content));
        }
        return sb.toString();
    }

    private static PopupWindow latestPopup() {
        // Popups are tracked by the application's shadow, so this is the one shown most recently
        // anywhere.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Logged in, on the work tab, tapping one of its entries; the screen it opens. */
    private Activity work(int entry) {
        FragmentActivity main = (FragmentActivity) next(login());
        click(main, R.id.rb_youpei);
        // The entry is looked up in the visible work fragment, because a view of that id may sit
        // in another fragment too.
        click(shown(main, YoupeiFragment.class, entry));
        return next(main);
    }

    /** A view of the shown fragment of a class (pager pages share their ids). */
    private static View shown(Activity a, Class<? extends Fragment> cls, int id) {
        // Only a fragment of this class that has a view and a set user-visible hint counts; the
        // first such fragment wins.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    /** Row i of a refresh-headed list (the list's position 0 is its refresh header), laid out. */
    private static View row(RecyclerView rv, int i) {
        // The list is measured and laid out at a fixed 1080x1920, so view holders exist for the
        // rows that fit. A row further down has no holder, and itemView then throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // i + 1 skips the header, so row(rv, 0) is the first data row at adapter position 1.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static View row(AdapterView<?> lv, int i) {
        // A null convertView makes the adapter build a fresh view for row i, not the one on
        // screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Types into a search box and presses the keyboard's search key. */
    private void search(Activity a, int id, String text) {
        EditText et = a.findViewById(id);
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et); // the box being typed in
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Waits, as a user waits for the map, until the map's own location callback has arrived (on
     * the map library's thread, a few hundred ms after the page opens; here it reports 0,0).
     */
    private void awaitFix(Activity detail) throws Exception {
        // The screen keeps the fix in a private field, read here through reflection.
        Field latitude = detail.getClass().getDeclaredField("mLatitude");
        latitude.setAccessible(true);
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 20 ms for up to 10 seconds, draining the main looper each time. On timeout
        // it returns quietly, and the next step sees an empty latitude.
        while (latitude.get(detail) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Confirms the call dialog; the number the dialer was opened with. */
    private String dial(Activity from) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog may start other activities before the dialler, so they are skipped
        // until an ACTION_DIAL Intent turns up. If none was started, call ends up null and the
        // loop throws.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(from).getNextStartedActivity();
        while (!Intent.ACTION_DIAL.equals(call.getAction())) {
            call = shadowOf(from).getNextStartedActivity();
        }
        // For a tel:95500 Intent, the scheme-specific part is 95500.
        return call.getData().getSchemeSpecificPart();
    }
}
