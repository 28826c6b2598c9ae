/*
 * Lists bank account entries from MXybNean. Each row shows the holder's name with mobile, the bank
 * name with the account formatted by MyUtils.BankCard, and a bank image loaded by Glide. setData
 * swaps the list by reference and getData returns that same list, so a caller that edits it
 * changes what the adapter reads. Neither method redraws, so the caller must call
 * notifyDataSetChanged afterwards.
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

import java.util.ArrayList;

public class MTxzhDetailAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MXybNean.DataBean> mData;

    public MTxzhDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public MTxzhDetailAdapter(Context mContext, ArrayList<MXybNean.DataBean> data) {
        this.mContext = mContext;
        this.mData = data;
    }

    @Override
    public int getCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_zhxq, null);
            viewHolder.tv_money = convertView.findViewById(R.id.tv_money);
            viewHolder.tv_con = convertView.findViewById(R.id.tv_con);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.iv_head = convertView.findViewById(R.id.iv_head);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name and mobile are joined as "name (mobile)", so name "A" and mobile "123" give "A
        // (123)".
        viewHolder.tv_date.setText(mData.get(position).getName() + " (" + mData.get(position).getMobile() + ")");
        // Shows the bank name, one space, then the account as returned by MyUtils.BankCard.
        viewHolder.tv_con.setText(mData.get(position).getBankName() + " " + MyUtils.BankCard(mData.get(position).getBankAccount()));
        // Glide loads the entry's image into iv_head and shows bg_bank when the load fails.
        Glide.with(mContext).load(mData.get(position).getImg()).error(R.drawable.bg_bank).into(viewHolder.iv_head);
        return convertView;
    }

    /**
     * Stores the list as given without notifying the view.
     */
    public void setData(ArrayList<MXybNean.DataBean> data) {
        this.mData = data;
    }

    /**
     * Child views of one row, cached through the view tag.
     */
    class ViewHolder {
        TextView tv_money;
        TextView tv_con;
        TextView tv_date;
        ImageView iv_head;
    }

    public ArrayList<MXybNean.DataBean> getData() {
        return mData;
    }
}
