/*
 * Exercises the news, news college, message, push and announcement screens under Robolectric,
 * checking both what the views show and the rows the backend keeps in server.db. Each test logs in
 * through the AppTest base, reaches its screen with taps, and moves to each screen a tap opened
 * with next(). It calls idle() after actions whose effects arrive later. The private helpers reach
 * rows in three ways: RecyclerViews are laid out so their view holders exist, ListView items are
 * inflated from the adapter, and long-press deletes are confirmed through the dialog the list
 * raises.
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
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.fragment.TypeSecondFragment;
import com.alrovio.kb.receiver.MyReceiver;
import com.alrovio.kb.ui.BannerDetailActivity;
import com.alrovio.kb.ui.GgActivity;
import com.alrovio.kb.ui.MessageActivity;
import com.alrovio.kb.ui.MessageDetailActivity;
import com.alrovio.kb.ui.NewsDetailActivity;
import com.alrovio.kb.ui.NewsListActivity;
import com.alrovio.kb.ui.NewsListActivity2;
import com.alrovio.kb.ui.PhotoBrowserActivity;
import com.alrovio.kb.ui.ReadGuideActivity;
import com.alrovio.kb.ui.TPolicyDetailActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * News and messages: headlines and their detail, the news college, my messages and the policy
 * reminders, a push opened, announcements. Seed: stubs/server/seed/news.json (and top_news of
 * account.json); 张明 (1001) has push messages 801 (unread), 802 (read) and 803 (unread).
 */
public class NewsTest extends AppTest {

    @Test
    public void headlinesOpenTheDetailWhichSharesAndOpensItsImages() throws Exception {
        Activity main = next(login());
        click(main, R.id.rb_main);
        click(main, R.id.ll_news_more);
        Activity list = next(main);
        RecyclerView rv = list.findViewById(R.id.xrv_news);
        // The adapter counts two positions besides the news items, one of them the refresh header,
        // so a count of 14 means 12 headlines.
        assertEquals(12, rv.getAdapter().getItemCount() - 2);
        assertEquals("重疾险新规下月施行，保障病种增至28种", text(row(rv, 0), R.id.tv_title));
        assertEquals("春节假期服务安排", text(row(rv, 11), R.id.tv_title));
        // Row 3 is article 504; the view count shown on the detail must match the view column
        // stored for that row.
        click(row(rv, 3));
        Activity detail = next(list);
        assertEquals("头条资讯", text(detail, R.id.top_tv_title));
        assertEquals("新版健康告知示例图解", text(detail, R.id.tv_title));
        assertEquals("2024-05-10 08:30:00", text(detail, R.id.tv_date));
        assertEquals("41", text(detail, R.id.tv_num));
        assertEquals(41L, server.db.find("top_news", "id", "504").get("view"));
        WebView web = detail.findViewById(R.id.wv_policy);
        String page = shadowOf(web).getLastLoadedUrl();
        // The page is the server's share page for the article, keyed by news_mid.
        assertTrue(page.endsWith("/share/top_detail_v1?news_mid=504"));

        click(detail, R.id.ftv_top_right);
        // Sharing goes through a chooser, so the send intent itself is the chooser's EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("新版健康告知示例图解", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/top_detail_v1?news_mid=504"));

        // The page's script reaches the app through the "imagelistener" JavaScript interface; it
        // is called by reflection as the script would, and setAccessible allows for a class that
        // is not public.
        Object images = shadowOf(web).getJavascriptInterface("imagelistener");
        Method open = images.getClass().getMethod("openImage", String.class);
        open.setAccessible(true);
        open.invoke(images, "https://www.app-host.example/static/news/504-2.png");
        Activity photos = next(detail);
        assertTrue(photos instanceof PhotoBrowserActivity);
        // The tapped image is the second of the article's two, so the browser's title reads 2/2.
        assertEquals("2/2", text(photos, R.id.top_tv_title));
    }

    @Test
    public void newsCollegeOpensTabsOrAPlainListByCategory() {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_learn);
        Activity learn = next(main);
        assertEquals("保险基础", text(learn, R.id.tv_name));
        GridView gv = learn.findViewById(R.id.gv_learn);
        assertEquals("销售技巧", text(gv.getAdapter().getView(0, null, gv), R.id.tv_name));

