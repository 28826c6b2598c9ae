/*
 * Binds a list of commission records to a ListView, one row per record. Each row inflates item_fyc
 * and caches its six TextViews in a ViewHolder stored as the row's tag, so recycled rows skip the
 * findViewById lookups. getCount and getView both read the list passed to the constructor, which
 * must be non-null. The adapter keeps the caller's list reference, so later changes to that list
 * show after the caller refreshes the ListView.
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
import com.alrovio.kb.bean.ChengjiBean;

import java.util.List;

public class FycAdapter extends BaseAdapter{

    private Context mContext;
    private List<ChengjiBean.DataBean.DataListBean> mData;
    public FycAdapter(Context context, List<ChengjiBean.DataBean.DataListBean> data_list) {
        mContext = context;
        mData = data_list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so row ids cannot tell records apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no recycled row is available; otherwise the holder is read back from
        // the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_fyc, null);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_ywy = (TextView) view.findViewById(R.id.tv_ywy);
            holder.tv_policy_num = (TextView) view.findViewById(R.id.tv_policy_num);
            holder.tv_date = (TextView) view.findViewById(R.id.tv_date);
            holder.tv_baofeI = (TextView) view.findViewById(R.id.tv_baofeI);
            holder.yj = (TextView) view.findViewById(R.id.yj);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // An empty or null field becomes an empty string after the fixed label, so a recycled row
        // never keeps the previous record's text.
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(i).getProductName())?"":mData.get(i).getProductName());
        holder.tv_ywy.setText("业务员 : "+(TextUtils.isEmpty(mData.get(i).getUserName())? "" : mData.get(i).getUserName()));
        holder.tv_policy_num.setText("保单号 ： "+(TextUtils.isEmpty(mData.get(i).getPolicyNum())? "" :mData.get(i).getPolicyNum()));
        holder.tv_date.setText("承保时间 : "+ (TextUtils.isEmpty(mData.get(i).getDate())? "" :mData.get(i).getDate()));
        // The ternary binds before the concatenation: an empty amount shows "0.00" with no unit,
        // while "1200" shows "1200元".
        holder.tv_baofeI.setText( TextUtils.isEmpty(mData.get(i).getFyp()) ? "0.00" : mData.get(i).getFyp()+"元");
        holder.yj.setText(  TextUtils.isEmpty(mData.get(i).getCommission())? "0.00" : mData.get(i).getCommission() +"元");
        return view;
    }

    class ViewHolder{
        TextView tv_title;
        TextView tv_ywy;
        TextView tv_policy_num;
        TextView tv_date;
        TextView tv_baofeI;
        TextView yj;
    }
}
