package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView for use inside a ScrollView or a list row: it measures to the full height of
 * its visible groups and children, so expanding a group makes the view taller instead of
 * scrolling inside it.
 */
public class ExpandableListViewHeight extends ExpandableListView {

    public ExpandableListViewHeight(Context context) {
        super(context);
    }

    public ExpandableListViewHeight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableListViewHeight(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Where the parent sets no height (a ScrollView, a list row or header), AT_MOST with the
        // largest size makes the list add up the heights of all its rows; elsewhere it scrolls.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
