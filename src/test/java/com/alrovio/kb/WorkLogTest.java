/*
 * Drives the work-plan screens through Robolectric as user 1001 and checks what they show and the
 * rows their actions leave in server.db. Each test reaches its screen by clicks and picks up each
 * new activity with next(). openWorkPlan covers the path from login through the Me tab; one test
 * starts a screen directly and another hosts a fragment in a bare FragmentActivity. The private
 * helpers find views: in() picks the shown fragment of a class, row() lays out the XRecyclerView
 * and reads past its header, and reading() finds one recipient row of a log.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alrovio.kb.fragment.MyFragment;
import com.alrovio.kb.fragment.MyPlanFragment;
import com.alrovio.kb.fragment.WorkLookFragment;
import com.alrovio.kb.fragment.WorkWriteFragment;
import com.alrovio.kb.ui.PlanDetailActivity;
import com.alrovio.kb.ui.WriteWorkActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Work plan jobs through the backend stand-in: write a day plan and submit it to the chosen
 * superiors; the subordinates' logs, unread first, read on opening; a log's detail with comments
 * and readers; deleting one's own log. The seed (stubs/server/seed/worklog.json) has logs of
 * 孙丽, 王强 and 赵敏 unread by 张明 (1001), one of 郑爽 he has read, and two of his own to 李华.
 */
public class WorkLogTest extends AppTest {

    @Test
    public void aDayPlanGoesToTheSuperiorsChosenWithSelectAll() {
        Activity board = openWorkPlan();
        click(in(board, WorkWriteFragment.class, R.id.ll_day));
        Activity write = next(board);
        type(write, R.id.et_content, "拜访三位客户");
        click(write, R.id.tv_add);
        Activity choose = next(write);
        // The chooser lists exactly one person, and select-all plus confirm picks that person.
        assertEquals(1, ((AdapterView<?>) choose.findViewById(R.id.lv)).getAdapter().getCount());
        click(choose, R.id.cb_all);
        click(choose, R.id.tv_top_right);
        // Hands the chooser's result code and intent to the write screen as its onActivityResult,
        // so the chosen superior reaches the grid.
        shadowOf(write).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(),
                shadowOf(choose).getResultIntent());
        assertEquals("李华", text(((AdapterView<?>) write.findViewById(R.id.gv)).getAdapter()
                .getView(0, null, null), R.id.tv_name));
        click(write, R.id.tv_top_right);

