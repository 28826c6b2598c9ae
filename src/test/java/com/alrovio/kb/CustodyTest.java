/*
 * Robolectric tests drive the policy custody screens against the test server's database: the
 * holder list opened from the home tab, one holder's paged policy list with long-press delete, the
 * four-step new record with its pickers and child screens, and the detail tabs with their editors.
 * Helpers reach rows either by building adapter views or by laying out the real lists, and they
 * hand a picker screen's result back to its caller through receiveResult. Saved records are read
 * back from server.db and compared field by field. Each test starts with EventBus's default
 * instance cleared, so getDefault builds a fresh bus for the screens that test opens.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovio.kb.fragment.TgInforFragment;
import com.alrovio.kb.fragment.TgListFragment;
import com.alrovio.kb.fragment.TgSyrFragment;
import com.alrovio.kb.fragment.TgTbrFragment;
import com.alrovio.kb.ui.AddTgActivity;
import com.alrovio.kb.ui.AddTgActivity1;
import com.alrovio.kb.ui.AddTgActivity2;
import com.alrovio.kb.ui.AddTgActivity3;
import com.alrovio.kb.ui.ChooseCompanyActivity1;
import com.alrovio.kb.ui.ClientListActivity1;
import com.alrovio.kb.ui.TgChooseProductActivity;
import com.alrovio.kb.ui.TgDetailActivity;
import com.alrovio.kb.ui.TgEditActivity;
import com.alrovio.kb.ui.TgEditActivity1;
import com.alrovio.kb.ui.TgEditActivity2;
import com.alrovio.kb.ui.TgEditActivity3;
import com.alrovio.kb.ui.TgListActivity;
import com.alrovio.kb.ui.TgPeopleListActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Policy custody (保单托管): holders, their policies, the four-step new record, detail and edit. */
public class CustodyTest extends AppTest {

    /**
     * Identity number the new record must carry as id_number for holder 王芳.
     */
    private static final String WANG = "440305198506120028";

    /** Screens of earlier tests are never destroyed, so they would still hear this test's row events. */
    @Before
    public void freshEventBus() throws Exception {
        // The bus lives in a private static field, so reflection nulls it and the next
        // EventBus.getDefault() creates a new instance with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Home tab, 保单托管: the holder list. */
    private TgPeopleListActivity holders() {
        Activity main = next(login());
        click(main, R.id.rb_main);
        click(main, R.id.ll_bdtg);
        return (TgPeopleListActivity) next(main);
    }

    /** The policies of the holder in this row of the holder list, kept with their lifecycle. */
    private ActivityController<TgListActivity> policies(int holder) {
        TgPeopleListActivity people = holders();
        ListView lv = (ListView) people.findViewById(R.id.list_view);
        // The row view is passed so the list's click listener sees a real row. Building the
        // started intent into a controller, instead of using next, keeps the lifecycle in the
        // test's hands so it can later simulate leaving and coming back.
        lv.performItemClick(row(lv, holder), holder, holder);
        ActivityController<TgListActivity> c =
                Robolectric.buildActivity(TgListActivity.class, shadowOf(people).getNextStartedActivity()).setup();
        idle();
        return c;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView lv, int i) {
        // A null convertView makes the adapter build a fresh row on each call, so the row shows
        // the adapter's data at that moment but is not attached to the list, and clicks on it
        // reach only what the adapter wired into it.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static View row(XRecyclerView rv, int i) {
        // XRecyclerView creates no view holders until it is measured and laid out, so each call
        // lays it out at a fixed 1080x1920 first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position i + 1 skips the refresh header: item counts in these tests are always the rows
        // plus 2, one header and one footer, so with two policies getItemCount() is 4 and row 0
        // sits at adapter position 1.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** A row of a screen's or fragment's list as laid out, as the code reaches it. */
    private static View child(View root, int i) {
        // Unlike row(ListView, int), this returns a child the list has actually laid out, so its
        // views are the ones the screen's own listeners and later lookups use; it is null when
        // fewer than i + 1 children are laid out.
        return ((ListView) root.findViewById(R.id.lv)).getChildAt(i);
    }

    private void search(Activity a, String key) {
        EditText et = (EditText) a.findViewById(R.id.et_search);
        // Focus is set both on the view and in the activity's shadow so code that reads the
        // current focus, for example to hide the keyboard, finds the search field.
        et.requestFocus();
        shadowOf(a).setCurrentFocus(et);
        et.setText(key);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Picks an entry of the latest list dialog. */
    private void choose(int i) {
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, i, i);
        idle();
    }

    /** Turns the latest picker popup to an entry and confirms it. */
    private void pick(int i) {
        // The popup is looked up through the application shadow because the picker is not a dialog
        // and ShadowDialog does not see it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((NumberPicker) popup.getContentView().findViewById(R.id.np_options1)).setValue(i);
        click(popup.getContentView().findViewById(R.id.tv_options_submit));
    }

    /** Hands the caller what the picker it started has answered. */
    private void answer(Activity caller, Activity picker) {
        // The picker's own launching intent is passed so the caller matches the result to the
        // request it made.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        idle();
    }

    private void tab(FragmentActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabs_attention)).getTabAt(i).select();
        idle();
    }

