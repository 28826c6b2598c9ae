/*
 * Draws a row of plain dots, one per pager page, with a filled dot placed at the current page plus
 * the drag fraction. setViewPager reads the page count and current item, then registers the
 * listener. From then on, the listener only updates mPosition and mOffset and asks for a redraw.
 * onMeasure sizes the view to the dot row, and onDraw centres that row within the padding. The
 * page count is taken only in setViewPager.
 */
package com.alrovio.kb.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page, the current page's dot filled (the guide pages).
 * It listens to the pager with addOnPageChangeListener, so the screen's own page listener keeps
 * working, and the filled dot slides along while the user drags.
 */
public class CircleIndicator extends View {

    /**
     * Sizes in dp, turned into pixels in init; at density 2 the radius is 8 px and the gap is 20
     * px.
     */
    private static final int DOT_RADIUS_DP = 4;
    private static final int DOT_GAP_DP = 10;

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mGap;

    private ViewPager mViewPager;
    private int mCount;
    private int mPosition;
    /**
     * Fraction from 0 to 1 of the way from mPosition to the next page, set while dragging.
     */
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPosition = position;
            mOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            mPosition = position;
            mOffset = 0;
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = DOT_RADIUS_DP * density;
        mGap = DOT_GAP_DP * density;
        mNormalPaint.setStyle(Paint.Style.FILL);
        mNormalPaint.setColor(Color.argb(0x88, 0xFF, 0xFF, 0xFF));
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.WHITE);
    }

    /**
     * Takes the page count from the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        // Detaching from the earlier pager stops its scrolling from moving these dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        viewPager.addOnPageChangeListener(mPageListener);
        // The measured width depends on mCount, so a new layout pass is needed, not just a redraw.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three pages at density 2 give 3 * 16 + 2 * 20 = 88 px plus padding; adding 0.5 rounds to
        // the nearest pixel.
        int wantedWidth = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius
                + Math.max(0, mCount - 1) * mGap + 0.5f);
        int wantedHeight = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 0.5f);
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mGap;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // The row is centred in the content width; startX is the centre of the first dot.
        float startX = getPaddingLeft() + (contentWidth - rowWidth) / 2 + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float step = 2 * mRadius + mGap;
        for (int i = 0; i < mCount; i++) {
            canvas.drawCircle(startX + i * step, cy, mRadius, mNormalPaint);
        }
        // At position 1 with offset 0.5 and step 36, selectedX is startX + 54, halfway between the
        // second and third dots. It is drawn after the plain dots so it covers them.
        float selectedX = startX + (mPosition + mOffset) * step;
        canvas.drawCircle(selectedX, cy, mRadius, mSelectedPaint);
    }
}
