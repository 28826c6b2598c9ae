package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProductBean;

import java.util.List;

/**
 * Clause names of a product, or the names of its additional (rider) products, one row each with
 * an arrow; a tap is handled by the list's item click listener. Each constructor sets one list and
 * the other stays null.
 */
public class ProClauseAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProductBean.DataBean.ClasuseBean> mClause;
    private List<ProductBean.DataBean.AdditionalBean> mAdditional;

    public ProClauseAdapter(Context context, List<ProductBean.DataBean.ClasuseBean> clasuse) {
        mContext = context;
        mClause = clasuse;
    }

    /**
     * The String argument only tells this overload apart from the clause one, since both lists
     * erase to List.
     */
    public ProClauseAdapter(Context context, List<ProductBean.DataBean.AdditionalBean> additional, String flag) {
        mContext = context;
        mAdditional = additional;
    }

    @Override
    public int getCount() {
        if (mClause != null) {
            return mClause.size();
        }
        if (mAdditional != null) {
            return mAdditional.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return mClause != null ? mClause.get(position) : mAdditional.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_name_arrow, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String name = mClause != null ? mClause.get(position).getName() : mAdditional.get(position).getName();
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
