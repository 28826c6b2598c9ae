/*
 * Lists a customer's policies in item_c_policy rows, reusing recycled views through a ViewHolder
 * tag. getView fills seven text fields from the bean. The name, policy number, applicant and
 * effective date go through orNone and show "暂无" when empty; the last three also get a label in
 * front. Status and company are left blank when missing, and the premium gets its "元" suffix only
 * when present. getCount treats a null list as empty. The list is held by reference, so the caller
 * notifies after changing it.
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
import com.alrovio.kb.bean.CPolicyBean;

import java.util.List;

/**
 * A customer's policies: product name and status, company, policy number, applicant, effective
 * date and premium. Tapping a row opens the policy; the caller handles that.
 */
public class CPolicyAdapter extends BaseAdapter {

    private Context mContext;
    private List<CPolicyBean.DataBean> mData;

    public CPolicyAdapter(Context context, List<CPolicyBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_policy, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_com = (TextView) convertView.findViewById(R.id.tv_com);
            holder.tv_bdh = (TextView) convertView.findViewById(R.id.tv_bdh);
            holder.tv_tbr = (TextView) convertView.findViewById(R.id.tv_tbr);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_premium = (TextView) convertView.findViewById(R.id.tv_premium);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CPolicyBean.DataBean bean = mData.get(position);
        // The title has no label, so an empty name shows just "暂无".
        holder.tv_title.setText(orNone(bean.getName()));
        // Status and company fall back to "" rather than "暂无", so a missing value leaves that spot
        // empty.
        holder.tv_status.setText(TextUtils.isEmpty(bean.getStatus_name()) ? "" : bean.getStatus_name());
        holder.tv_com.setText(TextUtils.isEmpty(bean.getShort_name()) ? "" : bean.getShort_name());
        // orNone runs on the value alone, so the label stays even when the value is missing, e.g.
        // an empty policy number shows "保单号 : 暂无".
        holder.tv_bdh.setText("保单号 : " + orNone(bean.getPolicy_num()));
        holder.tv_tbr.setText("投保人 : " + orNone(bean.getApplicant_name()));
        holder.tv_date.setText("生效日期 : " + orNone(bean.getEffect_date()));
        // The premium is shown in yuan, e.g. "1200元"; an unknown premium shows nothing.
        holder.tv_premium.setText(TextUtils.isEmpty(bean.getPremium()) ? "" : bean.getPremium() + "元");
        return convertView;
    }

    /**
     * Maps null or "" to "暂无" and returns any other string unchanged, including one made only of
     * spaces, since TextUtils.isEmpty checks the length alone.
     */
    private String orNone(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

    class ViewHolder {
        TextView tv_title;
        TextView tv_status;
        TextView tv_com;
        TextView tv_bdh;
        TextView tv_tbr;
        TextView tv_date;
        TextView tv_premium;
    }
}
