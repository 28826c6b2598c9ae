/*
 * Shows a swipeable intro of four full-screen images with a dot indicator, replaced by a start
 * button on the last page. initData builds one ImageView per image before the adapter is set,
 * since GuideAdapter serves pages straight from that list. Pressing the button saves
 * IS_FIRST_LOGIN as true in SpUtils, opens MainActivity and closes this screen.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alrovio.kb.R;
import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.weight.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class GuideUI extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Built once in initData; GuideAdapter adds and removes these same views rather than creating
     * new ones.
     */
    private List<ImageView> imageViewList;
    private ViewPager mViewPager;
    private CircleIndicator mCircleIndicator;
    private Button mButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_ui);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_guide);
        // Must run before the adapter is set, because getCount reads imageViewList.
        initData();
        GuideAdapter mAdapter = new GuideAdapter();
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(this);
        mCircleIndicator = (CircleIndicator) findViewById(R.id.indicator_default);
        mCircleIndicator.setViewPager(mViewPager);
        mButton = (Button) findViewById(R.id.btn_guide_start_experience);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置用户第一次登陆标示已经改变
                SpUtils.getInstance(GuideUI.this).save(SpUtils.IS_FIRST_LOGIN, true);
                Intent intent = new Intent(GuideUI.this, MainActivity.class);
                startActivity(intent);
                //关闭引导界面
                finish();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //引导页面的图片id数组，
        int[] imageResIDs = new int[]{R.mipmap.splash1, R.mipmap.splash2, R.mipmap.splash3,R.mipmap.splash4};
        imageViewList = new ArrayList<>();

        for (int i = 0; i < imageResIDs.length; i++) {
            // Each image is set as the view's background, so it is scaled to the view's full size.
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(imageResIDs[i]);
            imageViewList.add(iv);
        }

    }


    /**
     * position is the page at the left edge while scrolling. With four images, position 3 hides
     * the dots and shows the button, and positions 0 to 2 do the reverse, so starting to swipe
     * back from the last page hides the button again.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //动态的更改按钮的可见性.
        if (position == imageViewList.size()-1) {
            mCircleIndicator.setVisibility(View.GONE);
            mButton.setVisibility(View.VISIBLE);
        }else{
            mCircleIndicator.setVisibility(View.VISIBLE);
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


     /**
      * Inner class, so it reads the activity's imageViewList directly; the page count is fixed by
      * that list's size.
      */
     class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // The key object for a page is the ImageView itself, as returned by instantiateItem,
            // so comparing by identity matches a page to its view.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view must be removed so the same ImageView can be added again when its page
            // returns, since a view can have only one parent.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Reuses the prebuilt view for this position and returns it as the page key.
            ImageView iv = imageViewList.get(position);
            container.addView(iv);
            return iv;
        }
    }

}
