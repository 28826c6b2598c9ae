/*
 * Supplies the cells of one grid row: each string becomes a text cell whose background depends on
 * the row index received from the outer adapter.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.List;

public class ZygjNetAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;
    /**
     * Row index of the enclosing row; the two-argument constructor leaves it at 0, so cells built
     * that way get the first-row background.
     */
    private int posi;

    public ZygjNetAdapter(Context context, List<String> data) {
        mContext = context;
        mData = data;

    }
    public ZygjNetAdapter(Context context, List<String> data,int position) {
        mContext = context;
        mData = data;
        posi = position;

    }
    @Override
    public int getCount() {
        // The list must not be null; an empty list yields an empty row.
        return mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zygj_net, null);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.ll_top = convertView.findViewById(R.id.ll_top);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Row 0 uses background2 and every other row white; both branches set a color so a
        // recycled cell never keeps the wrong one.
        if(posi == 0){
            holder.ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.background2));
        }else{
            holder.ll_top.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        // An empty string and its fallback are both empty, so this shows the string as given.
        holder.tv_content.setText(TextUtils.isEmpty(mData.get(position).toString()) ? "" : mData.get(position).toString());

        return convertView;
    }

    class ViewHolder {
        TextView tv_content;
        LinearLayout ll_top;
    }
}
