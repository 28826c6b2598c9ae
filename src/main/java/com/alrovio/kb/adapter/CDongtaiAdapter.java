/*
 * Shows a customer's dated entries in list rows, one item_c_dongtai view per entry. The
 * constructor stores the caller's list, getCount treats a null list as empty, and getView reuses
 * recycled rows through a ViewHolder kept in the view's tag. It then fills in the date and the
 * content, putting "暂无" in place of any empty or null field.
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
import com.alrovio.kb.bean.FujianBean;

import java.util.List;

/**
 * A customer's dynamics: when something happened and what it was, newest as the server orders
 * them.
 */
public class CDongtaiAdapter extends BaseAdapter {

    private Context mContext;
    private List<FujianBean.DataBean> mData;

    public CDongtaiAdapter(Context context, List<FujianBean.DataBean> data) {
        mContext = context;
        // The list is kept by reference, so entries the caller adds appear once it calls
        // notifyDataSetChanged.
        mData = data;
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
        // A new row is inflated only when no recycled view is passed in; the holder saves the
        // findViewById lookups for later binds.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_dongtai, null);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FujianBean.DataBean bean = mData.get(position);
        holder.tv_date.setText(TextUtils.isEmpty(bean.getAddtime()) ? "暂无" : bean.getAddtime());
        holder.tv_content.setText(TextUtils.isEmpty(bean.getContent()) ? "暂无" : bean.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_date;
        TextView tv_content;
    }
}
