/*
 * Shows visit log entries, including the client name, in a RecyclerView and forwards row taps to a
 * listener. onCreateViewHolder inflates item_visit_log and the ViewHolder attaches the click
 * handler once; onBindViewHolder only fills text, so a tap reports the position read at tap time
 * rather than one captured while binding. The host supplies data through the constructor or
 * setData and a listener through setOnItemClickListener.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.utils.DateUtil;

import java.util.List;

public class VisitLogReAdapter extends RecyclerView.Adapter<VisitLogReAdapter.ViewHolder> {
    private Context context;
    private List<LogDetailBean.DataBean> mData;
    /**
     * Held per instance. Each adapter uses the listener passed to its own setOnItemClickListener.
     */
    public OnItemClickListener mListener;


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_date;
        TextView tv_time;
        TextView tv_address;
        TextView tv_edit;
        TextView tv_delete;
        LinearLayout ll_content;

        TextView tv_client;

        public ViewHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_date);
            tv_content = view.findViewById(R.id.tv_content);
            tv_time = view.findViewById(R.id.tv_time);
            tv_address = view.findViewById(R.id.tv_address);
            tv_edit = view.findViewById(R.id.tv_edit);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_client = view.findViewById(R.id.tv_client);
            ll_content = view.findViewById(R.id.ll_content);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "getLayoutPosition-" + getLayoutPosition());
                    // mListener is called without a null check, so setOnItemClickListener has to
                    // run before any row can be tapped. getLayoutPosition gives the row's position
                    // as currently laid out.
                    mListener.OnItemClickListener(itemView, getLayoutPosition());

                }
            });

        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position);
    }

    public VisitLogReAdapter(Context mContext) {
        context = mContext;

    }


    public VisitLogReAdapter(Context mContext, List<LogDetailBean.DataBean> data) {
        context = mContext;
        mData = data;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, which also keeps onBindViewHolder from reaching mData
        // while it is null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving the actual attaching to the RecyclerView.
        holder = new ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_visit_log, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // An empty date falls back to the placeholder here, not to a blank.
        holder.tv_date.setText(TextUtils.isEmpty(mData.get(position).getCreate_date()) ? "暂无" : mData.get(position).getCreate_date() + "");
        holder.tv_content.setText(TextUtils.isEmpty(mData.get(position).getTxt()) ? " " : mData.get(position).getTxt());
        holder.tv_address.setText(TextUtils.isEmpty(mData.get(position).getAddress()) ? "暂无" : mData.get(position).getAddress());
        holder.tv_time.setText(TextUtils.isEmpty(mData.get(position).getPlan_time() + "") ? "暂无" : DateUtil.timesThree(mData.get(position).getPlan_time()) + "");
        holder.tv_client.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());

    }




    /**
     * Replaces the list without notifying the RecyclerView; the caller must call a notify method
     * for the change to show.
     */
    public void setData(List<LogDetailBean.DataBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }
}
