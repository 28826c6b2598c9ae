/*
 * Robolectric tests that drive the policy screens against the `server` field, whose `db` tables
 * each test reads and sometimes seeds. They cover searching policies and opening the four-tab
 * detail, the empty-search prompt, and a per-insured report built from policy ids handed through
 * the check page's JavaScript bridge. They also cover the premium calculator reached from a
 * recommendation, the paged list of stored reports, and counting and listing the renewals due in a
 * chosen month. The helper `me` reaches a screen through the Me tab and `report` reaches one
 * through the bridge; the other helpers read fragment texts and build list rows straight from
 * adapters.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.fragment.OrderInforFragment;
import com.alrovio.kb.fragment.OrderListFragment;
import com.alrovio.kb.fragment.OrderSyrFragment;
import com.alrovio.kb.fragment.OrderTbrFragment;
import com.alrovio.kb.fragment.PolicyDetialFragment;
import com.alrovio.kb.ui.AnnualReportActivity;
import com.alrovio.kb.ui.OrderDetailActivity;
import com.alrovio.kb.ui.OrderListActivity;
import com.alrovio.kb.ui.PolicyActivity;
import com.alrovio.kb.ui.PolicyDetailActivity;
import com.alrovio.kb.ui.PremiumActivity;
import com.alrovio.kb.ui.ProAnalyzeActivity;
import com.alrovio.kb.ui.RecommondActivity;
import com.alrovio.kb.ui.XuqiActivity;
import com.alrovio.kb.ui.XuqiListActivity;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Policies: policy search and detail, annual policy check and analysis, renewals due. */
public class PolicyTest extends AppTest {

    @Test
    public void searchListsPoliciesAndARowOpensItsFourTabs() {
        Activity all = me(R.id.ll_order);
        assertEquals(OrderListActivity.class, all.getClass());
        // Before any search the adapter holds six policies; searching for 赵强 narrows the result to
        // two.
        assertEquals(6, ((ListView) all.findViewById(R.id.lv)).getAdapter().getCount());
        click(all, R.id.ftv_top_right);
        Activity search = next(all);
        // Typing into `et_pople` and tapping `tv_login` submits the search, and the results arrive
        // in a newly started activity that `next` picks up.
        type(search, R.id.et_pople, "赵强");
        click(search, R.id.tv_login);
        Activity found = next(search);
        ListView lv = found.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("福寿定期寿险", row(lv, 0, R.id.tv_title));
        assertEquals("有效", row(lv, 0, R.id.tv_cb));
        assertEquals("投  保  人 : 赵强", row(lv, 1, R.id.tv_tbr));
        // The shadow's item click runs the list's item-click listener, so the detail screen opens
        // just as it would from a tap.
        shadowOf(lv).performItemClick(0);
        Activity detail = next(found);
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("永安人寿保险股份有限公司", text(page(detail, OrderInforFragment.class), R.id.tv_company));
        assertEquals("P2019110804", text(page(detail, OrderInforFragment.class), R.id.tv_bdhm));
        assertEquals("320102197807082210", text(page(detail, OrderTbrFragment.class), R.id.tv_bdhm));
        // The first two pages are read without touching the tabs. Tabs 2 and 3 are selected, and
        // the looper is run, before their fragments are looked up, because `page` throws
        // `AssertionError` when no fragment of that class is attached.
        TabLayout tabs = detail.findViewById(R.id.tabs_attention);
        tabs.getTabAt(2).select();
        idle();
        ListView pros = page(detail, OrderListFragment.class).findViewById(R.id.lv);
        assertEquals("1000000", row(pros, 0, R.id.et_bxje));
        tabs.getTabAt(3).select();
        idle();
        View syr = page(detail, OrderSyrFragment.class);
        assertEquals("指定受益", text(syr, R.id.tv_type));
        ListView people = syr.findViewById(R.id.lv);
        assertEquals("赵敏", row(people, 0, R.id.et_name));
        // The second beneficiary's share is read from the same row layout as the first
        // beneficiary's name.
        assertEquals("40%", row(people, 1, R.id.et_sybl));
    }

    @Test
    public void anEmptySearchAsksForACondition() {
        Activity all = me(R.id.ll_order);
        click(all, R.id.ftv_top_right);
        Activity search = next(all);
        // Nothing was typed, so submitting yields the toast asking for a query condition.
        click(search, R.id.tv_login);
        assertEquals("请输入查询条件", toast());
    }

