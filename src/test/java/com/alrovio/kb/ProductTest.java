/*
 * Robolectric tests for the product screens, reached from the home tab or started directly with
 * intent extras. They cover the supplier and new-product lists, product detail with its collect
 * toggle, share, plan and buy actions, clause sections and PDF download, and premium calculation.
 * They also cover the product library filtered by tags or insurers, the standalone product list
 * with paging and search, the compare page's JavaScript bridge, the collection list, and cases
 * with no session, an expired key or a product that fails to load. `row` builds an adapter view
 * off screen, while `shown` returns the child the list laid out. `laidOut` forces a layout pass so
 * RecyclerView holders exist. Paging tests first insert twenty copies of product 104 into
 * `pro_details` so the lists run past one page.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alrovio.kb.fragment.BaokuFragment;
import com.alrovio.kb.fragment.LibBqFragment2;
import com.alrovio.kb.fragment.LibComFragment;
import com.alrovio.kb.ui.HotProductActivity;
import com.alrovio.kb.ui.ChooseCompanyActivity2;
import com.alrovio.kb.ui.HotProductActivity1;
import com.alrovio.kb.ui.HotProductActivity2;
import com.alrovio.kb.ui.LibListActivity;
import com.alrovio.kb.ui.LoginActivity;
import com.alrovio.kb.ui.NewProductActivity;
import com.alrovio.kb.ui.NewProductActivity1;
import com.alrovio.kb.ui.NewProductActivity2;
import com.alrovio.kb.ui.PremiumActivity;
import com.alrovio.kb.ui.ProClauseActivity;
import com.alrovio.kb.ui.ProPlanActivity;
import com.alrovio.kb.ui.ProsCompareActivity;
import com.alrovio.kb.ui.StoreActivity;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import com.alrovio.kb.ui.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Products: hot and new products, detail, premium, library, compare and collection. */
public class ProductTest extends AppTest {

