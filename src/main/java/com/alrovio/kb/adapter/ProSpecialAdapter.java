/*
 * Binds one row per special feature from a list held by reference, inflating item_pro_special once
 * per recycled view and keeping its name and content views in a holder kept in the view tag. Each
 * bind sets the name and decides whether the content view is shown, which changes the row's
 * height.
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
import com.alrovio.kb.bean.ProductBean;

import java.util.List;

/**
 * A product's special features on the detail screen: each row shows the feature's name above its
 * description.
 */
public class ProSpecialAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean.DataBean.SpecialBean> mData;

    public ProSpecialAdapter(Context context, List<ProductBean.DataBean.SpecialBean> special) {
        mContext = context;
        mData = special;
    }

    @Override
    public int getCount() {
        // A null feature list gives no rows.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_special, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty name leaves the heading blank.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "" : mData.get(position).getName());
        // A feature without a description shows its name only.
        if (TextUtils.isEmpty(mData.get(position).getContent())) {
            // GONE is used rather than INVISIBLE, so the row takes no space for the missing
            // description.
            holder.tv_content.setVisibility(View.GONE);
        } else {
            // Visibility is restored here because a recycled row may come from a feature whose
            // content view was hidden.
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(mData.get(position).getContent());
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_content;
    }
}
