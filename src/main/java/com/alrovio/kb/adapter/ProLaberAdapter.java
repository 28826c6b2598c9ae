/*
 * Binds a list of label strings to grid cells, inflating item_pro_laber once per recycled cell and
 * keeping its single text view in a holder stored in the view tag. The tag styling comes from that
 * layout, and the adapter only sets the text.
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
 * Grid cells for a product's labels, each drawn as a small coloured tag.
 */
public class ProLaberAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public ProLaberAdapter(Context context, List<String> label) {
        mContext = context;
        mData = label;
    }

    @Override
    public int getCount() {
        // A null label list gives no cells.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_laber, null);
            holder.tv_laber = (TextView) convertView.findViewById(R.id.tv_laber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty label still takes a cell, shown with empty text.
        holder.tv_laber.setText(TextUtils.isEmpty(mData.get(position)) ? "" : mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView tv_laber;
    }
}
