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
import com.alrovio.kb.bean.ProductBean2;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * New or hot products of a company: picture, name, short description (or plan name), insurable
 * ages and the insurance periods on offer. Tapping a row opens the product; the caller handles
 * that.
 */
public class HotProductAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<ProductBean2.DataBean> mData;

    public HotProductAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list by reference; null shows no rows. The caller notifies.
     */
    public void setData(List<ProductBean2.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_product2, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_period = (TextView) convertView.findViewById(R.id.tv_period);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ProductBean2.DataBean bean = mData.get(position);
        // The bean's string getters return "" rather than null.
        holder.tv_title.setText(bean.getName());
        holder.tv_desc.setText(TextUtils.isEmpty(bean.getShortn()) ? bean.getPlanName() : bean.getShortn());
        holder.tv_age.setText(TextUtils.isEmpty(bean.getLimitAge()) ? "" : "投保年龄 : " + bean.getLimitAge());
        // The periods are joined with "/", e.g. "1年/终身".
        holder.tv_period.setText(bean.getPeriod().isEmpty() ? "" : "保险期间 : " + TextUtils.join("/", bean.getPeriod()));
        Glide.with(mContext).load(bean.getImg()).error(R.drawable.default_bg).into(holder.iv);
        return convertView;
    }

    class ViewHolder {
        ImageView iv;
        TextView tv_title;
        TextView tv_desc;
        TextView tv_age;
        TextView tv_period;
    }
}
