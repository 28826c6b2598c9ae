/*
 * Tests plan books end to end, largely through the web page that makes them. That page calls the
 * app through a JavaScript bridge named "demo", which bridge() invokes by reflection; the app
 * replies by loading a javascript: URL that calls the page's callback with a JSON result. Screens
 * that return results are linked by hand: peekNextStartedActivity keeps the request, next() opens
 * the requested screen, and answer() passes that screen's result code and intent back through
 * receiveResult. Database rows in server.db are checked next to the views. The RecyclerView
 * helpers lay lists out 5000 px tall so that every row of a page has a view holder.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.ui.CardActivity;
import com.alrovio.kb.ui.ChooseCompanyActivity;
import com.alrovio.kb.ui.ChooseProsActivity;
import com.alrovio.kb.ui.ClauseDetailActivity;
import com.alrovio.kb.ui.ClauseListActivity;
import com.alrovio.kb.ui.ClausePlanListActivity;
import com.alrovio.kb.ui.ClientListActivity1;
import com.alrovio.kb.ui.LibDetailActivity;
import com.alrovio.kb.ui.MakePlanActivity;
import com.alrovio.kb.ui.MakePlanDetailActivity;
import com.alrovio.kb.ui.MyHonorActivity;
import com.alrovio.kb.ui.MyIntroduceActivity;
import com.alrovio.kb.ui.MyPlanListActivity;
import com.alrovio.kb.ui.MyPlanListActivity1;
import com.alrovio.kb.ui.MyPlanListActivity2;
import com.alrovio.kb.ui.PlanSkipActivity;
import com.alrovio.kb.ui.ProPlanActivity;
import com.alrovio.kb.ui.ProPlanSkipActivity;
import com.alrovio.kb.utils.SpUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Plan books: make one, my plan books, the plan book detail and its clauses, the agent's card. */
public class PlanBookTest extends AppTest {