    @Test
    public void theCheckPageHandsPoliciesToAReportWithOneTabPerInsured() throws Exception {
        // Three policy ids go through the bridge, and the pager gets two pages, one per insured
        // person, matching the stored names 王芳 and 李乐乐.
        PolicyDetailActivity report = report("1,2,3");
        assertEquals(2, ((android.support.v4.view.ViewPager) report.findViewById(R.id.vp_policy)).getAdapter().getCount());
        View wang = tab(report, 0);
        assertEquals("重疾:一般,医疗:充足", text(wang, R.id.tv_top));
        assertEquals("一般", text(wang, R.id.tv_test1));
        assertEquals("缺失", text(wang, R.id.tv_test4));
        ExpandableListView pros = wang.findViewById(R.id.elv_policy);
        assertEquals(3, pros.getExpandableListAdapter().getGroupCount());
        ListView recs = wang.findViewById(R.id.lv_bottom);
        assertEquals(3, recs.getAdapter().getCount());
        assertEquals("重疾", row(recs, 0, R.id.tv_name));
        // The report is also written to `pol_reports`: `relas` joins the insured names with 、 and
        // `total_rate` holds "33" as a string.
        Map<String, Object> stored = server.db.table("pol_reports").get(0);
        assertEquals("王芳、李乐乐", stored.get("relas"));
        assertEquals("33", stored.get("total_rate"));

        // the ratings open the analysis of each kind of cover
        click(wang.findViewById(R.id.ll_top));
        Activity analysis = next(report);
        assertEquals(ProAnalyzeActivity.class, analysis.getClass());
        ExpandableListView lv = analysis.findViewById(R.id.lv);
        assertEquals(4, lv.getExpandableListAdapter().getGroupCount());
        // The first child of the first cover group derives its gap from the amounts: the suggested
        // 50万 minus the configured 30万 gives 20万.
        assertEquals("已配置重疾保额30万，建议保额50万，缺口20万。",
                ((TextView) lv.getExpandableListAdapter().getChildView(0, 0, true, null, lv)
                        .findViewById(R.id.tv_child_title)).getText().toString());
    }

