package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView for use inside a ScrollView or a list row: it measures to the full height of all its
 * rows instead of scrolling by itself.
 */
public class GridViewHeight extends GridView {

    public GridViewHeight(Context context) {
        super(context);
    }

    public GridViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Where the parent sets no height (a ScrollView, a list row or header), AT_MOST with the
        // largest size makes GridView add up the heights of all its rows; elsewhere it scrolls.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
