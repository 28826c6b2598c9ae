/*
 * Lays adapter-built tag views out in wrapping rows and keeps a tap selection over them.
 * setAdapter registers mObserver, and both it and every adapter change go through reloadTags,
 * which rebuilds the children and hands each a click handler that carries its adapter position
 * into onTagClick. onTagClick updates mSelected, repaints the children's selected state and passes
 * the list to the listener. onMeasure and onLayout apply the same wrap test, so the rows that were
 * measured are the rows that get placed.
 */
package com.alrovio.kb.weight.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tag cloud: lays the adapter's views out left to right and starts a new row when a tag no longer
 * fits. Tags are rebuilt when the adapter reports a change, which also clears the selection.
 * setTagCheckedMode chooses what a tap does: 0 nothing, 1 single select (a tap selects that tag
 * alone, a second tap deselects it), 2 multiple select (a tap toggles the tag). A selected tag's
 * view is setSelected(true) so its selector background shows it, and the OnTagSelectListener gets
 * the layout's own list of selected positions after every change; a reload clears it in place.
 */
public class FlowTagLayout extends ViewGroup {

    /**
     * Checked modes accepted by setTagCheckedMode; any value other than 1 or 2 makes taps do
     * nothing.
     */
    private static final int FLOW_TAG_CHECKED_NONE = 0;
    private static final int FLOW_TAG_CHECKED_SINGLE = 1;
    private static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Adapter positions of the selected tags, kept in ascending order; this same list object is
     * what the listener receives.
     */
    private final List<Integer> mSelected = new ArrayList<>();

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadTags();
        }

        @Override
        public void onInvalidated() {
            reloadTags();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregister from the previous adapter, so that its later changes no longer rebuild this
        // layout.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        reloadTags();
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    private void reloadTags() {
        removeAllViews();
        // Positions may now refer to different data, so any old selection is dropped before the
        // rebuild.
        mSelected.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            // convertView is null, so the adapter creates a fresh view for every tag on each
            // reload.
            final View tag = mAdapter.getView(i, null, this);
            if (tag == null) {
                continue;
            }
            tag.setSelected(false);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
            addView(tag);
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            // Single mode: a tap on the selected tag empties the list, and a tap on any other tag
            // replaces the selection. For example, [2] with a tap on 2 gives [], and with a tap on
            // 3 gives [3].
            boolean wasSelected = mSelected.contains(position);
            mSelected.clear();
            if (!wasSelected) {
                mSelected.add(position);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // Integer.valueOf makes this remove(Object), which removes the value; a plain int
            // would call remove(int) and remove by index instead.
            if (!mSelected.remove(Integer.valueOf(position))) {
                mSelected.add(position);
            }
            // Appending can break the order, so the list is sorted to keep it ascending for the
            // listener.
            Collections.sort(mSelected);
        } else {
            return;
        }
        // Every child is reset here, which also clears the tag that a single-select tap has just
        // deselected.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
        if (mOnTagSelectListener != null) {
            // The live list is passed, so it changes if the listener keeps it past this call.
            mOnTagSelectListener.onItemSelect(this, mSelected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit the wrap test can never fire, and all tags stay on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Each child is measured against the full width, not against the space left in the
            // current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The lineWidth > 0 check keeps a tag wider than the row from leaving an empty row
            // before it. For example, with maxLineWidth 300 and tags of 120, 120 and 100, the
            // third tag wraps (240 + 100 > 300), so usedWidth is 240 and two line heights are
            // summed.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // The last row is still open when the loop ends, so its width and height are added here.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY takes the given size; otherwise the widest row plus padding is used, capped by
        // the AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY
                ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            width = Math.min(width, widthSize);
        }
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Works in local coordinates: r - l is this view's width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // This is the same test as in onMeasure, shifted by paddingLeft, so the wraps happen
            // at the same tags.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so every path
        // that creates params must produce them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
