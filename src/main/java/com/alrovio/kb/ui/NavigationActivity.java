/*
 * Reads five string extras once, keeps them in fields for the life of the screen, and shows the
 * destination address; a tap on drive or walk forwards all five values unchanged to the next
 * screen together with a mode flag. The fields are the only state, and initIntent must run before
 * the address view is filled.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

/**
 * Chooser between driving and walking to a destination. It receives the destination (home_lat,
 * home_lng, home_add) and the user's own position (my_lats, my_lons), all as strings, and hands
 * them on to ToNavigationActivity together with flag "driver" or "onfoot".
 */
public class NavigationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Empty by default and never null afterwards, since valueOf maps an absent or empty extra to
     * "".
     */
    private String home_lat = "";
    private String home_lng = "";
    private String home_add = "";
    private String my_lats = "";
    private String my_lons = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_navigation);
    }

    @Override
    protected void initView() {
        mContext = this;
        // Runs before the views are set up because mTvAddress below shows home_add.
        initIntent();
        TextView mTvTitle = (TextView) findViewById(R.id.top_tv_title);
        LinearLayout mLlBack = (LinearLayout) findViewById(R.id.top_ll_back);
        TextView mTvAddress = (TextView) findViewById(R.id.tv_address);
        mTvTitle.setText("导航");
        mLlBack.setVisibility(View.VISIBLE);
        mLlBack.setOnClickListener(this);
        mTvAddress.setText(home_add);
        findViewById(R.id.tv_drive).setOnClickListener(this);
        findViewById(R.id.tv_walk).setOnClickListener(this);
    }

    /**
     * Missing extras become "", which ToNavigationActivity in turn reads as "0".
     */
    private void initIntent() {
        home_lat = valueOf("home_lat");
        home_lng = valueOf("home_lng");
        home_add = valueOf("home_add");
        my_lats = valueOf("my_lats");
        my_lons = valueOf("my_lons");
    }

    /**
     * Returns the extra as given, or "" where it is absent or empty; for example, no "my_lats"
     * extra gives "" rather than null, so startNavigation never forwards null.
     */
    private String valueOf(String key) {
        String value = getIntent().getStringExtra(key);
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    protected void requestData() {

    }

    /**
     * Opens the navigation screen without finishing this one, so going back returns here and the
     * other mode can be picked with the same values.
     */
    private void startNavigation(String flag) {
        Intent intent = new Intent(mContext, ToNavigationActivity.class);
        intent.putExtra("flag", flag);
        intent.putExtra("home_lat", home_lat);
        intent.putExtra("home_lng", home_lng);
        intent.putExtra("home_add", home_add);
        intent.putExtra("my_lats", my_lats);
        intent.putExtra("my_lons", my_lons);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_ll_back:
                finish();
                break;
            case R.id.tv_drive:
                startNavigation("driver");
                break;
            case R.id.tv_walk:
                startNavigation("onfoot");
                break;
        }
    }
}
