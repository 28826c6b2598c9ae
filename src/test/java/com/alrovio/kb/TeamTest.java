/*
 * Robolectric tests for the results, team, team-policy, remark and referral screens, run against
 * the seeded test server. Each test logs in, reaches one entry of the main screen's Me tab through
 * openMe, and follows each tap with next to the activity it starts. Pager pages reuse view ids, so
 * every fragment-scoped lookup goes through in, which returns views only from the fragment that is
 * attached, user-visible and on screen. tab switches pages and idles the looper before any lookup.
 * row binds a fresh adapter view for a position, so rows are read without depending on what the
 * list has laid out.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.fragment.CMonthFragment;
import com.alrovio.kb.fragment.CQuarterFragment;
import com.alrovio.kb.fragment.CYearFragment;
import com.alrovio.kb.fragment.MyFragment;
import com.alrovio.kb.fragment.PAllFragment;
import com.alrovio.kb.fragment.SxYearFragment;
import com.alrovio.kb.fragment.TMonthFragment;
import com.alrovio.kb.fragment.TPolicyBbrFragment;
import com.alrovio.kb.fragment.TPolicyInforFragment;
import com.alrovio.kb.fragment.TPolicyTbrFragment;
import com.alrovio.kb.fragment.TYearFragment;
import com.alrovio.kb.fragment.YcYearFragment;
import com.alrovio.kb.fragment.ZxMonthFragment;
import com.alrovio.kb.fragment.ZxYearFragment;
import com.alrovio.kb.ui.LoginActivity;
import com.alrovio.kb.ui.TPolicyDetailActivity;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Team and results jobs through the backend stand-in: my results with settlement, commissions
 * and deductions; my team with its drill-downs; team policies and remarks; referral statistics.
 * The seed (stubs/server/seed/team.json) puts this month's records under 张明 (1001): team
 * 王强 (leads 孙丽 and 周杰), 赵敏, 郑爽; 孙丽 leads 吴迪.
 */
public class TeamTest extends AppTest {

