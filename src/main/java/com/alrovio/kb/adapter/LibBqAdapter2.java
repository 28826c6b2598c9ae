/*
 * Shows each tag group as a title above a flow layout of its child tags. Selections from all rows
 * are collected into one map keyed by row position, and that map is posted as a FlagBean on the
 * default EventBus after each change. The map stores the selected child indices as the layout
 * reports them, not tag IDs.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LibBqBean;
import com.alrovio.kb.weight.flowtag.FlowTagLayout;
import com.alrovio.kb.weight.flowtag.OnTagSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LibBqAdapter2 extends BaseAdapter {


    private List<LibBqBean.DataBean.TagsBean> data;
    private Context mContext;
    private FlowTagAdapter2 mFlowTagAdapter;
    /**
     * Shared by every row and kept across binds, so a selection made in one group stays in the map
     * while other groups change. For example, selecting children 0 and 3 in row 1 and then child 2
     * in row 0 leaves {0=[2], 1=[0, 3]}, and that whole map is posted the second time.
     */
    private Map<Integer, List<Integer>> map = new HashMap<>();
    public LibBqAdapter2(Context context, List<LibBqBean.DataBean.TagsBean> child) {
        mContext = context;
        data = child;
    }

    public LibBqAdapter2(Context context, List<LibBqBean.DataBean.TagsBean> child, String dd) {
        mContext = context;
        data = child;
        map.clear();
    }

    /**
     * Replaces the groups without notifying the list or clearing map, so keys for earlier rows
     * stay until those rows report a new selection.
     */
    public void setData(List<LibBqBean.DataBean.TagsBean> child) {
        data = child;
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
        // Returns the group bean itself, while getItemId gives 0 for every row.
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_lib_bq1, null);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.ft_com = (FlowTagLayout) view.findViewById(R.id.ft_com);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_title.setText(data.get(i).getTagName());
        final List<LibBqBean.DataBean.TagsBean.ChildrenBeanX> childrenBeanXList = data.get(i).getChildren() != null
                ? data.get(i).getChildren() : new ArrayList<LibBqBean.DataBean.TagsBean.ChildrenBeanX>();
        // A group without children gets an empty adapter and its own listener, so a recycled row
        // shows no tags from another group.
        if (childrenBeanXList != null) {
            mFlowTagAdapter = new FlowTagAdapter2(mContext);
            viewHolder.ft_com.setAdapter(mFlowTagAdapter);
            mFlowTagAdapter.onlyAddAll(childrenBeanXList);
            mFlowTagAdapter.notifyDataSetChanged();
            viewHolder.ft_com.setSelected(false);
            viewHolder.ft_com.setTagCheckedMode(2);
            viewHolder.ft_com.setOnTagSelectListener(new OnTagSelectListener() {
                @Override
                public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                    // The key is the row position captured at bind time, so each group's latest
                    // selection replaces only its own entry.
                    map.put(i, selectedList);//二级
                    EventBus.getDefault().post(new FlagBean(map, "flag"));
                }
            });
        }
        return view;
    }


    class ViewHolder {
        TextView tv_title;
        FlowTagLayout ft_com;
    }

}
