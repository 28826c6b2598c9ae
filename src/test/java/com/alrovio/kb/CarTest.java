/*
 * Robolectric tests that walk the car-insurance screens against the stub backend: each test logs
 * in, reaches the car client list from the main screen, and moves on by starting whatever intent
 * the current screen sent. Checks read shown text, dialogs, toasts and started intents, and look
 * rows up in the server's db after saves and deletes. Expected dates are built from today with
 * day(), so they hold on whatever day the run happens. The helpers at the end find views by id,
 * form inputs by their visible label, and reminder rows by laying out a RecyclerView at a fixed
 * size.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrovio.kb.fragment.CarClfragment;
import com.alrovio.kb.fragment.CarRemindFragment;
import com.alrovio.kb.fragment.Carbdfragment;
import com.alrovio.kb.ui.CarAddActivity;
import com.alrovio.kb.ui.CarAddClientActivity;
import com.alrovio.kb.ui.CarBirthActivity;
import com.alrovio.kb.ui.CarClientActivity1;
import com.alrovio.kb.ui.CarDetailActivity;
import com.alrovio.kb.ui.CarListActivity;
import com.alrovio.kb.ui.CarRemindActivity;
import com.alrovio.kb.ui.XuBaoActivity;
import com.alrovio.kb.ui.ZyCarActivity;
import com.alrovio.kb.weight.sortlistview.SideBar;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Car insurance: car clients, car detail and record, expiry reminders, renewal information, trial portal. */
public class CarTest extends AppTest {

    /** The reminder pages subscribe to the default EventBus and are never destroyed: each test gets a new bus. */
    @Before
    @After
    public void newEventBus() throws Exception {
        // Clearing the static default makes the next EventBus.getDefault() build a fresh bus, so
        // pages left subscribed by an earlier test get none of this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @Test
    public void carClientsSortJumpSearchAndOpenTheCar() {
        CarListActivity list = carList();
        ListView lv = list.findViewById(R.id.list_view);
        // Position 0 is the list's header, which holds the search box and the counters; client
        // rows start at 1.
        View head = row(lv, 0);
        // Expected in the side bar's letter order A, C, L, W, Z, the same order the "W" jump below
        // relies on.
        assertEquals(Arrays.asList("安琪", "陈伟", "刘洋", "王芳", "赵磊"), names(lv));
        assertEquals("粤B24680", text(row(lv, 1), R.id.tv_sort_info));
        // 王芳's commercial, 陈伟's compulsory and 安琪's policies end within 90 days; 王芳 and 赵磊's father have birthdays
        assertEquals("3", text(head, R.id.tv_num));
        assertEquals("2", text(head, R.id.tv_num_birth));

        SideBar bar = list.findViewById(R.id.sidebar);
        // The touch lands in the middle of the 23rd of 27 equal slots (index 22 from 0), which the
        // bar maps to "W"; on a 270 px bar, y = 225.
        float y = bar.getHeight() * 22.5f / 27; // "W"
        // Only a down event is sent, at x = 5; the checks read the letter the bar wrote into
        // tv_dialog and the row the list selected.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("W", text(list, R.id.tv_dialog));
        // The selected position counts the header, just as row() does, so it can be passed
        // straight in.
        assertEquals("王芳", text(row(lv, lv.getSelectedItemPosition()), R.id.tv_sort_name));

        ((TextView) head.findViewById(R.id.et_search)).setText("b246");
        // The lower-case "b246" still finds 粤B24680, so the plate search ignores case.
        click(head.findViewById(R.id.tv_search));
        assertEquals(Arrays.asList("安琪"), names(lv));
        tap(lv, 1);
        CarDetailActivity detail = (CarDetailActivity) next(list);
        assertEquals("安琪", text(detail, R.id.tv_name));
        assertEquals("粤B24680", text(detail, R.id.tv_car));
        assertEquals("中国人民财产保险", text(detail, R.id.tv_com));
        // For this car the compulsory policy ends 61 days out and the commercial one 60, the same
        // numbers the reminder tabs show.
        assertEquals(day(61) + "到期", text(detail, R.id.tv_jqx));
        assertEquals(day(60) + "到期", text(detail, R.id.tv_syx));
    }

    @Test
    public void carDetailCallsTheCustomerAndDeletesAfterTheConfirm() {
        // Row 1 is 安琪, whose record is id 3 in car_clients; list order is not id order.
        CarDetailActivity detail = detail(1); // 安琪
        click(detail, R.id.ll_tel);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The phone row first asks in a support AlertDialog; only its positive button leads to the
        // dial intent.
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number; Robolectric records the intent
        // instead of starting anything.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000004", dial.getData().toString());

        click(detail, R.id.ftv_top_right);
        // The delete confirmation is a framework AlertDialog, not a support one, and its "确定" sits
        // on the negative button, so that is the one tapped.
        android.app.AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("删除成功", toast());
        assertTrue(detail.isFinishing());
        // The row must be gone on the server, not merely from the screen.
        assertNull(server.db.find("car_clients", "id", "3"));
    }

    @Test
    public void fullRecordShowsTheCarAndItsEditSavesChanges() {
        // Row 2 is 陈伟, record id 2 (read back below).
        CarDetailActivity detail = detail(2); // 陈伟
        click(detail, R.id.ll_head);
        CarClientActivity1 record = (CarClientActivity1) next(detail);
        assertEquals("陈伟", text(record, R.id.et_kh_name));
        assertEquals("粤B67890", text(record, R.id.et_cl_car));
        assertEquals("LVGBE40K8KG654321", text(record, R.id.et_cl_sbm));
        assertEquals(day(45), text(record, R.id.tv_cl_jqx));
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_tbr).getVisibility());
        assertEquals("陈静", text(record, R.id.et_tbr_name));
        // The third insured option is checked, matching the ensured_relation "3" the add test
        // stores for 单独录入.
        assertTrue(((RadioButton) record.findViewById(R.id.rb_bbr_3)).isChecked());

