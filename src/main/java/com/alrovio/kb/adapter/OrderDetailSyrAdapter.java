/*
 * Binds a list of person entries (name, sex, id type and number, mobile, order and scale) to rows
 * inflated from item_order_detail_str. It uses the usual BaseAdapter recycling: the first use
 * inflates the row and tags it with a ViewHolder, and later uses reuse that holder. Every bound
 * field is rewritten on each getView call, so recycled rows never keep stale values.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.OrderSyrBean;

import java.util.List;

public class OrderDetailSyrAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderSyrBean.DataBean.ListBean> mdata;

    /**
     * The list is kept as given and must be non-null, since getCount calls size on it.
     */
    public OrderDetailSyrAdapter(Context mContext, List<OrderSyrBean.DataBean.ListBean> list) {
        this.mContext = mContext;
        this.mdata = list;
    }

    @Override
    public int getCount() {
        return mdata.size();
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
        OrderDetailSyrAdapter.ViewHolder viewHolder = null;
        // Views are looked up only when a fresh row is inflated; the holder stored in the tag
        // spares recycled rows the findViewById calls.
        if (convertView == null) {
            viewHolder = new OrderDetailSyrAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_str, null);
            viewHolder.et_name = (TextView) convertView.findViewById(R.id.et_name);
            viewHolder.et_sysx = (TextView) convertView.findViewById(R.id.et_sysx);
            viewHolder.et_tel = (TextView) convertView.findViewById(R.id.et_tel);
            viewHolder.et_zjhm = (TextView) convertView.findViewById(R.id.et_zjhm);
            viewHolder.et_sybl = (TextView) convertView.findViewById(R.id.et_sybl);
            viewHolder.tv_link = (TextView) convertView.findViewById(R.id.tv_link);
            viewHolder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            viewHolder.tv_zjlx = (TextView) convertView.findViewById(R.id.tv_zjlx);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OrderDetailSyrAdapter.ViewHolder) convertView.getTag();
        }


        viewHolder.et_name.setText(mdata.get(position).getName());
        viewHolder.tv_sex.setText(mdata.get(position).getSex());
        viewHolder.tv_zjlx.setText(mdata.get(position).getId_type());
        viewHolder.et_zjhm.setText(mdata.get(position).getId_number());
        viewHolder.et_tel.setText(mdata.get(position).getMobile());
        // Order and scale go straight to setText like the other fields, with no formatting or
        // fallback.
        viewHolder.et_sysx.setText(mdata.get(position).getOrder());
        viewHolder.et_sybl.setText(mdata.get(position).getScale());
        return convertView;
    }

    /**
     * Caches the row's views so they can be reused through the view tag.
     */
    class ViewHolder {
        TextView tv_tbr_name;
        TextView et_name;
        TextView et_tel;
        TextView et_zjhm;
        TextView tv_sex;
        TextView tv_zjlx;
        TextView tv_link;
        TextView et_sysx;
        TextView et_sybl;

    }
}
