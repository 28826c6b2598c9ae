package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * System WebView with a thin progress bar along its top edge while a page loads. The callers set
 * their own WebViewClient and sometimes their own WebChromeClient, so the bar does not depend on
 * either: while the view is on screen it reads getProgress() a few times a second, shows the bar
 * below 100 % and hides it when the page is done.
 */
public class ProgressWebView extends WebView {

    private static final long POLL_MS = 100;
    private static final int BAR_HEIGHT_DP = 3;

    private ProgressBar mProgressBar;
    private boolean mPolling;

    private final Runnable mPollProgress = new Runnable() {
        @Override
        public void run() {
            if (!mPolling) {
                return;
            }
            showProgress(getProgress());
            postDelayed(this, POLL_MS);
        }
    };

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        int height = (int) (BAR_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(mProgressBar, new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setVisibility(View.GONE);
    }

    private void showProgress(int progress) {
        if (progress >= 100) {
            if (mProgressBar.getVisibility() != View.GONE) {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            if (mProgressBar.getVisibility() != View.VISIBLE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(progress);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mPolling = true;
        removeCallbacks(mPollProgress);
        post(mPollProgress);
    }

    @Override
    protected void onDetachedFromWindow() {
        mPolling = false;
        removeCallbacks(mPollProgress);
        super.onDetachedFromWindow();
    }

    /**
     * Children of a WebView scroll with the page, so the bar is moved back to the visible top.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
