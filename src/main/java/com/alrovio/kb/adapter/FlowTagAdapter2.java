package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LibBqBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The child tags of one tag group in the product library, for the FlowTagLayout in that group's
 * row. Items are second-level tags (ChildrenBeanX) or third-level tags (ChildrenBean); both show
 * their tag name, anything else its text.
 */
public class FlowTagAdapter2<T> extends BaseAdapter {

    private Context mContext;
    private final List<T> mData = new ArrayList<>();

    public FlowTagAdapter2(Context context) {
        mContext = context;
    }

    /**
     * Appends the tags to those already shown and redraws the layout.
     */
    public void onlyAddAll(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.item_flow_tag, parent, false);
        TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        tv_tag.setText(labelOf(mData.get(position)));
        return view;
    }

    private String labelOf(T item) {
        String name;
        if (item instanceof LibBqBean.DataBean.TagsBean.ChildrenBeanX) {
            name = ((LibBqBean.DataBean.TagsBean.ChildrenBeanX) item).getTagName();
        } else if (item instanceof LibBqBean.DataBean.TagsBean.ChildrenBeanX.ChildrenBean) {
            name = ((LibBqBean.DataBean.TagsBean.ChildrenBeanX.ChildrenBean) item).getTagName();
        } else {
            name = item == null ? null : item.toString();
        }
        return name == null ? "" : name;
    }
}
