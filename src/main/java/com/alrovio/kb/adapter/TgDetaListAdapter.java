/*
 * Binds a list of name/value parameter beans to a ListView, one item_tg_deta_list row each.
 * getView inflates a row only when none is recycled, keeps its two text views in a ViewHolder
 * stored as the row's tag, then fills them from the entry at that position.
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
import com.alrovio.kb.bean.TgDetailBean;

import java.util.List;

/**
 * The product list page of a custody or customer policy: one name/value row per entry of
 * third_params, such as product, premium or period.
 */
public class TgDetaListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, so changes to the caller's list appear once the adapter is refreshed; a
     * null list gives zero rows.
     */
    private List<TgDetailBean.DataBean.ThirdParamsBean> mData;

    public TgDetaListAdapter(Context context, List<TgDetailBean.DataBean.ThirdParamsBean> third_params) {
        mContext = context;
        mData = third_params;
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
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tg_deta_list, null);
            holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder, so the view lookups are not repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty name leaves the key blank instead of showing a placeholder.
        holder.tv_key.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "" : mData.get(position).getName());
        // An empty value shows the 暂无 placeholder.
        holder.tv_value.setText(TextUtils.isEmpty(mData.get(position).getVal()) ? "暂无" : mData.get(position).getVal());
        return convertView;
    }

    class ViewHolder {
        TextView tv_key;
        TextView tv_value;
    }
}
