package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LibBqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Company tags for a FlowTagLayout in the product library: a company shows its vendor name, any
 * other item its text. clearAndAddAll redraws the tags, which clears the selection.
 */
public class FlowTagAdapter1<T> extends BaseAdapter {

    private Context mContext;
    private final List<T> mData = new ArrayList<>();

    public FlowTagAdapter1(Context context) {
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
     * Replaces the tags and redraws the layout; passing the same list again just clears the
     * selection.
     */
    public void clearAndAddAll(List<T> data) {
        // Copied first, in case data is the list this adapter holds.
        List<T> copy = data == null ? null : new ArrayList<>(data);
        mData.clear();
        onlyAddAll(copy);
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
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(labelOf(mData.get(position)));
        return view;
    }

    private String labelOf(T item) {
        if (item instanceof LibBqBean.DataBean.VendorsBean) {
            String name = ((LibBqBean.DataBean.VendorsBean) item).getVendorName();
            return name == null ? "" : name;
        }
        return item == null ? "" : item.toString();
    }
}
