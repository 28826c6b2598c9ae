/*
 * Turns a customer's notes into item_c_note rows, reusing recycled views through a ViewHolder tag.
 * getView fills in the content, falling back to "暂无内容", and the date. It then builds the submitter
 * line by joining the non-empty names of the note's submitters. getCount reports zero for a null
 * list. The list is held by reference, so the caller's changes show after a notify.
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
import com.alrovio.kb.bean.LogDetailBean;

import java.util.List;

/**
 * A customer's notes: the note text (at most three lines), who it was submitted to and when it was
 * written. Tapping a row opens the note for editing; the caller handles that.
 */
public class CNoteAdapter extends BaseAdapter {

    private Context mContext;
    private List<LogDetailBean.DataBean> mData;

    public CNoteAdapter(Context context, List<LogDetailBean.DataBean> data) {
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
            // Inflated only when there is no recycled view; the three TextViews are looked up once
            // and kept in the holder.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_note, null);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_submitter = (TextView) convertView.findViewById(R.id.tv_submitter);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogDetailBean.DataBean bean = mData.get(position);
        holder.tv_content.setText(TextUtils.isEmpty(bean.getText()) ? "暂无内容" : bean.getText());
        holder.tv_date.setText(TextUtils.isEmpty(bean.getAddtime()) ? "" : bean.getAddtime());
        // Submitter names are joined with "、", e.g. "张三、李四"; none leaves the line empty.
        StringBuilder names = new StringBuilder();
        List<LogDetailBean.DataBean.SubmitterBean> submitter = bean.getSubmitter();
        if (submitter != null) {
            for (int i = 0; i < submitter.size(); i++) {
                // Names that are empty or null are skipped before the separator check, so no
                // leading or doubled "、" appears; for example, the names "" and "王五" give "提交给 :
                // 王五".
                if (TextUtils.isEmpty(submitter.get(i).getName())) {
                    continue;
                }
                if (names.length() > 0) {
                    names.append("、");
                }
                names.append(submitter.get(i).getName());
            }
        }
        // The line is set on every bind, even to "", so a recycled row never keeps the previous
        // note's submitters.
        holder.tv_submitter.setText(names.length() > 0 ? "提交给 : " + names : "");
        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        TextView tv_submitter;
        TextView tv_date;
    }
}
