/*
 * Feeds an expandable list from the caller's list of clause groups: each group row shows an
 * entry's name, and its child rows show the entries of that group's pro_arr with a one-character
 * type mark. The list is kept by reference and read again on every call, so counts and rows follow
 * whatever it holds when the list view next asks. Group and child views are inflated once, then
 * recycled through holders stored in each view's tag. Ids are plain positions, and hasStableIds
 * reports false.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PlanDetailBean;

import java.util.List;

/**
 * Clauses of a plan, grouped: each group is one clause group of the plan, its children the
 * products in it. A child is marked 主 for a main product (is_main "1"), 组 for a product group
 * (is_main "3", which opens a clause list) and 附 for a rider.
 */
public class ClausePlanAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held as given by the constructor; every count and row is read from it directly.
     */
    private List<PlanDetailBean.DataBean.ClauseProsBean> mData;

    public ClausePlanAdapter(Context context, List<PlanDetailBean.DataBean.ClauseProsBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose pro_arr is null counts zero children and expands to nothing.
        List<PlanDetailBean.DataBean.ClauseProsBean.ProArrBean> children = mData.get(groupPosition).getPro_arr();
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChildView reads the same element of the same group's pro_arr.
        return mData.get(groupPosition).getPro_arr().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is unique only inside its group: child 0 of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False because both ids are positions, which point at different data once the list
        // changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated without a parent, so the root layout parameters of the row layout are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_group, null);
            holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            // The holder rides in the tag, so a recycled view skips the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String name = mData.get(groupPosition).getName();
        // A null or empty name shows a single space, not empty text.
        holder.tv_group.setText(TextUtils.isEmpty(name) ? " " : name);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_clause_plan_child, null);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        PlanDetailBean.DataBean.ClauseProsBean.ProArrBean bean = mData.get(groupPosition).getPro_arr().get(childPosition);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? "暂无" : bean.getName());
        // is_main is compared as a string, so "1" gives 主, "3" gives 组, and any other value, null
        // included, gives 附; for example "2" shows 附.
        if ("1".equals(bean.getIs_main())) {
            holder.tv_type.setText("主");
        } else if ("3".equals(bean.getIs_main())) {
            holder.tv_type.setText("组");
        } else {
            holder.tv_type.setText("附");
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must be selectable, or the list never reports child clicks.
        return true;
    }

    /**
     * Caches the one text view of a group row.
     */
    class GroupHolder {
        TextView tv_group;
    }

    /**
     * Caches the type mark and name views of a child row.
     */
    class ChildHolder {
        TextView tv_type;
        TextView tv_name;
    }
}
