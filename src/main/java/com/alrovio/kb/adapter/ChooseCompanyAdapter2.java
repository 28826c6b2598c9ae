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
import com.alrovio.kb.bean.CompanyBean2;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Grid of insurance companies (suppliers): logo above the name. Tapping a cell opens that
 * company's products; the caller handles that.
 */
public class ChooseCompanyAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<CompanyBean2.DataBean> mData;

    public ChooseCompanyAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list by reference; null shows no cells. The caller notifies. The second argument
     * only tells this supplier list apart from other company lists and is not used.
     */
    public void setData(List<CompanyBean2.DataBean> data, String flag) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_company2, null);
            holder.iv_logo = (ImageView) convertView.findViewById(R.id.iv_logo);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CompanyBean2.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getSupplierName()) ? "" : bean.getSupplierName());
        Glide.with(mContext).load(bean.getLogo()).error(R.drawable.default_bg).into(holder.iv_logo);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_logo;
        TextView tv_name;
    }
}
