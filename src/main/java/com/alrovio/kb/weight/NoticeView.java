package com.alrovio.kb.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.ViewFlipper;

/**
 * One-line notice board of the home page: shows the adapter's rows one at a time and, once
 * started, scrolls them upwards every few seconds, from the last back to the first. The rows are
 * rebuilt when the adapter reports a change. start() and stop() switch the scrolling on and off.
 */
public class NoticeView extends ViewFlipper {

    private static final int INTERVAL_MS = 3000;
    private static final int ANIM_MS = 500;

    private Adapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            bindRows();
        }

        @Override
        public void onInvalidated() {
            bindRows();
        }
    };

    public NoticeView(Context context) {
        super(context);
        init();
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(INTERVAL_MS);
        // The next notice comes in from below while the current one leaves at the top.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_MS);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_MS);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        bindRows();
    }

    private void bindRows() {
        boolean flipping = isFlipping();
        stopFlipping();
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View row = mAdapter.getView(i, null, this);
                if (row != null) {
                    addView(row);
                }
            }
        }
        if (flipping) {
            start();
        }
    }

    /**
     * Starts scrolling; with fewer than two notices there is nothing to scroll and the single one
     * just stays.
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }
}
