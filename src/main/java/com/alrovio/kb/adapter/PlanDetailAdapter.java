/*
 * Drives an expandable list where each group is one entry of mData showing its name, and each
 * child is one of that entry's interests showing its name and show text. Group and child counts
 * come straight from list sizes, and each bind re-indexes mData and then getInterests rather than
 * going through getGroup or getChild. Rows are display-only: children cannot be selected, and ids
 * follow position.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PlanDetailBean;

import java.util.List;

public class PlanDetailAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Scratch holders that are reassigned on every getGroupView or getChildView call, so each
     * holds only the views of the row most recently bound.
     */
    private ListItemparent listparent;
    private ListItemchild listchild;
    private List<PlanDetailBean.DataBean.BookDataBean.ProsBean>  mData;

    public PlanDetailAdapter(Context context, List<PlanDetailBean.DataBean.BookDataBean.ProsBean> pros) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mData = pros;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Called with no null check, so every group's getInterests must return a list, even if
        // empty.
        return mData.get(groupPosition).getInterests().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition){
        // Returns null for every child; getChildView reads the interest from mData itself.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // getCombinedChildId packs the group and child positions into one long, so ids stay
        // distinct across groups.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean  hasStableIds() {
        // Ids are positional and shift when mData changes, so they are reported as unstable.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated without a parent, so the root's layout_* attributes from the XML are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_paln_parent, null);

            listparent = new ListItemparent();

            listparent.tv_click = (TextView) convertView.findViewById(R.id.tv_click);
            listparent.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(listparent);
        } else {
           listparent = (ListItemparent) convertView.getTag();
        }

        // Only the name is set on each bind; a recycled group row keeps everything else it already
        // showed.
        listparent.tv_name.setText(mData.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_plan_child, null);

            listchild = new ListItemchild();

            listchild.tv_name = (TextView) convertView.findViewById(R.id.tv_child_title);
            listchild.tv_desc = (TextView) convertView.findViewById(R.id.tv_child_content);
            convertView.setTag(listchild);
        } else {
            listchild = (ListItemchild) convertView.getTag();
        }

        // The child is looked up through its group, e.g. group 1, child 0 shows
        // mData.get(1).getInterests().get(0).
        listchild.tv_name.setText(mData.get(groupPosition).getInterests().get(childPosition).getName());
        listchild.tv_desc.setText(mData.get(groupPosition).getInterests().get(childPosition).getShow());

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list does not treat child rows as clickable.
        return false;
    }

    static class ListItemchild {
        TextView tv_name;
        TextView tv_desc;
    }

    static class ListItemparent {
        TextView tv_name;
        TextView tv_click;
    }
}