    @Test
    public void aRecommendationOpensThePremiumCalculator() throws Exception {
        // Policy 3 alone yields one insured person, whose first recommendation is 医疗.
        PolicyDetailActivity report = report("3");
        ListView recs = tab(report, 0).findViewById(R.id.lv_bottom);
        assertEquals("医疗", row(recs, 0, R.id.tv_name));
        shadowOf(recs).performItemClick(0);
        Activity rec = next(report);
        assertEquals(RecommondActivity.class, rec.getClass());
        RecyclerView rv = rec.findViewById(R.id.lv_pros);
        // A manual measure and layout at 1080×1920 creates the view holders; without that layout
        // pass `findViewHolderForAdapterPosition` returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // of the catalogue's medical products, 102 (0-60) takes a child
        assertEquals(1 + 1 + 1 + 1, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent premium = shadowOf(rec).getNextStartedActivity();
        assertEquals(PremiumActivity.class.getName(), premium.getComponent().getClassName());
        // The calculator receives the product id, the insured person's gender, the relation id r2,
        // and the policy id 3 that was sent through the bridge.
        assertEquals("102", premium.getStringExtra("pid"));
        assertEquals("1", premium.getStringExtra("gender"));
        assertEquals("r2", premium.getStringExtra("rela_id"));
        assertEquals("3", premium.getStringExtra("policy_id"));
    }

    @Test
    public void theBackBarListsTheReportsByPagesAndARowReopensOne() throws Exception {
        PolicyDetailActivity report = report("4,5");
        // Ten older reports for user 1001 get rising `create_time` values from 1600000000 to
        // 1600000009, and `report_id` is set from the id on `old` after each insert. Together with
        // the report from policies 4 and 5, that makes eleven.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> old = new LinkedHashMap<>();
            old.put("uid", "1001");
            old.put("policy_ids", "6");
            old.put("rela_count", 1);
            old.put("relas", "孙丽");
            old.put("total_rate", "10");
            old.put("create_time", String.valueOf(1600000000 + i));
            server.db.insert("pol_reports", old).put("report_id", old.get("id"));
        }
        click(report, R.id.top_ll_back);
        Activity list = next(report);
        assertEquals(AnnualReportActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.xrv_news);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // The adapter counts one extra position on each side of the rows, so 1 + 10 + 1 is a first
        // page of ten of the eleven reports.
        assertEquals(1 + 10 + 1, rv.getAdapter().getItemCount());
        // Scrolling to the last position, laying out again and reporting the idle scroll state
        // triggers the next page; `idle` lets that request finish and adds the one remaining
        // report.
        rv.scrollToPosition(11);
        rv.layout(0, 0, 1080, 1920);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(1 + 11 + 1, rv.getAdapter().getItemCount());
        rv.scrollToPosition(0);
        rv.layout(0, 0, 1080, 1920);
        View first = rv.findViewHolderForAdapterPosition(1).itemView;
        // Position 1 is the report just built from policies 4 and 5, so reopening it passes "1" as
        // `pid`.
        assertEquals("被保人: 赵强", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        first.performClick();
        Activity again = next(list);
        assertEquals(PolicyDetailActivity.class, again.getClass());
        assertEquals("1", again.getIntent().getStringExtra("pid"));
        assertEquals("重疾:缺失,医疗:缺失", text(tab((PolicyDetailActivity) again, 0), R.id.tv_top));
        // reopening an older report keeps its time
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        next(list);
        // Position 2 is the last seeded report, id 11, which was stored with 1600000000 + 9.
        assertEquals("1600000009", server.db.find("pol_reports", "id", "11").get("create_time"));
    }

    @Test
    public void renewalsDueCountTheChosenMonthAndListThem() {
        XuqiActivity xuqi = (XuqiActivity) me(R.id.ll_xuqi);
        // Before a month is picked, only the shape of the policy count is checked.
        assertTrue(text(xuqi, R.id.tv_policy).matches("保单: \\d+件"));
        click(xuqi, R.id.ll_date);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picking November of the current year and pressing the positive button starts a recount,
        // which `idle` lets finish.
        dialog.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.NOVEMBER, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("客户: 2位", text(xuqi, R.id.tv_client));
        assertEquals("保单: 2件", text(xuqi, R.id.tv_policy));
        click(xuqi, R.id.tv_login);
        Activity list = next(xuqi);
        assertEquals(XuqiListActivity.class, list.getClass());
        ListView lv = list.findViewById(R.id.lv_fujian);
        // The November list holds policies P2019110804 and P2023050106, in that order.
        assertEquals("保单号 : P2019110804", row(lv, 0, R.id.tv_bdh));
        assertEquals("保单号 : P2023050106", row(lv, 1, R.id.tv_bdh));
    }

    /** Logs in, opens the Me tab and taps one of its rows; returns the screen it opened. */
    private Activity me(int row) {
        // The activity `login` returns starts the main screen; `rb_main_main` switches it to the
        // Me tab before the row is tapped.
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, row);
        return next(main);
    }

    /** The check page's bridge hands the ticked policies on; returns the report screen. */
    private PolicyDetailActivity report(String ids) throws Exception {
        // Logging in first gives user 1001 a key in `users`, and the check page's URL must end
        // with that uid and key.
        login();
        PolicyActivity page = start(PolicyActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.wv_policy);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/check/info?uid=1001&key="
                + server.db.find("users", "uid", "1001").get("key")));
        // The interface registered as "demo" is called by reflection, just as page script would
        // call it. The call carries a SendId message whose `data.id` holds the comma-separated
        // policy ids, and `setAccessible` lets the call through even if the bridge class is not
        // public.
        Object bridge = shadowOf(web).getJavascriptInterface("demo");
        Method m = bridge.getClass().getMethod("clickOnAndroid", String.class, String.class);
        m.setAccessible(true);
        m.invoke(bridge, "{\"method\":\"SendId\",\"data\":{\"id\":\"" + ids + "\"}}", "back");
        return (PolicyDetailActivity) next(page);
    }

    /**
     * Only `PolicyDetialFragment` instances are counted, in the fragment manager's order, because
     * short-circuit `&&` keeps `n++` from running for other fragments. The method throws when
     * fewer than i + 1 such fragments exist.
     */
    private View tab(PolicyDetailActivity report, int i) {
        int n = 0;
        for (Fragment f : report.getSupportFragmentManager().getFragments()) {
            if (f instanceof PolicyDetialFragment && n++ == i) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + i);
    }

    /**
     * Returns the view of the first attached fragment of the class, so it cannot tell apart two
     * pages of the same class.
     */
    private static View page(Activity activity, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Builds a fresh row view from the adapter with no convert view, so any row can be read even
     * if the list never laid it out; the id must name a `TextView`.
     */
    private static String row(ListView lv, int i, int id) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
