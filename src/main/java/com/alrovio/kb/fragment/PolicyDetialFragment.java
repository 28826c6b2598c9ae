/*
 * Shows one policy's detail screen from a bean passed in the arguments under "data". The screen
 * has four colored bars with level badges at the top, an expandable list of items, and a list of
 * recommendations below. onCreateView inflates the layout and reads the bean. lazyLoad then binds
 * the views, registers with EventBus and fills each section through initTopData and
 * initBottomData, once the inherited isVisible flag allows. Groups are expanded or collapsed only
 * by FlagBean events handled on the main thread. Tapping the top area opens ProAnalyzeActivity,
 * and tapping a recommendation opens RecommondActivity with the policy's identifying fields.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.adapter.PolicyDetailAdapter;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.PolicyDetailBean;
import com.alrovio.kb.ui.PoliDetailBottomAdapter;
import com.alrovio.kb.ui.ProAnalyzeActivity;
import com.alrovio.kb.ui.RecommondActivity;
import com.alrovio.kb.weight.ExpandableListViewHeight;
import com.alrovio.kb.weight.ListViewHeight;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnClickListener only for the top area, which is the single id onClick handles.
 */
public class PolicyDetialFragment extends LazyFragment implements View.OnClickListener {

    private View view;
    /**
     * Set once the layout is inflated; lazyLoad does nothing until this and the inherited
     * isVisible flag are both true.
     */
    private boolean isPrepared = false;
    private TextView tv_top;
    private TextView mTvText4;
    private TextView mTvText3;
    private TextView mTvText2;
    private TextView mTvText1;
    private ImageView mIvHeng4;
    private ImageView mIvHeng3;
    private ImageView mIvHeng2;
    private ImageView mIvHeng1;
    private ExpandableListViewHeight mElvPolicy;
    private PolicyDetailAdapter mAdapter;
    private ListViewHeight lv_bottom;
    /**
     * Policy detail read from the "data" argument; the top bars, both lists and every outgoing
     * intent take their values from it, and lazyLoad and the list builders dereference it without
     * a check.
     */
    private PolicyDetailBean.DataBean mData;
    private LinearLayout mLltop;
    /**
     * Captured in onAttach and used for every adapter and intent built here.
     */
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated here rather than through getLayoutId, which returns 0; with a null parent the
        // root's own layout_ attributes are not applied.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_policy_detail, null);
        isPrepared = true;

