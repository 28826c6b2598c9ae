/*
 * Binds a list of plain condition strings to grid cells, one text view per cell, reusing recycled
 * cells through a holder kept in the view tag. Each caller passes its own list, held by reference.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.List;

/**
 * Grid cells for a product's conditions (age range, period and the like), one short text per
 * cell. Used on the product detail screen and inside the product list rows.
 */
public class ProDescAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The strings are displayed as given, with no trimming or formatting.
     */
    private List<String> mData;

    public ProDescAdapter(Context context, List<String> condition) {
        mContext = context;
        mData = condition;
    }

    @Override
    public int getCount() {
        // A null list gives no cells.
        return mData == null ? 0 : mData.size();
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_desc, null);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Null or empty strings become empty text, so the cell still takes its place but shows
        // nothing.
        holder.tv_desc.setText(TextUtils.isEmpty(mData.get(position)) ? "" : mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_desc;
    }
}