        click(record, R.id.tv_top_right);
        CarAddClientActivity edit = (CarAddClientActivity) next(record);
        // Inputs are found by their visible label, not by id, so the check also proves each value
        // sits beside the right label.
        assertEquals("粤B67890", field(edit, "车牌号").getText().toString());
        assertEquals("陈静", field(edit, "被保人姓名").getText().toString());
        field(edit, "车牌号").setText("粤B67899");
        // The date is typed unpadded and must come back from the server exactly as typed.
        field(edit, "商业险到期日").setText("2031-5-6");
        click(edit, R.id.tv_top_right);
        assertEquals("保存成功", toast());
        Map<String, Object> row = server.db.find("car_clients", "id", "2");
        assertEquals("粤B67899", row.get("car_code"));
        assertEquals("2031-5-6", row.get("commercialPolicy_endtime"));
        assertEquals("陈静", row.get("ensured_name"));

        // with no connection the edit form closes instead of standing empty
        server.stop();
        click(record, R.id.tv_top_right);
        // next() starts the form and idles until the failed request's callback has run, so by then
        // it must have finished itself.
        assertTrue(next(record).isFinishing());
    }

    @Test
    public void addingACarClientStoresTheForm() {
        CarListActivity list = carList();
        click(list, R.id.tv_top_right);
        CarAddActivity add = (CarAddActivity) next(list);
        // Counting before and after proves exactly one row is added, not just that a matching row
        // exists.
        int before = server.db.table("car_clients").size();
        field(add, "客户姓名").setText("黄磊");
        field(add, "手机号码").setText("13900000009");
        // The document type is picked from a list dialog; item 0 is expected to be stored as 身份证.
        click(field(add, "证件类型"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        field(add, "车牌号").setText("粤B99999");
        field(add, "交强险到期日").setText("2030-1-2");
        field(add, "车主姓名").setText("黄磊");
        // Radio group 1 belongs to the insured; its child 2 is the third option.
        click(radios(add, 1).getChildAt(2)); // 被保人: 单独录入
        field(add, "被保人姓名").setText("黄小磊");
        click(add, R.id.tv_top_right);

        assertEquals("保存成功", toast());
        assertEquals(before + 1, server.db.table("car_clients").size());
        Map<String, Object> row = server.db.find("car_clients", "car_code", "粤B99999");
        // uid is not typed into the form; it comes from the logged-in session.
        assertEquals("1001", row.get("uid"));
        assertEquals("黄磊", row.get("cust_name"));
        assertEquals("身份证", row.get("cust_certificate_type"));
        assertEquals("2030-1-2", row.get("trafficPolicy_endtime"));
        assertEquals("3", row.get("ensured_relation"));
        assertEquals("黄小磊", row.get("ensured_name"));
        // The holder radio was left alone, so the holder name is stored as an empty string rather
        // than left out.
        assertEquals("", row.get("holder_name"));
    }

    @Test
    public void savingACarClientWithoutAPlateIsRefused() {
        CarListActivity list = carList();
        click(list, R.id.tv_top_right);
        CarAddActivity add = (CarAddActivity) next(list);
        int before = server.db.table("car_clients").size();
        field(add, "客户姓名").setText("黄磊");
        click(add, R.id.tv_top_right);
        // The plate check runs before any request, so the row count stays the same.
        assertEquals("请输入车牌号", toast());
        assertEquals(before, server.db.table("car_clients").size());
    }

    @Test
    public void birthdayListShowsTheOwnersOfTheComingWeek() {
        CarListActivity list = carList();
        // The birthday entry is in the list's header row.
        click(row((ListView) list.findViewById(R.id.list_view), 0).findViewById(R.id.ll_7_birth));
        CarBirthActivity birth = (CarBirthActivity) next(list);
        ListView lv = birth.findViewById(R.id.lv_birth);
        // This list has no header, so its count is exactly the two owners.
        assertEquals(2, lv.getCount());
        assertEquals("王芳", text(row(lv, 0), R.id.tv_name));
        assertEquals("今天生日", text(row(lv, 0), R.id.tv_extra));
        assertEquals("赵建国", text(row(lv, 1), R.id.tv_name)); // 赵磊's car, his father's birthday
        assertEquals("5天后生日", text(row(lv, 1), R.id.tv_extra));
        tap(lv, 1);
        // A birthday row opens its car by pid; 赵建国's row leads to car 5.
        assertEquals("5", next(birth).getIntent().getStringExtra("pid"));
    }

    @Test
    public void expiryRemindersByTabAndPlateOpenTheCar() {
        CarListActivity list = carList();
        click(row((ListView) list.findViewById(R.id.list_view), 0).findViewById(R.id.ll_huodong));
        CarRemindActivity remind = (CarRemindActivity) next(list);
        // Tab 0 lists each car once, with its nearer expiry: 粤B24680 shows 60 days here, the
        // commercial date, while the compulsory tab shows 61.
        assertEquals(Arrays.asList("粤B12345 20天后到期", "粤B67890 45天后到期", "粤B24680 60天后到期"), cars(remind, "0"));
        TabLayout tabs = remind.findViewById(R.id.tabs_attention);
        tabs.getTabAt(1).select();
        // Selecting a tab makes its page load; idle() waits for that request before the rows are
        // read.
        idle();
        assertEquals(Arrays.asList("粤B12345 20天后到期", "粤B24680 60天后到期"), cars(remind, "1"));
        tabs.getTabAt(2).select();
        idle();
        assertEquals(Arrays.asList("粤B67890 45天后到期", "粤B24680 61天后到期"), cars(remind, "2"));

        type(remind, R.id.et_search, "粤B246");
        click(remind, R.id.tv_search);
        assertEquals(Arrays.asList("粤B24680 61天后到期"), cars(remind, "2"));
        // The row can pass click()'s size check only because rows() laid the list out.
        click(rows(remind, "2").get(0));
        assertEquals("3", next(remind).getIntent().getStringExtra("pid"));
    }

    @Test
    public void renewalInformationShowsTheCarItsLatestPolicyAndPersons() {
        CarDetailActivity detail = detail(4); // 王芳
        click(detail, R.id.ll_xubao);
        XuBaoActivity renewal = (XuBaoActivity) next(detail);
        assertEquals("粤B12345", text(renewal, R.id.tv_car));
        assertEquals("LSVAU2180N2123456", text(renewal, R.id.tv_cjh));
        assertEquals("王芳", text(renewal, R.id.tv_czxm));
        // fragment() picks the first support fragment of that class, here the policy page.
        View policy = fragment(renewal, Carbdfragment.class).getView();
        assertEquals("平安财产保险", text(policy, R.id.tv_com));
        assertEquals("3752.00", text(policy, R.id.tv_syx_bf));
        assertEquals("855.00", text(policy, R.id.tv_jqx_bf));
        assertEquals("￥5027.00", text(policy, R.id.tv_all));
        assertEquals(day(20), text(policy, R.id.tv_syx));
        ListView covers = policy.findViewById(R.id.lv_xianzhong);
        // Four cover rows; this list has no header, so row 3 is the last.
        assertEquals(4, covers.getCount());
        assertEquals("￥480.00", text(row(covers, 3), R.id.tv_premium));

        ((TabLayout) renewal.findViewById(R.id.tabs_attention)).getTabAt(1).select();
        idle();
        View car = fragment(renewal, CarClfragment.class).getView();
        // Both the holder and the insured fields show the owner's own name and phone.
        assertEquals("王芳", text(car, R.id.tv_tbr_name)); // the owner holds the policy
        assertEquals("13900000001", text(car, R.id.tv_bbr_tel)); // and is insured
    }

    @Test
    public void trialPortalAndHomeCarPageLoadTheirPages() {
        // Login starts the main screen, which next() then opens.
        Activity main = next(login());
        click(main, R.id.ll_zygj);
        Activity tools = next(main);
        click(tools, R.id.ll_car_hn);
        ZyCarActivity portal = (ZyCarActivity) next(tools);
        assertEquals("河南车险体验", text(portal, R.id.top_tv_title));
        // Only the path is compared, so the check doesn't depend on the host the app puts in front
        // of it.
        String path = Uri.parse(shadowOf((WebView) portal.findViewById(R.id.wv_policy)).getLastLoadedUrl()).getPath();
        assertEquals("/login", path);

        // The main screen is still alive, so it can be clicked again after the tools screen was
        // opened from it.
        click(main, R.id.ll_xzdb);
        Uri car = Uri.parse(shadowOf((WebView) next(main).findViewById(R.id.wv_policy)).getLastLoadedUrl());
        assertEquals("/api/url/h5main", car.getPath());
        // The page gets the logged-in agent's phone as a query parameter.
        assertEquals("13800000001", car.getQueryParameter("phone"));
    }

    // ---- helpers

    private CarListActivity carList() {
        // The car list sits behind the main tab's collect entry, so the tab is selected first.
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_collect);
        return (CarListActivity) next(main);
    }

    /** The car of the list's row (1 安琪, 2 陈伟, 3 刘洋, 4 王芳, 5 赵磊). */
    private CarDetailActivity detail(int row) {
        CarListActivity list = carList();
        tap((ListView) list.findViewById(R.id.list_view), row);
        return (CarDetailActivity) next(list);
    }

    private static String day(int fromToday) {
        // LocalDate prints ISO form with zero padding (yyyy-MM-dd), which is what the detail and
        // policy pages are expected to show.
        return LocalDate.now().plusDays(fromToday).toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(ListView lv, int i) {
        // A fresh view is built from the adapter rather than read from the screen, so no layout is
        // needed; positions count header views.
        return lv.getAdapter().getView(i, null, lv);
    }

    private void tap(ListView lv, int i) {
        // The position is passed as both position and id, so anything reading either one sees the
        // same row.
        lv.performItemClick(row(lv, i), i, i);
        idle();
    }

    private static List<String> names(ListView lv) {
        List<String> out = new ArrayList<>();
        // Starting after the header views leaves only client rows.
        for (int i = lv.getHeaderViewsCount(); i < lv.getCount(); i++) {
            out.add(text(row(lv, i), R.id.tv_sort_name));
        }
        return out;
    }

    /** The input of the form row with this label. */
    private static TextView field(Activity form, String label) {
        return field((ViewGroup) form.findViewById(R.id.ll_form), label);
    }

    /**
     * Depth-first: a row matches when it has exactly two children and the first is a TextView
     * showing the label; its second child is returned. Radio groups are skipped so their buttons
     * are never taken for a label and its input. Null means not found.
     */
    private static TextView field(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup && !(child instanceof RadioGroup)) {
                ViewGroup g = (ViewGroup) child;
                if (g.getChildCount() == 2 && g.getChildAt(0) instanceof TextView
                        && label.equals(((TextView) g.getChildAt(0)).getText().toString())) {
                    return (TextView) g.getChildAt(1);
                }
                TextView found = field(g, label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The form's n-th radio group (0 the holder, 1 the insured). */
    private static RadioGroup radios(Activity form, int n) {
        // Only direct children of ll_form are searched; nested radio groups are not counted.
        ViewGroup f = form.findViewById(R.id.ll_form);
        for (int i = 0; i < f.getChildCount(); i++) {
            // n is counted down once per radio group; for n = 1 the first group tests 1 == 0 and
            // leaves 0, and the second group matches.
            if (f.getChildAt(i) instanceof RadioGroup && n-- == 0) {
                return (RadioGroup) f.getChildAt(i);
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The rows of the reminder page of a status, laid out. */
    private static List<View> rows(CarRemindActivity remind, String status) {
        for (Fragment f : remind.getSupportFragmentManager().getFragments()) {
            // Each tab's page carries its status in its arguments, and that is what picks the
            // page.
            if (f instanceof CarRemindFragment && status.equals(f.getArguments().getString("status"))) {
                RecyclerView rv = f.getView().findViewById(R.id.xrv_pro);
                // Without measure and layout the RecyclerView has no child views; the fixed
                // 1080x1920 size also means only rows that fit in 1920 px are returned.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                List<View> out = new ArrayList<>();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    // Only views with a plate field count as rows; other children the list adds
                    // are skipped.
                    if (rv.getChildAt(i).findViewById(R.id.tv_car_code) != null) {
                        out.add(rv.getChildAt(i));
                    }
                }
                return out;
            }
        }
        throw new AssertionError("no page " + status);
    }

    private static List<String> cars(CarRemindActivity remind, String status) {
        List<String> out = new ArrayList<>();
        for (View row : rows(remind, status)) {
            // Each entry is "plate days", e.g. "粤B12345 20天后到期".
            out.add(text(row, R.id.tv_car_code) + " " + text(row, R.id.tv_day));
        }
        return out;
    }
}
