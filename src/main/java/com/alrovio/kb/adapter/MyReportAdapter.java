/*
 * Shows annual report summaries in a RecyclerView, one item_my_report row per entry, with insured
 * names, person count, rate and a formatted creation time. The data arrives only through setData
 * after construction, so getItemCount reports zero until then. Each row's click and long-click
 * handlers look up the entry when they fire. They hand its report id to whichever listener is
 * registered at that moment.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.AnnualReportBean;
import com.alrovio.kb.utils.DateUtil;

import java.util.List;

public class MyReportAdapter extends RecyclerView.Adapter<MyReportAdapter.ViewHolder> {
    private Context mContext;
    private List<AnnualReportBean.DataBean> mData;
    public OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;
    public MyReportAdapter(Context context) {
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_report, parent, false);
        MyReportAdapter.ViewHolder holder = new MyReportAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText("被保人: " + mData.get(position).getRelas());
        // Concatenating with an empty string turns the value into text, so setText never takes a
        // numeric value as a resource id.
        holder.tv_num_people.setText(""+mData.get(position).getRela_count());
        holder.tv_rate.setText(""+mData.get(position).getTotal_rate());
        // The raw creation time is converted to display text by DateUtil.timesTwo.
        holder.tv_time.setText(DateUtil.timesTwo(mData.get(position).getCreate_time()));

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_num_people;
        private TextView tv_rate;
        private TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_num_people = (TextView) view.findViewById(R.id.tv_num_people);
            tv_rate = (TextView) view.findViewById(R.id.tv_rate);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Like the long-click path, this reads the entry at layout position minus one
                    // and passes its report id as the String argument.
                    mListener.OnItemClickListener(itemView,mData.get(ViewHolder.this.getLayoutPosition()-1).getReport_id());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mLongListener.OnItemLongClickListener(itemView,mData.get(ViewHolder.this.getLayoutPosition()-1).getReport_id());
                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also fire.
                    return true;
                }
            });
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String position);
    }
    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, String position);
    }
    public List<AnnualReportBean.DataBean> getData() {
        return mData;
    }
    /**
     * Swaps in a new list reference without notifying; the caller has to trigger the refresh.
     */
    public void setData(List<AnnualReportBean.DataBean> mTempList) {
        this.mData = mTempList;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    /**
     * Registers the listener that the row's long-press handler calls on every long press.
     */
    public void setOnOnItemLongClickListener(OnItemLongClickListener clickListener) {
        mLongListener = clickListener;
    }




}
