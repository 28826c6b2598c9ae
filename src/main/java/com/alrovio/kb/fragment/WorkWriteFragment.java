/*
 * Shows the work-plan menu, where each of three entries opens WriteWorkActivity with a "flag"
 * extra: "1" for ll_day, "2" for ll_week and "3" for ll_month. onCreateView inflates the layout
 * and calls lazyLoad. Once the view exists and the fragment is visible, lazyLoad looks up the
 * views, sets the title bar and back button, and registers this fragment as the entries' click
 * listener.
 */
package com.alrovio.kb.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.LazyFragment;
import com.alrovio.kb.ui.WriteWorkActivity;

public class WorkWriteFragment extends LazyFragment implements View.OnClickListener {


    /**
     * Becomes true only in onCreateView, so lazyLoad never calls findViewById on a null view.
     */
    private boolean isPrepared = false;
    private View view;
    private LinearLayout ll_day;
    private LinearLayout ll_week;
    private LinearLayout ll_month;
    private Context mContext;

    private TextView mTvTitle;
    private LinearLayout mLlBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_work_write, null);
        isPrepared = true;
        lazyLoad();
        return view;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Used as the context for the WriteWorkActivity intents, so clicks need the fragment to be
        // attached.
        mContext = context;
    }

    @Override
    protected void lazyLoad() {
        // Until both flags hold, the entries have no click listeners and the title bar stays
        // unset.
        if (!isPrepared || !isVisible) {
            return;
        }
        ll_month = (LinearLayout) view.findViewById(R.id.ll_month);
        ll_week = (LinearLayout) view.findViewById(R.id.ll_week);
        ll_day = (LinearLayout) view.findViewById(R.id.ll_day);

        mLlBack = (LinearLayout) view.findViewById(R.id.top_ll_back);
        mTvTitle = (TextView) view.findViewById(R.id.top_tv_title);

        ll_month.setOnClickListener(this);
        ll_week.setOnClickListener(this);
        ll_day.setOnClickListener(this);

        mTvTitle.setText("工作计划");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Clicks on any other view id start nothing.
        switch (view.getId()) {
            case R.id.ll_day:
                intent = new Intent(mContext, WriteWorkActivity.class);
                intent.putExtra("flag", "1");
                startActivity(intent);
                break;
            case R.id.ll_week:
                intent = new Intent(mContext, WriteWorkActivity.class);
                intent.putExtra("flag", "2");
                startActivity(intent);
                break;
            case R.id.ll_month:
                intent = new Intent(mContext, WriteWorkActivity.class);
                intent.putExtra("flag", "3");
                startActivity(intent);
                break;
        }
    }
}
