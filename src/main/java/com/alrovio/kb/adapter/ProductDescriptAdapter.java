package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProductDescriptBean;

import java.util.List;

/**
 * The documents of one clause (terms, notices and the like), one row per document name with an
 * arrow. Rows whose document is a PDF say so; a tap is handled by the list's item click listener.
 */
public class ProductDescriptAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductDescriptBean.DataBean> mData;

    public ProductDescriptAdapter(Context context, List<ProductDescriptBean.DataBean> data) {
        mContext = context;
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_name_arrow, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "" : mData.get(position).getName());
        // A document with a PDF link opens as a PDF; the row marks it before the arrow.
        if (TextUtils.isEmpty(mData.get(position).getPdf_url())) {
            holder.tv_arrow.setText(R.string.right_arrows);
        } else {
            holder.tv_arrow.setText("PDF " + mContext.getString(R.string.right_arrows));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_arrow;
    }
}