    @Test
    public void myResultsShowTotalsBreakdownAndSettlementForYearAndMonth() {
        Activity cj = openMe(login(), R.id.ll_chengji);
        // The year page is the pager's first page, shown without selecting a tab.
        assertEquals("4400.00 元", text(cj, CYearFragment.class, R.id.total_salary));
        assertEquals("3535.12 元", text(cj, CYearFragment.class, R.id.person_ax));
        ListView lv = (ListView) in(cj, CYearFragment.class, R.id.lv_fyc);
        assertEquals(6, lv.getAdapter().getCount());
        // Key and value cells are joined with a space so one assertion checks the label and the
        // amount of the same row.
        assertEquals("首年度佣金 3600.00元", row(lv, 0, R.id.tv_key) + " " + row(lv, 0, R.id.tv_value));
        assertEquals("个人所得税 682.88元", row(lv, 4, R.id.tv_key) + " " + row(lv, 4, R.id.tv_value));
        // shown scrolls the settlement entry onto the screen before it is tapped, as a user would
        // have to.
        click(shown(in(cj, CYearFragment.class, R.id.ll_money)));
        Activity settle = next(cj);
        // Three settlement figures joined with spaces; a mismatch in any of them fails this single
        // assertion.
        assertEquals("132.00 元 682.88 元 -50.00元", text(settle, R.id.tv_zz) + " " + text(settle, R.id.tv_gr)
                + " " + text(settle, R.id.tv_jkk));
        // Tab 2 is the month page; its date label is built from today with a 1-based month, so a
        // test run in March expects "3月" from Calendar.MONTH 2.
        tab(cj, 2);
        Calendar c = Calendar.getInstance();
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月",
                text(cj, CMonthFragment.class, R.id.tv_date));
        assertEquals("4400.00 元", text(cj, CMonthFragment.class, R.id.total_salary));
    }

    @Test
    public void quarterOpensCommissionsAndDeductionsOfThatQuarter() {
        Activity cj = openMe(login(), R.id.ll_chengji);
        // Tab 1 is the quarter page; tapping its label opens a dialog whose list holds the
        // quarters.
        tab(cj, 1);
        click(in(cj, CQuarterFragment.class, R.id.tv_quarter));
        ListView quarters = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Integer division maps the zero-based month to a zero-based quarter row: May is MONTH 4,
        // and 4 / 3 = 1 selects the second row.
        int q = Calendar.getInstance().get(Calendar.MONTH) / 3;
        // The freshly bound row view is passed with its position as both position and id, the same
        // as clickRow does.
        quarters.performItemClick(quarters.getAdapter().getView(q, null, quarters), q, q);
        // Idling lets the quarter's data load before its breakdown list is read.
        idle();
        ListView lv = (ListView) in(cj, CQuarterFragment.class, R.id.lv_fyc);
        // Row 1 of the breakdown opens the commission list; row 2 opens the deductions list.
        clickRow(lv, 1);
        Activity ryc = next(cj);
        ListView rows = (ListView) ryc.findViewById(R.id.lv);
        assertEquals("安康终身重疾险", row(rows, 0, R.id.tv_title));
        assertEquals("500.00元", row(rows, 0, R.id.yj));
        // The quarter screen is still alive, so its list can be tapped again and next(cj) picks up
        // the second screen started from it.
        clickRow(lv, 2);
        Activity deductions = next(cj);
        assertEquals("加扣款金额(税前)", text(deductions, R.id.top_tv_title));
        rows = (ListView) deductions.findViewById(R.id.lv);
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("培训补贴 300.00元", row(rows, 0, R.id.tv_key) + " " + row(rows, 0, R.id.tv_value));
    }

    @Test
    public void teamShowsItsTotalsAndHeadcounts() {
        Activity team = openMe(login(), R.id.ll_team);
        // For an account with a team the empty view is hidden; the next test checks the reverse.
        assertEquals(View.GONE, team.findViewById(R.id.rl_empty_view).getVisibility());
        assertEquals("25000.00元", text(team, TYearFragment.class, R.id.total_salary));
        assertEquals("3件", text(team, TYearFragment.class, R.id.person_ax));
        assertEquals("3人", text(team, TYearFragment.class, R.id.tv_people));
        tab(team, 2);
        // The month page shows two headcounts, each rendered with the "人" suffix.
        assertEquals("2人", text(team, TMonthFragment.class, R.id.tv_kd));
        assertEquals("1人", text(team, TMonthFragment.class, R.id.tv_yx));
    }

    @Test
    public void someoneWithoutATeamSeesTheEmptyView() {
        // This test signs in by hand with a second account that has no team, instead of using
        // login().
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_com, "KB01");
        type(login, R.id.et_tel, "13800002002");
        type(login, R.id.et_code, "123456");
        click(login, R.id.tv_login);
        // openMe takes the login screen it was given and goes on from there.
        Activity team = openMe(login, R.id.ll_team);
        assertEquals(View.VISIBLE, team.findViewById(R.id.rl_empty_view).getVisibility());
        // With no team, the pager itself is hidden along with its pages.
        assertEquals(View.GONE, team.findViewById(R.id.vp_attention).getVisibility());
    }

    @Test
    public void teamMembersShowTheirIncomeAndOpenTheirOwnTeam() {
        Activity cj = openMe(login(), R.id.ll_chengji);
        // The team entry sits low on the results page, so it is scrolled into view before the tap.
        click(shown(in(cj, CYearFragment.class, R.id.ll_team)));
        Activity sx = next(cj);
        // The income screen has three lists (lv_1, lv_2, lv_3); the first row of each is checked,
        // and lv_3 is expected to hold three rows.
        ListView bred = (ListView) in(sx, SxYearFragment.class, R.id.lv_1);
        assertEquals("王强 1600.00元 1401.60元", row(bred, 0, R.id.tv_name) + " " + row(bred, 0, R.id.tv_money)
                + " " + row(bred, 0, R.id.tv_hou));
        assertEquals("孙丽", row((ListView) in(sx, SxYearFragment.class, R.id.lv_2), 0, R.id.tv_name));
        assertEquals(3, ((ListView) in(sx, SxYearFragment.class, R.id.lv_3)).getAdapter().getCount());
        // Tapping a member opens the same kind of screen for that member's own team, titled with
        // their name.
        clickRow(bred, 0);
        Activity his = next(sx);
        assertEquals("王强的团队", text(his, R.id.top_tv_title));
        // The drilled-down screen is found through next(sx) and read through the same fragment
        // class.
        ListView group = (ListView) in(his, SxYearFragment.class, R.id.lv_3);
        assertEquals("孙丽 周杰", row(group, 0, R.id.tv_name) + " " + row(group, 1, R.id.tv_name));
    }

    @Test
    public void bredTeamsShowTheirFiguresAndOpenTheirTeam() {
        Activity team = openMe(login(), R.id.ll_team);
        click(in(team, TYearFragment.class, R.id.ll_team));
        Activity yc = next(team);
        ListView direct = (ListView) in(yc, YcYearFragment.class, R.id.lv_1);
        // Money and count columns render with four spaces before the count, so the spacing is part
        // of the expected text.
        assertEquals("王强 34000.00元    3件 28000.00元    2件", row(direct, 0, R.id.tv_name) + " "
                + row(direct, 0, R.id.tv_money) + " " + row(direct, 0, R.id.tv_hou));
        assertEquals("孙丽", row((ListView) in(yc, YcYearFragment.class, R.id.lv_2), 0, R.id.tv_name));
        // Tapping the first row opens that member's team screen, whose year page carries the
        // figures shown in the row.
        clickRow(direct, 0);
        Activity his = next(yc);
        assertEquals("王强的团队", text(his, R.id.top_tv_title));
        assertEquals("34000.00元", text(his, TYearFragment.class, R.id.total_salary));
        assertEquals("2人", text(his, TYearFragment.class, R.id.tv_people));
    }

    @Test
    public void directMembersByKindForEachPeriod() {
        Activity team = openMe(login(), R.id.ll_team);
        tab(team, 2);
        // The month page's entry is scrolled into view and opens the list of direct members by
        // kind.
        click(shown(in(team, TMonthFragment.class, R.id.ll_kdrl)));
        Activity zx = next(team);
        ListView month = (ListView) in(zx, ZxMonthFragment.class, R.id.lv);
        assertEquals("王强 赵敏", row(month, 0, R.id.tv_name) + " " + row(month, 1, R.id.tv_name));
        // A member without records this month still gets a row, with zero money and a count of 0.
        assertEquals("5000.00元    1件 0.00元    0件", row(month, 1, R.id.tv_money) + " " + row(month, 1, R.id.tv_hou));
        // Tab 0 is the year page, listing the same two members.
        tab(zx, 0);
        assertEquals(2, ((ListView) in(zx, ZxYearFragment.class, R.id.lv)).getAdapter().getCount());
    }

    @Test
    public void teamPoliciesListByStateAndOpenTheirDetail() {
        Activity team = openMe(login(), R.id.ll_team);
        click(in(team, TYearFragment.class, R.id.ll_money));
        Activity all = next(team);
        TabLayout tabs = (TabLayout) all.findViewById(R.id.tabs_attention);
        // Tab titles carry the per-state counts: 1 uninsured plus 2 insured gives the 3 shown
        // under "all".
        assertEquals("全部(3) 未承保(1) 已承保(2)", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText());
        ListView lv = (ListView) in(all, PAllFragment.class, R.id.lv);
        // Row 2 is the third policy, and its title prefixes the number with a label.
        assertEquals("保单号 : P880010003", row(lv, 2, R.id.tv_title));
        // Tapping row 0 opens its detail screen, so the detail must show the first policy's
        // number, premium and state.
        clickRow(lv, 0);
        Activity detail = next(all);
        assertEquals("P880010001", text(detail, R.id.tv_bdhm));
        assertEquals("12000.00元", text(detail, R.id.tv_bfhj));
        assertEquals("承保件", text(detail, R.id.tv_bdzt));
    }

    @Test
    public void policyDetailTabsShowPolicyApplicantAndInsured() {
        // The login screen returned here is not needed; the detail screen is started directly with
        // a policy id extra.
        login();
        Activity detail = start(TPolicyDetailActivity.class, new Intent().putExtra("id", "5001"));
        assertEquals("长青人寿", text(detail, TPolicyInforFragment.class, R.id.tv_com));
        // Tab 1 shows the applicant and tab 2 the insured, each with a name and a sex field.
        tab(detail, 1);
        assertEquals("陈晓 女", text(detail, TPolicyTbrFragment.class, R.id.tv_name) + " "
                + text(detail, TPolicyTbrFragment.class, R.id.tv_sex));
        tab(detail, 2);
        assertEquals("陈小乐 男", text(detail, TPolicyBbrFragment.class, R.id.tv_name) + " "
                + text(detail, TPolicyBbrFragment.class, R.id.tv_sex));
    }

    @Test
    public void remarkOnATeamPolicyIsSavedClearedAndDeleted() {
        Activity team = openMe(login(), R.id.ll_team);
        click(in(team, TYearFragment.class, R.id.ll_money));
        // openRemark taps the remark button of the first policy row on the "all" screen.
        Activity remark = openRemark(next(team));
        type(remark, R.id.et_content, "客户要求周五回访");
        click(remark, R.id.ll_sure);
        assertEquals("操作成功", toast());
        // A successful save finishes the remark screen.
        assertTrue(remark.isFinishing());
        // The saved remark is read straight from the server's team_policies table, keyed by the
        // policy id.
        assertEquals("客户要求周五回访", server.db.find("team_policies", "_id", "5001").get("remark"));
        // Reopening from the still-running team screen shows that the remark screen loads the
        // stored text back.
        click(in(team, TYearFragment.class, R.id.ll_money));
        remark = openRemark(next(team));
        assertEquals("客户要求周五回访", text(remark, R.id.et_content));
        // Clear only empties the field; Delete then writes an empty remark to the server.
        click(remark, R.id.ll_clear);
        assertEquals("", text(remark, R.id.et_content));
        click(remark, R.id.ll_delete);
        assertEquals("", server.db.find("team_policies", "_id", "5001").get("remark"));
    }

    @Test
    public void referralsShowTheMonthsTotalsAndThePeoplesPolicies() {
        Activity tj = openMe(login(), R.id.ll_tj);
        assertEquals("张明", text(tj, R.id.top_tv_title));
        // Four summary figures are read from the referral screen and joined for one comparison.
        assertEquals("8000.00 3 1 4000.00", text(tj, R.id.tv_money) + " " + text(tj, R.id.tv_1) + " "
                + text(tj, R.id.tv_2) + " " + text(tj, R.id.tv_3));
        ListView lv = (ListView) tj.findViewById(R.id.lv);
        assertEquals("王强 1件", row(lv, 0, R.id.tv_name) + " " + row(lv, 0, R.id.tv_num));
        // The count cell of the first laid-out row is tapped itself, rather than the whole row, to
        // open that person's policies.
        click(lv.getChildAt(0).findViewById(R.id.tv_num));
        Activity his = next(tj);
        // The person's screen repeats the premium and the policy count from the row that was
        // tapped.
        assertEquals("8000.00元 1", text(his, R.id.tv_bf) + " " + text(his, R.id.tv_order));
        ListView policies = (ListView) his.findViewById(R.id.lv);
        assertEquals("福瑞年金保险 长青人寿 P880010002", row(policies, 0, R.id.tv_title) + " "
                + row(policies, 0, R.id.tv_com) + " " + row(policies, 0, R.id.tv_tbdh));
    }

    @Test
    public void aYearWithoutResultsSaysSoAndShowsZeroAndNoRows() {
        Activity cj = openMe(login(), R.id.ll_chengji);
        click(in(cj, CYearFragment.class, R.id.ll_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Three years back, on the first of January, is a year the seed has no results for.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 3, 0, 1);
        // Confirming the picker reloads the year page for that year.
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // An empty year shows a toast, a zero total and an empty breakdown list.
        assertEquals("暂无数据", toast());
        assertEquals("0.00元", text(cj, CYearFragment.class, R.id.total_salary));
        assertEquals(0, ((ListView) in(cj, CYearFragment.class, R.id.lv_fyc)).getCount());
    }

    /** From the logged-in login screen: main, the Me tab, then one of its entries. */
    private Activity openMe(LoginActivity login, int entry) {
        // The login screen's next activity is the main screen, which hosts MyFragment.
        FragmentActivity main = (FragmentActivity) next(login);
        click(main, R.id.rb_main_main);
        // The entry view is looked up inside MyFragment, and its tap starts the screen that is
        // returned.
        click(in(main, MyFragment.class, entry));
        return next(main);
    }

    /** The remark screen of the first row of the "all" tab. */
    private Activity openRemark(Activity all) {
        ListView lv = (ListView) in(all, PAllFragment.class, R.id.lv);
        // The remark button is in the first laid-out row, so the list must already be on screen.
        click(lv.getChildAt(0).findViewById(R.id.ll_mark));
        return next(all);
    }

    /** A view of the shown fragment of a class (pager pages share their ids; a replaced pager's stay unattached). */
    private View in(Activity a, Class<? extends Fragment> cls, int id) {
        // getFragments may hold null entries; those fail isInstance and are skipped.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // The user-visible hint picks the pager's current page among instances of the same
            // class, and isShown excludes a replaced pager's fragments whose views are no longer
            // attached; the first fragment passing every check is used.
            if (cls.isInstance(f) && f.getView() != null && f.getUserVisibleHint() && f.getView().isShown()) {
                return f.getView().findViewById(id);
            }
        }
        // If no fragment matches, the test fails with the class name instead of a null view.
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    /** Scrolls the page a view sits on until the view is on screen, as a user would. */
    private View shown(View view) {
        // The rectangle is the view's own bounds in its coordinates, and true asks ancestors to
        // scroll immediately rather than animate.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Idling applies the scroll before the caller taps the view.
        idle();
        return view;
    }

    private String text(Activity a, Class<? extends Fragment> cls, int id) {
        // The view must be a TextView; any other view type fails with a ClassCastException.
        return ((TextView) in(a, cls, id)).getText().toString();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabs_attention)).getTabAt(i).select();
        // Idling lets the newly selected page become the visible one before in looks for it.
        idle();
    }

    private static String row(ListView lv, int i, int id) {
        // Passing null as the convertView makes the adapter inflate and bind a new row, so
        // positions off screen can be read too; a position past the adapter's count fails.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(id)).getText().toString();
    }

    private void clickRow(ListView lv, int i) {
        // The row view is bound fresh and the position doubles as the id; idling runs the activity
        // start or dialog the click triggers.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }
}
