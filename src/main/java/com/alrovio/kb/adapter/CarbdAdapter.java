/*
 * Fills item_car_bd rows with the cover lines of a car policy, reusing recycled views through a
 * ViewHolder tag. Each row shows the cover name as given, the amount or "-", and the premium with
 * a "￥" in front or "-" when empty. getCount treats a null list as empty, and the list passed to
 * the constructor is held by reference.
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
import com.alrovio.kb.bean.CarDetailBean;

import java.util.List;

/**
 * The cover lines of a car policy: name of the cover, insured amount and premium, one line each.
 */
public class CarbdAdapter extends BaseAdapter {

    private Context mContext;
    private List<CarDetailBean.DataBean.DetailBean> mData;

    public CarbdAdapter(Context context, List<CarDetailBean.DataBean.DetailBean> data) {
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
        // A new row is inflated only when no recycled view arrives; later binds reuse the holder's
        // three views from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_car_bd, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarDetailBean.DataBean.DetailBean bean = mData.get(position);
        // The getters return "" for missing values; the amount may be a text such as "不计免赔".
        holder.tv_name.setText(bean.getName());
        holder.tv_amount.setText(TextUtils.isEmpty(bean.getAmount()) ? "-" : bean.getAmount());
        // The currency sign is added only to a present premium, e.g. "350" shows "￥350" while ""
        // shows just "-", so no bare "￥" appears.
        holder.tv_premium.setText(TextUtils.isEmpty(bean.getPremium()) ? "-" : "￥" + bean.getPremium());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_amount;
        TextView tv_premium;
    }
}
