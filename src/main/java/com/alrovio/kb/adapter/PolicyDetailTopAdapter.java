/*
 * Shows each analysis entry (AnalysisBean) as a group with exactly one child. The header shows the
 * entry's name and the child shows its dis text. It reuses the premium-measure header and the
 * shared child layout but hides their extra parts on every bind. In headers that is the expand
 * icon and the show text; in the child it is the arrow and the content. Each group therefore reads
 * as a title over one line of text. Every group and child id is 0 and hasStableIds is false, so
 * ids carry no identity.
 */
package com.alrovio.kb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PolicyDetailBean.DataBean.AnalysisBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class PolicyDetailTopAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<AnalysisBean> mData;
	private LayoutInflater mInflater;
	private ListItemparent listparent;
	private ListItemchild listchild;

	public PolicyDetailTopAdapter(Context context, List<AnalysisBean> mData) {
		this.mContext = context;
		this.mData = mData;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		return mData.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each entry has just one child, so childPosition is never needed when binding.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mData.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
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
			convertView = mInflater.inflate(R.layout.item_preminu_measure, null);
			listparent = new ListItemparent();
			listparent.mTvname = (TextView) convertView.findViewById(R.id.tv_item_name);
			listparent.mTvShow = (TextView) convertView.findViewById(R.id.tv_item_show);
			listparent.iv_click = (FontTextView) convertView.findViewById(R.id.iv_click);
			listparent.ll_name = (LinearLayout) convertView.findViewById(R.id.ll_name);
			convertView.setTag(listparent);
		} else {
			listparent = (ListItemparent) convertView.getTag();

		}
		if (isExpanded) {
			listparent.iv_click.setText(R.string.icon_on);
		} else {
			listparent.iv_click.setText(R.string.icon_off);
		}
		listparent.iv_click.setVisibility(View.GONE);
		// The name bar gets the background colour resource on every bind, so every header looks
		// the same whichever row it was recycled from.
		listparent.ll_name.setBackgroundColor(mContext.getResources().getColor(R.color.background));
		listparent.mTvname.setText(mData.get(groupPosition).getName());
		listparent.mTvShow.setVisibility(View.GONE);
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expandable_child, null);
			listchild = new ListItemchild();
			listchild.childsortTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
			listchild.childsortContent = (TextView) convertView.findViewById(R.id.tv_child_content);
			listchild.ftv_arrow = (FontTextView) convertView.findViewById(R.id.ftv_arrow);
			convertView.setTag(listchild);
		} else {
			listchild = (ListItemchild) convertView.getTag();
		}
		// The child shows the dis text of its own group; its title view is the only one left
		// visible.
		listchild.childsortTitle.setText(mData.get(groupPosition).getDis());
		listchild.ftv_arrow.setVisibility(View.GONE);
		listchild.childsortContent.setVisibility(View.GONE);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	static class ListItemparent {
		private TextView mTvname;
		private TextView mTvShow;
		private FontTextView iv_click;
		private LinearLayout ll_name;
	}

	static class ListItemchild {
		public TextView childsortTitle;
		public TextView childsortContent;
		private FontTextView ftv_arrow;
	}

}
