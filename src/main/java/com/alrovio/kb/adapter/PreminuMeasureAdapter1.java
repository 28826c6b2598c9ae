/*
 * Shows a list of interest groups (GroupsBean) as an outer expandable list. A group with interests
 * gets one child row. That row holds a nested ExpandableListViewHeight filled by a
 * PreminuMeasureAdapter built in group-interest mode. The nested list shows all of the group's
 * interests, so the outer child count is only 0 or 1. Each header hides its expand icon when the
 * group has no interests, since there is nothing to open.
 */
package com.alrovio.kb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PremiunBean;
import com.alrovio.kb.weight.ExpandableListViewHeight;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class PreminuMeasureAdapter1 extends BaseExpandableListAdapter {

	private Context mContext;
	private List<PremiunBean.DataBean.GroupsBean> mData;
	private LayoutInflater mInflater;
	private ListItemparent listparent;
	private ListItemchild listchild;

	public PreminuMeasureAdapter1(Context context, List<PremiunBean.DataBean.GroupsBean> mData) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData = mData;
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// A group with 3 interests gets 1 child, whose nested list has 3 groups. An empty group
		// gets 0 and cannot expand into anything.
		return mData.get(groupPosition).getInterets().isEmpty() ? 0 : 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Since at most one child exists, only position 0 is ever requested, which returns the
		// group's first interest.
		return mData.get(groupPosition).getInterets().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expandable_zuhe_first, null);
			listparent = new ListItemparent();
			listparent.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			listparent.mIvLogo = (FontTextView) convertView.findViewById(R.id.tv_status);
			listparent.iv_click = (FontTextView) convertView.findViewById(R.id.iv_click);
			convertView.setTag(listparent);
		} else {
			listparent = (ListItemparent) convertView.getTag();

		}
		listparent.tv_name.setText(mData.get(groupPosition).getName());
		// The icon's visibility follows getChildrenCount: hidden exactly when the group has no
		// children.
		if (mData.get(groupPosition).getInterets().size() == 0) {
			listparent.iv_click.setVisibility(View.GONE);
		} else {
			listparent.iv_click.setVisibility(View.VISIBLE);
		}
		if (isExpanded) {
			listparent.iv_click.setText(R.string.icon_on);
		} else {
			listparent.iv_click.setText(R.string.icon_off);
		}
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expandable_zuhe_second, null);
			listchild = new ListItemchild();
			listchild.elv = (ExpandableListViewHeight) convertView.findViewById(R.id.elv);
			convertView.setTag(listchild);
		} else {
			listchild = (ListItemchild) convertView.getTag();
		}
		// A new nested adapter is built on every bind, so a recycled child row shows the current
		// group's interests. The third argument selects the constructor that fills mData1.
		PreminuMeasureAdapter adapter = new PreminuMeasureAdapter(mContext, mData.get(groupPosition).getInterets(), 1);
		listchild.elv.setAdapter(adapter);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	static class ListItemparent {
		private FontTextView mIvLogo;
		private TextView tv_name;
		private FontTextView iv_click;
	}

	static class ListItemchild {
		private ExpandableListViewHeight elv;
	}

}
