/*
 * Builds a tab-like list of tag group names. The row chosen by setPosition is drawn in the blue
 * color with its indicator view shown, and every other row uses the normal text color with the
 * indicator hidden.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LibBqBean;

import java.util.List;
import java.util.Map;

public class LibBqAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Starts at 0, so the first row is highlighted until setPosition is called.
     */
    private int mPosition;
    private Map<Integer, List<LibBqBean.DataBean.TagsBean.ChildrenBeanX>> map;
    private List<LibBqBean.DataBean.TagsBean> data;
    public LibBqAdapter(Context context, Map<Integer, List<LibBqBean.DataBean.TagsBean.ChildrenBeanX>> map, List<LibBqBean.DataBean.TagsBean> data) {
        mContext = context;
        this.map = map;
        this.data = data;
    }
    @Override
    public int getCount() {
        if (data != null) {
            return data.size();
        }
        return 0;

    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored, so no state carries over
        // between rows.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_lib_qb1,null);
        TextView tv=(TextView)view.findViewById(R.id.tv);
        View view1=view.findViewById(R.id.view);
        tv.setText(data.get(position).getTagName());
        if(position==mPosition){
            tv.setTextColor(mContext.getResources().getColor(R.color.blue));
            view1.setVisibility(View.VISIBLE);
        }else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_color));
            view1.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Only stores the index and does not redraw; the new highlight appears the next time rows are
     * bound.
     */
    public void setPosition(int position){
        mPosition=position;
    }

}
