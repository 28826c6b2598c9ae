/*
 * Builds the URL list once in initView, finds the tapped image's index and opens the pager on it.
 * PhotoPagerAdapter makes one zoomable PhotoView per page and loads it with Glide, while the page
 * listener keeps the title counter in step. imageUrls is set before the adapter is attached and is
 * not replaced afterwards, so getCount and showIndex read the same array.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

/**
 * Swipeable full-screen viewer for the images of a web page. "imageUrls" holds every image of the
 * page and "curImageUrl" the one tapped, which is shown first; the title shows "n/total". With no
 * list (the page was not parsed yet) the tapped image is shown alone.
 */
public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds at least one entry after initView, so the counter never shows a total of zero; entries
     * from the intent may still be null.
     */
    private String[] imageUrls;
    private TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_photo_browser);
    }

    @Override
    protected void initView() {
        mContext = this;
        mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        ViewPager mVpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);

        String curImageUrl = getIntent().getStringExtra("curImageUrl");
        imageUrls = getIntent().getStringArrayExtra("imageUrls");
        if (imageUrls == null || imageUrls.length == 0) {
            // In this single-page fallback, a missing curImageUrl leaves the one page with an
            // empty URL.
            imageUrls = new String[]{curImageUrl == null ? "" : curImageUrl};
        }
        // Stays 0 when the tapped URL is null or not in the list; for example, list {a, b, c} with
        // curImageUrl b gives 1 and the title 2/3.
        int current = 0;
        for (int i = 0; i < imageUrls.length; i++) {
            // Null entries are skipped, so equals is never called on null.
            if (imageUrls[i] != null && imageUrls[i].equals(curImageUrl)) {
                current = i;
                break;
            }
        }
        mVpPhoto.setAdapter(new PhotoPagerAdapter());
        mVpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mVpPhoto.setCurrentItem(current);
        // Set by hand because selecting page 0, which is already current, does not call
        // onPageSelected, and the title would otherwise stay blank.
        showIndex(current);
    }

    private void showIndex(int position) {
        // Converts the zero-based page to one-based; position 2 of 5 reads 3/5.
        mTvTitle.setText((position + 1) + "/" + imageUrls.length);
    }

    @Override
    protected void requestData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageUrls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so identity is the
            // match.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page gets a new view; the pager keeps only pages near the current one, and
            // destroyItem removes the rest from the container.
            PhotoView photo = new PhotoView(mContext);
            container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // default_bg is shown when the image cannot be loaded.
            Glide.with(mContext).load(imageUrls[position])
                    .error(R.drawable.default_bg)
                    .into(photo);
            return photo;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
