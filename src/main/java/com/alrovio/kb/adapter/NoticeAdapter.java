/*
 * Binds one notice row per headline and attaches a click listener to each row at bind time. The
 * listener reads the list again when tapped, using the position captured for that bind. It builds
 * an Intent with the headline id plus fixed title and flag extras, then starts the detail activity
 * from the adapter's context. Rows are recycled through a holder kept in the view tag.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.NewsBean;
import com.alrovio.kb.ui.NewsDetailActivity;

import java.util.List;

/**
 * One-line rows of the home page's notice board (NoticeView): each shows a headline's name, and a
 * tap opens that headline in NewsDetailActivity, the same way the headline list does.
 */
public class NoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewsBean.DataBean> mData;

    public NoticeAdapter(Context context, List<NewsBean.DataBean> data) {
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
            // Inflating against parent without attaching gives the row the parent's layout params,
            // and the list attaches the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
            holder.tv_notice = (TextView) convertView.findViewById(R.id.tv_notice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The name is the headline; the title is the fallback when the name is empty.
        String name = mData.get(position).getName();
        if (TextUtils.isEmpty(name)) {
            name = mData.get(position).getTitle();
        }
        holder.tv_notice.setText(TextUtils.isEmpty(name) ? "" : name);
        // A new listener replaces the old one on every bind, so a recycled row opens the headline
        // it now shows, not the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                // The id is read from the list at tap time, so it reflects whatever sits at that
                // index then.
                intent.putExtra("id", mData.get(position).getId());
                intent.putExtra("title", "头条资讯");
                intent.putExtra("flag", "top");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_notice;
    }
}