    private static View page(FragmentActivity a, Class<? extends Fragment> cls) {
        // Returns the first fragment of the class; with none attached the test fails with the
        // class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Step 4: one named beneficiary, the spouse, with all of the benefit. */
    private void beneficiary(AddTgActivity3 step4, String name) {
        // Choosing entry 1 for the beneficiary type is what the saved record later shows as
        // beneficiary_type 2 and the detail tab shows as 指定受益人.
        click(step4, R.id.ll_syr_type);
        pick(1);
        click(child(step4.getWindow().getDecorView(), 0).findViewById(R.id.ll_tbr));
        pick(1);
        // The row is looked up again after the picker because the list may have rebuilt it.
        View r = child(step4.getWindow().getDecorView(), 0);
        ((EditText) r.findViewById(R.id.et_name)).setText(name);
        ((EditText) r.findViewById(R.id.et_sysx)).setText("1");
        ((EditText) r.findViewById(R.id.et_sybl)).setText("100");
    }

    /**
     * Values are joined with single spaces; a missing field prints as "null", which makes a wrong
     * key show up in the assertion message.
     */
    private static String fields(Map<String, Object> row, String... names) {
        StringBuilder sb = new StringBuilder();
        for (String n : names) {
            sb.append(sb.length() == 0 ? "" : " ").append(row.get(n));
        }
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> item(Map<String, Object> d, String field, int i) {
        // Nested lists such as danplan and benefit are read as lists of maps; a different shape
        // fails with a cast or index error.
        return ((List<Map<String, Object>>) d.get(field)).get(i);
    }

    @Test
    public void holdersAreListedAtoZAndSearchedByName() {
        TgPeopleListActivity people = holders();
        ListView lv = (ListView) people.findViewById(R.id.list_view);
        // Two holders, sorted so that 陈刚 comes before 王芳; 王芳's description counts her two
        // policies.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("陈刚", text(row(lv, 0), R.id.tv_name));
        assertEquals("王芳", text(row(lv, 1), R.id.tv_name));
        assertTrue(text(row(lv, 1), R.id.tv_desc).contains("托管保单: 2"));

        search(people, "王");
        // The search replaces the adapter's data, so the list is read again before counting.
        lv = (ListView) people.findViewById(R.id.list_view);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("王芳", text(row(lv, 0), R.id.tv_name));

        lv.performItemClick(row(lv, 0), 0, 0);
        TgListActivity list = (TgListActivity) next(people);
        XRecyclerView rv = (XRecyclerView) list.findViewById(R.id.xrv_pro);
        // Two policies of 王芳 plus the header and footer.
        assertEquals(2 + 2, rv.getAdapter().getItemCount());
        assertEquals("AK2020000202", text(row(rv, 0), R.id.tv_bdh).replace("保单号 : ", ""));
        assertEquals("福寿安康计划", text(row(rv, 1), R.id.tv_title));
    }

    @Test
    public void policiesPageOnAndLongPressDeletesOne() {
        // Each copy of deposit 3 drops its id so the database assigns a new one; the numbers run
        // CQ100 to CQ120.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> d = new LinkedHashMap<>(server.db.find("deposits", "id", "3"));
            d.remove("id");
            d.put("policy_num", "CQ" + (100 + i));
            server.db.insert("deposits", d);
        }
        ActivityController<TgListActivity> c = policies(0);
        XRecyclerView rv = (XRecyclerView) c.get().findViewById(R.id.xrv_pro);
        // The first page holds 20 policies of holder 0.
        assertEquals(20 + 2, rv.getAdapter().getItemCount());
        // Scrolling near the end and binding row 19 puts the last policy on screen, and the idle
        // scroll state then triggers loading the next page; the holder's 22 policies all show
        // after it.
        rv.scrollToPosition(21);
        row(rv, 19);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(22 + 2, rv.getAdapter().getItemCount());

        // back from a policy: the rows stay usable while page 1 loads again
        c.pause().stop().restart().start().resume();
        rv.scrollToPosition(0);
        row(rv, 0).performClick();
        // Clicking the top row right after the restart still opens that row's policy, id 25.
        assertEquals("25", shadowOf(c.get()).getNextStartedActivity().getStringExtra("id"));
        idle();

        row(rv, 0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertNull(server.db.find("deposits", "id", "25"));
        // With policy 25 gone, CQ119 moves to the top row.
        assertEquals("CQ119", text(row(rv, 0), R.id.tv_bdh).replace("保单号 : ", ""));
    }

    @Test
    public void policiesPagePastFortyAndPageAgainAfterComingBack() {
        for (int i = 0; i < 43; i++) {
            Map<String, Object> d = new LinkedHashMap<>(server.db.find("deposits", "id", "3"));
            d.remove("id");
            server.db.insert("deposits", d);
        }
        ActivityController<TgListActivity> c = policies(0);
        XRecyclerView rv = (XRecyclerView) c.get().findViewById(R.id.xrv_pro);
        // With 44 policies for holder 0, the first load-more reaches 40, the second 44, and the
        // third finds nothing new and stays at 44.
        for (int rows : new int[] {40, 44, 44}) {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            // row(rv, count - 3) binds adapter position count - 2, the last policy just above the
            // footer, so the idle scroll state is seen at the end of the list.
            row(rv, rv.getAdapter().getItemCount() - 3);
            rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            idle();
            assertEquals(rows + 2, rv.getAdapter().getItemCount());
        }
        // back on the list: page 1 again, and paging on from there
        c.pause().stop().restart().start().resume();
        idle();
        rv.scrollToPosition(21);
        row(rv, 19);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        // One load-more after coming back gives 40 rather than 60, so paging restarted from page
        // 1.
        assertEquals(40 + 2, rv.getAdapter().getItemCount());
    }

    @Test
    public void newRecordInFourStepsIsSavedAndListed() {
        ActivityController<TgListActivity> list = policies(1);
        click(list.get(), R.id.tv_top_right);
        // Pausing and stopping the list here lets the final restart show it reloading with the new
        // record.
        list.pause().stop();
        AddTgActivity step1 = (AddTgActivity) next(list.get());
        click(step1, R.id.ll_bxgs);
        ChooseCompanyActivity1 companies = (ChooseCompanyActivity1) next(step1);
        click(row((XRecyclerView) companies.findViewById(R.id.xrv_pro), 0));
        // The picked insurer reaches step 1 only once its result is handed back.
        answer(step1, companies);
        click(step1, R.id.ll_bdzt);
        choose(0);
        type(step1, R.id.et_bxjh, "安心计划");
        type(step1, R.id.et_bdhm, "PH2024000505");
        click(step1, R.id.ll_jfqj);
        // Entries 4, 6 and 0 of these three dialogs end up saved as 20年, 终身 and 年交.
        choose(4);
        click(step1, R.id.ll_bxqj);
        choose(6);
        click(step1, R.id.ll_jffs);
        choose(0);
        type(step1, R.id.et_jbbf, "6000");
        click(step1, R.id.ll_sxrq);
        // Confirming the date dialog unchanged keeps today's date, checked below as year-month-day
        // without leading zeros.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mdtp_ok));
        click(step1, R.id.tv_top_right);

        AddTgActivity1 step2 = (AddTgActivity1) next(step1);
        // Step 2 starts filled with the holder's name.
        assertEquals("王芳", text(step2.getWindow().getDecorView(), R.id.et_name));
        click(step2, R.id.tv_top_right);

        // the insured: a product of the chosen insurer, and the holder's child linked from the clients
        AddTgActivity2 step3 = (AddTgActivity2) next(step2);
        View decor = step3.getWindow().getDecorView();
        click(child(decor, 0).findViewById(R.id.ll_pro));
        TgChooseProductActivity products = (TgChooseProductActivity) next(step3);
        click(row((XRecyclerView) products.findViewById(R.id.xrv_pro), 1));
        answer(step3, products);
        click(child(decor, 0).findViewById(R.id.ll_tbr));
        // Entry 3 of the relation picker is saved as 子女.
        pick(3);
        click(child(decor, 0).findViewById(R.id.tv_link));
        ClientListActivity1 clients = (ClientListActivity1) next(step3);
        ListView cl = (ListView) clients.findViewById(R.id.list_view);
        for (int i = 1; i < cl.getCount(); i++) {
            if ("赵磊".equals(text(row(cl, i), R.id.tv_sort_name))) {
                cl.performItemClick(row(cl, i), i, i);
            }
        }
        // The linked client's name and sex (赵磊, 男) are copied into the insured row.
        answer(step3, clients);
        ((EditText) child(decor, 0).findViewById(R.id.et_cbnl)).setText("8");
        ((EditText) child(decor, 0).findViewById(R.id.et_jbbf)).setText("6000");
        click(step3, R.id.tv_top_right);

        // a beneficiary typed in step 4, then back to step 3 and on again
        ActivityController<AddTgActivity3> first =
                Robolectric.buildActivity(AddTgActivity3.class, shadowOf(step3).getNextStartedActivity()).setup();
        idle();
        beneficiary(first.get(), "刘强");
        // a second beneficiary added and the first deleted: the one left shows no × and stays
        View rows = first.get().getWindow().getDecorView();
        // ftv_click adds a second row; deleting the first leaves one, and tapping the × on that
        // last row changes nothing.
        click(first.get(), R.id.ftv_click);
        click(child(rows, 0).findViewById(R.id.ftv_delete));
        View x = child(rows, 0).findViewById(R.id.ftv_delete);
        x.performClick();
        idle();
        assertEquals(1, ((ListView) rows.findViewById(R.id.lv)).getCount());
        // The remaining row shows 本人 and its × is empty: "本人" + " " + "" gives "本人 ".
        assertEquals("本人 ", text(child(rows, 0), R.id.tv_tbr_name) + " " + ((TextView) x).getText());
        click(first.get(), R.id.top_ll_back);
        first.pause().stop().destroy();
        // Step 3 starts a new step 4, which must be filled in again.
        click(step3, R.id.tv_top_right);
        AddTgActivity3 step4 = (AddTgActivity3) next(step3);
        beneficiary(step4, "刘强");
        click(step4, R.id.tv_top_right);

        assertEquals("保存成功", toast());
        // Saving on step 4 finishes all four steps.
        assertTrue(step1.isFinishing() && step2.isFinishing() && step3.isFinishing() && step4.isFinishing());
        Map<String, Object> d = server.db.find("deposits", "policy_num", "PH2024000505");
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH),
                d.get("effect_date"));
        assertEquals("11 平和人寿保险股份有限公司 有效 安心计划 20年 终身 年交 6000 王芳 " + WANG + " 2",
                fields(d, "cid", "cname", "policy_status", "policy_plan", "pay_period", "period", "pay_type", "premium",
                        "applicant_name", "id_number", "beneficiary_type"));
        // the insured row keeps its own name: step 4's rows do not reach step 3
        assertEquals("502 平和安心重大疾病保险 子女 赵磊 男 8 6000", fields(item(d, "danplan", 0), "product_id", "cname",
                "relation", "name", "sex", "underwrite_age", "premium"));
        assertEquals("配偶 刘强 1 100", fields(item(d, "benefit", 0), "relation", "name", "benefit_sort", "benefit_ratio"));

        // Restarting the list refreshes it: holder 1 now has three policies, the new one on top.
        list.restart().start().resume();
        idle();
        XRecyclerView rv = (XRecyclerView) list.get().findViewById(R.id.xrv_pro);
        assertEquals(3 + 2, rv.getAdapter().getItemCount());
        assertEquals("安心计划", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void detailTabsShowTheRecordAndEachTabsEditorSavesIt() {
        TgListActivity list = policies(1).get();
        click(row((XRecyclerView) list.findViewById(R.id.xrv_pro), 1));
        TgDetailActivity detail = (TgDetailActivity) next(list);
        // The third row of the info tab holds the plan name.
        assertEquals("福寿安康计划", text(child(page(detail, TgInforFragment.class), 2), R.id.tv_value));
        tab(detail, 1);
        assertEquals("王芳", text(child(page(detail, TgTbrFragment.class), 0), R.id.tv_value));
        tab(detail, 2);
        assertEquals("刘洋(子女)", text(child(page(detail, TgListFragment.class), 8), R.id.tv_value));
        tab(detail, 3);
        assertEquals("指定受益人", text(page(detail, TgSyrFragment.class), R.id.tv_type));
        assertEquals("配偶", text(child(page(detail, TgSyrFragment.class), 0), R.id.tv_tbr_name));

        // beneficiaries: choosing 指定受益人 again adds a row, which starts as 本人
        click(detail, R.id.tv_top_right);
        TgEditActivity3 syr = (TgEditActivity3) next(detail);
        click(syr, R.id.ll_syr_type);
        pick(1);
        click(syr, R.id.tv_top_right);
        assertEquals("修改成功", toast());
        // The record is read once; the assertions after each editor read this same map, so they
        // rely on the server updating it in place.
        Map<String, Object> d = server.db.find("deposits", "id", "1");
        assertEquals("配偶 刘强", fields(item(d, "benefit", 0), "relation", "name"));
        // Choosing 指定受益人 again keeps the spouse and adds a row saved as 本人.
        assertEquals("本人", item(d, "benefit", 1).get("relation"));

        tab(detail, 0);
        click(detail, R.id.tv_top_right);
        TgEditActivity policy = (TgEditActivity) next(detail);
        type(policy, R.id.et_jbbf, "13000");
        click(policy, R.id.tv_top_right);
        assertEquals("13000 PH2019000101", fields(d, "premium", "policy_num"));

        tab(detail, 1);
        click(detail, R.id.tv_top_right);
        TgEditActivity1 holder = (TgEditActivity1) next(detail);
        type(holder, R.id.et_tel, "13900000009");
        click(holder, R.id.tv_top_right);
        assertEquals("王芳 13900000009", fields(d, "applicant_name", "mobile"));

        tab(detail, 2);
        click(detail, R.id.tv_top_right);
        TgEditActivity2 plans = (TgEditActivity2) next(detail);
        ((EditText) child(plans.getWindow().getDecorView(), 0).findViewById(R.id.et_jbbf)).setText("10500");
        click(plans, R.id.tv_top_right);
        assertEquals("1 10500", fields(item(d, "danplan", 0), "id", "premium"));
        // The second plan row keeps its id, name and premium when only the first is edited.
        assertEquals("2 刘洋 2000", fields(item(d, "danplan", 1), "id", "name", "premium"));
        // Every editor finishes after a successful save.
        assertTrue(policy.isFinishing() && holder.isFinishing() && plans.isFinishing() && syr.isFinishing());
    }

    @Test
    public void nextWithoutAnInsurerIsRefused() {
        TgPeopleListActivity people = holders();
        click(people, R.id.tv_top_right);
        AddTgActivity step1 = (AddTgActivity) next(people);
        type(step1, R.id.et_bdhm, "PH2024000505");
        // Cleared so the check below sees only a start caused by the next button.
        shadowOf(step1).clearNextStartedActivities();
        click(step1, R.id.tv_top_right);
        assertEquals("请选择保险公司", toast());
        assertNull(shadowOf(step1).getNextStartedActivity());
    }
}