    /** Logged in, on the home tab. */
    private Activity home() {
        // The activity `login` returns starts the main screen, and `rb_main` selects its home tab;
        // the other tests start from the returned main activity.
        Activity main = next(login());
        click(main, R.id.rb_main);
        return main;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static View row(AdapterView<?> lv, int i) {
        // The view comes from the adapter with a null convert view, so it is not the child shown
        // on screen; use `shown` when a click must reach a displayed row.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** The row the list laid out on the screen. */
    private static View shown(AdapterView<?> lv, int i) {
        // List children are indexed from the first visible position, so row i is child i minus
        // that position; `getChildAt` returns null for a row the list has not laid out.
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    private static void tap(AdapterView<?> lv, int i) {
        // The adapter position doubles as the item id, and the call goes through the list's
        // item-click listener.
        lv.performItemClick(row(lv, i), i, i);
    }

    @Test
    public void hotProductsListASuppliersProductsAndOpenOne() {
        Activity main = home();
        click(main, R.id.ll_rmtj);
        Activity suppliers = next(main);
        GridView gv = suppliers.findViewById(R.id.gv_company);
        // The supplier grid holds three insurers; index 1 is 泰和保险, whose list holds two products.
        assertEquals(3, gv.getAdapter().getCount());
        assertEquals("泰和保险", text(row(gv, 1), R.id.tv_name));
        tap(gv, 1);
        NewProductActivity2 pros = (NewProductActivity2) next(suppliers);
        ListView lv = pros.findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("康乐医疗险", text(row(lv, 0), R.id.tv_title));
        assertEquals("金穗年金保险", text(row(lv, 1), R.id.tv_title));
        tap(lv, 1);
        ProductDetailActivity detail = (ProductDetailActivity) next(pros);
        assertEquals("金穗年金保险", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void eachHomeTileListsItsOwnNewProducts() {
        Activity main = home();
        click(main, R.id.ll_xptj);
        ListView lv = next(main).findViewById(R.id.lv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("安心重疾险", text(row(lv, 0), R.id.tv_title));
        // The next tile is tapped on the same main activity; `rl_3` opens `NewProductActivity1`,
        // which lists a single product.
        click(main, R.id.rl_3);
        NewProductActivity1 tile = (NewProductActivity1) next(main);
        lv = tile.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("福寿终身寿险", text(row(lv, 0), R.id.tv_title));
    }

    /** Home tab's product list, first row: 安心重疾险 (101). */
    private ProductDetailActivity detail() {
        Activity main = home();
        ListView lv = main.findViewById(R.id.lv_pro);
        // The click goes to `ll_item` inside the laid-out first row, not through an item click on
        // the list.
        click(shown(lv, 0).findViewById(R.id.ll_item));
        return (ProductDetailActivity) next(main);
    }

    @Test
    public void productDetailShowsItsPartsCollectsSharesAndOpensThePlan() {
        ProductDetailActivity d = detail();
        assertEquals("安心重疾险", text(d.getWindow().getDecorView(), R.id.tv_name));
        // The read counter reads 1 for this open of product 101.
        assertEquals("阅读量 :1", text(d.getWindow().getDecorView(), R.id.num));
        assertEquals(3, ((GridView) d.findViewById(R.id.gv_desc)).getAdapter().getCount());
        assertEquals(2, ((ListView) d.findViewById(R.id.lv_special)).getAdapter().getCount());
        assertEquals(2, ((ExpandableListView) d.findViewById(R.id.lv_duty)).getExpandableListAdapter().getGroupCount());
        ListView clauses = d.findViewById(R.id.lv_clause);
        assertEquals("安心重疾险条款", text(row(clauses, 0), R.id.tv_name));
        ListView riders = d.findViewById(R.id.lv_add);
        assertEquals("附加投保人豁免保费重疾险条款", text(row(riders, 0), R.id.tv_name));

        // The first tap switches the icon to `star_select` and adds one `collects` row for 101;
        // the second tap switches it back and removes that row.
        click(d, R.id.ftv_top_right1);
        assertEquals(d.getString(R.string.star_select), text(d.getWindow().getDecorView(), R.id.ftv_top_right1));
        assertEquals(1, server.db.where("collects", "col_mid", "101").size());
        click(d, R.id.ftv_top_right1);
        assertEquals(d.getString(R.string.star), text(d.getWindow().getDecorView(), R.id.ftv_top_right1));
        assertEquals(0, server.db.where("collects", "col_mid", "101").size());

        // Tapping the insurer icon opens a screen that loads the insurer's text through
        // `loadDataWithBaseURL`, not from a URL.
        click(d, R.id.iv_icon);
        android.webkit.WebView about = next(d).findViewById(R.id.wv_policy);
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("华安人寿成立于2005年"));

        click(d, R.id.ftv_top_right);
        // The started activity is a chooser, which wraps the share intent in `EXTRA_INTENT`; its
        // text carries the share link with yun_id=47.
        Intent share = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("/share/policy_share?yun_id=47&pro_mid=101"));

        click(d, R.id.tv_plan);
        Intent plan = shadowOf(d).getNextStartedActivity();
        assertEquals(ProPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The `pid` extra carries a full plan URL ending in the product id, not a bare id.
        assertTrue(plan.getStringExtra("pid").endsWith("/app/plan?pid=101"));
    }

    @Test
    public void aProductOfTheHomeListIsBoughtFromItsDetail() {
        ProductDetailActivity d = detail();
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_toubao).getVisibility());
        click(d, R.id.tv_toubao);
        Activity buy = next(d);
        assertEquals("投保", text(buy.getWindow().getDecorView(), R.id.top_tv_title));
        // The buy screen gets the same share path as sharing does, but with yun_id=296 instead of
        // 47.
        assertTrue(buy.getIntent().getStringExtra("url").endsWith("/share/policy_share?yun_id=296&pro_mid=101"));
    }

    @Test
    public void productSectionsShowTheClausePartsAndItsPdf() throws Exception {
        ProductDetailActivity d = detail();
        // The clause row opens a section list of three parts. The third part, at index 2, opens
        // the detailed clause screen titled with the clause name plus .PDF, whose `tv_pdf` starts
        // a viewer for clause-3001.pdf.
        tap((ListView) d.findViewById(R.id.lv_clause), 0);
        Activity desc = next(d);
        assertEquals("安心重疾险条款", text(desc.getWindow().getDecorView(), R.id.tv_name));
        ListView parts = desc.findViewById(R.id.lv_desc);
        assertEquals(3, parts.getAdapter().getCount());
        tap(parts, 2);
        Activity wv = next(desc);
        assertEquals("详细条款", text(wv.getWindow().getDecorView(), R.id.top_tv_title));
        assertEquals("安心重疾险条款.PDF", text(wv.getWindow().getDecorView(), R.id.tv_title));
        click(wv, R.id.tv_pdf);
        assertTrue(shadowOf(wv).getNextStartedActivity().getDataString().endsWith("clause-3001.pdf"));

        // the clause screen of a plan book (ProPlanSkipActivity sends the clause id as "pid")
        ProClauseActivity clause = start(ProClauseActivity.class, new Intent().putExtra("pid", "3001"));
        assertEquals("安心重疾险条款", text(clause.getWindow().getDecorView(), R.id.tv_name));
        // The reading guide downloads the clause into a file named 3001 in external storage. Its
        // first four bytes are decoded as ISO-8859-1, which maps each byte to one character, and
        // must spell the PDF signature.
        click(clause, R.id.rl_read_guide);
        next(clause);
        byte[] pdf = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "3001").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, "ISO-8859-1"));
    }

