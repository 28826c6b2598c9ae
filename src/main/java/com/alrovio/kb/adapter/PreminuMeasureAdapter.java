/*
 * Lists interests as expandable groups. Each header shows a name and a show value, and each group
 * has one child holding the content text. The two constructors pick the source. One fills mData
 * with top-level interests, the other fills mData1 with the interests of one group, so each
 * instance has only one of the two lists set. Group count, header binding and child binding check
 * mData before mData1. In mData mode, setDatas can supply rate interests whose show text replaces
 * an item's own show text when their ids match.
 */
package com.alrovio.kb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PremiunBean;
import com.alrovio.kb.bean.RateBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class PreminuMeasureAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<PremiunBean.DataBean.InteretsBean> mData;
	private List<PremiunBean.DataBean.GroupsBean.InteretsBean> mData1;
	private LayoutInflater mInflater;
	private ListItemparent listparent;
	private ListItemchild listchild;
	private List<RateBean.DataBean.InterestsBean> interests;
	private int flag=0;

	public PreminuMeasureAdapter(Context context, List<PremiunBean.DataBean.InteretsBean> mData) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData = mData;
	}

	public PreminuMeasureAdapter(Context context, List<PremiunBean.DataBean.GroupsBean.InteretsBean> mData,
			int flag) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData1 = mData;
		this.flag = flag;
	}

	/**
	 * Only stores the list. Headers use it the next time they bind, so the caller must refresh the
	 * list to see new values. It affects only mData mode.
	 */
	public void setDatas(List<RateBean.DataBean.InterestsBean> laing) {
		this.interests = laing;

	}

	@Override
	public int getGroupCount() {
		// mData is checked first. The count is the size of whichever list the constructor set, or
		// 0 when that list is null.
		if (mData != null) {
			return mData.size();
		} else if (mData1 != null) {
			return mData1.size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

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
			convertView.setTag(listparent);
		} else {
			listparent = (ListItemparent) convertView.getTag();

		}
		if (isExpanded) {
			listparent.iv_click.setText(R.string.icon_on);
		} else {
			listparent.iv_click.setText(R.string.icon_off);
		}
		if (mData != null) {
			listparent.mTvname.setText(mData.get(groupPosition).getName());
			// The header starts from the item's own show text. An empty value becomes "" so a
			// recycled header does not keep old text.
			String show = mData.get(groupPosition).getShow();
			if (!TextUtils.isEmpty(show)) {
				listparent.mTvShow.setText(show);
			} else {
				listparent.mTvShow.setText("");
			}
			// Every rate interest whose id equals this item's id overrides the header text: an
			// empty show gives "暂无" (none yet), otherwise its show text. If several match, the
			// last one wins. If none match, the item's own text stays.
			if (interests != null && interests.size() > 0) {
				for (int i = 0; i < interests.size(); i++) {
					if (interests.get(i).getId().equals(mData.get(groupPosition).getId())) {
						if(TextUtils.isEmpty(interests.get(i).getShow())){
							listparent.mTvShow.setText("暂无");
						}else{
							listparent.mTvShow.setText(interests.get(i).getShow());
						}
					}
				}

			}else{
				if (!TextUtils.isEmpty(show)) {
					listparent.mTvShow.setText(show);
				}
			}

		}
		// In group-interest mode only the name and the item's show text are used; rate interests
		// are not consulted.
		if (mData1 != null) {
			listparent.mTvname.setText(mData1.get(groupPosition).getName());
			if (!TextUtils.isEmpty(mData1.get(groupPosition).getShow())) {
				listparent.mTvShow.setText(mData1.get(groupPosition).getShow());
			} else {
				listparent.mTvShow.setText("");
			}
		}

		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_expandable_child, null);
			listchild = new ListItemchild();
			listchild.childsortTitle = (TextView) convertView.findViewById(R.id.tv_child_title);
			listchild.childsortContent = (TextView) convertView.findViewById(R.id.tv_child_content);
			convertView.setTag(listchild);
		} else {
			listchild = (ListItemchild) convertView.getTag();
		}
		// Only the title is set, to the group's content text. The content view keeps whatever the
		// layout gives it.
		if (mData != null) {
			listchild.childsortTitle.setText(mData.get(groupPosition).getContent());
		}
		if (mData1 != null) {
			listchild.childsortTitle.setText(mData1.get(groupPosition).getContent());
		}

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
	}

	static class ListItemchild {
		public TextView childsortTitle;
		public TextView childsortContent;
	}

}
