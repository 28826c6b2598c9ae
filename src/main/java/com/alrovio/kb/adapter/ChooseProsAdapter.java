/*
 * Feeds a ListView-style widget with product plan rows taken from ProsPlanBean.DataBean entries.
 * getView inflates item_pros_choose once per recycled row, caches its child views in a ViewHolder
 * stored as the row tag, and then rewrites the name, age, period, hot and new badges and check box
 * on every call. The flag string given to the second constructor drives the check box: "select"
 * checks it and "premium" hides it. The list is held by reference and can be swapped with setData.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProsPlanBean;

import java.util.List;

public class ChooseProsAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Null until the second constructor or setData sets it; getCount treats null as an empty list.
     */
    private List<ProsPlanBean.DataBean> mData;
    private String flag;

    public ChooseProsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ChooseProsAdapter(Context mContext, List<ProsPlanBean.DataBean> mSelectList, String s) {
        this.flag = s;

        this.mContext = mContext;
        mData = mSelectList;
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a fresh row is inflated and
        // its child views are looked up once; otherwise the holder saved in the tag is reused,
        // which avoids repeated findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pros_choose, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_hot = (TextView) convertView.findViewById(R.id.tv_hot);
            holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
            holder.cb_box = (CheckBox) convertView.findViewById(R.id.cb_box);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty or null name shows a single space; age and period get a fixed prefix, and fall
        // back to the prefix plus 暂无 when empty.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName())?" ":mData.get(position).getName());
        holder.tv_age.setText(TextUtils.isEmpty(mData.get(position).getLimit_age_name())?"承保年龄:暂无":"承保年龄:"+mData.get(position).getLimit_age_name());
        holder.tv_time.setText(TextUtils.isEmpty(mData.get(position).getPeriod())?"保障期限:暂无":"保障期限:"+mData.get(position).getPeriod());

        // Name width depends on the badges: with one badge hidden the name is capped at 11 ems,
        // and when is_hot and is_new are both not "1" the later check widens it to 13. For
        // example, is_hot "1" and is_new "0" shows only tv_hot and caps the name at 11.
        if ("1".equals(mData.get(position).getIs_hot())){
            holder.tv_hot.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hot.setVisibility(View.GONE);
            holder.tv_name.setMaxEms(11);
        }
        if ("1".equals(mData.get(position).getIs_new())){
            holder.tv_new.setVisibility(View.VISIBLE);
        }else {
            holder.tv_new.setVisibility(View.GONE);
            holder.tv_name.setMaxEms(11);
        }
        if ("select".equals(flag)){
            holder.cb_box.setChecked(true);
        }
        if ("premium".equals(flag)){
            holder.cb_box.setVisibility(View.GONE);
        }
        if (!"1".equals(mData.get(position).getIs_hot()) && !"1".equals(mData.get(position).getIs_new())){
            holder.tv_name.setMaxEms(13);
        }

        return convertView;
    }

    /**
     * Replaces the list reference only; the caller must call notifyDataSetChanged before the
     * widget redraws with the new rows.
     */
    public void setData(List<ProsPlanBean.DataBean> data) {
        mData = data;
    }


    class ViewHolder {
        private TextView tv_name;
        private TextView tv_age;
        private TextView tv_time;
        private TextView tv_hot,tv_new;
        private CheckBox cb_box;
    }
}
