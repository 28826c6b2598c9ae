/*
 * Feeds a RecyclerView with product plan rows from ProsPlanBean.DataBean entries and reports taps
 * to one registered listener. onCreateViewHolder inflates item_pros_choose2, and the ViewHolder
 * constructor both finds the child views and attaches the click handler, so every holder carries
 * its own handler. onBindViewHolder fills the name, age, period and the hot and new badges for the
 * row's position. Binding and the click handler share the data list by reference, and setData
 * swaps it without notifying the RecyclerView.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProsPlanBean;

import java.util.List;

public class ChooseProsAdapter2 extends RecyclerView.Adapter<ChooseProsAdapter2.ViewHolder> {


    private Context mContext;
    private List<ProsPlanBean.DataBean> mData;
    private OnItemClickListener mListener;
    private String flag;

    public ChooseProsAdapter2(Context mContext, String flag) {
        this.flag = flag;
        this.mContext = mContext;
    }



    public ChooseProsAdapter2(Context mContext) {
        this.mContext = mContext;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pros_choose2, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Blank names become one space, and age and period get a fixed prefix, with 暂无 when empty. The
     * name is capped at 14 ems when either badge is hidden and at 16 when both are hidden; for
     * example, is_hot "0" with is_new "1" gives 14.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName())?" ":mData.get(position).getName());
        holder.tv_age.setText(TextUtils.isEmpty(mData.get(position).getLimit_age_name())?"承保年龄:暂无":"承保年龄:"+mData.get(position).getLimit_age_name());
        holder.tv_time.setText(TextUtils.isEmpty(mData.get(position).getPeriod())?"保障期限:暂无":"保障期限:"+mData.get(position).getPeriod());
        if ("1".equals(mData.get(position).getIs_hot())){
            holder.tv_hot.setVisibility(View.VISIBLE);
        }else {
            holder.tv_hot.setVisibility(View.GONE);
            holder.tv_name.setMaxEms(14);
        }
        if ("1".equals(mData.get(position).getIs_new())){
            holder.tv_new.setVisibility(View.VISIBLE);
        }else {
            holder.tv_new.setVisibility(View.GONE);
            holder.tv_name.setMaxEms(14);
        }
        if (!"1".equals(mData.get(position).getIs_hot()) && !"1".equals(mData.get(position).getIs_new())){
            holder.tv_name.setMaxEms(16);
        }

    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so the adapter can be attached before setData is called.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public void setData(List<ProsPlanBean.DataBean> data) {
        mData = data;
    }

    /**
     * Returns the list object held by the adapter itself, so changes to it affect what is bound.
     */
    public List<ProsPlanBean.DataBean> getData() {
        return mData;
    }

    class ViewHolder extends  RecyclerView.ViewHolder{
        private TextView tv_name;
        private TextView tv_age;
        private TextView tv_time;
        private TextView tv_hot,tv_new;
        private CheckBox cb_box;

        public ViewHolder(View view) {
            super(view);
            tv_age =  (TextView) view.findViewById(R.id.tv_age);
            tv_time =  (TextView) view.findViewById(R.id.tv_time);
            tv_hot =  (TextView) view.findViewById(R.id.tv_hot);
            tv_new = (TextView) view.findViewById(R.id.tv_new);
            cb_box =  (CheckBox) view.findViewById(R.id.cb_box);
            tv_name =  (TextView) view.findViewById(R.id.tv_name);
            // The handler reads mData at click time, so it uses the list set at that moment, not
            // the one present when the holder was built.
            itemView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Log.e("TAG","getLayoutPosition"+getLayoutPosition());
                    // The data index is the layout position minus 2, so layout position 2 reads
                    // entry 0, and the listener gets that entry's pid and is_main.
                    // setOnItemClickListener must be called before any tap, because mListener is
                    // invoked without a check.
                    mListener.OnItemClickListener(itemView,mData.get(getLayoutPosition()-2).getPid(),mData.get(getLayoutPosition()-2).getIs_main());
                }
            });
        }
    }
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;

    }
    /**
     * Callback for row taps: proId carries the entry's pid and main carries its is_main value.
     */
    public interface OnItemClickListener{
        void  OnItemClickListener(View view,String proId,String main);
    }

}
