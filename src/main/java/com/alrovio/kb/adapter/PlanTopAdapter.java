/*
 * Turns a list of plan items (ProsBean) and an optional person record (RelaBean) into list rows.
 * The row count comes only from the size field, not from the list. A caller must therefore pass
 * size through the four-argument constructor or setData; with the three-argument constructor size
 * stays 0 and no rows appear. The list size picks the row form. One item gets a single-plan layout
 * whose heading is built from the person's sex and age. Several items get a layout where a header
 * strip shows only on the first row and a divider is hidden on the last. ViewHolder keeps each
 * row's looked-up views on the row's tag.
 */
package com.alrovio.kb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.PlanDetailBean.DataBean.BookDataBean.ProsBean;
import com.alrovio.kb.bean.PlanDetailBean.DataBean.BookDataBean.RelaBean;
import com.alrovio.kb.utils.DateUtil;

import java.util.List;

public class PlanTopAdapter extends BaseAdapter{
	private Context mContext;
	private List<ProsBean> mData;
	private RelaBean rela;
	private int size=0;
	private LayoutInflater mInflater;
	public PlanTopAdapter(Context context,List<ProsBean> lists,RelaBean rela){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData = lists;
		this.rela = rela;
	}
	public PlanTopAdapter(Context context,List<ProsBean> lists,RelaBean rela,int size){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mData = lists;
		this.rela = rela;
		this.size =size;
	}
	@Override
	public int getCount() {
		// The 0 and 1 branches return the same value as the final return, so the count always
		// equals size. With size 3 this returns 3 whatever mData holds.
		if (size==0) {
			return 0;
		}else if(size==1){
			return 1;
		}
		return size;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// The layout is picked from mData's size only when a row is first inflated. A recycled row
		// keeps the layout it was built with.
		if(convertView == null){
			viewHolder = new ViewHolder();
			if (mData.size()==1) {
				convertView = mInflater.inflate(R.layout.item_paln_top1, null);
			}else if (mData.size()>1) {
				convertView=mInflater.inflate(R.layout.item_paln_top2, null);
				// ll_top and ll_xian are looked up only for the multi-item layout. In the
				// single-item holder they stay null, and only the multi-item branch below uses
				// them.
				viewHolder.ll_top = (LinearLayout) convertView.findViewById(R.id.ll_top);
				viewHolder.ll_xian = (LinearLayout) convertView.findViewById(R.id.ll_xian);
			}
			viewHolder.tv_bxje = (TextView) convertView.findViewById(R.id.tv_bxje);
			viewHolder.tv_bzqx = (TextView) convertView.findViewById(R.id.tv_bzqx);
			viewHolder.tv_snbf = (TextView) convertView.findViewById(R.id.tv_snbf);
			viewHolder.tv_jfqx = (TextView) convertView.findViewById(R.id.tv_jfqx);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// With one item every row reads element 0 whatever its position. So with size 2 and one
		// item, both rows show the same plan.
		if (mData.size()==1) {
			viewHolder.tv_snbf.setText(DateUtil.getMoney(mData.get(0).getRate()));
			viewHolder.tv_bxje.setText(DateUtil.getMoney(mData.get(0).getInsured()));
			// A null or empty pay period or period is shown as an empty string.
			viewHolder.tv_jfqx.setText(TextUtils.isEmpty(mData.get(0).getPay_period()) ? "" : mData.get(0).getPay_period());
			viewHolder.tv_bzqx.setText(TextUtils.isEmpty(mData.get(0).getPeriod()) ? "" : mData.get(0).getPeriod());
			// When rela is null the name view is not set, so a recycled row keeps its earlier
			// heading.
			if(rela != null){
				String sex = rela.getSex();
					// Only the sex code "1" gives the male heading; any other value, null
					// included, gives the female one. The age is appended as returned.
					if("1".equals(sex)){
						viewHolder.tv_name.setText("保障计划:男"+rela.getAge()+"岁");
					}else{
						viewHolder.tv_name.setText("保障计划:女"+rela.getAge()+"岁");
					}
			}
		}else if (mData.size()>1) {
			viewHolder.tv_name.setText(mData.get(position).getName());
			viewHolder.tv_snbf.setText(DateUtil.getMoney(mData.get(position).getRate()));
			viewHolder.tv_bxje.setText(DateUtil.getMoney(mData.get(position).getInsured()));
			viewHolder.tv_jfqx.setText(TextUtils.isEmpty(mData.get(position).getPay_period()) ? "" : mData.get(position).getPay_period());
			viewHolder.tv_bzqx.setText(TextUtils.isEmpty(mData.get(position).getPeriod()) ? "" : mData.get(position).getPeriod());
			// The header strip shows only above the first row.
			if (position==0) {
				viewHolder.ll_top.setVisibility(View.VISIBLE);
			}else{
				viewHolder.ll_top.setVisibility(View.GONE);
			}
			// The divider is hidden on position size-1, the last row getCount reports. With size 4
			// only position 3 hides it.
			if (position==size-1) {
				viewHolder.ll_xian.setVisibility(View.GONE);
			}else{
				viewHolder.ll_xian.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}
	/**
	 * Replaces the list, person and count together. Nothing here calls notifyDataSetChanged, so
	 * the list redraws only when the caller asks for it.
	 */
	public void setData(List<ProsBean> mData,RelaBean rela,int size){
		this.mData = mData;
		this.rela = rela;
		this.size = size;
	}
	class ViewHolder{
		private TextView tv_bxje;
		private TextView tv_bzqx;
		private TextView tv_snbf;
		private TextView tv_jfqx;
		private TextView tv_name;
		private LinearLayout ll_top;
		private LinearLayout ll_xian;
	}
}
