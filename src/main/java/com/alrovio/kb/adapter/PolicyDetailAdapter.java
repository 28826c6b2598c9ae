/*
 * Shows each policy product (ProsBean) as an expandable group. The header carries the product's
 * name and an expand/collapse label. The children are fixed rows followed by one row per interest.
 * Tapping a header does not toggle it here. It posts a FlagBean tagged "zhedie" with the group
 * index on the default EventBus, and whichever subscriber handles that event decides whether to
 * expand or collapse. The holder fields listparent and listchild are shared across calls and hold
 * only the views of the row bound most recently.
 */
package com.alrovio.kb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.PolicyDetailBean.DataBean.ProsBean;
import com.alrovio.kb.utils.DateUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PolicyDetailAdapter extends BaseExpandableListAdapter{

	private Context mContext;
	private List<ProsBean> mData;
	private LayoutInflater mInflater;
	private ListItemparent listparent;
	private ListItemchild listchild;
	private int mPosition;     
	public PolicyDetailAdapter(Context context,List<ProsBean> mData){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData = mData;

	}
	@Override
	public int getGroupCount() {
		return mData.size();
	}

	// four fixed rows (pay period, period, insured, rate) followed by one row per interest
	@Override
	public int getChildrenCount(int groupPosition) {
		// A product with 2 interests has 6 children. Positions 4 and 5 map to interests 0 and 1.
		return mData.get(groupPosition).getInterests().size()+4;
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
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Packs the group and child positions into one id with the base-class helper. These ids
		// are positional, so they shift when items move, and hasStableIds reports false.
		return getCombinedChildId(groupPosition, childPosition);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=mInflater.inflate(R.layout.item_policy_parent, null);
			listparent=new ListItemparent();
			listparent.tv_click = (TextView) convertView.findViewById(R.id.tv_click);
			listparent.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(listparent);
		}else{
			listparent=(ListItemparent) convertView.getTag();
		}
		// Overwritten on every header bind, so it holds the last group drawn, not the tapped or
		// expanded one.
		mPosition=groupPosition;
		// The label reads "收起" (collapse) while the group is expanded and "展开" (expand) otherwise.
		if (isExpanded) {
			listparent.tv_click.setText("收起");
		}else {
			listparent.tv_click.setText("展开");
		}
		// A new listener is attached on every bind. A recycled header then posts the index of the
		// group it shows now, not the one it was created for. groupPosition is final so the
		// anonymous class can capture it.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new FlagBean("zhedie", groupPosition));
			}
		});
		listparent.tv_name.setText(mData.get(groupPosition).getName());
		return convertView;
	}

	@SuppressLint({ "InflateParams", "DefaultLocale" })
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView==null) {
			convertView=mInflater.inflate(R.layout.item_policy_child, null);
			listchild=new ListItemchild();
			listchild.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			listchild.tv_desc=(TextView) convertView.findViewById(R.id.tv_desc);
			listchild.tv_age=(TextView) convertView.findViewById(R.id.tv_age);
			listchild.tv_no=(TextView) convertView.findViewById(R.id.tv_no);
			convertView.setTag(listchild);
		}else{
			listchild=(ListItemchild) convertView.getTag();
		}
			// Each fixed row sets the visibility of both tv_desc and tv_no. A recycled child may
			// come from an interest row that hid them. Only the rate row shows tv_no.
			if (childPosition==0) {
				listchild.tv_name.setText(R.string.pay_period);
				listchild.tv_desc.setText(R.string.pay_period_desc);
				// Pay period and period are shown as returned, while the insured amount and the
				// rate are formatted through DateUtil.getMoney.
				listchild.tv_age.setText(mData.get(groupPosition).getPay_period());
				listchild.tv_no.setVisibility(View.GONE);
				listchild.tv_desc.setVisibility(View.VISIBLE);
			}
			if (childPosition==1) {
				listchild.tv_name.setText(R.string.period);
				listchild.tv_desc.setText(R.string.period_desc);
				listchild.tv_age.setText(mData.get(groupPosition).getPeriod());
				listchild.tv_no.setVisibility(View.GONE);
				listchild.tv_desc.setVisibility(View.VISIBLE);
			}
			if (childPosition==2) {
				listchild.tv_name.setText(R.string.insured);
				listchild.tv_desc.setText(R.string.insured_desc);
				listchild.tv_age.setText(DateUtil.getMoney(mData.get(groupPosition).getInsured()));
				listchild.tv_no.setVisibility(View.GONE);
				listchild.tv_desc.setVisibility(View.VISIBLE);
			}
			if (childPosition==3) {
				listchild.tv_name.setText(R.string.rate);
				listchild.tv_desc.setText(R.string.rate_desc);
				listchild.tv_age.setText(DateUtil.getMoney(mData.get(groupPosition).getRate()));
				listchild.tv_no.setVisibility(View.VISIBLE);
				listchild.tv_desc.setVisibility(View.VISIBLE);
			}
			if (childPosition>3) {
				// Interest rows are indexed from childPosition-4, so child 5 reads interest 1.
				// They leave tv_desc's text unchanged and only hide it.
				listchild.tv_name.setText(mData.get(groupPosition).getInterests().get(childPosition-4).getName());
				listchild.tv_age.setText(mData.get(groupPosition).getInterests().get(childPosition-4).getShow());
				listchild.tv_desc.setVisibility(View.GONE);
				listchild.tv_no.setVisibility(View.GONE);
			}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so tapping them produces no selection.
		return false;
	}
	static class ListItemparent{
		TextView tv_name;
		TextView tv_click;
	}
	static class ListItemchild{
		TextView tv_name;
		TextView tv_desc;
		TextView tv_age;
		TextView tv_no;
	}
}
