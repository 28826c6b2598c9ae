/*
 * Shows ChengjiBean list entries as key/value rows in a ListView-style widget, with an arrow
 * marker on rows whose type is positive. getView reuses recycled rows through a ViewHolder kept in
 * the row tag and rebinds the name, amount and marker on each call.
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
import com.alrovio.kb.bean.ChengjiBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class CjAdapter extends BaseAdapter {


    private Context mContext;
    private List<ChengjiBean.DataBean.DataListBean> mdata;

    public CjAdapter(Context mContext, List<ChengjiBean.DataBean.DataListBean> data_list) {
        this.mContext = mContext;
        mdata = data_list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, because its size is read directly.
        return mdata.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chengji, null);
            holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
            holder.tv_key = (TextView) convertView.findViewById(R.id.tv_key);
            holder.tv_click = (FontTextView) convertView.findViewById(R.id.tv_click);
            holder.ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_key.setText(mdata.get(position).getName());
        // The money value is shown with 元 appended; a money value of 1200 shows as 1200元.
        holder.tv_value.setText(mdata.get(position).getMoney()+"元");

        // A type above 0 shows tv_click with the right_arrows string, and 0 or below hides it; the
        // else branch also clears the marker on recycled rows that had it shown.
        if (mdata.get(position).getType() > 0) {
            holder.tv_click.setVisibility(View.VISIBLE);
            holder.tv_click.setText(mContext.getString(R.string.right_arrows));

        }else {
            holder.tv_click.setVisibility(View.GONE);
        }

        return convertView;
    }



    class ViewHolder {
        TextView tv_value;
        TextView tv_key;
        FontTextView tv_click;
        LinearLayout ll_bottom;
    }
}
