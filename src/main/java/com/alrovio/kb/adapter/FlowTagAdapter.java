package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tags for a FlowTagLayout, such as the product type tags (全部, 意外, 医疗 ...). Each item is
 * shown as its text; a selected tag takes the highlighted background.
 */
public class FlowTagAdapter<T> extends BaseAdapter {

    private Context mContext;
    private final List<T> mData = new ArrayList<>();

    public FlowTagAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends the tags to those already shown and redraws the layout.
     */
    public void onlyAddAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the tags and redraws the layout, which also clears the selection.
     */
    public void clearAndAddAll(List<T> data) {
        mData.clear();
        onlyAddAll(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated against the parent so the tag keeps the margins of its layout.
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        T item = mData.get(position);
        tv_tag.setText(item == null ? "" : item.toString());
        return view;
    }
}