        assertEquals("保存成功", toast());
        assertTrue(write.isFinishing());
        // The saved log is found by its text; type "1" goes with the day-plan entry (ll_day) used
        // above.
        Map<String, Object> log = server.db.find("work_logs", "content", "拜访三位客户");
        assertEquals("1001", log.get("uid"));
        assertEquals("1", log.get("type"));
        Map<String, Object> to = server.db.where("work_log_to", "log_id", log.get("id")).get(0);
        // The single recipient row goes to uid 1000 with is_read "1", the same value the opening
        // test later sees become "2".
        assertEquals("1000", to.get("uid"));
        assertEquals("1", to.get("is_read"));
    }

    @Test
    public void anEmptyPlanIsNotSent() {
        Activity write = start(WriteWorkActivity.class,
                new Intent().putExtra("flag", "2"));
        type(write, R.id.et_content, "   ");
        click(write, R.id.tv_top_right);
        assertEquals("请输入工作内容", toast());
        // Six is the seed count (three unread, one read, two of his own), so the blank text stored
        // nothing.
        assertEquals(6, server.db.table("work_logs").size());
    }

    @Test
    public void subordinatesLogsShowUnreadFirstAndOpeningOneMarksItRead() {
        Activity board = openWorkPlan();
        click(board, R.id.rb_baoku);
        XRecyclerView rv = (XRecyclerView) in(board, WorkLookFragment.class, R.id.xrv_pro);
        // Unread rows come before the read one, whatever their kind (day or week plan).
        assertEquals("孙丽的日计划 未读", row(rv, 0, R.id.tv_title) + " " + row(rv, 0, R.id.tv_read));
        assertEquals("王强的日计划 未读", row(rv, 1, R.id.tv_title) + " " + row(rv, 1, R.id.tv_read));
        assertEquals("赵敏的周计划 未读", row(rv, 2, R.id.tv_title) + " " + row(rv, 2, R.id.tv_read));
        assertEquals("郑爽的日计划 已读", row(rv, 3, R.id.tv_title) + " " + row(rv, 3, R.id.tv_read));

        // Adapter position 2 is the second row, 王强's, because position 0 is the list header; the
        // click marks that recipient row read before the detail opens.
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        assertEquals("2", reading("1", "1001").get("is_read"));
        Activity detail = next(board);
        assertTrue(detail instanceof PlanDetailActivity);
        // The detail gets the log's id as a string extra, the same id "1" whose reading was just
        // checked.
        assertEquals("1", detail.getIntent().getStringExtra("id"));
    }

    @Test
    public void logDetailShowsTextReadersAndTakesAComment() {
        Activity board = openWorkPlan();
        click(board, R.id.rb_baoku);
        XRecyclerView rv = (XRecyclerView) in(board, WorkLookFragment.class, R.id.xrv_pro);
        // No row() call has laid the list out yet, so without this
        // findViewHolderForAdapterPosition would find no holder to click.
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(2).itemView);
        Activity detail = next(board);

        AdapterView<?> parts = (AdapterView<?>) detail.findViewById(R.id.lv_client);
        assertEquals("日计划", text(parts.getAdapter().getView(0, null, null), R.id.tv_name));
        assertTrue(text(parts.getAdapter().getView(0, null, null), R.id.tv_content).startsWith("上午拜访客户陈晓"));
        assertEquals(2, ((AdapterView<?>) detail.findViewById(R.id.gv_people)).getAdapter().getCount());
        // Passing 0 reads the found view itself as the TextView.
        assertEquals("已读 2", text(detail.findViewById(R.id.tv_read), 0));
        assertEquals("未读 0", text(detail.findViewById(R.id.tv_noread), 0));
        AdapterView<?> grid = (AdapterView<?>) detail.findViewById(R.id.gv_mark);
        assertEquals("客户跟进要及时，回访后记得记录。", text(grid.getAdapter().getView(0, null, null), R.id.tv_content));
        // Tapping the read count switches the grid from comments to readers, which is why the same
        // grid then holds two names.
        click(detail, R.id.tv_read);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("张明 李华", text(grid.getAdapter().getView(0, null, null), R.id.tv_name) + " "
                + text(grid.getAdapter().getView(1, null, null), R.id.tv_name));

        EditText box = (EditText) detail.findViewById(R.id.et_login);
        box.requestFocus();
        shadowOf(detail).setCurrentFocus(box); // Robolectric's getCurrentFocus answers only what it is given
        box.setText("收到，周四一起去");
        // After a successful send the box empties, the count goes from 1 to 2 and the new comment
        // is appended at index 1 under the sender's name.
        click(detail, R.id.tv_login);
        assertEquals("评论成功", toast());
        assertEquals("", box.getText().toString());
        assertEquals("评论 2", text(detail.findViewById(R.id.tv_mark), 0));
        assertEquals("张明", text(grid.getAdapter().getView(1, null, null), R.id.tv_name));
        assertEquals("收到，周四一起去", text(grid.getAdapter().getView(1, null, null), R.id.tv_content));
    }

    @Test
    public void myOwnLogIsDeletedAfterTheConfirmDialog() {
        login();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once so its view exists; idle() then lets its list
        // load.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyPlanFragment()).commitNow();
        idle();
        XRecyclerView rv = (XRecyclerView) host.findViewById(R.id.xrv_pro);
        // tv_wd holds the unread count and tv_yd the read count of each own log.
        assertEquals("张明的日计划 未读 1", row(rv, 0, R.id.tv_title) + " " + row(rv, 0, R.id.tv_wd));
        assertEquals("张明的月计划 已读 1", row(rv, 1, R.id.tv_title) + " " + row(rv, 1, R.id.tv_yd));
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        Activity detail = next(host);
        // Opening one's own log hides the comment box.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_comment).getVisibility());

        click(detail, R.id.ftv_top_right);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirming 确定 sits on the negative button, so that is the one clicked.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("操作成功", toast());
        assertTrue(detail.isFinishing());
        // Deleting removes both the log row and every recipient row of it.
        assertNull(server.db.find("work_logs", "id", "5"));
        assertTrue(server.db.where("work_log_to", "log_id", "5").isEmpty());
    }

    /** Logs in and opens 工作计划 from the Me tab. */
    private Activity openWorkPlan() {
        FragmentActivity main = (FragmentActivity) next(login());
        click(main, R.id.rb_main_main);
        click(in(main, MyFragment.class, R.id.ll_work_plan));
        return next(main);
    }

    /** A view of the shown fragment of a class. */
    private View in(Activity a, Class<? extends Fragment> cls, int id) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            // Only a fragment with a view and the visible hint counts, so a hidden fragment of the
            // same class is skipped.
            if (cls.isInstance(f) && f.getView() != null && f.getUserVisibleHint()) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not shown");
    }

    /**
     * Returns the recipient row of one log for one uid, failing the test when the log never went
     * to that uid.
     */
    private Map<String, Object> reading(String logId, String uid) {
        for (Map<String, Object> r : server.db.where("work_log_to", "log_id", logId)) {
            if (uid.equals(r.get("uid"))) {
                return r;
            }
        }
        throw new AssertionError("log " + logId + " did not go to " + uid);
    }

    private static void layout(XRecyclerView rv) {
        // An exact 1080×1920 size gives the list room to create holders for the rows read by the
        // tests.
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    /** A text of the i-th row of the list's adapter (the header row before it not counted). */
    private static String row(XRecyclerView rv, int i, int id) {
        layout(rv);
        // Adds 1 to i so that row 0 is the first entry after the header.
        return text(rv.findViewHolderForAdapterPosition(i + 1).itemView, id);
    }

    private static String text(View v, int id) {
        // id 0 means the given view is the TextView itself.
        return ((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString();
    }
}
