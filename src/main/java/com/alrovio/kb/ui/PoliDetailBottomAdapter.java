package com.alrovio.kb.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PolicyDetailBean;

import java.util.List;

/**
 * Bottom list of the policy detail page: the kinds of cover recommended for the insured, one row
 * per kind with an arrow. A tap is handled by the list's item click listener, which opens
 * RecommondActivity for that kind's type_code.
 */
public class PoliDetailBottomAdapter extends BaseAdapter {
    private Context mContext;
    private List<PolicyDetailBean.DataBean.RecsBean> mData;

    public PoliDetailBottomAdapter(Context context, List<PolicyDetailBean.DataBean.RecsBean> recs) {
        mContext = context;
        mData = recs;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_name_arrow, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mData.get(position).getName();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