    private static String child(ExpandableListView elv, int i) {
        // Reads child i of group 0 only, by building its view with a null convert view.
        View v = elv.getExpandableListAdapter().getChildView(0, i, false, null, elv);
        return text(v, R.id.tv_child_content);
    }

    @Test
    public void premiumIsComputedForThePassedGenderAndTheChosenAge() {
        PremiumActivity p = start(PremiumActivity.class, new Intent().putExtra("pid", "101").putExtra("gender", "0")
                .putExtra("policy_id", "8001").putExtra("rela_id", "1"));
        ExpandableListView elv = p.findViewById(R.id.elv_top);
        // Gender "0" from the intent is shown as 女.
        assertEquals("女", child(elv, 0));
        // female, age 0, whole life, 100,000: 100 x 0.6 x 1 x 10
        assertEquals("600", child(elv, 4));
        // Flat position 2 counts group 0's header and child 0 before child 1, the age row.
        // Choosing index 2 in the dialog that opens sets the age to 30, and the premium becomes
        // 1400.
        elv.performItemClick(elv.getExpandableListAdapter().getChildView(0, 1, false, null, elv), 2, 1);
        tap((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView), 2);
        idle();
        assertEquals("30", child(elv, 1));
        assertEquals("1400", child(elv, 4));
        ExpandableListView benefits = p.findViewById(R.id.lv_bottom);
        assertEquals(View.VISIBLE, benefits.getVisibility());
        // Benefit group 1 is the mild-illness benefit, shown as 3万 once the age is chosen.
        View mild = benefits.getExpandableListAdapter().getGroupView(1, false, null, benefits);
        assertEquals("轻症保险金 3万", text(mild, R.id.tv_item_name) + " " + text(mild, R.id.tv_item_show));
    }

    @Test
    public void aPlanGroupListsEachOfItsInterestsOnce() {
        // Only `pid` is passed here, with no gender, policy or relation extras.
        PremiumActivity p = start(PremiumActivity.class, new Intent().putExtra("pid", "102"));
        ExpandableListView groups = p.findViewById(R.id.lv_bottom);
        StringBuilder shown = new StringBuilder();
        // Each child of plan group 0 holds a nested list, and every group name of every nested
        // list is concatenated. A benefit repeated in the plan would therefore show up twice in
        // the string.
        for (int i = 0; i < groups.getExpandableListAdapter().getChildrenCount(0); i++) {
            ExpandableListView elv = groups.getExpandableListAdapter().getChildView(0, i, false, null, groups).findViewById(R.id.elv);
            for (int j = 0; j < elv.getExpandableListAdapter().getGroupCount(); j++) {
                shown.append(text(elv.getExpandableListAdapter().getGroupView(j, false, null, elv), R.id.tv_item_name)).append(' ');
            }
        }
        assertEquals("一般医疗保险金 重疾医疗保险金 ", shown.toString());
    }

