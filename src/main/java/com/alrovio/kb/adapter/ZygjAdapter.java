/*
 * Renders a table-like list where each row is a GridView holding one cell per string of an inner
 * list. getView sizes the grid from that row's column count and the screen density supplied by the
 * caller, then hands the row's strings and row index to a new ZygjNetAdapter.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.alrovio.kb.R;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.weight.GridViewHeight;

import java.util.List;

public class ZygjAdapter extends BaseAdapter {
    private Context mContext;
    private List<List<String>> data_list;
    private DisplayMetrics dm;

    public ZygjAdapter(Context context,DisplayMetrics dm) {
        mContext = context;
        this.dm = dm;
    }
    public ZygjAdapter(Context context, DisplayMetrics dm,List<List<String>> data) {
        mContext = context;
        this.dm = dm;
        data_list = data;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, which the two-argument constructor relies on until setData
        // is called.
        return data_list!=null ?data_list.size():0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zygj, null);
            holder.gv_learn = convertView.findViewById(R.id.gv_learn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

            // Rows may differ in length, so column count and grid width are recomputed on every
            // bind rather than cached with the recycled view.
            int colum = data_list.get(position).size();

            float d = dm.density;  //屏幕密度
            int w = 120;   //每列宽度
            // Width is columns times 120 dp converted to pixels and truncated: at density 2.0,
            // three columns give a 720 px grid and 240 px per column.
            int gridviewWidth = (int) (colum * (w) * d);  //按列数递增
            int itemWidth = (int) (w * d);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(gridviewWidth,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.gv_learn.setLayoutParams(layoutParams1); // 设置GridView布局参数,横向布局
            holder.gv_learn.setNumColumns(colum); // 设置列数量=列表集合数
            holder.gv_learn.setColumnWidth(itemWidth); // 列宽固定
            MyUtils.setGrideViewHeightBasedOnChildren(holder.gv_learn);
            if(data_list.get(position)!=null){
                // Passing the row index lets the cell adapter give row 0 a different background
                // from the rest.
                holder.gv_learn.setAdapter(new ZygjNetAdapter(mContext, data_list.get(position),position));
            }

        return convertView;
    }
    /**
     * Swaps the outer list without refreshing; call notifyDataSetChanged afterwards.
     */
    public void setData(List<List<String>> data) {
        data_list = data;
    }
    class ViewHolder {
        GridViewHeight gv_learn;
    }
}
