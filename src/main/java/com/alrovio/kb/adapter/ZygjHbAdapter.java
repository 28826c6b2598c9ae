package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ZygjHbBean;

import java.util.List;

/**
 * Company cells for the exhibition tool grids, one cell per company name. Cell taps are handled
 * by the grid's item click listener, which indexes the same list given to setData.
 */
public class ZygjHbAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZygjHbBean.DataBean> mData;

    /**
     * Starts with no cells; setData fills it.
     */
    public ZygjHbAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zygj_hb, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mData.get(position).getComName();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        return convertView;
    }

    /**
     * Keeps the list by reference without refreshing; the caller calls notifyDataSetChanged.
     */
    public void setData(List<ZygjHbBean.DataBean> data) {
        mData = data;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
