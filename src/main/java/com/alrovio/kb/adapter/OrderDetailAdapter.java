/*
 * Lists per-entry order details in rows inflated from item_order_list, binding name, age limit,
 * periods, premium, amount and the insured person's identity and contact data. It follows the
 * BaseAdapter recycling pattern: getView inflates and caches the views on first use, then rebinds
 * every shown field on each call so that recycled rows stay consistent. The row count comes
 * straight from the list given to the constructor.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.OrderDetailBean;

import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderDetailBean.DataBean> mData;

    /**
     * The list is stored by reference and must be non-null, because getCount calls size on it
     * directly.
     */
    public OrderDetailAdapter(Context mContext, List<OrderDetailBean.DataBean> list) {
        this.mContext = mContext;
        this.mData = list;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderDetailAdapter.ViewHolder viewHolder = null;
        // A recycled view's tag holds the ViewHolder stored below, since every view this adapter
        // creates gets one before it is returned.
        if (convertView == null) {
            viewHolder = new OrderDetailAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_list, null);
            viewHolder.tv_tbr_name = (TextView) convertView.findViewById(R.id.tv_tbr_name);
            viewHolder.et_bxje = (TextView) convertView.findViewById(R.id.et_bxje);
            viewHolder.et_jbbf = (TextView) convertView.findViewById(R.id.et_jbbf);
            viewHolder.et_bxqj = (TextView) convertView.findViewById(R.id.et_bxqj);
            viewHolder.et_jfqj = (TextView) convertView.findViewById(R.id.et_jfqj);
            viewHolder.et_cbnl = (TextView) convertView.findViewById(R.id.et_cbnl);
            viewHolder.et_name = (TextView) convertView.findViewById(R.id.et_name);
            viewHolder.et_tel = (TextView) convertView.findViewById(R.id.et_tel);
            viewHolder.et_zjhm = (TextView) convertView.findViewById(R.id.et_zjhm);
            viewHolder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            viewHolder.tv_zjlx = (TextView) convertView.findViewById(R.id.tv_zjlx);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);


            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderDetailAdapter.ViewHolder) convertView.getTag();
        }


        // Each getter result goes straight to setText with no placeholder, so an empty value
        // leaves its field blank.
        viewHolder.tv_title.setText(mData.get(position).getName());
        viewHolder.et_cbnl.setText(mData.get(position).getLimit_age());
        viewHolder.et_jfqj.setText(mData.get(position).getPay_period());
        viewHolder.et_bxqj.setText(mData.get(position).getPeriod());
        viewHolder.et_jbbf.setText(mData.get(position).getPremium());
        viewHolder.et_bxje.setText(mData.get(position).getAmount());
        viewHolder.et_name.setText(mData.get(position).getInsured_name());
        viewHolder.tv_sex.setText(mData.get(position).getInsured_sex());
        viewHolder.tv_zjlx.setText(mData.get(position).getInsured_id_type());
        viewHolder.et_zjhm.setText(mData.get(position).getInsured_id_number());
        viewHolder.et_tel.setText(mData.get(position).getInsured_mobile());
        return convertView;
    }

    /**
     * The et_-prefixed fields are typed as TextView, so the casts hold whichever TextView subclass
     * the layout uses.
     */
    class ViewHolder {
        TextView tv_tbr_name;
        TextView et_bxje;
        TextView et_jbbf;
        TextView et_bxqj;
        TextView et_jfqj;
        TextView et_cbnl;
        TextView et_name;
        TextView et_tel;
        TextView et_zjhm;
        TextView tv_sex;
        TextView tv_zjlx;
        TextView tv_title;
    }
}
