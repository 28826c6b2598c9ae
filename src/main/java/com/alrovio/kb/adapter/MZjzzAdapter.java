package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.MzzBean;

import java.util.List;

/**
 * Earlier transfer recipients, one row per person with name and mobile. Used for the full history
 * list and for the picker dialog when a search matches several people; row taps are handled by
 * the list's item click listener.
 */
public class MZjzzAdapter extends BaseAdapter {
    private Context mContext;
    private List<MzzBean.DataBean> mData;

    /**
     * Starts with no rows; setData fills it.
     */
    public MZjzzAdapter(Context context) {
        mContext = context;
    }

    public MZjzzAdapter(Context context, List<MzzBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mzjzz, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "" : mData.get(position).getName());
        holder.tv_mobile.setText(TextUtils.isEmpty(mData.get(position).getMobile()) ? "" : mData.get(position).getMobile());
        return convertView;
    }

    /**
     * Replaces the rows and redraws. The picker dialog is shown before its rows are set, so the
     * refresh happens here.
     */
    public void setData(List<MzzBean.DataBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_mobile;
    }
}
