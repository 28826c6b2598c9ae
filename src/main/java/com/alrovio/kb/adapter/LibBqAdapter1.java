/*
 * Shows each tag group as a title above a flow layout of its child tags. Tag selections in a row
 * are turned into a list of child tag IDs and posted as a FlagBean on the default EventBus.
 * getView binds a fresh FlowTagAdapter2 to the row's FlowTagLayout on every bind. It also installs
 * a listener that captures that row's position, so a recycled row reflects the group it currently
 * shows.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.util.Log;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LibBqAdapter1 extends BaseAdapter {


    private ArrayList<Integer> list=new ArrayList<>();
    private ArrayList<LibBqBean.DataBean.TagsBean.ChildrenBeanX> data;
    private Context mContext;
    /**
     * Reassigned on each getView, so it refers to the adapter of the most recently bound row.
     */
    private FlowTagAdapter2 mFlowTagAdapter;
    private String flag;
    public LibBqAdapter1(Context context, ArrayList<LibBqBean.DataBean.TagsBean.ChildrenBeanX> child) {
        mContext = context;
        data = child;
    }
    public LibBqAdapter1(Context context, ArrayList<LibBqBean.DataBean.TagsBean.ChildrenBeanX> child, String flag) {
        mContext = context;
        data = child;
        this.flag = flag;
    }
    /**
     * Leaves data null, so getCount reports zero rows.
     */
    public LibBqAdapter1(Context context) {
        mContext = context;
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


        mFlowTagAdapter = new FlowTagAdapter2(mContext);
        // A group with a null or empty child list gets an empty adapter, so a recycled row drops
        // the tags of the group it showed before.
        if (data.get(i).getChildren() != null && data.get(i).getChildren().size() > 0) {
            mFlowTagAdapter.onlyAddAll(data.get(i).getChildren());
        } else {
            mFlowTagAdapter.onlyAddAll(new ArrayList<>());
        }

        // With flag "lib" the field list is emptied on each bind; the listener below builds its
        // own local list instead of adding to this one.
        if("lib".equals(flag)){
            Log.e("TAG","clear");
            list.clear();
        }
        viewHolder.ft_com.setAdapter(mFlowTagAdapter);

        mFlowTagAdapter.notifyDataSetChanged();
        viewHolder.ft_com.setSelected(false);
        viewHolder.ft_com.setTagCheckedMode(2);
        viewHolder.ft_com.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                Log.e("TAG","selectedList-"+ selectedList.toString());

                // Selected positions are indices into this row's child list. For example,
                // selectedList [0, 2] becomes the tag IDs of children 0 and 2, in that order.
                ArrayList<Integer> list=new ArrayList<>();
                for (int j = 0; j < selectedList.size(); j++) {
                    list.add(data.get(i).getChildren().get(selectedList.get(j)).getTagId());
                }
                Log.e("TAG","list-"+list.size());
                // A new FlagBean is posted on each selection callback, carrying only the IDs from
                // this row.
                EventBus.getDefault().post(new FlagBean(list));



            }
        });

        return view;
    }


    class ViewHolder{
        TextView tv_title;
        FlowTagLayout ft_com;
    }

}
