/*
 * Shows TjBean app entries as list rows, each with a name, a product-count button and a right-hand
 * text that open two different screens. The list is kept by reference from the constructor and may
 * be null, and getCount turns null into zero rows. getView reuses rows through a ViewHolder stored
 * as the row's tag. It then rebinds the text and both click listeners for the current position, so
 * a recycled row never keeps an older row's handlers.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.TjBean;
import com.alrovio.kb.ui.MTjActivity;
import com.alrovio.kb.ui.MTjActivity1;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class MTjAdapter extends BaseAdapter {

    private List<TjBean.DataBean.AppListBean> data;
    private Context mContext;

    public MTjAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public MTjAdapter(Context mContext, List<TjBean.DataBean.AppListBean> app_list) {
        this.mContext = mContext;
        this.data = app_list;
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // With a null parent the root's layout_* attributes are not resolved against a parent,
            // and the ListView applies its own layout params when it adds the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_tj, null);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_num = convertView.findViewById(R.id.tv_num);
            viewHolder.tv_right = convertView.findViewById(R.id.tv_right);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tv_name.setText(data.get(position).getName());
        // The count gets the 件 suffix, so a ProductNum of 3 reads "3件".
        viewHolder.tv_num.setText(data.get(position).getProductNum() + "件");

        // The final position is captured, so each tap reads the entry this row was last bound to,
        // not the one it showed before recycling.
        viewHolder.tv_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MTjActivity1 with the entry's uid and name as the "uid" and "title"
                // extras.
                Intent intent = new Intent(mContext, MTjActivity1.class);
                intent.putExtra("uid", data.get(position).getUid());
                intent.putExtra("title", data.get(position).getName());
                mContext.startActivity(intent);
            }
        });
        viewHolder.tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens MTjActivity with the same two extras plus the entry's mobile under "flag".
                Intent intent = new Intent(mContext, MTjActivity.class);
                intent.putExtra("uid", data.get(position).getUid());
                intent.putExtra("title", data.get(position).getName());
                intent.putExtra("flag", data.get(position).getMobile());
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated and recovered from the tag
     * on reuse.
     */
    class ViewHolder {
        TextView tv_name;
        FontTextView tv_right;
        Button tv_num;
    }
}
