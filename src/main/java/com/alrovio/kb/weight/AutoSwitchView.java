package com.alrovio.kb.weight;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Banner carousel of the home page: a ViewPager that moves on to the next page every few seconds
 * and from the last page back to the first. It holds still while the user's finger is on it and
 * while it is off screen. Its pages come from the PagerAdapter given to setAdapter.
 */
public class AutoSwitchView extends ViewPager {

    private static final long SWITCH_INTERVAL_MS = 4000;
    private static final int BANNER_WIDTH = 5;
    private static final int BANNER_HEIGHT = 2;

    private boolean mAttached;
    private boolean mTouching;

    private final Runnable mSwitchTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mAttached || mTouching) {
                return;
            }
            if (adapter == null || adapter.getCount() < 2) {
                schedule();
                return;
            }
            int next = getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                // Jumping back without the slide avoids running through every page backwards.
                setCurrentItem(0, false);
            } else {
                setCurrentItem(next, true);
            }
            schedule();
        }
    };

    public AutoSwitchView(Context context) {
        super(context);
    }

    public AutoSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With a wrap_content height the carousel takes the banner shape, 5 wide to 2 high, since its
     * pages (pictures still loading) have no height of their own.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * BANNER_HEIGHT / BANNER_WIDTH;
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        schedule();
    }

    private void schedule() {
        removeCallbacks(mSwitchTask);
        if (mAttached && !mTouching) {
            postDelayed(mSwitchTask, SWITCH_INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                removeCallbacks(mSwitchTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                schedule();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        removeCallbacks(mSwitchTask);
        super.onDetachedFromWindow();
    }
}
