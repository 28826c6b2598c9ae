/*
 * Binds one row per plan entry from a list held by reference, inflating item_paln once per
 * recycled view and caching its name and content views in a holder kept in the view tag. Both
 * fields are set on every bind, so a recycled row shows only the current entry.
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
import com.alrovio.kb.bean.WorkDetailBean;

import java.util.List;

/**
 * The entries of one work plan on the plan detail screen: each row shows the entry's name as a
 * heading and its content below.
 */
public class PalnAdapter extends BaseAdapter {
    private Context mContext;
    private List<WorkDetailBean.DataBean.LogBean> mData;

    public PalnAdapter(Context context, List<WorkDetailBean.DataBean.LogBean> log) {
        mContext = context;
        mData = log;
    }

    @Override
    public int getCount() {
        // A null entry list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry bean at that position; an index past the end throws from List.get.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_paln, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null name leaves the heading blank.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "" : mData.get(position).getName());
        // An empty entry shows the 暂无 placeholder rather than a blank line.
        holder.tv_content.setText(TextUtils.isEmpty(mData.get(position).getContent()) ? "暂无" : mData.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
