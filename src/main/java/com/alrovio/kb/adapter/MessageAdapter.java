/*
 * Binds NewsBean1 items into message rows, each with a bracketed title, the policy name, the
 * creation time and a read marker. The list starts null, giving zero rows, until one of the
 * setData overloads stores it. Neither overload notifies the view, so the caller must call
 * notifyDataSetChanged. Rows are recycled through a ViewHolder kept as the tag.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.NewsBean1;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsBean1.DataBean.ItemsBean> mData;
    private String flag;

    public MessageAdapter(Context mContext) {
        this.mContext = mContext;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message1, null);
            viewHolder.tv_title = convertView.findViewById(R.id.tv_title);
            viewHolder.tv_read = convertView.findViewById(R.id.tv_read);
            viewHolder.tv_date = convertView.findViewById(R.id.tv_date);
            viewHolder.cb_all = convertView.findViewById(R.id.cb_all);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The title is wrapped in 【】 and followed by a space and the policy name, so title "A" and
        // policy "B" give "【A】 B".
        viewHolder.tv_title.setText("【" + mData.get(position).getTitle() + "】 " + mData.get(position).getPolicyName());
        viewHolder.tv_date.setText(mData.get(position).getCreateTime());
        String is_read = mData.get(position).getReaded();
        // Readed "0" shows tv_read in red. Any other value, null included, hides tv_read.
        if ("0".equals(is_read)) {
            viewHolder.tv_read.setVisibility(View.VISIBLE);
            viewHolder.tv_read.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            viewHolder.tv_read.setVisibility(View.GONE);
            viewHolder.tv_read.setTextColor(mContext.getResources().getColor(R.color.orange));
        }
        return convertView;
    }

    /**
     * Keeps both arguments by reference; the one-argument form below replaces only the list and
     * leaves flag as it was.
     */
    public void setData(List<NewsBean1.DataBean.ItemsBean> data, String flag) {
        this.mData = data;
        this.flag = flag;
    }

    public void setData(List<NewsBean1.DataBean.ItemsBean> items) {
        this.mData = items;
    }

    /**
     * Child views of one row, cached through the view tag.
     */
    class ViewHolder {
        TextView tv_title;
        FontTextView tv_read;
        TextView tv_date;
        CheckBox cb_all;
    }
}
