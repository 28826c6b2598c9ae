/*
 * Binds one row per comment from a list held by reference, inflating item_mark once per recycled
 * view and caching its three text views in a holder kept in the view tag. Each bind sets all three
 * fields, so a reused row never shows the previous comment's text.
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
import com.alrovio.kb.bean.WorkDetailBean;

import java.util.List;

/**
 * Comments on a work plan, shown in the one-column grid of the plan detail screen: commenter, time
 * and the comment text.
 */
public class MarkAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * These are the plan's comments as the caller gives them; null means no rows.
     */
    private List<WorkDetailBean.DataBean.LogCommentBean> mData;

    /**
     * The String argument matches the reader-list constructors of CommitAdapter, which the same
     * grid switches to; its value is not read.
     */
    public MarkAdapter(Context context, List<WorkDetailBean.DataBean.LogCommentBean> log_comment, String flag) {
        mContext = context;
        mData = log_comment;
    }

    @Override
    public int getCount() {
        // A null comment list gives a count of zero, so the grid stays empty.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mark, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's data is fetched once and reused for all three fields.
        WorkDetailBean.DataBean.LogCommentBean bean = mData.get(position);
        // TextUtils.isEmpty treats null and "" alike, so both end up as an empty string.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        // The creation time is shown as the raw string, without parsing or reformatting.
        holder.tv_date.setText(TextUtils.isEmpty(bean.getCreate_time()) ? "" : bean.getCreate_time());
        holder.tv_content.setText(TextUtils.isEmpty(bean.getContent()) ? "" : bean.getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_date;
        TextView tv_content;
    }
}
