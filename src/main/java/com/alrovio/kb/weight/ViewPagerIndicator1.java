package com.alrovio.kb.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip above a ViewPager (plan detail): one title per page, the current title highlighted and
 * underlined, a tap on a title opens its page. Up to four titles share the full width; with more,
 * each tab is a quarter of the width and the strip scrolls sideways to keep the current tab in
 * view. The underline follows the pager while the user drags.
 */
public class ViewPagerIndicator1 extends LinearLayout {

    protected static final int VISIBLE_TAB_COUNT = 4;
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#2196F3");
    private static final int TEXT_SIZE_SP = 14;
    private static final int LINE_HEIGHT_DP = 2;
    private static final int TAB_PADDING_DP = 12;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private int mPosition;
    private float mOffset;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mPosition = position;
            mOffset = positionOffset;
            scrollToTab();
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            highlight(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ViewPagerIndicator1(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerIndicator1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        mLinePaint.setColor(COLOR_SELECTED);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(LINE_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Width of one tab for the given number of tabs and strip width.
     */
    protected int tabWidth(int count, int stripWidth) {
        return stripWidth / Math.max(1, Math.min(count, VISIBLE_TAB_COUNT));
    }

    /**
     * Replaces the tabs with one per title, in the same order as the pager's pages.
     */
    public void setTabItemTitles(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        removeAllViews();
        int tabPadding = (int) (TAB_PADDING_DP * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTitles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(mTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            tab.setTextColor(COLOR_NORMAL);
            tab.setPadding(0, tabPadding, 0, tabPadding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            addView(tab, new LayoutParams(tabWidth(mTitles.size(), getWidth()), LayoutParams.MATCH_PARENT));
        }
        highlight(Math.min(mPosition, Math.max(0, mTitles.size() - 1)));
    }

    /**
     * Binds the strip to the pager and opens the page at pos. The pager's adapter should be set.
     */
    public void setViewPager(ViewPager viewPager, int pos) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        mViewPager.setCurrentItem(pos);
        highlight(pos);
    }

    private void highlight(int position) {
        mPosition = position;
        mOffset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
            }
        }
        scrollToTab();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw) {
            return;
        }
        final int width = tabWidth(getChildCount(), w);
        // Changing the children's size from inside a layout pass needs another pass.
        post(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    lp.width = width;
                    child.setLayoutParams(lp);
                }
                scrollToTab();
            }
        });
    }

    /**
     * Scrolls the strip so the current tab sits in the middle when the tabs are wider than the
     * strip, without scrolling past the first or the last tab.
     */
    private void scrollToTab() {
        int count = getChildCount();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        View first = getChildAt(0);
        View last = getChildAt(count - 1);
        int contentLeft = first.getLeft();
        int contentRight = last.getRight();
        if (contentRight - contentLeft <= getWidth()) {
            if (getScrollX() != 0) {
                scrollTo(0, 0);
            }
            return;
        }
        View current = getChildAt(Math.min(mPosition, count - 1));
        float center = current.getLeft() + mOffset * current.getWidth() + current.getWidth() / 2f;
        int target = (int) (center - getWidth() / 2f);
        target = Math.max(contentLeft, Math.min(target, contentRight - getWidth()));
        scrollTo(target, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = getChildCount();
        if (count == 0 || mPosition >= count) {
            return;
        }
        View current = getChildAt(mPosition);
        float left = current.getLeft() + mOffset * current.getWidth();
        // The line is half a tab wide, centred under the tab.
        float lineStart = left + current.getWidth() / 4f;
        float lineEnd = left + current.getWidth() * 3f / 4f;
        float y = getHeight() - mLinePaint.getStrokeWidth() / 2f;
        canvas.drawLine(lineStart, y, lineEnd, y, mLinePaint);
    }
}
