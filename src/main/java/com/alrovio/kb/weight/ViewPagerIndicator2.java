package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip above a ViewPager (policy detail). Works like ViewPagerIndicator1, but every tab is a
 * quarter of the strip whatever the number of titles, so a few titles leave room at the side and
 * the caller places them with setGravity (left for up to four tabs, centred for more).
 */
public class ViewPagerIndicator2 extends ViewPagerIndicator1 {

    public ViewPagerIndicator2(Context context) {
        super(context);
    }

    public ViewPagerIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int tabWidth(int count, int stripWidth) {
        return stripWidth / VISIBLE_TAB_COUNT;
    }
}
