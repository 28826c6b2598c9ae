/*
 * Feeds an expandable list with a single group whose children are the column beans of the data
 * list, one child per bean. Each child row shows its bean's name as the title. The content view
 * shows either the layout's own text or a string stored through setData for that child position.
 * setData writes into a shared position-to-text map and getChildView reads it while binding, so
 * text only appears once rows are bound again after the call.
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
import com.alrovio.kb.bean.PremiunBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SortExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * May be null; getChildrenCount then reports zero children.
     */
    private List<PremiunBean.DataBean.RateBean.ColumnsBean> mData;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * These hold the holder of whichever row was bound last; each bind overwrites them, so they
     * are not kept per position.
     */
    private ListItemparent listparent;
    private ListItemchild listchild;
    /**
     * item and adpaterPosition keep only the latest setData call and act as the gate in
     * getChildView.
     */
    private String item;
    private int adpaterPosition;
    // child position -> text shown in that child's content view
    private HashMap<Integer, String> map = new HashMap<Integer, String>();

    public SortExpandableAdapter(Context context, List<PremiunBean.DataBean.RateBean.ColumnsBean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getGroupCount() {

        // There is always exactly one group, so a child position indexes straight into mData.
        return 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        if (childPosition == 0)
            return 1;
        else
            return mData.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 1;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expandable_group_premiun, null);
            listparent = new ListItemparent();
            convertView.setTag(listparent);
        } else {
            listparent = (ListItemparent) convertView.getTag();
        }
        return convertView;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_expandable_child, null);
            listchild = new ListItemchild();
            listchild.childsortTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
            listchild.childsortContent = (TextView) convertView.findViewById(R.id.tv_child_content);
            listchild.ftv_arrow = (FontTextView) convertView.findViewById(R.id.ftv_arrow);
            // Captures the layout's initial content text once per inflated view, so a recycled row
            // can be reset before any stored text is applied.
            listchild.defaultContent = listchild.childsortContent.getText();
            convertView.setTag(listchild);
        } else {
            listchild = (ListItemchild) convertView.getTag();
        }

        listchild.childsortTitle.setText(mData.get(childPosition).getName());
        // Resetting first keeps a recycled row from showing text stored for another child
        // position.
        listchild.childsortContent.setText(listchild.defaultContent);


        // Content is written only once setData has stored a non-empty item with a non-negative
        // position. Until then, the content view shows its layout text.
        if (!TextUtils.isEmpty(item) && adpaterPosition >= 0) {
            // Scans every stored entry and keeps the value whose key equals this child; after
            // setData(2, "x"), child 2 shows x while the others keep the default. The gate above
            // reads only the latest call, so if that call passed an empty item no stored text is
            // shown.
            Set<Map.Entry<Integer, String>> set = map.entrySet();
            Iterator<Map.Entry<Integer, String>> iterator = set.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> entry = iterator.next();
                if (childPosition == entry.getKey()) {
                    listchild.childsortContent.setText(entry.getValue());
                }
            }

        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;
    }

    public void setData(int position, String item) {
        this.adpaterPosition = position;
        this.item = item;
        // A later call for the same position replaces the earlier text; positions are not checked
        // against the child count.
        map.put(adpaterPosition, item);
    }

    static class ListItemparent {

    }

    static class ListItemchild {
        public TextView childsortTitle;
        public TextView childsortContent;
        FontTextView ftv_arrow;
        CharSequence defaultContent;

    }

}
