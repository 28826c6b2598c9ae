package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ClauseListBean;

import java.util.List;

/**
 * The clauses of a product group, one name per row with an arrow; a tap opens the clause text
 * (handled by the caller).
 */
public class ClauseAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClauseListBean.DataBean> mData;

    public ClauseAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list by reference; null shows no rows. The caller notifies.
     */
    public void setData(List<ClauseListBean.DataBean> data) {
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClauseListBean.DataBean bean = mData.get(position);
        // The clause's own name, or the product name when the clause has none.
        String name = TextUtils.isEmpty(bean.getName()) ? bean.getP_name() : bean.getName();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
