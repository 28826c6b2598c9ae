package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LiteBean;

import java.util.List;

/**
 * Contacts read from the phone book. Each row shows the name and number, and whether the contact
 * was already imported as a customer (flag "1") or can still be imported (any other flag).
 */
public class AddressAdapter extends BaseAdapter {

    private Context mContext;
    private List<LiteBean> mData;

    public AddressAdapter(Context context, List<LiteBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Replaces the rows with the full list; a null list shows no rows. The caller notifies.
     */
    public void setData(List<LiteBean> data) {
        mData = data;
    }

    /**
     * Replaces the rows with the results of a name search (the caller passes flag "1"). Search
     * rows look the same as full-list rows; the caller keeps track of which list is shown.
     */
    public void setData(List<LiteBean> data, String flag) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_list, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiteBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "未命名" : bean.getName());
        // A contact without a number cannot be imported, so the row says so instead of a number.
        holder.tv_mobile.setText(TextUtils.isEmpty(bean.getMobile()) ? "暂无号码" : bean.getMobile());
        if ("1".equals(bean.getFlag())) {
            holder.tv_state.setText("已导入");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.text_color1));
        } else {
            holder.tv_state.setText("导入");
            holder.tv_state.setTextColor(mContext.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_mobile;
        TextView tv_state;
    }
}
