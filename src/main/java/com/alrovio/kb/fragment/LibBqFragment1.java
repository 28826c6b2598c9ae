/*
 * Shows a list of child tags passed in through the "child" and "flag" arguments and lets the user
 * confirm a selection of tag IDs. The selected IDs are not read from the list itself. They arrive
 * as FlagBean events on the main thread and are held in data until the confirm button sends them
 * to LibListActivity under "tagId" with flag "bq". Confirming needs a stored uid; without one a
 * login dialog opens instead. The fragment registers with EventBus when its view is created and
 * unregisters in onDestroy.
 */
package com.alrovio.kb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.LibBqAdapter1;
import com.alrovio.kb.base.BaseFragment;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LibBqBean;
import com.alrovio.kb.ui.LibListActivity;
import com.alrovio.kb.utils.DialogUtils;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class LibBqFragment1 extends BaseFragment {
    private ListView mXrvPro;
    private LibBqAdapter1 mAdapter;
    private Context mContext;
    /**
     * Child tag rows read from the "child" argument, kept so the clear button can rebuild the
     * adapter from the same rows.
     */
    private ArrayList<LibBqBean.DataBean.TagsBean.ChildrenBeanX> child;
    private TextView tv_clear;
    private TextView tv_sure;


    @Override
    protected int getLayoutId() {
        // The view is inflated directly in onCreateView below, and this id is 0.
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lib_bq1, null);
        // The isRegistered check keeps a repeated onCreateView on the same instance from
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mXrvPro = (ListView) view.findViewById(R.id.xrv_pro);
        tv_clear = (TextView) view.findViewById(R.id.tv_clear);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        // getArguments() must be non-null here, so the fragment has to be given its arguments
        // before its view is created.
        child = getArguments().getParcelableArrayList("child");
        String flag = getArguments().getString("flag");
        if (child != null) {
            // Only the flag value "lib" selects the three-argument adapter constructor; any other
            // flag, including null, uses the two-argument one.
            if ("lib".equals(flag)) {
                mAdapter = new LibBqAdapter1(mContext, child, flag);
            } else {
                mAdapter = new LibBqAdapter1(mContext, child);
            }
        } else {
            mXrvPro.setAdapter(mAdapter);
        }
        mXrvPro.setAdapter(mAdapter);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing builds a fresh adapter over the same child rows so the shown rows start
                // over, and sets data to null so the next confirm shows the toast until a new
                // FlagBean arrives.
                mAdapter = new LibBqAdapter1(mContext, child);
                mXrvPro.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                data = null;
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored uid means no login, so the dialog is shown and nothing is sent.
                if (TextUtils.isEmpty(SpUtils.getInstance(mContext).get(SpUtils.uid, ""))) {
                    DialogUtils.getLoginDialog(mContext, "您还未登录,是否去登录~~");
                    return;
                }
                // data is null until a FlagBean event arrives and again after clear, so confirming
                // without a selection shows the toast.
                if (data != null && data.size() != 0) {
                    Intent intent = new Intent(mContext, LibListActivity.class);
                    intent.putIntegerArrayListExtra("tagId", (ArrayList<Integer>) data);
                    intent.putExtra("flag", "bq");
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(mContext,"请选择");
                }
            }
        });

        return view;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Latest selected tag IDs, replaced whole by each FlagBean event rather than merged.
     */
    private List<Integer> data;

    /**
     * MAIN thread mode delivers the event on the UI thread, so data is only written on the thread
     * the click handlers run on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean bean) {
        data = bean.getData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used by the adapter, dialogs and intents; onAttach runs before onCreateView, so it is
        // set when the view is built.
        mContext = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
