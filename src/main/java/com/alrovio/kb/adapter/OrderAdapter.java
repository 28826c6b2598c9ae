/*
 * Fills a list view with order rows inflated from item_order, reusing recycled row views through a
 * ViewHolder kept in each view's tag. getCount sets how many times getView runs, and getView reads
 * the entry at the given position. Every field is written on each call, so a recycled row never
 * shows values left over from an earlier order. Empty order numbers, titles and payment periods
 * are replaced by a fixed placeholder before display.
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
import com.alrovio.kb.bean.OrderBean;

import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderBean.DataBean> mData;

    /**
     * The list must not be null, because getCount reads its size without a check.
     */
    public OrderAdapter(Context mContext, List<OrderBean.DataBean> list) {
        this.mContext = mContext;
        this.mData = list;
    }

    @Override
    public int getCount() {
        return this.mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are looked up once and cached in the tag; later calls skip findViewById.
        if (convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order, null);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_com = (TextView) convertView.findViewById(R.id.tv_com);
            viewHolder.tv_bdh = (TextView) convertView.findViewById(R.id.tv_bdh);
            viewHolder.tv_cb = (TextView) convertView.findViewById(R.id.tv_cb);
            viewHolder.tv_tbr = (TextView) convertView.findViewById(R.id.tv_tbr);
            viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            viewHolder.tv_jfqj = (TextView) convertView.findViewById(R.id.tv_jfqj);
            viewHolder.tv_bxqj = (TextView) convertView.findViewById(R.id.tv_bxqj);
            viewHolder.tv_baofeI = (TextView) convertView.findViewById(R.id.tv_baofeI);
            viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.tv_tbdh = (TextView) convertView.findViewById(R.id.tv_tbdh);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // TextUtils.isEmpty treats both null and an empty string as missing, so either case shows
        // the placeholder.
        viewHolder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getPolicy_name())?"暂无":mData.get(position).getPolicy_name());
        viewHolder.tv_com.setText(mData.get(position).getShort_name());
        viewHolder.tv_bdh.setText("订  单  号 : "+(TextUtils.isEmpty(mData.get(position).getQuotationNo())?"暂无":mData.get(position).getQuotationNo()));
        viewHolder.tv_tbdh.setText("投保单号 : "+(TextUtils.isEmpty(mData.get(position).getThirdQuoteNo())?"暂无":mData.get(position).getThirdQuoteNo()));
        // The status is concatenated with an empty string, so setText receives text even when the
        // getter returns a number.
        viewHolder.tv_cb.setText(""+mData.get(position).getStatus());
        viewHolder.tv_tbr.setText("投  保  人 : "+mData.get(position).getApplicant_name());
        viewHolder.tv_date.setText("投保日期 : "+mData.get(position).getQuote_date());
        viewHolder.tv_jfqj.setText("交费时间 : "+(TextUtils.isEmpty(mData.get(position).getPay_period())?"暂无":mData.get(position).getPay_period()));
        // This view is hidden on every bind, so reused rows stay hidden as well.
        viewHolder.tv_bxqj.setVisibility(View.GONE);
        // The premium is shown as returned, followed by a fixed unit suffix; no rounding or
        // formatting is applied.
        viewHolder.tv_baofeI.setText(mData.get(position).getPremium()+"元");
        return convertView;
    }

    /**
     * Plain holder caching the row's TextViews; it stays in the row view's tag for as long as that
     * view is recycled.
     */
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
        TextView tv_tbdh;
    }
}
