/*
 * Shows one row per fourth-parameter bean with its relation as the header. For any relation other
 * than 本人 it nests a TgInforAdapter that lists that bean's name and value pairs.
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
import com.alrovio.kb.weight.ListViewHeight;

import java.util.List;

public class TgDetailSyrAdapter extends BaseAdapter {
    private Context mContext;
    private final List<TgDetailBean.DataBean.ForthParamsBean> mdata;

    public TgDetailSyrAdapter(Context mContext, List<TgDetailBean.DataBean.ForthParamsBean> mdata) {
        this.mContext = mContext;
        this.mdata = mdata;
    }

    @Override
    public int getCount() {
        // Assumes a non-null list; the field is final and set only in the constructor.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tg_detail_str, null);
            holder.lv = (ListViewHeight) view.findViewById(R.id.lv);
            holder.ll_syr = (LinearLayout) view.findViewById(R.id.ll_syr);
            holder.tv_tbr_name = (TextView) view.findViewById(R.id.tv_tbr_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        String relation = mdata.get(i).getRelation();
        holder.tv_tbr_name.setText(relation);

        // For 本人 the nested list's adapter is cleared, so a recycled row does not keep the pairs
        // of another bean.
        if ("本人".equals(relation)) {
            holder.ll_syr.setVisibility(View.VISIBLE);
            holder.lv.setAdapter(null);
        } else {
            holder.ll_syr.setVisibility(View.VISIBLE);
            // The int argument selects the TgInforAdapter constructor that reads the bean's getAs
            // list; a new nested adapter is built on every bind.
            holder.lv.setAdapter(new TgInforAdapter(mContext, mdata.get(i),1));
        }
        return view;
    }

    class ViewHolder {
        LinearLayout ll_syr;
        ListViewHeight lv;
        TextView tv_tbr_name;
    }
}