    /** Screens here subscribe to the default EventBus and are never destroyed: each test gets a new bus. */
    @Before
    public void newEventBus() throws Exception {
        // Clearing the static defaultInstance makes the next EventBus.getDefault() build a fresh
        // bus, so subscribers left from earlier tests no longer receive events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void makePlanBookThroughThePageBridgeAndOpenIt() throws Exception {
        login();
        MakePlanActivity make = start(MakePlanActivity.class);
        WebView web = make.findViewById(R.id.wv_policy);
        String key = SpUtils.getInstance(make).getString(SpUtils.key, "");
        // The page URL carries the uid and the session key stored in SpUtils at login.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app/plan?&uid=1001&key=" + key));

        // the page asks for the insured client: the agent's client list, a tap hands back its id
        bridge(web, "{\"method\":\"ImportInsured\",\"data\":{}}", "onClient");
        pickClient(make, "王芳");
        // The callback gets null as its first argument and the chosen client's id under kehuid.
        assertEquals("javascript:onClient(null,'{\"kehuid\":\"1\"}')", shadowOf(web).getLastLoadedUrl());

        // then for the products: keyword, company and tag narrow the list, a tap chooses one
        bridge(web, "{\"method\":\"Selectpro\",\"data\":{}}", "onPros");
        // The request is peeked, not taken, because answer() needs it once the product screen
        // finishes.
        Intent asked = shadowOf(make).peekNextStartedActivity();
        ChooseProsActivity pros = (ChooseProsActivity) next(make);
        ViewGroup list = pros.findViewById(R.id.lv_pro);
        // Five products show unfiltered; the keyword drops one of them.
        assertEquals(5, list.getChildCount());
        type(pros, R.id.et_search, "险");
        search(pros);
        assertEquals(4, list.getChildCount());
        click(pros, R.id.ll_company);
        Intent company = shadowOf(pros).peekNextStartedActivity();
        ChooseCompanyActivity companies = (ChooseCompanyActivity) next(pros);
        ListView clv = companies.findViewById(R.id.lv_company);
        assertEquals("华安人寿", clv.getAdapter().getItem(1));
        // The company list is tapped by position alone; no view is needed for the choice.
        clv.performItemClick(null, 1, 1);
        answer(pros, company, companies);
        assertEquals(Arrays.asList("安心重疾险", "华安附加住院医疗险"), texts(list, R.id.tv_name));
        // Tag child 3 narrows the company's two products down to one.
        click(((ViewGroup) pros.findViewById(R.id.tfl_tag)).getChildAt(3));
        assertEquals(Arrays.asList("安心重疾险"), texts(list, R.id.tv_name));
        click(list.getChildAt(0));
        click(pros, R.id.tv_button);
        answer(make, asked, pros);
        // The chosen product, id 101, reaches the page in the pid field of the callback's JSON.
        assertEquals("javascript:onPros(null,'{\"pid\":\"101,\"}')", shadowOf(web).getLastLoadedUrl());

        // the page, once it has saved a plan book (3), asks the app to open it: the recipient is greeted,
        // a tap goes on to the detail
        bridge(web, "{\"method\":\"PlanId\",\"data\":{\"id\":\"3\"}}", "");
        // PlanId with id 3 opens the greeting screen for plan book 3, which shows the recipient
        // and the plan book's title.
        PlanSkipActivity skip = (PlanSkipActivity) next(make);
        assertEquals("王女士", text(skip, R.id.tv_name));
        assertEquals("王芳的意外保障", text(skip, R.id.top_tv_title));
        click(skip, R.id.rl_skip);
        MakePlanDetailActivity detail = (MakePlanDetailActivity) next(skip);
        // The indicator's children are TextViews themselves, hence id 0, one per insured.
        assertEquals(Arrays.asList("王芳"), texts(detail.findViewById(R.id.id_indicator), 0));
        assertTrue(text(detail, R.id.tv_name).contains("张明"));

        // left before the plan book arrives, the countdown opens nothing later
        bridge(web, "{\"method\":\"PlanId\",\"data\":{\"id\":\"3\"}}", "");
        // This time the screen is built by hand from the started intent, so that it can be backed
        // out of and destroyed before its countdown ends.
        ActivityController<PlanSkipActivity> left =
                Robolectric.buildActivity(PlanSkipActivity.class, shadowOf(make).getNextStartedActivity()).create().start().resume();
        // Clearing the started activities keeps the assertion below from seeing anything started
        // before the screen was left.
        shadowOf(make).clearNextStartedActivities();
        left.get().findViewById(R.id.top_ll_back).performClick();
        left.pause().stop().destroy();
        idle();
        // Four seconds on the main looper run past the countdown; the destroyed screen must start
        // nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void aProductsPlanPageGetsAClientThenShowsThePlanBookAndItsClause() throws Exception {
        login();
        // The page URL to load is passed in the pid extra.
        ProPlanActivity make = start(ProPlanActivity.class, new Intent().putExtra("pid", "http://www.app.example/app/plan?pid=101"));
        WebView web = make.findViewById(R.id.wv_policy);
        bridge(web, "{\"method\":\"GetClientInfo\",\"data\":{}}", "onClient");
        pickClient(make, "王芳");
        // This page gets the client's id under id rather than kehuid.
        assertEquals("javascript:onClient(null,'{\"id\":\"1\"}')", shadowOf(web).getLastLoadedUrl());

        bridge(web, "{\"method\":\"SkipAction\",\"data\":{\"name\":\"plandetail\",\"urls\":\"http://www.app.example/plan/show?plan_id=1\"}}", "");
        ProPlanSkipActivity show = (ProPlanSkipActivity) next(make);
        // The show screen appends is_app, yun_id and is_share to the URL it is handed.
        assertEquals("http://www.app.example/plan/show?plan_id=1&is_app=1&yun_id=296&is_share=0",
                shadowOf((WebView) show.findViewById(R.id.wv_policy)).getLastLoadedUrl());
        bridge(show.findViewById(R.id.wv_policy), "{\"method\":\"SkipAction\",\"data\":{\"name\":\"toclause\",\"urls\":\"3001\"}}", "");
        // toclause passes its urls value, 3001, on as the pid of the screen it starts.
        assertEquals("3001", shadowOf(show).getNextStartedActivity().getStringExtra("pid"));
    }

