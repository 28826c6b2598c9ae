/*
 * Drives an expandable list in which each duty entry is one group with exactly one child. The
 * group row shows the entry's name and an open or closed icon, chosen from the expanded flag the
 * list passes in. The child row shows the entry's content text. Both row kinds reuse recycled
 * views through holder objects stored as view tags, so view lookups run only when a row is first
 * inflated.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class ProDutyAdapter extends BaseExpandableListAdapter {


    public static final String CSS_STYLE = "<style>  p {color:#666666;}</style>";
    private Context mContext;
    private List<ProductBean.DataBean.DutyBean> mData;

    /**
     * The list is kept by reference, so changes the caller makes to it appear the next time the
     * list asks for rows.
     */
    public ProDutyAdapter(Context mContext, List<ProductBean.DataBean.DutyBean> duty) {
        this.mContext = mContext;
        mData = duty;
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, so expanding a group shows its content as a single
        // row beneath it.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No child object is exposed, and getChildView reads the content straight from mData by
        // group position.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child id is 0 and hasStableIds is false, so the list cannot use ids to
        // track rows across data changes.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * These holder fields are shared by the whole adapter and reassigned on each bind. They only
     * carry the holder of the row being bound at that moment.
     */
    private ListItemparent listparent;
    private ListItemchild listchild;

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // A fresh view is inflated without a parent and its three child views are cached in a
        // holder tag. A recycled view takes its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_preminu_measure, null);
            listparent = new ListItemparent();
            listparent.mTvname = (TextView) convertView.findViewById(R.id.tv_item_name);
            listparent.mTvShow = (TextView) convertView.findViewById(R.id.tv_item_show);
            listparent.iv_click = (FontTextView) convertView.findViewById(R.id.iv_click);
            convertView.setTag(listparent);
        } else {
            listparent = (ListItemparent) convertView.getTag();
        }
        // b is the expanded state, so an open group shows the icon_on glyph and a closed one shows
        // icon_off.
        if (b) {
            listparent.iv_click.setText(R.string.icon_on);
        } else {
            listparent.iv_click.setText(R.string.icon_off);
        }
        // Prefixing "" means a null name is shown as the text "null" rather than being passed to
        // setText as null.
        listparent.mTvname.setText("" + mData.get(groupPosition).getName());
        // The secondary text view is hidden on every group row, including recycled ones.
        listparent.mTvShow.setVisibility(View.GONE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expandable_child_html, null);
            listchild = new ListItemchild();
            listchild.childsortTitle = ((TextView) convertView.findViewById(R.id.tv_child_title));
            convertView.setTag(listchild);
        } else {
            listchild = (ListItemchild) convertView.getTag();
        }
        // The content string is set as plain text, and no HTML parsing is done in this method.
        listchild.childsortTitle.setText(mData.get(groupPosition).getContent());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    static class ListItemparent {
        private TextView mTvname;
        private FontTextView iv_click;
        private TextView mTvShow;
    }

    static class ListItemchild {
        public TextView childsortTitle;
    }
}