    /** Home tab, 展业工具, 产品库. */
    private Activity library() {
        Activity main = home();
        click(main, R.id.ll_zygj);
        Activity tools = next(main);
        ((ScrollView) tools.findViewById(R.id.ll_ddyy).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
        idle();
        click(tools, R.id.ll_bk);
        return next(tools);
    }

    /**
     * Returns the first attached fragment of the class, already cast, and throws when none is
     * attached.
     */
    private static <T> T fragment(Activity a, Class<T> cls) {
        for (Object f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static RecyclerView laidOut(Activity a, int id) {
        // The exact 1080×1920 measure and layout create view holders; after a scroll or new data,
        // call this again, because holders for new positions exist only after another layout.
        RecyclerView rv = a.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void libraryTagsListTheirProductsPagedAndOpenOne() {
        for (int i = 0; i < 20; i++) {
            Map<String, Object> copy = new HashMap<>(server.db.find("pro_details", "id", "104"));
            // The copies of 104 get ids "90" to "99" and then "910" to "919". They keep 104's
            // other fields, so they match the same filters as 104.
            copy.put("id", "9" + i);
            server.db.insert("pro_details", copy);
        }
        Activity lib = library();
        View tags = fragment(lib, LibBqFragment2.class).getView();
        ListView groups = tags.findViewById(R.id.xrv_pro);
        // In tag groups 0 and 1, tapping child 1 of each flow layout selects one tag per group
        // before confirming.
        FlowTagLayout health = row(groups, 0).findViewById(R.id.ft_com);
        health.getChildAt(1).performClick();
        FlowTagLayout people = row(groups, 1).findViewById(R.id.ft_com);
        people.getChildAt(1).performClick();
        click(tags.findViewById(R.id.tv_sure));
        LibListActivity list = (LibListActivity) next(lib);
        // 人身保障 (意外, 寿险) or 少儿: 103, 104 and its 20 copies, 102, 106; 20 a page
        RecyclerView rv = laidOut(list, R.id.xrv_pro);
        // The two extra adapter positions are not product rows; the first page holds 20 of the 24
        // matching products.
        assertEquals(20, rv.getAdapter().getItemCount() - 2);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // Reporting the idle scroll state after a fresh layout at the end starts the next page;
        // `idle` lets it load the remaining 4, for 24 in all.
        laidOut(list, R.id.xrv_pro).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        idle();
        assertEquals(24, laidOut(list, R.id.xrv_pro).getAdapter().getItemCount() - 2);
        rv.scrollToPosition(0);
        // Position 1 is the first product row, 102, and it opens a web page whose URL ends with
        // its id.
        laidOut(list, R.id.xrv_pro).findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity page = next(list);
        assertTrue(((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.wv)).getUrl().endsWith("pro_mid=102"));
    }

    @Test
    public void libraryInsurersListTheirProducts() {
        Activity lib = library();
        ((TabLayout) lib.findViewById(R.id.tabs_attention)).getTabAt(1).select();
        idle();
        View com = fragment(lib, LibComFragment.class).getView();
        ((FlowTagLayout) com.findViewById(R.id.ft_com)).getChildAt(1).performClick();
        click(com.findViewById(R.id.tv_sure));
        RecyclerView rv = laidOut(next(lib), R.id.xrv_pro);
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        assertEquals("百万医疗，0免赔", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        assertEquals("￥10000", text(rv.findViewHolderForAdapterPosition(2).itemView, R.id.tv_money));
    }

    @Test
    public void clearingTheChosenInsurersLeavesNoneToConfirm() {
        Activity lib = library();
        ((TabLayout) lib.findViewById(R.id.tabs_attention)).getTabAt(1).select();
        idle();
        View com = fragment(lib, LibComFragment.class).getView();
        ((FlowTagLayout) com.findViewById(R.id.ft_com)).getChildAt(1).performClick();
        // Clearing after choosing leaves nothing selected, so confirming only shows the 请选择 toast.
        click(com.findViewById(R.id.tv_clear));
        click(com.findViewById(R.id.tv_sure));
        assertEquals("请选择", toast());
    }

    @Test
    public void confirmingTheLibraryWithNothingChosenAsksToChoose() {
        Activity lib = library();
        click(fragment(lib, LibBqFragment2.class).getView().findViewById(R.id.tv_sure));
        assertEquals("请选择", toast());
    }

    @Test
    public void screensNothingStartsListHotNewAndInsurersProducts() {
        home();
        // The `flag` extra chooses the list, and "new" shows three products.
        NewProductActivity fresh = start(NewProductActivity.class, new Intent().putExtra("flag", "new"));
        assertEquals(3, ((ListView) fresh.findViewById(R.id.lv)).getAdapter().getCount());
        click(fresh, R.id.tv_company);
        Activity company = next(fresh);
        tap((ListView) company.findViewById(R.id.lv_company), 2);
        // The picker's result is fed back by hand with request code 100, because Robolectric does
        // not route a finished activity's result to its caller. The insurer at index 2 leaves one
        // product, 康乐医疗险, whose tap passes pid 102.
        shadowOf(fresh).receiveResult(company.getIntent(), 100, shadowOf(company).getResultIntent());
        idle();
        ListView lv = fresh.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("康乐医疗险", text(row(lv, 0), R.id.tv_name));
        tap(lv, 0);
        assertEquals("102", shadowOf(fresh).getNextStartedActivity().getStringExtra("pid"));

        HotProductActivity hot = start(HotProductActivity.class, new Intent().putExtra("flag", "hot"));
        assertEquals(2, ((ListView) hot.findViewById(R.id.lv)).getAdapter().getCount());
        ChooseCompanyActivity2 hotCompanies = start(ChooseCompanyActivity2.class);
        GridView gv = hotCompanies.findViewById(R.id.gv_company);
        assertEquals("泰和保险", text(gv.getAdapter().getView(1, null, gv), R.id.tv_name));
        gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
        RecyclerView rv = laidOut((HotProductActivity1) next(hotCompanies), R.id.lv);
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        // With `type` "2", row 1 shows the 120种重疾保障 title, and row 2 opens a URL ending in product
        // 106.
        HotProductActivity2 type = start(HotProductActivity2.class, new Intent().putExtra("type", "2"));
        rv = laidOut(type, R.id.lv);
        assertEquals("120种重疾保障", text(rv.findViewHolderForAdapterPosition(1).itemView, R.id.tv_title));
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(shadowOf(type).getNextStartedActivity().getStringExtra("url").endsWith("pro_mid=106"));
    }

    @Test
    public void theProductListPagesAgainAfterComingBackFromItsEnd() {
        // These twenty copies of 104 bring the unfiltered list to 26 products, 20 on the first
        // page and 6 on the second.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> copy = new HashMap<>(server.db.find("pro_details", "id", "104"));
            copy.put("id", "9" + i);
            server.db.insert("pro_details", copy);
        }
        login();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        // `commitNow` attaches the fragment at once, so its list exists before the first layout.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BaokuFragment()).commitNow();
        idle();
        for (int round = 0; round < 2; round++) {
            RecyclerView rv = laidOut(c.get(), R.id.xrv_pro);
            // Both rounds expect the first page alone and then all 26 products after loading more,
            // so the pause and resume between them must restart paging from page 1.
            assertEquals(20, rv.getAdapter().getItemCount() - 2);
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            laidOut(c.get(), R.id.xrv_pro).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            idle();
            assertEquals(26, laidOut(c.get(), R.id.xrv_pro).getAdapter().getItemCount() - 2);
            c.pause().resume(); // back from a product's detail: page 1 again
            idle();
        }
        EditText search = c.get().findViewById(R.id.et_search);
        search.setText("zzz"); // a keyword no product matches
        shadowOf(c.get()).setCurrentFocus(search);
        // The search goes through the editor action `IME_ACTION_SEARCH`, and a keyword that
        // matches nothing leaves no product rows.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(0, laidOut(c.get(), R.id.xrv_pro).getAdapter().getItemCount() - 2);
    }

    @Test
    public void compareAddsAProductOfTheChosenInsurer() throws Exception {
        login();
        ProsCompareActivity c = start(ProsCompareActivity.class, new Intent().putExtra("pid", "101"));
        android.webkit.WebView wv = c.findViewById(R.id.wv_policy);
        // The compare page opens with the product from the intent as its only id.
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/compare/pros?pids=101"));
        // a link to another site opens outside, away from the bridge
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "https://elsewhere.example/page");
        // The WebView keeps its compare URL, and the outside link is handed to another activity as
        // its data.
        assertTrue(shadowOf(wv).getLastLoadedUrl().endsWith("/compare/pros?pids=101"));
        assertEquals("https://elsewhere.example/page", shadowOf(c).getNextStartedActivity().getDataString());
        Object bridge = shadowOf(wv).getJavascriptInterface("demo");
        Method m = bridge.getClass().getMethod("clickOnAndroid", String.class, String.class);
        m.setAccessible(true);
        // A CompareId message with callback "added" opens a product picker listing five products.
        // Three adapter positions there are not product rows.
        m.invoke(bridge, "{\"method\":\"CompareId\",\"data\":{\"id\":\"101\"}}", "added");
        Activity pros = next(c);
        assertEquals(5, laidOut(pros, R.id.xrv_premiun).getAdapter().getItemCount() - 3);
        click(pros, R.id.ll_company);
        Activity company = next(pros);
        tap((ListView) company.findViewById(R.id.lv_company), 2);
        // Choosing the insurer at index 2 narrows the picker to two products.
        shadowOf(pros).receiveResult(company.getIntent(), 100, shadowOf(company).getResultIntent());
        idle();
        RecyclerView rv = laidOut(pros, R.id.xrv_premiun);
        assertEquals(2, rv.getAdapter().getItemCount() - 3);
        rv.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Tapping the product at position 3 and returning its result with code 105 reloads the
        // compare page with 105 appended to 101 in the pid list.
        shadowOf(c).receiveResult(pros.getIntent(), 105, shadowOf(pros).getResultIntent());
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("\"pid\":\"101,105\""));
    }

    @Test
    public void collectionListsTheCollectedProductsRemovesOneAndBuysAnother() {
        ProductDetailActivity d = detail();
        click(d, R.id.ftv_top_right1);
        // Product 104 is collected directly in the database, alongside 101, which was collected
        // through the detail screen.
        Map<String, Object> other = new HashMap<>();
        other.put("uid", "1001");
        other.put("type", "pro");
        other.put("col_mid", "104");
        server.db.insert("collects", other);
        StoreActivity store = start(StoreActivity.class);
        ListView lv = store.findViewById(R.id.lv_coll);
        assertEquals(2, lv.getAdapter().getCount());
        // The later collection, 104 福寿终身寿险, comes first in the list.
        assertEquals("福寿终身寿险", text(row(lv, 0), R.id.tv_name));
        click(shown(lv, 0).findViewById(R.id.tv_delete));
        // On this dialog it is the negative button that carries out the removal, leaving only 101
        // in the list and in `collects`.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals(1, server.db.where("collects", "uid", "1001").size());
        click(shown(lv, 0).findViewById(R.id.ll_item));
        Activity again = next(store);
        click(again, R.id.tv_toubao);
        Activity buy = next(again);
        assertTrue(shadowOf((android.webkit.WebView) buy.findViewById(R.id.wv_policy)).getLastLoadedUrl().endsWith("pro_mid=101"));
    }

    @Test
    public void collectingWithoutASessionAsksForLogin() {
        // With no login beforehand, collecting shows a prompt whose positive button opens
        // `LoginActivity`, and no row is written.
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("pid", "101"));
        click(d, R.id.ftv_top_right1);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.db.table("collects").size());

        // logged in, but the session has expired since
        ProductDetailActivity expired = detail();
        // The saved key is replaced, so it no longer matches the one stored for user 1001, and
        // collecting ends in the same login prompt.
        SpUtils.getInstance(expired).save(SpUtils.key, "expired");
        click(expired, R.id.ftv_top_right1);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, server.db.table("collects").size());
    }

    @Test
    public void aProductThatFailsToLoadIsNeitherSharedNorCollected() {
        login();
        // Product 999 is not in the seeded data, so the detail never loads. Started activities are
        // cleared so that the null check only sees what sharing starts.
        ProductDetailActivity d = start(ProductDetailActivity.class, new Intent().putExtra("pid", "999"));
        shadowOf(d).clearNextStartedActivities();
        click(d, R.id.ftv_top_right);
        assertNull(shadowOf(d).getNextStartedActivity());
        click(d, R.id.ftv_top_right1);
        assertEquals(0, server.db.table("collects").size());
        // Neither action closes the screen, even though the product failed to load.
        assertFalse(d.isFinishing());
    }
}