    @Test
    public void myPlanBooksByPolicyholderSearchOpenAndDelete() {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_plan);
        MyPlanListActivity1 holders = (MyPlanListActivity1) next(main);
        ListView lv = holders.findViewById(R.id.list_view);
        assertEquals(Arrays.asList("陈强", "王芳"), rows(lv, R.id.tv_name));
        type(holders, R.id.et_search, "王");
        search(holders);
        // The keyword matches holders by name.
        assertEquals(Arrays.asList("王芳"), rows(lv, R.id.tv_name));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);

        MyPlanListActivity2 plans = (MyPlanListActivity2) next(holders);
        RecyclerView rv = plans.findViewById(R.id.xrv);
        assertEquals(Arrays.asList("泰和安心意外险", "安心重疾险"), rows(rv, R.id.tv_title));
        // the product keyword now reaches the stand-in
        type(plans, R.id.et_search, "意外");
        search(plans);
        assertEquals(Arrays.asList("泰和安心意外险"), rows(rv, R.id.tv_title));
        // The second line of the row shows the total premium of plan book 3.
        assertEquals("总保费 : 400", text(row(rv, 0), R.id.tv_desc2));

        // a tap opens the plan book's page
        click(row(rv, 0));
        Intent open = shadowOf(plans).getNextStartedActivity();
        assertEquals(LibDetailActivity.class.getName(), open.getComponent().getClassName());
        // The page opened is the plan book's show URL, keyed by plan_id 3.
        assertTrue(open.getStringExtra("url").endsWith("/plan/show?plan_id=3"));

        // delete, once confirmed
        click(row(rv, 0).findViewById(R.id.ll_delete));
        confirm();
        assertNull(server.db.find("plan_books", "id", "3"));
        // Deleting this holder's only remaining match leaves the list empty, which the screen
        // reports with the no-data toast.
        assertEquals("暂无数据", toast());
    }

    @Test
    public void myPlanListPagesOpensAndDeletes() {
        login();
        MyPlanListActivity books = start(MyPlanListActivity.class);
        RecyclerView rv = books.findViewById(R.id.xrv_news);
        assertEquals(Arrays.asList("王芳的意外保障", "陈强的养老计划", "王芳的家庭保障计划"), rows(rv, R.id.tv_name));
        assertEquals("2", text(row(rv, 2), R.id.tv_num_people));
        assertEquals("6500", text(row(rv, 2), R.id.tv_rate));

        // open toggles the plan book's state on the stand-in
        click(row(rv, 1).findViewById(R.id.tv_open));
        assertEquals("计划书已关闭", toast());
        // Plan book 2 was open, so the tap closes it, both in the toast and in the open column.
        assertEquals("0", server.db.find("plan_books", "id", "2").get("open"));

        // a long press deletes, once confirmed
        row(rv, 0).performLongClick();
        confirm();
        assertNull(server.db.find("plan_books", "id", "3"));
        assertEquals(Arrays.asList("陈强的养老计划", "王芳的家庭保障计划"), rows(rv, R.id.tv_name));
    }

    @Test
    public void myPlanListPagesOnAgainAfterAnOpenOrADelete() {
        // Ten copies of plan book 2, each given a new id on insert, plus the three seeded books
        // make 13.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> book = new LinkedHashMap<>(server.db.find("plan_books", "id", "2"));
            book.remove("id");
            server.db.insert("plan_books", book);
        }
        login();
        MyPlanListActivity books = start(MyPlanListActivity.class);
        RecyclerView rv = books.findViewById(R.id.xrv_news);
        // The first page holds 10 books, and a load-more brings in the other 3.
        assertEquals(13, more(rv));
        click(row(rv, 0).findViewById(R.id.tv_open));
        // After the toggle the list reloads from its first page of 10.
        assertEquals(10, rows(rv, R.id.tv_name).size());
        assertEquals(13, more(rv));
        row(rv, 0).performLongClick();
        confirm();
        // One book fewer after the delete, so paging on again yields 12.
        assertEquals(12, more(rv));
    }

    @Test
    public void planBookDetailShowsEachInsuredCollectsCallsAndOpensTheCard() {
        login();
        MyPlanListActivity books = start(MyPlanListActivity.class);
        RecyclerView rv = books.findViewById(R.id.xrv_news);
        click(row(rv, 2));
        MakePlanDetailActivity detail = (MakePlanDetailActivity) next(books);
        assertEquals("王芳的家庭保障计划", text(detail, R.id.top_tv_title));
        // Plan book 1 has two insured, each one a tab of the indicator.
        assertEquals(Arrays.asList("王芳", "刘洋"), texts(detail.findViewById(R.id.id_indicator), 0));
        assertEquals("张明", text(detail, R.id.tv_name));
        ListView top = detail.findViewById(R.id.lv_top);
        assertEquals(Arrays.asList("安心重疾险", "华安附加住院医疗险"), rows(top, R.id.tv_name));
        assertEquals("6000", text(top.getAdapter().getView(0, null, top), R.id.tv_snbf));

        // favourite, through the shared collection
        click(detail, R.id.ftv_top_right1);
        // A collected plan book shows the selected star text from the app's resources.
        assertEquals(detail.getString(R.string.star_select), text(detail, R.id.ftv_top_right1));
        Map<String, Object> collect = server.db.where("collects", "uid", "1001").get(0);
        assertEquals("plan", collect.get("type"));
        assertEquals("1", collect.get("col_mid"));

        // share the plan book's page
        click(detail, R.id.ftv_top_right);
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/plan/show?plan_id=1"));

        // call the agent
        click(detail, R.id.tv_tel);
        // The message view of the call dialog is itself a TextView, hence id 0.
        assertEquals("拨打 13800000001 ?", text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message), 0));

        // the agent's card, with the plan's agent and title
        click(detail, R.id.tv_card);
        Intent card = shadowOf(detail).getNextStartedActivity();
        assertEquals(CardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1001", card.getStringExtra("agent_uid"));
    }

    @Test
    public void clausesOfAPlanBookFromGroupToText() {
        login();
        Intent intent = new Intent().putExtra("mPlanId", "2").putExtra("title", "陈强的养老计划");
        MakePlanDetailActivity detail = start(MakePlanDetailActivity.class, intent);
        click(detail, R.id.rl_clause);
        ClausePlanListActivity groups = (ClausePlanListActivity) next(detail);
        ExpandableListView elv = groups.findViewById(R.id.elv_clause);
        // Child 1 of group 0 is the row checked; flat position 2 follows group 0's header and its
        // first child when the group is expanded.
        View child = elv.getExpandableListAdapter().getChildView(0, 1, true, null, elv);
        assertEquals("组", text(child, R.id.tv_type));
        elv.performItemClick(child, 2, 0);
        ClauseListActivity clauses = (ClauseListActivity) next(groups);
        assertEquals("华安稳盈年金计划", text(clauses, R.id.tv_name));
        ListView lv = clauses.findViewById(R.id.lv_clause);
        assertEquals(Arrays.asList("华安稳盈年金保险条款", "附加稳盈万能账户条款"), rows(lv, R.id.tv_name));
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        ClauseDetailActivity text = (ClauseDetailActivity) next(clauses);
        assertEquals("华安稳盈年金保险条款", text(text, R.id.tv_name));
        WebView wv = text.findViewById(R.id.wv_datail);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("每年按基本保险金额的10%给付年金"));
    }

    @Test
    public void businessCardOfThePlansAgentIntroductionAndHonours() {
        login();
        // User 1000 is the agent of plan book 4; the introduction is set in the database before
        // the card loads it.
        server.db.find("users", "uid", "1000").put("introduce", "十年寿险从业经验");
        Intent intent = new Intent().putExtra("mPlanId", "4").putExtra("title", "赵敏的重疾保障");
        MakePlanDetailActivity detail = start(MakePlanDetailActivity.class, intent);
        click(detail, R.id.tv_card);
        CardActivity card = (CardActivity) next(detail);
        assertEquals("赵敏的重疾保障", text(card, R.id.top_tv_title));
        assertEquals("李华", text(card, R.id.tv_name));
        assertEquals("十年寿险从业经验", text(card, R.id.tv_content));

        click(card, R.id.ll_introduce);
        MyIntroduceActivity introduce = (MyIntroduceActivity) next(card);
        type(introduce, R.id.et_content, "  专注家庭保障规划 ");
        // The counter ignores the surrounding spaces: the typed text is 11 characters long, but
        // only the 8 between the spaces are counted.
        assertEquals("8/200", text(introduce, R.id.tv_num));

        click(card, R.id.ll_honor);
        MyHonorActivity honor = (MyHonorActivity) next(card);
        click(honor, R.id.tv_add);
        // The add button opens the screen for a new honour.
        assertEquals("添加个人荣誉", text(next(honor), R.id.top_tv_title));
    }

    @Test
    public void searchingAHolderWithoutPlanBooksSaysSo() {
        login();
        MyPlanListActivity1 holders = start(MyPlanListActivity1.class);
        type(holders, R.id.et_search, "孙");
        search(holders);
        assertEquals("暂无数据", toast());
        // A search with no match sets no adapter on the list at all.
        assertNull(((ListView) holders.findViewById(R.id.list_view)).getAdapter());
    }

    // ---------------------------------------------------------------- helpers

    /** Calls the "demo" bridge as the page's script would. */
    private void bridge(WebView web, String json, String callback) throws Exception {
        Object demo = shadowOf(web).getJavascriptInterface("demo");
        // The bridge object's class is reached by reflection, and setAccessible allows for one
        // that is not public.
        Method m = demo.getClass().getMethod("clickOnAndroid", String.class, String.class);
        m.setAccessible(true);
        m.invoke(demo, json, callback);
        // The bridge's work may be posted, so idle() runs it before the caller checks the result.
        idle();
    }

    /** Taps a client in the client list that the asker opened and hands the choice back. */
    private void pickClient(Activity asker, String name) {
        Intent asked = shadowOf(asker).peekNextStartedActivity();
        ClientListActivity1 clients = (ClientListActivity1) next(asker);
        ListView lv = clients.findViewById(R.id.list_view);
        // The scan starts at position 1; the name must be in the list.
        int row = 1;
        while (!name.equals(text(lv.getAdapter().getView(row, null, lv), R.id.tv_sort_name))) {
            row++;
        }
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        answer(asker, asked, clients);
    }

    /** Hands the result that a finished screen set back to the screen that asked for it. */
    private void answer(Activity asker, Intent asked, Activity answered) {
        // A screen that has set its result must be finishing, or no result would go back.
        assertTrue(answered.isFinishing());
        shadowOf(asker).receiveResult(asked, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
        idle();
    }

    /** The search key of the screen's et_search. */
    private void search(Activity activity) {
        EditText et = activity.findViewById(R.id.et_search);
        // The screen reads the field it acts on from the current focus, so focus is set before the
        // search action is sent.
        shadowOf(activity).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Confirms the latest dialog: its "确定" sits on the negative button. */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** The text of a view's child (id 0: of the view itself). */
    private static String text(View parent, int id) {
        // An id of 0 reads the view itself instead of looking up a child.
        return ((TextView) (id == 0 ? parent : parent.findViewById(id))).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of each child of a group (id 0: the child itself). */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            out.add(((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString());
        }
        return out;
    }

    private static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yields an empty list rather than failing.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            out.add(text(lv.getAdapter().getView(i, null, lv), id));
        }
        return out;
    }

    private static List<String> rows(RecyclerView rv, int id) {
        layout(rv);
        List<String> out = new ArrayList<>();
        // The header and the one other extra position are left out of the item count.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount() - 2; i++) {
            out.add(text(row(rv, i), id));
        }
        return out;
    }

    /** Scrolls to the end of an XRecyclerView and stops there, as a load-more; the rows then shown. */
    private int more(RecyclerView rv) {
        // The last position, past the final item, is scrolled into view and laid out before the
        // idle scroll state asks for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(rv);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        return rows(rv, R.id.tv_name).size();
    }

    /** Item i of an XRecyclerView (its refresh header is row 0). */
    private static View row(RecyclerView rv, int i) {
        layout(rv);
        // Position 0 is the refresh header, so item i is at i + 1.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
    }
}
