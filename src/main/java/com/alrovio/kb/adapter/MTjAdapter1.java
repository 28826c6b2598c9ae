/*
 * Shows one read-only row for each TjBean app entry: name, policy company, policy number, amount
 * and underwrite date. It has no click handling. Rows are recycled through a ViewHolder kept as
 * the view tag, and a null list gives zero rows.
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
import com.alrovio.kb.bean.TjBean;

import java.util.List;

public class MTjAdapter1 extends BaseAdapter {
    private Context mContext;
    private List<TjBean.DataBean.AppListBean> mData;


    public MTjAdapter1(Context mContext) {
        this.mContext = mContext;
    }

    public MTjAdapter1(Context mContext, List<TjBean.DataBean.AppListBean> app_list) {
        this.mContext = mContext;
        this.mData = app_list;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_tj1, null);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_com = convertView.findViewById(R.id.tv_com);
            viewHolder.tv_bdh = convertView.findViewById(R.id.tv_bdh);
            viewHolder.tv_tbr = convertView.findViewById(R.id.tv_tbr);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.tv_tbdh = convertView.findViewById(R.id.tv_tbdh);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Name, company and policy number fall back to 暂无 when null or empty, so an entry with an
        // empty policy number still shows 暂无 in tv_tbdh.
        viewHolder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());
        viewHolder.tv_com.setText(TextUtils.isEmpty(mData.get(position).getPolicyCompanyName()) ? "暂无" : mData.get(position).getPolicyCompanyName());
        viewHolder.tv_tbdh.setText(TextUtils.isEmpty(mData.get(position).getPolicyNum()) ? "暂无" : mData.get(position).getPolicyNum());
        // The amount gets the 元 suffix, so 120 reads "120元".
        viewHolder.tv_tbr.setText(mData.get(position).getAmount() + "元");
        // Unlike the three text fields above, the date has no 暂无 fallback, so the view shows
        // whatever the getter returns.
        viewHolder.tv_date.setText(mData.get(position).getUnderwriteDate());
        return convertView;
    }

    /**
     * Child views of one row, found once at inflation and reused through the tag.
     */
    class ViewHolder {
        TextView tv_title;
        TextView tv_com;
        TextView tv_bdh;
        TextView tv_tbr;
        TextView tv_date;
        TextView tv_tbdh;
    }
}
