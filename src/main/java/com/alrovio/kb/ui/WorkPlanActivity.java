/*
 * Hosts a two-page pager switched by two radio buttons. initView builds the page list, installs an
 * adapter over it, checks the first button to match page 0 and wires the click listeners. onClick
 * then maps each button id to a page index.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;
import com.alrovio.kb.fragment.WorkLookFragment;
import com.alrovio.kb.fragment.WorkWriteFragment;
import com.alrovio.kb.weight.NoScrollViewPager;

import java.util.ArrayList;

/**   
*   
* 计划看板
*/
public class WorkPlanActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.rg_main)
    RadioGroup mRgmain;

    /**
     * Not bound by ButterKnife: initView looks it up itself, so it stays null until initView has
     * run.
     */
    NoScrollViewPager mVpMain;

    @Bind(R.id.rb_main)
    RadioButton rb_main;
    @Bind(R.id.rb_baoku)
    RadioButton rb_baoku;


    /**
     * Page fragments in page order. The adapter reads its size and positions straight from this
     * list, so index 0 is the write page and index 1 the look page.
     */
    private ArrayList<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {

        setContentView(R.layout.activity_work_plan);
    }

    @Override
    protected void initView() {
        mContext = this;
        mVpMain = (NoScrollViewPager) findViewById(R.id.vp_main);
        mVpMain.setOffscreenPageLimit(0);
        fragments = new ArrayList<>();
        fragments.add(new WorkWriteFragment());
        fragments.add(new WorkLookFragment());
        mVpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

        });


        Log.e("TAG", "pack--" + mContext.getApplicationContext().getPackageName());

        mVpMain.addOnPageChangeListener(null);
        mRgmain.setOnClickListener(this);
        // Checks the first button at start so the group's state agrees with the pager, which opens
        // on item 0.
        mRgmain.check(R.id.rb_main);
        rb_main.setOnClickListener(this);
        rb_baoku.setOnClickListener(this);

    }


    @Override
    protected void requestData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_main:
                // Smooth-scrolls to page 0. A click from any other view id falls through the
                // switch and does nothing.
                mVpMain.setCurrentItem(0, true);
                break;
            case R.id.rb_baoku:
                mVpMain.setCurrentItem(1, true);
                break;
        }
    }


}
