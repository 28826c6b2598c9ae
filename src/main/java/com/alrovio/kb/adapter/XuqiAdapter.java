/*
 * Fills ListView rows with policy detail beans passed at construction. Each row shows nine fields;
 * every empty text field falls back to a placeholder, and several fields are prefixed with a fixed
 * label so the label stays even when the value is missing.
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
import com.alrovio.kb.bean.XuqiBean;

import java.util.ArrayList;

public class XuqiAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<XuqiBean.DataBean.PolicyDetailBean> mData;

    public XuqiAdapter(Context context, ArrayList<XuqiBean.DataBean.PolicyDetailBean> data) {
        mContext = context;
        mData = data;

    }

    @Override
    public int getCount() {
        // Both branches return the list size, so an empty list gives 0; the list passed to the
        // constructor must not be null or this call throws.
        return mData.size() == 0 ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the bean itself, so callers can read the clicked policy straight from the
        // adapter.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Row views are created once and then recycled; every field is set on each bind, so a
        // reused row never shows an older policy's text.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_xuqi, null);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_com = view.findViewById(R.id.tv_com);
            holder.tv_bdh = view.findViewById(R.id.tv_bdh);
            holder.tv_cb = view.findViewById(R.id.tv_cb);
            holder.tv_tbr = view.findViewById(R.id.tv_tbr);
            holder.tv_date = view.findViewById(R.id.tv_date);
            holder.tv_jfqj = view.findViewById(R.id.tv_jfqj);
            holder.tv_bxqj = view.findViewById(R.id.tv_bxqj);
            holder.tv_baofeI = view.findViewById(R.id.tv_baofeI);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(i).getName()) ? "暂无" : mData.get(i).getName());
        holder.tv_com.setText(TextUtils.isEmpty(mData.get(i).getShort_name()) ? "暂无" : mData.get(i).getShort_name());
        // The label is concatenated outside the conditional, so a missing number still shows the
        // label followed by the placeholder.
        holder.tv_bdh.setText("保单号 : " + (TextUtils.isEmpty(mData.get(i).getPolicy_num()) ? "暂无" : mData.get(i).getPolicy_num()));
        holder.tv_cb.setText(TextUtils.isEmpty(mData.get(i).getStatus_name()) ? "暂无" : mData.get(i).getStatus_name());
        holder.tv_tbr.setText("投保人 : " + (TextUtils.isEmpty(mData.get(i).getApplicant_name()) ? "暂无" : mData.get(i).getApplicant_name()));
        holder.tv_date.setText("生效日期 : " + (TextUtils.isEmpty(mData.get(i).getEffect_date()) ? "暂无" : mData.get(i).getEffect_date()));
        holder.tv_jfqj.setText("交费时间 : " + (TextUtils.isEmpty(mData.get(i).getPay_period()) ? "暂无" : mData.get(i).getPay_period()));
        holder.tv_bxqj.setText("保险期间 : " + (TextUtils.isEmpty(mData.get(i).getPeriod()) ? "暂无" : mData.get(i).getPeriod()));
        // Premium defaults to 0.00 when empty and always gets a currency suffix: empty gives
        // 0.00元, and 1200 gives 1200元.
        holder.tv_baofeI.setText((TextUtils.isEmpty(mData.get(i).getPremium()) ? "0.00" : mData.get(i).getPremium()) + "元");
        return view;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_com;
        TextView tv_bdh;
        TextView tv_cb;
        TextView tv_tbr;
        TextView tv_date;
        TextView tv_jfqj;
        TextView tv_bxqj;
        TextView tv_baofeI;
    }
}