        // Read before lazyLoad because every section it fills depends on this bean; the "data"
        // entry must hold a PolicyDetailBean.DataBean or the cast throws.
        mData = (PolicyDetailBean.DataBean) getArguments().getSerializable("data");
        // First attempt at binding; if the fragment is not yet visible the guard returns and the
        // binding waits for a later lazyLoad call.
        lazyLoad();
        return view;
    }

    /**
     * Toggles the group at the event's position when the flag is "zhedie"; other flags are only
     * logged. It relies on mElvPolicy having been bound by lazyLoad. Example: group 0 starts
     * expanded, so the first such event for position 0 collapses it and the next expands it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FlagBean flagBean) {
        Log.e("TAG", flagBean.toString());
        if ("zhedie".equals(flagBean.getFlag())) {
            if (mElvPolicy.isGroupExpanded(flagBean.getPosition())) {
                mElvPolicy.collapseGroup(flagBean.getPosition());
            } else mElvPolicy.expandGroup(flagBean.getPosition());
        }
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onClick(View view) {
        // Only the top area is registered with this listener, so any other id falls through
        // without action.
        switch (view.getId()) {
            case R.id.ll_top:
                Intent intent = new Intent(mContext, ProAnalyzeActivity.class);
                if (mData != null) {
                    // The analysis list is attached only when the bean exists; the cast to
                    // Serializable needs the list's runtime class to be serializable or it throws
                    // ClassCastException.
                    intent.putExtra("list", (Serializable) mData.getAnalysis());
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Checked first because lazyLoad can run more than once and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Views are looked up again on each pass, so a repeated call rebinds the same views and
        // replaces both adapters.
        mLltop = (LinearLayout) view.findViewById(R.id.ll_top);
        mElvPolicy = (ExpandableListViewHeight) view.findViewById(R.id.elv_policy);
        mIvHeng1 = (ImageView) view.findViewById(R.id.iv_heng1);
        mIvHeng2 = (ImageView) view.findViewById(R.id.iv_heng2);
        mIvHeng3 = (ImageView) view.findViewById(R.id.iv_heng3);
        mIvHeng4 = (ImageView) view.findViewById(R.id.iv_heng4);
        mTvText4 = (TextView) view.findViewById(R.id.tv_test4);
        mTvText3 = (TextView) view.findViewById(R.id.tv_test3);
        mTvText2 = (TextView) view.findViewById(R.id.tv_test2);
        mTvText1 = (TextView) view.findViewById(R.id.tv_test1);
        tv_top = (TextView) view.findViewById(R.id.tv_top);

        lv_bottom = (ListViewHeight) view.findViewById(R.id.lv_bottom);
        mLltop.setOnClickListener(this);
        // The groups come from the bean's pros list, and group 0 is expanded right away.
        mAdapter = new PolicyDetailAdapter(mContext, mData.getPros());
        mElvPolicy.setAdapter(mAdapter);
        mElvPolicy.expandGroup(0);
        mElvPolicy.setGroupIndicator(null);
        mElvPolicy.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        // Group header clicks are consumed; expanding/collapsing is driven by FlagBean events
        mElvPolicy.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long l) {
                return true;
            }
        });
        // Top bars first, then recommendations; both read mData and need the views found above.
        initTopData();

        initBottomData();
        mTvText1.setFocusable(true);
        mTvText2.setFocusable(true);
        mElvPolicy.setFocusable(false);

        lv_bottom.setFocusable(false);
    }

    private void initBottomData() {
        // Each row position maps directly to the same index in getRecs(), since the adapter is
        // built from that list.
        PoliDetailBottomAdapter poliDetailBottomAdapter = new PoliDetailBottomAdapter(mContext, mData.getRecs());
        lv_bottom.setAdapter(poliDetailBottomAdapter);
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e("TAG", "posi" + i + "-" + mData.getRecs().get(i).getType_code());
                Intent intent = new Intent(mContext, RecommondActivity.class);
                // Values are concatenated with "" so they travel as strings; a null field arrives
                // as the text "null".
                intent.putExtra("type_code", "" + mData.getRecs().get(i).getType_code());
                intent.putExtra("name", mData.getRecs().get(i).getName());
                // Gender, age, relation id and policy id come from the bean, not the row, so every
                // recommendation carries the same policy context.
                intent.putExtra("gender", "" + mData.getGender());
                intent.putExtra("age", "" + mData.getAge());
                intent.putExtra("rela_id", "" + mData.getRela_id());
                intent.putExtra("policy_id", "" + mData.getPolicy_id());
                startActivity(intent);
            }
        });
    }

    private void initTopData() {
        // tops is indexed 0 to 3 with no bound check, so the bean must carry at least four
        // entries. Positions 0 and 3 use end-piece drawables (_zy, _yy), while 1 and 2 share the
        // middle ones.
        List<PolicyDetailBean.DataBean.TopsBean> tops = mData.getTops();
        // Summary built from the first two entries only, e.g. names A and B with levels 1 and 2
        // give "A:1,B:2".
        tv_top.setText(tops.get(0).getName() + ":" + tops.get(0).getLevel() + "," + tops.get(1).getName() + ":" + tops.get(1).getLevel());
        // Each bar follows the same rule. The color picks the bar drawable. A non-empty level is
        // shown in the badge text, and an empty one hides the badge with INVISIBLE so the layout
        // keeps its space. Only red and yellow also give the badge a background. A color outside
        // these four leaves the bar and badge as the layout defined them.
        if ("red".equals(tops.get(0).getColor())) {
            mIvHeng1.setBackgroundResource(R.drawable.bg_red_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())) {
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setBackgroundResource(R.drawable.hong);
                mTvText1.setVisibility(View.VISIBLE);
            } else {
                mTvText1.setVisibility(View.INVISIBLE);
            }

        } else if ("yellow".equals(tops.get(0).getColor())) {
            mIvHeng1.setBackgroundResource(R.drawable.bg_yellow_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())) {
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
                mTvText1.setBackgroundResource(R.drawable.huang);
            } else {
                mTvText1.setVisibility(View.INVISIBLE);
            }
        } else if ("green".equals(tops.get(0).getColor())) {
            mIvHeng1.setBackgroundResource(R.drawable.bg_green_policy_zy);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())) {
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
            } else {
                mTvText1.setVisibility(View.INVISIBLE);
            }

        } else if ("blue".equals(tops.get(0).getColor())) {
            // Blue uses one drawable at all four positions, unlike the other colors.
            mIvHeng1.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(0).getLevel())) {
                mTvText1.setText(tops.get(0).getLevel());
                mTvText1.setVisibility(View.VISIBLE);
            } else {
                mTvText1.setVisibility(View.INVISIBLE);
            }
        }
        if ("red".equals(tops.get(1).getColor())) {
            mIvHeng2.setBackgroundResource(R.drawable.bg_red_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())) {
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setBackgroundResource(R.drawable.hong);
                mTvText2.setVisibility(View.VISIBLE);
            } else {
                mTvText2.setVisibility(View.INVISIBLE);
            }
        } else if ("yellow".equals(tops.get(1).getColor())) {
            mIvHeng2.setBackgroundResource(R.drawable.bg_yellow_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())) {
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
                mTvText2.setBackgroundResource(R.drawable.huang);
            } else {
                mTvText2.setVisibility(View.INVISIBLE);
            }
        } else if ("green".equals(tops.get(1).getColor())) {
            mIvHeng2.setBackgroundResource(R.drawable.bg_green_policy);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())) {
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
            } else {
                mTvText2.setVisibility(View.INVISIBLE);
            }
        } else if ("blue".equals(tops.get(1).getColor())) {
            mIvHeng2.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(1).getLevel())) {
                mTvText2.setText(tops.get(1).getLevel());
                mTvText2.setVisibility(View.VISIBLE);
            } else {
                mTvText2.setVisibility(View.INVISIBLE);
            }
        }
        // Third bar: same rule, with the middle drawables shared with the second.
        if ("red".equals(tops.get(2).getColor())) {
            mIvHeng3.setBackgroundResource(R.drawable.bg_red_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())) {
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setBackgroundResource(R.drawable.hong);
                mTvText3.setVisibility(View.VISIBLE);
            } else {
                mTvText3.setVisibility(View.INVISIBLE);
            }
        } else if ("yellow".equals(tops.get(2).getColor())) {
            mIvHeng3.setBackgroundResource(R.drawable.bg_yellow_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())) {
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
                mTvText3.setBackgroundResource(R.drawable.huang);
            } else {
                mTvText3.setVisibility(View.INVISIBLE);
            }
        } else if ("green".equals(tops.get(2).getColor())) {
            mIvHeng3.setBackgroundResource(R.drawable.bg_green_policy);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())) {
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
            } else {
                mTvText3.setVisibility(View.INVISIBLE);
            }
        } else if ("blue".equals(tops.get(2).getColor())) {
            mIvHeng3.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(2).getLevel())) {
                mTvText3.setText(tops.get(2).getLevel());
                mTvText3.setVisibility(View.VISIBLE);
            } else {
                mTvText3.setVisibility(View.INVISIBLE);
            }
        }
        // Fourth bar uses the _yy end drawables for red, yellow and green.
        if ("red".equals(tops.get(3).getColor())) {
            mIvHeng4.setBackgroundResource(R.drawable.bg_red_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())) {
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setBackgroundResource(R.drawable.hong);
                mTvText4.setVisibility(View.VISIBLE);
            } else {
                mTvText4.setVisibility(View.INVISIBLE);
            }
        } else if ("yellow".equals(tops.get(3).getColor())) {
            mIvHeng4.setBackgroundResource(R.drawable.bg_yellow_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())) {
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
                mTvText4.setBackgroundResource(R.drawable.huang);
            } else {
                mTvText4.setVisibility(View.INVISIBLE);
            }
        } else if ("green".equals(tops.get(3).getColor())) {
            mIvHeng4.setBackgroundResource(R.drawable.bg_green_policy_yy);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())) {
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
            } else {
                mTvText4.setVisibility(View.INVISIBLE);
            }
        } else if ("blue".equals(tops.get(3).getColor())) {
            mIvHeng4.setBackgroundResource(R.drawable.bg_blue_fj);
            if (!TextUtils.isEmpty(tops.get(3).getLevel())) {
                mTvText4.setText(tops.get(3).getLevel());
                mTvText4.setVisibility(View.VISIBLE);
            } else {
                mTvText4.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in lazyLoad so events stop reaching this fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
