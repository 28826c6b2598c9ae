package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for use inside a ScrollView: it measures to the full height of all its rows, so the
 * outer ScrollView does the scrolling and every row is laid out.
 */
public class ListViewHeight extends ListView {

    public ListViewHeight(Context context) {
        super(context);
    }

    public ListViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Where the parent sets no height (a ScrollView, a list row or header), AT_MOST with the
        // largest size makes ListView add up the heights of all its rows; elsewhere it scrolls.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
