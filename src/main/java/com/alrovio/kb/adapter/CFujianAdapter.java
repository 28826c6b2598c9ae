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
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * A customer's attachments: a thumbnail of the file, its name and upload time. The "more" mark at
 * the end of a row posts FlagBean("open", position), which opens the open/rename/delete menu.
 * Rows keep tv_name, because the rename dialog writes the new name straight into it.
 */
public class CFujianAdapter extends BaseAdapter {

    private Context mContext;
    private List<LogDetailBean.DataBean> mData;

    public CFujianAdapter(Context context, List<LogDetailBean.DataBean> data) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_c_fujian, null);
            holder.iv_file = (ImageView) convertView.findViewById(R.id.iv_file);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_more = (TextView) convertView.findViewById(R.id.tv_more);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogDetailBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "未命名" : bean.getName());
        holder.tv_date.setText(TextUtils.isEmpty(bean.getAddtime()) ? "" : bean.getAddtime());
        Glide.with(mContext).load(bean.getFile()).error(R.drawable.default_bg).into(holder.iv_file);
        // Set on every bind so a recycled row reports its current position.
        holder.tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FlagBean("open", position));
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView iv_file;
        TextView tv_name;
        TextView tv_date;
        TextView tv_more;
    }
}
