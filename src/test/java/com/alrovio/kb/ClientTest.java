/*
 * Exercises the client screens under Robolectric after logging in: the sorted client list and its
 * letter bar, search, the client form, the tabbed client record with notes, attachments and
 * policies, birthday and activity reminders, address-book import, and insured persons. Checks go
 * both ways. Views are compared with rows read from server.db, and some tests change those rows
 * before opening a screen. ListView rows are read through the adapter as fresh views, or through
 * shown() when the laid-out row on screen is needed. Pager pages are found by the tags the pager
 * gives its fragments. The nested Contacts provider supplies a device address book that one test
 * changes between imports.
 */
package com.alrovio.kb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrovio.kb.bean.ClientBean;
import com.alrovio.kb.bean.LiteBean;
import com.alrovio.kb.server.Db;
import com.alrovio.kb.ui.AddContactsActivity;
import com.alrovio.kb.ui.AddLogActivity1;
import com.alrovio.kb.ui.CEditInforActivity1;
import com.alrovio.kb.ui.ChoosePeopleActivity;
import com.alrovio.kb.ui.ContactsDetailActivity;
import com.alrovio.kb.ui.ContactsListActivity;
import com.alrovio.kb.ui.CPolicyDetailActivity;
import com.alrovio.kb.ui.CSearchActivity;
import com.alrovio.kb.ui.ClientDetailActivity1;
import com.alrovio.kb.ui.ClientListActivity1;
import com.alrovio.kb.ui.MapAddressActivity;
import com.alrovio.kb.ui.NavigationActivity;
import com.alrovio.kb.weight.sortlistview.SideBar;
import com.alrovio.kb.weight.sortlistview.SortModel;
import com.alrovio.kb.weight.voice.AudioRecordButton;
import com.amap.api.location.AMapLocation;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Clients: list, record, notes, attachments, reminders, import and insured persons. */
public class ClientTest extends AppTest {

