/*
 * Shows a single image. The path comes from the Intent extra "path", Glide loads it into a
 * PhotoView, and the header's back button closes the activity.
 */
package com.alrovio.kb.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.base.BaseActivity;

import uk.co.senab.photoview.PhotoView;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Starts empty and is replaced by the Intent extra, which is null when the extra is absent.
     */
    String path = "";
    @Bind(R.id.photo)
    PhotoView photo;
    @Bind(R.id.top_ll_back)
    LinearLayout mLlBack;
    @Bind(R.id.top_tv_title)
    TextView mTvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setContentview() {
        setContentView(R.layout.activity_photo);
    }

    private void initIntent() {
        path = getIntent().getStringExtra("path");
    }

    @Override
    protected void initView() {
        // mContext is set before Glide.with uses it below.
        mContext = this;
        initIntent();



        // mLlBack, mTvTitle and photo are filled by the generated ViewBinder, so binding must
        // happen before initView touches them.
        mLlBack.setOnClickListener(this);
        mLlBack.setVisibility(View.VISIBLE);
        mTvTitle.setText("查看");

        // When the load fails, the default_bg drawable is shown in its place.
        Glide.with(mContext).load(path)
                .error(R.drawable.default_bg)
                .into(photo);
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
}
