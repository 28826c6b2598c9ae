/*
 * Lists name and value pairs in one of three modes chosen by constructor: a first-parameter list,
 * a second-parameter list, or the getAs list of a single fourth-parameter bean. Only the source
 * its constructor sets is non-null. getCount and getView test the sources in the same order, so
 * the same source sizes the list and fills the rows.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.TgDetailBean;

import java.util.List;

public class TgInforAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgDetailBean.DataBean.FirstParamsBean> mData;
    private List<TgDetailBean.DataBean.SecondParamsBean> mSecondData;
    private TgDetailBean.DataBean.ForthParamsBean mFouthData;
    private String flag;

    public TgInforAdapter(Context mContext, List<TgDetailBean.DataBean.FirstParamsBean> mapList) {
        this.mContext = mContext;
        this.mData = mapList;
    }

    public TgInforAdapter(Context mContext, List<TgDetailBean.DataBean.SecondParamsBean> list, String second) {
        this.mContext = mContext;
        this.mSecondData = list;
        this.flag = second;
    }

    /**
     * The int argument only separates this signature from the other two and is not stored.
     */
    public TgInforAdapter(Context mContext, TgDetailBean.DataBean.ForthParamsBean forth_params, int i) {
        this.mContext = mContext;
        this.mFouthData = forth_params;
    }

    @Override
    public int getCount() {
        // A fourth-parameter bean whose getAs list is null yields zero rows, which also keeps
        // getView from reading that list.
        if (mData != null)
            return mData.size();
        else if (mSecondData != null)
            return mSecondData.size();
        else if (mFouthData != null)
            return mFouthData.getAs() == null ? 0 : mFouthData.getAs().size();
        else
            return 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row inflates the layout and caches its six views in the holder; recycled rows take
        // the holder from the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tg_info, null);
            holder.tv_key = (TextView) view.findViewById(R.id.tv_key);
            holder.tv_value = (TextView) view.findViewById(R.id.tv_value);
            holder.ll_syr = (LinearLayout) view.findViewById(R.id.ll_syr);
            holder.tv = (TextView) view.findViewById(R.id.tv);
            holder.tv_relation = (TextView) view.findViewById(R.id.tv_relation);
            holder.tv_tbr_name = (TextView) view.findViewById(R.id.tv_tbr_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Every mode sets ll_syr to GONE again, so a recycled row never shows that section.
        if (mData != null) {
            holder.tv_key.setText(mData.get(i).getName());
            holder.tv_value.setText(mData.get(i).getVal());
            holder.ll_syr.setVisibility(View.GONE);
        } else if (mSecondData != null) {
            holder.ll_syr.setVisibility(View.GONE);
            holder.tv_key.setText(mSecondData.get(i).getName());
            holder.tv_value.setText(mSecondData.get(i).getVal());
            // Only the second mode writes 投保人 into the tv view; other modes leave whatever text
            // that view already had.
            holder.tv.setText("投保人");
        } else if (mFouthData != null) {

            holder.tv_key.setText(mFouthData.getAs().get(i).getName());
            holder.tv_value.setText(mFouthData.getAs().get(i).getVal());
            holder.ll_syr.setVisibility(View.GONE);
        } else {
            holder.ll_syr.setVisibility(View.GONE);
        }

        return view;
    }

    class ViewHolder {
        TextView tv_key;
        TextView tv_value;
        LinearLayout ll_syr;
        TextView tv_relation;
        TextView tv_tbr_name;
        TextView tv;
    }
}