    private ClientListActivity1 clientList() {
        // Tapping rb_main_main and then ll_client opens the client list from the main screen.
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_client);
        return (ClientListActivity1) next(main);
    }

    /** The record of the agent's client with this name, opened from the client list. */
    private ClientDetailActivity1 record(String name) {
        ClientListActivity1 list = clientList();
        ListView lv = list.findViewById(R.id.list_view);
        // Starts at 1 because position 0 is the list's header; fails the test if no row has this
        // name.
        for (int i = 1; i < lv.getCount(); i++) {
            if (name.equals(text(row(lv, i), R.id.tv_sort_name))) {
                tap(lv, i);
                return (ClientDetailActivity1) next(list);
            }
        }
        throw new AssertionError(name + " is not in the list");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Looks the view up from the window's decor view, so the text of any view in the activity
        // can be read.
        return text(a.getWindow().getDecorView(), id);
    }

    private static View row(ListView lv, int i) {
        // Builds a fresh row view through the adapter; it is not attached to the list.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Row i as the list laid it out on screen, scrolled to first as a user would. */
    private View shown(ListView lv, int i) {
        // setSelection scrolls row i into view. After idle() it is a child of the list, at offset
        // i minus the first visible position.
        lv.setSelection(i);
        idle();
        return lv.getChildAt(i - lv.getFirstVisiblePosition());
    }

    /** The names in a sorted list, after its header. */
    private static String names(ListView lv) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < lv.getCount(); i++) {
            // Names are joined by single spaces, e.g. "安琪 陈伟 王芳 赵磊".
            sb.append(i > 1 ? " " : "").append(text(row(lv, i), R.id.tv_sort_name));
        }
        return sb.toString();
    }

    private void tap(ListView lv, int i) {
        // The clicked view, position and id match what a user's tap on row i would deliver.
        lv.performItemClick(row(lv, i), i, i);
        idle();
    }

    private void tab(FragmentActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tabs_attention)).getTabAt(i).select();
        idle();
    }

    /** Tab i: its page (the pager's fragment) and one of its views. */
    private static View page(FragmentActivity a, int i) {
        // A FragmentPagerAdapter tags page i as android:switcher:<pager id>:<i>. A page that has
        // not been created yet gives null here and the call throws.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_attention + ":" + i).getView();
    }

    private static ListView list(FragmentActivity a, int i, int id) {
        return page(a, i).findViewById(id);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the button of the latest confirm dialog that the code labels 确定 (its negative one). */
    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle() lets the deletion request and its reply run before the toast is checked.
        idle();
    }

    private Map<String, Object> row(String table, String field, Object value) {
        // The map returned is the stored row itself. Changes made through it reach the server, and
        // later server changes show up in it.
        return server.db.find(table, field, value);
    }

    @Test
    public void clientListIsSortedJumpsByLetterSearchesAndOpensAClient() {
        ClientListActivity1 list = clientList();
        ListView lv = list.findViewById(R.id.list_view);
        // Row 1, the first client, carries the catalog letter A.
        assertEquals("A", text(row(lv, 1), R.id.tv_sort_catalog));
        assertEquals("安琪 陈伟 王芳 赵磊", names(lv));
        // The info column reads the sex, two spaces, then the age in years.
        assertTrue(text(row(lv, 3), R.id.tv_sort_info).matches("女  \\d+岁"));

        SideBar bar = list.findViewById(R.id.sidebar);
        // The bar is split into 27 equal slots; 22.5/27 is the middle of slot 22, the one for W.
        // In the same way 25.5 is slot 25 and 7.5 is slot 7.
        float y = bar.getHeight() * 22.5f / 27; // "W"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        idle();
        assertEquals("W", text(list, R.id.tv_dialog));
        // Touching a letter selects the first client under it.
        assertEquals("王芳", ((SortModel) lv.getSelectedItem()).getName());

        tap(lv, 3);
        // Row 3 is 王芳, whose record opens with pid 1.
        assertEquals("1", shadowOf(list).getNextStartedActivity().getStringExtra("pid"));

        click(list, R.id.ftv_top_right);
        CSearchActivity search = (CSearchActivity) next(list);
        type(search, R.id.et_search, "赵");
        click(search, R.id.tv_search);
        ListView found = search.findViewById(R.id.lv);
        assertEquals(1, found.getCount());
        // The single match shows 赵磊's mobile number.
        assertEquals("13900000003", text(row(found, 0), R.id.tv_mobile));
        tap(found, 0);
        ClientDetailActivity1 detail = (ClientDetailActivity1) next(search);
        assertEquals("赵磊", text(detail, R.id.tv_name));

        type(search, R.id.et_search, "孙"); // another agent's client
        click(search, R.id.tv_search);
        assertEquals("没有找到该客户", toast());
        // The result list is emptied as well as the toast shown.
        assertEquals(0, found.getCount());
    }

    @Test
    public void withMoreClientsThanFitALetterBringsAFarClientOnScreenAndATapOpensIt() {
        for (int i = 0; i < 30; i++) {
            // Thirty copies of client 2's row are added without its id and with new names, so the
            // list overflows the screen.
            Map<String, Object> client = new HashMap<>(row("clients", "id", "2"));
            client.remove("id");
            client.put("name", "陈客户" + i);
            server.db.insert("clients", client);
        }
        ClientListActivity1 list = clientList();
        ListView lv = list.findViewById(R.id.list_view);
        int zhao = lv.getCount() - 1; // 赵磊 sorts last
        // Before the jump, the last row lies below the visible rows.
        assertTrue(lv.getLastVisiblePosition() < zhao);

        SideBar bar = list.findViewById(R.id.sidebar);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 25.5f / 27, 0)); // "Z"
        idle();
        // After the jump the row is a laid-out child of the list, and its window position must
        // fall within the screen's height.
        View row = lv.getChildAt(zhao - lv.getFirstVisiblePosition());
        assertEquals("赵磊", text(row, R.id.tv_sort_name));
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] + row.getHeight() <= list.getResources().getDisplayMetrics().heightPixels);

        lv.performItemClick(row, zhao, zhao);
        idle();
        assertEquals("赵磊", text(next(list), R.id.tv_name));
    }

    @Test
    public void addAndEditAClientFillsBirthdayBankAreaAndMapAddress() {
        ClientListActivity1 list = clientList();
        click(list, R.id.ll_add);
        CEditInforActivity1 form = (CEditInforActivity1) next(list);
        assertEquals("新建资料", text(form, R.id.top_tv_title));
        shadowOf(form).setCurrentFocus(form.findViewById(R.id.et_name)); // the field being typed in
        type(form, R.id.et_name, "钱多多");
        type(form, R.id.et_tel, "13900000009");
        // The birthday is taken from the ID number. Its digits 19900307 give 1990-3-7, with no
        // leading zeros.
        type(form, R.id.et_num, "110101199003071234");
        assertEquals("1990-3-7", text(form, R.id.tv_date));
        type(form, R.id.et_card_num, "6222021234567890");
        // The bank field is filled from the card number alone.
        assertEquals("中国工商银行", text(form, R.id.et_card_kaihu));

        click(form, R.id.ll_sex);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Choice 0 of the sex dialog is 男, stored as sex=1 below.
        tap(choices, 0);
        assertEquals("男", text(form, R.id.tv_sex));

        click(form, R.id.ll_area);
        PopupWindow area = popup();
        ((NumberPicker) area.getContentView().findViewById(R.id.np_options3)).setValue(1);
        click(area.getContentView().findViewById(R.id.tv_options_submit));
        assertEquals("北京市,北京市,西城区", text(form, R.id.tv_area));

        click(form, R.id.ll_area_detail);
        // Result delivery between activities is done by hand: the map screen is started from the
        // asked Intent, then its result is handed back to the form.
        Intent asked = shadowOf(form).getNextStartedActivity();
        MapAddressActivity map = start(MapAddressActivity.class, asked);
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9139);
        fix.setLongitude(116.3665);
        fix.setAddress("北京市西城区金融大街1号");
        // The fix also supplies the address that fills tv_area_detail.
        map.onLocationChanged(fix); // what the location service hands over
        click(map, R.id.tv_confirm);
        shadowOf(form).receiveResult(asked, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("北京市西城区金融大街1号", text(form, R.id.tv_area_detail));

        click(form, R.id.tv_top_right);
        assertEquals("保存成功", toast());
        assertTrue(form.isFinishing());
        // Db.pick keeps the listed keys in the listed order, which the expected string relies on.
        assertEquals("{uid=1001, birthday=1990-3-7, sex=1, open_bank=中国工商银行, area_info=北京市,北京市,西城区, "
                + "lat=39.9139, lng=116.3665}", Db.pick(row("clients", "name", "钱多多"), "uid", "birthday", "sex",
                "open_bank", "area_info", "lat", "lng").toString());

        ClientDetailActivity1 detail = record("钱多多");
        assertEquals("姓名 : 钱多多", text(row(list(detail, 0, R.id.lv), 0), R.id.tv_name));
        // ftv_top_right1 opens the same form in edit mode, pre-filled from the stored row.
        click(detail, R.id.ftv_top_right1);
        CEditInforActivity1 edit = (CEditInforActivity1) next(detail);
        assertEquals("编辑资料", text(edit, R.id.top_tv_title));
        assertEquals("13900000009", text(edit, R.id.et_tel));
        assertEquals("北京市西城区金融大街1号", text(edit, R.id.tv_area_detail));
        type(edit, R.id.et_tel, "13900000010");
        click(edit, R.id.tv_top_right);
        assertEquals("{mobile=13900000010, lng=116.3665}", Db.pick(row("clients", "name", "钱多多"), "mobile", "lng").toString());
        // 5 clients before this test plus the one added here; the edit changed the row in place.
        assertEquals(6, server.db.table("clients").size());
    }

    @Test
    public void clientRecordShowsProfileCallsNavigatesTimelineAndPolicies() {
        ClientDetailActivity1 detail = record("王芳");
        assertEquals("王芳", text(detail, R.id.tv_name));
        View block = row(list(detail, 0, R.id.lv), 0);
        assertEquals("银行卡 : 中国工商银行 6222021234567890", text(block, R.id.tv_bank));
        assertEquals("证件有效期 : 长期有效", text(block, R.id.tv_id_date));

        click(detail, R.id.ll_tel);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:13900000001", shadowOf(detail).getNextStartedActivity().getDataString());

        click(detail, R.id.ll_tuide);
        Intent nav = shadowOf(detail).getNextStartedActivity();
        assertEquals(NavigationActivity.class.getName(), nav.getComponent().getClassName());
        // The navigation Intent carries the client's stored coordinates and address.
        assertEquals("22.5405 113.9345 深圳市南山区科技园路1号", nav.getStringExtra("home_lat") + " "
                + nav.getStringExtra("home_lng") + " " + nav.getStringExtra("home_add"));

        tab(detail, 3);
        ListView timeline = list(detail, 3, R.id.lv_add);
        // Tab 3 is the timeline, with 2 events.
        assertEquals(2, timeline.getCount());
        assertEquals("添加了一条笔记", text(row(timeline, 0), R.id.tv_content));

        tab(detail, 4);
        ListView policies = list(detail, 4, R.id.lv_add);
        assertEquals("保单号 : P2020031500012", text(row(policies, 0), R.id.tv_bdh));
        tap(policies, 0);
        CPolicyDetailActivity policy = (CPolicyDetailActivity) next(detail);
        ListView infor = list(policy, 0, R.id.lv);
        // The policy screen has its own pager; tab 0 is the policy details, tab 1 the applicant,
        // tab 2 the products, tab 3 the beneficiaries.
        assertEquals("P2020031500012", text(row(infor, 0), R.id.tv_value));
        tab(policy, 1);
        ListView applicant = list(policy, 1, R.id.lv);
        assertEquals("440305198506120028", text(row(applicant, 2), R.id.tv_value));
        tab(policy, 2);
        ListView products = list(policy, 2, R.id.lv);
        assertEquals(2, products.getCount());
        assertEquals("附加住院医疗", text(row(products, 1), R.id.tv_key));
        tab(policy, 3);
        View syr = page(policy, 3);
        assertEquals("指定受益人", text(syr, R.id.tv_type));
        assertEquals(1, ((ListView) syr.findViewById(R.id.lv)).getCount());

        // re-created by the system, the record's tabs still show this client
        org.robolectric.android.controller.ActivityController<ClientDetailActivity1> again =
                Robolectric.buildActivity(ClientDetailActivity1.class, detail.getIntent()).setup();
        idle();
        tab(again.get(), 4);
        // recreate() after moving to tab 4 checks that both the policy tab and the timeline tab
        // load for the same client as before.
        again.recreate();
        idle();
        assertEquals("保单号 : P2020031500012", text(row(list(again.get(), 4, R.id.lv_add), 0), R.id.tv_bdh));
        tab(again.get(), 3);
        assertEquals(2, list(again.get(), 3, R.id.lv_add).getCount());
    }

    @Test
    public void noteIsWrittenWithTextVoiceAndRecipientsThenOpenedAndDeleted() throws Exception {
        // Both permissions are granted up front, so recording and saving the voice file run
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE");
        ClientDetailActivity1 detail = record("陈伟");
        tab(detail, 1);
        View notes = page(detail, 1);
        click(notes.findViewById(R.id.ftv_click));
        AddLogActivity1 log = (AddLogActivity1) next(detail);
        type(log, R.id.et_content, "电话回访,对医疗险有兴趣");

        AudioRecordButton hold = log.findViewById(R.id.arb_voice);
        // A down event and a long click start recording into the button's file.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        hold.performLongClick();
        Field file = AudioRecordButton.class.getDeclaredField("mFile");
        file.setAccessible(true);
        // Bytes are written into that file so there is a non-empty file to upload.
        Files.write(((File) file.get(hold)).toPath(), "voice".getBytes()); // what the microphone gives
        // The clock moves on 2 seconds before the up event, so the voice length reads 2''.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        idle();
        assertEquals("2''", text(log, R.id.iea_tv_voicetime1));

        click(log, R.id.tv_add);
        Intent choose = shadowOf(log).getNextStartedActivity();
        assertEquals(ChoosePeopleActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<ClientBean.DataBean> chosen = new ArrayList<>();
        chosen.add(new ClientBean.DataBean("A1000", "李华"));
        // The chooser's result, with code 116 and a select list holding one person, is delivered
        // to the note screen by hand.
        shadowOf(log).receiveResult(choose, 116, new Intent().putParcelableArrayListExtra("select", chosen));
        click(log, R.id.ftv_top_right);
        assertEquals("保存成功", toast());
        Map<String, Object> note = row("client_notes", "customer_id", "2");
        assertEquals("{text=电话回访,对医疗险有兴趣, voice_len=2, submitter=[{eid=A1000, name=李华}]}",
                Db.pick(note, "text", "voice_len", "submitter").toString());
        // The voice file was uploaded, and the note stores its URL under the server's /files/
        // path.
        assertTrue(String.valueOf(note.get("voice")).startsWith(server.address() + "/files/"));

        // back() pauses and resumes the record, which reloads the notes list so the new note
        // appears.
        back(detail);
        ListView lv = notes.findViewById(R.id.lv_add);
        assertEquals(1, lv.getCount());
        assertEquals("提交给 : 李华", text(row(lv, 0), R.id.tv_submitter));
        tap(lv, 0);
        AddLogActivity1 opened = (AddLogActivity1) next(detail);
        assertEquals("电话回访,对医疗险有兴趣", text(opened, R.id.et_content));
        click(opened, R.id.ftv_top_right1);
        // Deletion asks for confirmation first; confirm() accepts it.
        confirm();
        assertEquals("删除成功", toast());
        assertNull(row("client_notes", "customer_id", "2"));
    }

    @Test
    public void attachmentIsUploadedOpenedRenamedAndDeleted() {
        ClientDetailActivity1 detail = record("王芳");
        tab(detail, 2);
        View files = page(detail, 2);
        click(files.findViewById(R.id.ftv_click));
        // The attachment menu opens as a popup; the selected-photo entry asks for a picture.
        click(popup().getContentView().findViewById(R.id.ll_selected_photo));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // After the pick, the screen starts a crop, whose result carries a 150x150 bitmap.
        Intent crop = shadowOf(detail).getNextStartedActivity();
        shadowOf(detail).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888)));
        long end = System.currentTimeMillis() + 10_000; // the picture is decoded off the main thread
        // Polls until the attachment row appears or 10 seconds pass.
        while (row("client_attachments", "customer_id", "1") == null && System.currentTimeMillis() < end) {
            idle();
        }
        idle();
        Map<String, Object> a = row("client_attachments", "customer_id", "1");
        // The upload is named cy, ten digits, then .jpg.
        assertTrue(String.valueOf(a.get("name")).matches("cy\\d{10}\\.jpg"));
        ListView lv = files.findViewById(R.id.lv_fujian);
        assertEquals(a.get("name"), text(row(lv, 0), R.id.tv_name));

        // tv_more is clicked on the laid-out row, so the popup opens from a view on screen.
        click(shown(lv, 0).findViewById(R.id.tv_more));
        click(popup().getContentView().findViewById(R.id.ll_open));
        Activity photo = next(detail);
        assertEquals("查看", text(photo, R.id.top_tv_title));
        assertEquals(a.get("file"), photo.getIntent().getStringExtra("path"));

        click(shown(lv, 0).findViewById(R.id.tv_more));
        click(popup().getContentView().findViewById(R.id.ll_toname));
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) rename.findViewById(R.id.item_physical_edit_et)).setText("体检报告");
        click(rename.findViewById(R.id.item_physical_config_tv));
        assertEquals("修改成功", toast());
        // a is the live stored row, so the rename is seen in it without another lookup.
        assertEquals("体检报告", a.get("name"));

        click(shown(lv, 0).findViewById(R.id.tv_more));
        click(popup().getContentView().findViewById(R.id.ll_delete));
        confirm();
        assertNull(row("client_attachments", "customer_id", "1"));
        // With the only attachment gone, the empty-list toast appears.
        assertEquals("暂无附件", toast());
    }

    @Test
    public void birthdaysInTheNextWeekAndClientsActiveInTheLastMonth() {
        Calendar soon = Calendar.getInstance();
        soon.add(Calendar.DAY_OF_MONTH, 3);
        // Client 3's birthday is set 3 days ahead, with month and day unpadded. Calendar rolls the
        // month over, so 30 January gives 1990-2-2.
        row("clients", "id", "3").put("birthday",
                "1990-" + (soon.get(Calendar.MONTH) + 1) + "-" + soon.get(Calendar.DAY_OF_MONTH));
        // Map.of is immutable, so the event is copied into a HashMap.
        server.db.insert("client_events", new HashMap<>(Map.of("customer_id", "2", "uid", "1001", "addtime", Db.now(),
                "content", "添加了一条笔记"))); // something happened to 陈伟 today

        ClientListActivity1 list = clientList();
        // tv_num shows one client with a birthday in the coming week.
        assertEquals("1", text(list, R.id.tv_num));
        click(list, R.id.ll_7_birth);
        Activity birth = next(list);
        ListView lv = birth.findViewById(R.id.lv_birth);
        assertEquals(1, lv.getCount());
        assertEquals("赵磊", text(row(lv, 0), R.id.tv_name));
        assertEquals("3天后生日", text(row(lv, 0), R.id.tv_extra));
        tap(lv, 0);
        // The birthday row opens client 3's record.
        assertEquals("3", shadowOf(birth).getNextStartedActivity().getStringExtra("pid"));

        click(list, R.id.ll_huodong);
        Activity active = next(list);
        ListView act = active.findViewById(R.id.lv_birth);
        assertEquals(1, act.getCount());
        assertEquals("陈伟", text(row(act, 0), R.id.tv_name));
    }

    /** The device's address book: contact 1 with a number, contact 2 without; once added, contact 3 ahead of them. */
    public static class Contacts extends ContentProvider {
        /**
         * When set, contact 3 is listed first among the ids.
         */
        boolean added;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A one-segment path asks for the contact ids. Otherwise segment 1 is a contact id,
            // and its name and phone rows are returned.
            if (uri.getPathSegments().size() == 1) {
                MatrixCursor ids = new MatrixCursor(new String[]{"_id"});
                if (added) {
                    ids.addRow(new Object[]{3});
                }
                ids.addRow(new Object[]{1});
                ids.addRow(new Object[]{2});
                return ids;
            }
            MatrixCursor data = new MatrixCursor(new String[]{"mimetype", "data1", "data2"});
            if ("1".equals(uri.getPathSegments().get(1))) {
                data.addRow(new Object[]{"vnd.android.cursor.item/name", "刘备", null});
                // The phone rows use data2 as 2. Contact 2 gets only a name row, so it has no
                // number.
                data.addRow(new Object[]{"vnd.android.cursor.item/phone_v2", "138 0000 1111", "2"});
            } else if ("3".equals(uri.getPathSegments().get(1))) {
                data.addRow(new Object[]{"vnd.android.cursor.item/name", "张飞", null});
                data.addRow(new Object[]{"vnd.android.cursor.item/phone_v2", "138 0000 3333", "2"});
            } else {
                data.addRow(new Object[]{"vnd.android.cursor.item/name", "关羽", null});
            }
            return data;
        }

        @Override
        public boolean onCreate() { return true; }

        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override
        public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void addressBookContactIsImportedOnceAndOneWithoutNumberIsRefused() {
        // Registered under the com.android.contacts authority, so the app's address-book queries
        // reach this provider.
        Contacts contacts = Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ClientListActivity1 list = clientList();
        click(list, R.id.ll_lead);
        Activity book = next(list);
        ListView lv = book.findViewById(R.id.lv_address);
        assertEquals(2, lv.getCount());
        tap(lv, 0);
        assertEquals("保存成功", toast());
        // The spaces in 138 0000 1111 are removed before saving.
        assertEquals("13800001111", row("clients", "name", "刘备").get("mobile"));
        // The import is also recorded locally through LitePal, with flag 1.
        assertEquals("1", DataSupport.findAll(LiteBean.class).get(0).getFlag());

        contacts.added = true; // a new contact, listed by the device ahead of the stored ones
        click(list, R.id.ll_lead);
        book = next(list);
        lv = book.findViewById(R.id.lv_address);
        assertEquals(3, lv.getCount());
        // Row 0 is the contact imported earlier, row 1 has no number, row 2 is the new contact 张飞.
        assertEquals("已导入", text(row(lv, 0), R.id.tv_state));
        tap(lv, 0);
        assertEquals("您已导入过此联系人", toast());
        tap(lv, 1);
        assertEquals("没有号码,无法添加", toast());
        assertEquals("张飞", text(row(lv, 2), R.id.tv_name));
        tap(lv, 2);
        assertEquals("保存成功", toast());
        // 5 clients plus the two imported by this test.
        assertEquals(7, server.db.table("clients").size());
    }

    @Test
    public void addressBookSearchClearedByHandListsAllContactsAgain() {
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        ClientListActivity1 list = clientList();
        click(list, R.id.ll_lead);
        Activity book = next(list);
        ListView lv = book.findViewById(R.id.lv_address);
        EditText et = book.findViewById(R.id.et_search);
        type(book, R.id.et_search, "刘备");
        // Focus is put on the search box before the search action is sent.
        shadowOf(book).setCurrentFocus(et);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        View found = shown(lv, 0);
        type(book, R.id.et_search, ""); // cleared by hand, not by the delete button
        // The row view taken while the list was filtered is clicked after the box is cleared. The
        // save must still succeed, and the list shows both contacts again.
        lv.performItemClick(found, 0, 0);
        idle();
        assertEquals("保存成功", toast());
        assertEquals(2, lv.getCount());
    }

    @Test
    public void insuredPersonsAreSortedAddedStarredEditedAndDeleted() {
        login();
        // start() opens the insured-persons list directly, after login() has set up the session.
        ContactsListActivity list = start(ContactsListActivity.class);
        ListView lv = list.findViewById(R.id.list_view);
        assertEquals("曹操 黄蓉 周杰", names(lv));
        SideBar bar = list.findViewById(R.id.sidebar);
        // Slot 7 of 27 is H; no idle() is needed before reading the selection.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 27, 0));
        assertEquals("黄蓉", ((SortModel) lv.getSelectedItem()).getName()); // "H"

        click(list, R.id.ll_new_contact);
        AddContactsActivity add = (AddContactsActivity) next(list);
        type(add, R.id.et_name, "孙权");
        type(add, R.id.et_tel, "13700000009");
        click(add, R.id.ll_relation);
        // Choice 2 of the relation dialog is stored as 子女.
        tap((ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView), 2);
        click(add, R.id.tv_top_right);
        assertEquals("保存成功", toast());
        assertEquals("子女", row("insureds", "name", "孙权").get("relation_name"));

        // With 孙权 added, position 2 after the header is 黄蓉.
        tap(lv, 2);
        ContactsDetailActivity detail = (ContactsDetailActivity) next(list);
        assertEquals("黄蓉", text(detail, R.id.tv_name));
        click(detail, R.id.ftv_often);
        // Starring sets is_often to 1 on the stored row.
        assertEquals("1", row("insureds", "name", "黄蓉").get("is_often"));
        click(detail, R.id.tv_top_right);
        AddContactsActivity edit = (AddContactsActivity) next(detail);
        assertEquals("13700000002", text(edit, R.id.et_tel));
        type(edit, R.id.et_tel, "13700000022");
        click(edit, R.id.tv_top_right);
        assertEquals("13700000022", row("insureds", "name", "黄蓉").get("mobile"));

        // The long-click listener is called directly with the laid-out row 1, 曹操.
        lv.getOnItemLongClickListener().onItemLongClick(lv, shown(lv, 1), 1, 1);
        idle();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.physical_long_item_view_delete_tv));
        confirm();
        assertNull(row("insureds", "name", "曹操"));
        assertEquals("黄蓉 孙权 周杰", names(lv)); // reloaded
        // Row 0 holds a nested list of starred persons; its first row is 黄蓉.
        View often = shown((ListView) shown(lv, 0).findViewById(R.id.list_often), 0); // starred: heads the list
        assertEquals("黄蓉", text(often, R.id.tv_sort_name));
        assertTrue(often.isShown() && often.getHeight() > 0);
    }

    @Test
    public void clientFormWithoutNameIsRefusedAndAGoneClientIsReported() {
        ClientListActivity1 list = clientList();
        click(list, R.id.ll_add);
        CEditInforActivity1 form = (CEditInforActivity1) next(list);
        type(form, R.id.et_tel, "13900000009");
        click(form, R.id.tv_top_right);
        assertEquals("请输入姓名", toast());
        // The refused form leaves the 5 clients unchanged.
        assertEquals(5, server.db.table("clients").size());

        // Opening the form with id 5 loads no client, and the screen reports it with a toast.
        start(CEditInforActivity1.class, new Intent().putExtra("id", "5")); // another agent's client
        assertEquals("客户不存在", toast());
    }

    /** Back on a screen after the one it started: it pauses and resumes, reloading its data. */
    private void back(Activity a) {
        // Pause then resume, without stop, is enough to trigger the reload.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        idle();
    }
}
