package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.MXybNean2;
import com.alrovio.kb.utils.MyUtils;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The user's bank cards: bank logo and name, the card number with all but the last four digits
 * hidden, and the holder's name and mobile. Tapping a card picks it; the caller handles that.
 */
public class MBAnkAdapter extends BaseAdapter {

    private Context mContext;
    private List<MXybNean2.DataBean.BankAccountListBean> mData;

    public MBAnkAdapter(Context context, List<MXybNean2.DataBean.BankAccountListBean> data) {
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
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mbank, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_bank = (TextView) convertView.findViewById(R.id.tv_bank);
            holder.tv_account = (TextView) convertView.findViewById(R.id.tv_account);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MXybNean2.DataBean.BankAccountListBean bean = mData.get(position);
        holder.tv_bank.setText(TextUtils.isEmpty(bean.getBankName()) ? "银行卡" : bean.getBankName());
        holder.tv_account.setText(MyUtils.BankCard(bean.getBankAccount()));
        // Name and mobile share a line, e.g. "张三 (13812345678)".
        String name = TextUtils.isEmpty(bean.getName()) ? "" : bean.getName();
        holder.tv_name.setText(TextUtils.isEmpty(bean.getMobile()) ? name : name + " (" + bean.getMobile() + ")");
        // A card without a logo, or whose logo fails to load, shows bg_bank.
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.bg_bank).into(holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_bank;
        TextView tv_account;
        TextView tv_name;
    }
}
