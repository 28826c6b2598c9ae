/*
 * Binds one row per customer service entry, showing the company name and the number, with a
 * placeholder when the number is empty. Rows are recycled through a ViewHolder kept in the view's
 * tag. Each bind sets a fresh click listener on the row. That listener either shows a toast for an
 * empty number or passes the number to CallUtil.callToDialog.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ZygjTelBean;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.ToastUtils;

import java.util.List;

/**
 * Customer service numbers, one row per company with its name and telephone. Tapping a row asks
 * whether to call that number.
 */
public class ZygjTelAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference and may be null; getCount then reports no rows.
     */
    private List<ZygjTelBean.DataBean> mData;

    public ZygjTelAdapter(Context context, List<ZygjTelBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zygj_tel, null);
            // The whole row layout is the tap target, not just the number text.
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_tel = (TextView) convertView.findViewById(R.id.tv_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the listener created below keeps this position's values.
        final String name = mData.get(position).getComName();
        final String tel = mData.get(position).getTel();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        // The placeholder is display only; the click handler still tests the raw value.
        holder.tv_tel.setText(TextUtils.isEmpty(tel) ? "暂无" : tel);
        // The listener is set on every bind, so a recycled row calls the number it now shows.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty numbers never reach CallUtil; a toast is shown instead.
                if (TextUtils.isEmpty(tel)) {
                    ToastUtils.showToast(mContext, "暂无电话");
                } else {
                    CallUtil.callToDialog(mContext, tel);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        LinearLayout ll_item;
        TextView tv_name;
        TextView tv_tel;
    }
}
