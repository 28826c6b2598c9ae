/*
 * Lists customer records in a plain list, one row per element of the list given to the
 * constructor, which is kept by reference. getView inflates the item_client1 row once per recycled
 * view, caches its six views in a ViewHolder stored in the tag, and fills them from the bean at
 * that position. The extra line of that layout stays hidden in this list. Head pictures load
 * through Glide, with default_head drawn when a load fails.
 */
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
import com.alrovio.kb.bean.ClientBean1;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Customers found by a name search: head picture, name, sex, age and mobile. A null list shows no
 * rows, which is how the search screen clears old results.
 */
public class ClientAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<ClientBean1.DataBean> mData;

    public ClientAdapter1(Context context, List<ClientBean1.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // Zero rows for a null list, so passing null empties the list.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout parameters of item_client1 are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client1, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_extra = (TextView) convertView.findViewById(R.id.tv_extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientBean1.DataBean bean = mData.get(position);
        // A blank name shows a single space.
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? " " : bean.getName());
        // Sex "1" is 男 and "2" is 女; anything else shows nothing.
        if ("1".equals(bean.getSex())) {
            holder.tv_sex.setText("男");
        } else if ("2".equals(bean.getSex())) {
            holder.tv_sex.setText("女");
        } else {
            holder.tv_sex.setText("");
        }
        // 岁 is appended to a present age, so "35" shows "35岁"; a null or empty age leaves the view
        // empty.
        holder.tv_age.setText(TextUtils.isEmpty(bean.getAge()) ? "" : bean.getAge() + "岁");
        // A missing mobile shows 暂无电话号码 instead of blank text.
        holder.tv_mobile.setText(TextUtils.isEmpty(bean.getMobile()) ? "暂无电话号码" : bean.getMobile());
        // The row layout also carries an extra line that this list does not use, so it is hidden
        // on every bind.
        holder.tv_extra.setVisibility(View.GONE);
        // Glide's into on a recycled ImageView replaces any load still pending for the row it
        // showed before; error draws default_head when the avatar cannot be loaded.
        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.default_head).into(holder.iv_head);
        return convertView;
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_age;
        TextView tv_mobile;
        TextView tv_extra;
    }
}
