/*
 * Feeds an ExpandableListView from one list of groups, each holding its own item list. The group
 * count comes from the outer list and each group's child count from its items; both view methods
 * read the same lists by position. Group rows show the group name and an arrow text that follows
 * the expanded flag the list passes in, and child rows show the item name. Views are recycled
 * through holders stored in the view tag, so every bind must set each field again.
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
import com.alrovio.kb.bean.LpsmBean;

import java.util.List;

/**
 * Claim instructions of one insurer, grouped: each group is a claim topic group with an open or
 * closed mark, its children the topics, which open their page (handled by the caller).
 */
public class LpsmAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list is read on every count and bind.
     */
    private List<LpsmBean.DataBeanX.DataBean> mData;

    public LpsmAdapter(Context context, List<LpsmBean.DataBeanX.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the list draws nothing.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with no item list counts as having no children, so it is still drawn and can
        // expand to no rows.
        List<LpsmBean.DataBeanX.DataBean.ItemsBean> items = mData.get(groupPosition).getItems();
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mData.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, so they change whenever the data does.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Position ids do not survive data changes, so they are not reported as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // The first use inflates the row and caches its views in a holder; later calls reuse the
        // recycled view's holder and skip the lookups.
        if (convertView == null) {
            holder = new GroupHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lpsm_group, null);
            holder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
            holder.tv_arrow = (TextView) convertView.findViewById(R.id.tv_arrow);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        String name = mData.get(groupPosition).getName();
        // An empty or null name shows one space instead of leaving the text view empty.
        holder.tv_group.setText(TextUtils.isEmpty(name) ? " " : name);
        // This is set on every bind from isExpanded, so a recycled group view never keeps another
        // group's arrow.
        holder.tv_arrow.setText(isExpanded ? R.string.icon_on : R.string.icon_off);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lpsm_child, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        String name = mData.get(groupPosition).getItems().get(childPosition).getName();
        // An item without a name shows the 暂无 placeholder.
        holder.tv_name.setText(TextUtils.isEmpty(name) ? "暂无" : name);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Needed for the list to report child clicks.
        return true;
    }

    class GroupHolder {
        TextView tv_group;
        TextView tv_arrow;
    }

    class ChildHolder {
        TextView tv_name;
    }
}
