/*
 * Binds one row per team member from a list held by reference, reusing recycled rows through a
 * holder kept in the view tag. Each bind reads the member at position i and fills both text views
 * and the logo afresh.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.MyUtils;

import java.util.List;

/**
 * Read-only ListView adapter for team members: bank logo, name with mobile, and bank name with
 * the masked card number. Unlike MTdtxcyAdapter it has no checkbox; row taps are handled by the
 * list's item click listener.
 */
public class MTdtxcyAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<MXybNean.DataBean> mData;

    public MTdtxcyAdapter1(Context context, List<MXybNean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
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
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_tdcytx1, null);
            holder.tv_con = (TextView) convertView.findViewById(R.id.tv_con);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Name and mobile share one line, so a member named 李四 with mobile 13900000000 shows "李四
        // (13900000000)".
        holder.tv_date.setText(mData.get(i).getName() + " (" + mData.get(i).getMobile() + ")");
        // The bank name and the card number as formatted by MyUtils.BankCard are joined by one
        // space.
        holder.tv_con.setText(mData.get(i).getBankName() + " " + MyUtils.BankCard(mData.get(i).getBankAccount()));
        // Glide loads the logo asynchronously into the recycled image view, and the bg_bank
        // drawable is shown if the load fails.
        Glide.with(mContext).load(mData.get(i).getImg()).error(R.drawable.bg_bank).into(holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        TextView tv_con;
        TextView tv_date;
        ImageView iv_head;
    }
}
