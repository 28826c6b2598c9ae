package com.alrovio.kb.weight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Vertical LinearLayout that shows every row of a list adapter, for short lists inside a
 * ScrollView. The rows are rebuilt whenever the adapter reports a change (notifyDataSetChanged),
 * and a tap on a row goes to the item click listener with the row's position and id. There is
 * no AdapterView here, so the listener's parent argument is null.
 */
public class LinearLayoutForListView extends LinearLayout {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mOnItemClickListener;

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

    public LinearLayoutForListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        bindRows();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        bindRows();
    }

    private void bindRows() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            final View row = mAdapter.getView(i, null, this);
            if (row == null) {
                continue;
            }
            if (mOnItemClickListener != null && mAdapter.isEnabled(i)) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(null, row, position, mAdapter.getItemId(position));
                        }
                    }
                });
            }
            addView(row);
        }
    }
}
