/*
 * Turns each ranking row of an AllPBean list into a four-text row: name, rank, advance figures and
 * achieved figures. getView reuses recycled rows through a ViewHolder kept in the view's tag,
 * reads the row at the position and formats both money columns with orZero, so null or empty
 * values appear as blank names or zero figures.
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
import com.alrovio.kb.bean.AllPBean;

import java.util.List;

/**
 * Direct members for one year, quarter or month: name, rank, advance figures and achieved
 * figures, in the same four columns as YcAdapter.
 */
public class ZxAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference, so changes the caller makes to the list appear after
     * notifyDataSetChanged; may be null.
     */
    private List<AllPBean.DataBean.DataListBean> data_list;

    public ZxAdapter(Context context, List<AllPBean.DataBean.DataListBean> data_list) {
        mContext = context;
        this.data_list = data_list;
    }

    @Override
    public int getCount() {
        // A null list counts as no rows; getItem and getView index the list directly and rely on
        // this count to stay in range.
        return data_list == null ? 0 : data_list.size();
    }

    @Override
    public Object getItem(int position) {
        return data_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and looked up; a recycled row brings its holder in the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zx, null);
            holder.tv_hou = convertView.findViewById(R.id.tv_hou);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_gen = convertView.findViewById(R.id.tv_gen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AllPBean.DataBean.DataListBean bean = data_list.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());
        holder.tv_gen.setText(TextUtils.isEmpty(bean.getRankName()) ? "" : bean.getRankName());
        // Empty figures show 0, so an advance premium of "" with 2 policies gives "0元    2件".
        holder.tv_money.setText(orZero(bean.getAdvancePremium()) + "元    " + orZero(bean.getAdvanceCount()) + "件");
        // Achieved column: premium and achieveCount, e.g. "3000" and null give "3000元    0件".
        holder.tv_hou.setText(orZero(bean.getPremium()) + "元    " + orZero(bean.getAchieveCount()) + "件");
        return convertView;
    }

    /**
     * Null or empty becomes "0"; any other text passes unchanged and is not checked as a number.
     */
    private static String orZero(String value) {
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    class ViewHolder {
        TextView tv_hou;
        TextView tv_money;
        TextView tv_name;
        TextView tv_gen;
    }
}