        // ll_1 opens the tabbed list, while a grid item, tapped further down, opens a plain list.
        click(learn, R.id.ll_1);
        FragmentActivity tabs = (FragmentActivity) next(learn);
        assertTrue(tabs instanceof NewsListActivity);
        TabLayout tl = tabs.findViewById(R.id.tabs_attention);
        assertEquals("保险原理 险种介绍", tl.getTabAt(0).getText() + " " + tl.getTabAt(1).getText());
        // Only the visible tab's fragment holds the list that is checked, hence shown() rather
        // than a lookup on the activity.
        RecyclerView rv = shown(tabs).findViewById(R.id.xrv_pros);
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        assertEquals("最大诚信原则与如实告知", text(row(rv, 0), R.id.tv_title));
        tl.getTabAt(1).select();
        idle();
        rv = shown(tabs).findViewById(R.id.xrv_pros);
        assertEquals("重疾险与医疗险的区别", text(row(rv, 0), R.id.tv_title));
        // A long press on a row collects it; the new collects row carries the article id 703, the
        // same id the detail page below is keyed by.
        row(rv, 0).performLongClick();
        idle();
        assertEquals("703", server.db.where("collects", "uid", "1001").get(0).get("col_mid"));
        click(row(rv, 0));
        Activity detail = next(tabs);
        assertEquals("险种介绍", text(detail, R.id.top_tv_title));
        assertEquals("重疾险与医疗险的区别", text(detail, R.id.tv_title));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_policy)).getLastLoadedUrl()
                .endsWith("/share/news_detailv1?news_mid=703"));

        // Tapping grid item 0 goes through the grid's item listener with a freshly inflated view.
        gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
        idle();
        Activity plain = next(learn);
        assertTrue(plain instanceof NewsListActivity2);
        assertEquals("销售技巧", text(plain, R.id.top_tv_title));
        rv = plain.findViewById(R.id.xrv_news);
        assertEquals(2, rv.getAdapter().getItemCount() - 2);
        assertEquals("需求分析五步法", text(row(rv, 0), R.id.tv_title));
    }

    @Test
    public void myMessagesMarkUnreadOpenThePolicyAndDeleteOnLongPress() {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_car);
        Activity hub = next(main);
        ListView lv = hub.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("【续期提醒】 安康终身重疾险", text(item(lv, 0), R.id.tv_title));
        // Message 801 is unread, so its tv_read marker shows; 802 is read, so the marker is gone.
        assertEquals(View.VISIBLE, item(lv, 0).findViewById(R.id.tv_read).getVisibility());
        assertEquals(View.GONE, item(lv, 1).findViewById(R.id.tv_read).getVisibility());

        lv.performItemClick(item(lv, 0), 0, 0);
        idle();
        // Tapping marks the message read on the server before the policy detail opens with the
        // policy id 5001.
        assertEquals("1", server.db.find("push_messages", "id", "801").get("readed"));
        Intent policy = shadowOf(hub).getNextStartedActivity();
        assertEquals(TPolicyDetailActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("5001", policy.getStringExtra("id"));

        // Item 2 is message 803; once confirmed, its row leaves both the database and the adapter.
        longPressAndConfirm(lv, 2);
        assertEquals("操作成功", toast());
        assertNull(server.db.find("push_messages", "id", "803"));
        assertEquals(2, lv.getAdapter().getCount());
    }

    @Test
    public void policyRemindersRefreshAfterADeleteAndOnReturn() {
        Activity main = next(login());
        click(main, R.id.rb_main_main);
        click(main, R.id.ll_car);
        Activity hub = next(main);
        click(hub, R.id.ll_1);
        Activity notices = next(hub);
        assertEquals("公司公告", text(notices, R.id.top_tv_title));
        // The announcements screen opened from ll_1 lists nothing for this user.
        assertEquals(0, ((ListView) notices.findViewById(R.id.lv)).getAdapter().getCount());

        click(hub, R.id.ll_2);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // The reminders screen is built from the started intent with a controller of its own, so
        // its lifecycle can be driven by pause and resume below.
        ActivityController<MessageActivity> screen = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        idle();
        MessageActivity reminders = screen.get();
        assertEquals("保单提醒", text(reminders, R.id.top_tv_title));
        ListView lv = reminders.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        lv.performItemClick(item(lv, 0), 0, 0);
        idle();
        assertEquals("5001", shadowOf(reminders).getNextStartedActivity().getStringExtra("id"));
        // Coming back to the screen reloads the list, which now shows 801 as read after the tap
        // above.
        screen.pause().resume();
        idle();
        assertEquals(View.GONE, item(lv, 0).findViewById(R.id.tv_read).getVisibility());

        longPressAndConfirm(lv, 0);
        assertNull(server.db.find("push_messages", "id", "801"));
        assertEquals(2, lv.getAdapter().getCount());
        // With 801 gone, the next reminder moves up to position 0.
        assertEquals("【生效提醒】 安康终身重疾险", text(item(lv, 0), R.id.tv_title));
    }

    @Test
    public void anOpenedPushOpensThePolicyItNames() {
        // The receiver is fed the push library's notification-opened action, and its JSON extra
        // names the policy to open.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"policyId\":\"5007\"}");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TPolicyDetailActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("5007", policy.getStringExtra("id"));
        // The receiver starts the screen from the application context, which Android allows only
        // with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((policy.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void announcementsListNewestFirstAndOpenTheirPdf() throws Exception {
        login();
        Activity gg = start(GgActivity.class);
        RecyclerView rv = gg.findViewById(R.id.xrv_pro);
        assertEquals(3, rv.getAdapter().getItemCount() - 2);
        assertEquals("端午节放假通知", text(row(rv, 0), R.id.tv_title));
        assertEquals("2024-05-08 10:00:00", text(row(rv, 2), R.id.tv_date));
        click(row(rv, 0));
        Activity read = next(gg);
        assertTrue(read instanceof ReadGuideActivity);
        assertEquals("公告阅读", text(read, R.id.top_tv_title));
        // Opening a notice saves its PDF to external storage under the notice id; ISO_8859_1 maps
        // each byte to one character, so the first four bytes compare to the PDF signature.
        byte[] pdf = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "603").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));

        // a notice published after the backend started opens its PDF too
        Map<String, Object> later = new LinkedHashMap<>();
        later.put("title", "六月合规培训通知");
        later.put("date", "2024-06-03 09:00:00");
        // The row goes in without an id; the test expects it to get 604, the file name read below.
        server.db.insert("notices", later);
        // A new screen fetches the list again, so the new notice is row 0.
        gg = start(GgActivity.class);
        click(row((RecyclerView) gg.findViewById(R.id.xrv_pro), 0));
        // The reader is only opened so that the PDF gets saved; the screen itself is not checked.
        next(gg);
        pdf = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "604").toPath());
        assertEquals("%PDF", new String(pdf, 0, 4, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void messageAndBannerDetailsFromTheirIntents() {
        login();
        Activity message = start(MessageDetailActivity.class, new Intent().putExtra("id", "802"));
        WebView wv = message.findViewById(R.id.wv);
        // The message body is loaded into the WebView as HTML data rather than a URL.
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.endsWith("<p>保单 P880000007 已生效。</p>"));
        Activity banner = start(BannerDetailActivity.class, new Intent().putExtra("title", "news"));
        assertEquals("新闻详情", text(banner, R.id.top_tv_title));
    }

    @Test
    public void aMissingArticleIsToldAsSuch() {
        // No login here: an unknown id makes the screen toast and leave the title empty.
        Activity detail = start(NewsDetailActivity.class, new Intent().putExtra("id", "999").putExtra("title", "资讯"));
        assertEquals("资讯不存在", toast());
        assertEquals("", text(detail, R.id.tv_title));
    }

    private void longPressAndConfirm(ListView lv, int i) {
        // The listener is called directly with the inflated item, and the dialog it raises is then
        // confirmed through its negative button.
        AdapterView.OnItemLongClickListener press = lv.getOnItemLongClickListener();
        press.onItemLongClick(lv, item(lv, i), i, i);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    /** The page of the pager that is shown. */
    private static View shown(FragmentActivity a) {
        // The pager marks only its current page with the user-visible hint; pages without a view
        // are skipped, and no match fails the test.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TypeSecondFragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Row i of an XRecyclerView's items (its refresh header is position 0), laid out. */
    private static View row(RecyclerView rv, int i) {
        // Without a measure and layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null; 1920 px must be tall enough for the row
        // asked for.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Position 0 is the refresh header, so item i sits at adapter position i + 1.
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    private static View item(ListView lv, int i) {
        // A null convertView makes the adapter inflate a new row each time, so the view returned
        // is not the one on screen.
        return lv.getAdapter().getView(i, null, lv);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
