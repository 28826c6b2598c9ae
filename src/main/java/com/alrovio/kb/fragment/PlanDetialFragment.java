/*
 * Shows plan details from a BookDataBean passed as the "data" argument. A top list shows its pros
 * and can toggle between the first three and all entries, and a bottom expandable list shows the
 * same pros with every group kept open. Tapping the clause row opens ClausePlanListActivity with
 * the "list" argument. onCreateView inflates the layout, reads the arguments and calls lazyLoad,
 * which binds the views only when the fragment is both prepared and visible; onClick relies on the
 * views and adapter set there.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.PlanDetailAdapter;
import com.alrovio.kb.adapter.PlanTopAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.PlanDetailBean;
import com.alrovio.kb.ui.ClausePlanListActivity;
import com.alrovio.kb.weight.ExpandableListViewHeight;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.ListViewHeight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlanDetialFragment extends LazyFragment implements View.OnClickListener {

    public static final String BUNDLE_TITLE = "title";
    /**
     * Replaced by the "title" argument whenever arguments exist, and becomes null if that key is
     * absent.
     */
    private String mTitle = "DefaultValue";

    private View view;
    private Context mContext;
    private boolean isPrepared = false;
    private ListViewHeight mLvTop;
    private ExpandableListViewHeight mLvBottom;
    private FontTextView mFtvClick;
    private RelativeLayout mRlClause;
    /**
     * Read from the arguments in onCreateView. lazyLoad calls getPros() on it, so it must be
     * non-null by then.
     */
    private PlanDetailBean.DataBean.BookDataBean mData;
    private PlanTopAdapter mTopAdapter;
    /**
     * The initial empty list is replaced by the "list" argument, which is null if that key is
     * missing. It is passed unchanged to the clause activity.
     */
    private List<PlanDetailBean.DataBean.ClauseProsBean> mClausePros = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_plan_detail, null);
        isPrepared = true;
        // Unlike the title read above, these two reads expect the arguments to be present.
        mData = (PlanDetailBean.DataBean.BookDataBean) getArguments().getSerializable("data");
        mClausePros = (List<PlanDetailBean.DataBean.ClauseProsBean>) getArguments().getSerializable("list");
        lazyLoad();
        return view;
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        mRlClause = (RelativeLayout) view.findViewById(R.id.rl_clause);
        mLvTop = (ListViewHeight) view.findViewById(R.id.lv_top);
        mLvBottom = (ExpandableListViewHeight) view.findViewById(R.id.lv_bottom);
        mFtvClick = (FontTextView) view.findViewById(R.id.ftv_click);
        mFtvClick.setOnClickListener(this);
        // With more than three pros, the top list starts at three rows and the toggle is shown;
        // for example, 5 pros show 3 rows until ftv_click is tapped. With three or fewer, all rows
        // show and the toggle is hidden, so onClick's ftv_click branch cannot be reached.
        if (mData.getPros().size() > 3) {
            mFtvClick.setVisibility(View.VISIBLE);
            mTopAdapter = new PlanTopAdapter(mContext, mData.getPros(), mData.getRela(), 3);
        } else {
            mFtvClick.setVisibility(View.GONE);
            mTopAdapter = new PlanTopAdapter(mContext, mData.getPros(), mData.getRela(), mData.getPros().size());
        }
        mLvTop.setAdapter(mTopAdapter);
        mRlClause.setOnClickListener(this);
        PlanDetailAdapter mAdapter = new PlanDetailAdapter(mContext, mData.getPros());
        mLvBottom.setAdapter(mAdapter);
        //展开所有
        for (int i = 0; i < mData.getPros().size(); i++) {
            // Expands group indices 0 to size-1, one per entry in the pros list handed to
            // PlanDetailAdapter.
            mLvBottom.expandGroup(i);
        }
        //用于取消默认下拉图标
        mLvBottom.setGroupIndicator(null);
        //用于监听展开的操作
        mLvBottom.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        //取消点击事件，只允许展开
        mLvBottom.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so the groups the loop above opened are never
                // collapsed by a tap.
                return true;
            }
        });
        initData();
    }


    private void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * False while the top list shows three rows and true after it has been expanded to all rows;
     * it flips after each toggle.
     */
    private boolean isClick = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ftv_click://展开与缩放
                if (mData != null) {
                    // With 5 pros, the first tap (isClick false) shows all 5 with icon_on, and the
                    // second tap returns to 3 with icon_off.
                    if (isClick) {
                        this.mTopAdapter.setData(mData.getPros(), mData.getRela(), 3);
                        mFtvClick.setText(R.string.icon_off);
                    } else {
                        this.mTopAdapter.setData(mData.getPros(), mData.getRela(), mData.getPros().size());
                        mFtvClick.setText(R.string.icon_on);
                    }
                    mTopAdapter.notifyDataSetChanged();
                    isClick = !isClick;
                }
                break;
            case R.id.rl_clause:
                Intent intent = new Intent(mContext, ClausePlanListActivity.class);
                // The cast to Serializable succeeds only if the runtime list class implements it,
                // as ArrayList does; otherwise it throws ClassCastException.
                intent.putExtra("list", (Serializable) mClausePros);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
