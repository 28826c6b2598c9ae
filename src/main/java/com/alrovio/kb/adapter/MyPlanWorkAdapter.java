/*
 * Binds a list of work-plan entries to RecyclerView rows inflated from item_my_plan, showing
 * title, content, submit time and read and unread counts. The list comes in through a constructor
 * or setData and is read by getItemCount and onBindViewHolder; a null list yields zero rows. Each
 * ViewHolder installs its click handler once, when it is created. That handler reads the adapter's
 * current list and mListener only when a row is tapped, so the listener has to be set before the
 * user taps a row.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.WorkPlanBean;

import java.util.List;

public class MyPlanWorkAdapter extends RecyclerView.Adapter<MyPlanWorkAdapter.ViewHolder> {
    /**
     * Held by reference, so a new list from setData, or a change the caller makes to the same
     * list, appears only after the RecyclerView is notified.
     */
    private List<WorkPlanBean.DataBean> mData;
    private Context mContext;
    /**
     * Each instance holds its own listener.
     */
    public OnItemClickListener mListener;
    private OnItemLongClickListener mlongClickListener;
    public MyPlanWorkAdapter(Context context){
        this.mContext=context;
    }
    public MyPlanWorkAdapter(Context context,List<WorkPlanBean.DataBean> data,int r){
        this.mContext=context;
        this.mData=data;
    }
    public MyPlanWorkAdapter(Context context, List<WorkPlanBean.DataBean> list) {
        this.mContext=context;
        this.mData=list;
    }

    @Override
    public MyPlanWorkAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_plan, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPlanWorkAdapter.ViewHolder holder, int position) {
        holder.tv_title.setText(mData.get(position).getLog_name());
        holder.tv_content.setText(mData.get(position).getContent());
        // The creation time falls back to a fixed placeholder when it is null or empty, so the
        // label never stands alone.
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        // The counts are concatenated onto the label, so the TextView always receives a String,
        // whatever type the getters return.
        holder.tv_yd.setText("已读 " + mData.get(position).getIs_read_count());
        holder.tv_wd.setText("未读 " + mData.get(position).getNo_read_count());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which lets the adapter be attached before any data arrives
        // through setData.
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_date;
        TextView tv_yd;
        TextView tv_wd;
        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_yd = (TextView) itemView.findViewById(R.id.tv_yd);
            tv_wd = (TextView) itemView.findViewById(R.id.tv_wd);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            // getLayoutPosition is read inside the handler rather than captured here, because one
            // holder is reused for different rows over time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("TAG", "position-" + ViewHolder.this.getLayoutPosition());
                    // The entry is looked up at the layout position minus one, and the listener
                    // receives that entry's log id rather than an index.
                    mListener.OnItemClickListener(itemView,mData.get(ViewHolder.this.getLayoutPosition()-1).getLog_id());

                }
            });
            // Returning true marks the long press as handled, so no click is delivered after it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
        }
    }
    /**
     * Replaces the list reference only; the caller must notify the adapter for the rows to
     * refresh.
     */
    public void setData( List<WorkPlanBean.DataBean> policy_detail) {
        this.mData  = policy_detail;

    }

    public List<WorkPlanBean.DataBean> getData() {
        return mData;
    }
    public void setOnItemClickListener(MyPlanWorkAdapter.OnItemClickListener clickListener) {
        mListener = clickListener;
    }
    public void setOnItemLongClickListener(MyPlanWorkAdapter.OnItemLongClickListener longClickListener) {
        mlongClickListener = longClickListener;
    }
    public interface OnItemClickListener {
        void OnItemClickListener(View view, String position);
    }
    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int position, String content);
    }
}
