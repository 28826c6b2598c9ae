/*
 * Shows WorkPlanBean.DataBean entries as RecyclerView rows with a title, content, submission time
 * and a read-state label coloured blue or orange. A tap reports the entry's log id and is_read
 * value to the listener stored by setOnItemClickListener. That entry is found at one less than the
 * row's layout position. The stored long-click listener is never called; the long-press handler
 * only consumes the event. Data comes from the three-argument constructor or from setData.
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
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class LookPlanAdapter extends RecyclerView.Adapter<LookPlanAdapter.ViewHolder> {
    private Context mContext;
    public OnItemClickListener mListener;
    private OnItemLongClickListener mlongClickListener;
    private List<WorkPlanBean.DataBean> mData;

    public LookPlanAdapter(Context context) {
        mContext = context;
    }

    /**
     * The size argument is not used; only the context and the list are stored.
     */
    public LookPlanAdapter(Context context, List<WorkPlanBean.DataBean> list, int size) {
        this.mContext = context;
        mData = list;
    }

    @Override
    public LookPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_look, parent, false);
        LookPlanAdapter.ViewHolder holder = new LookPlanAdapter.ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(LookPlanAdapter.ViewHolder holder, final int position) {
        holder.tv_title.setText(mData.get(position).getLog_name());
        holder.tv_content.setText(mData.get(position).getContent());
        // A null or empty creation time shows the "暂无" placeholder after the fixed "提交时间 : "
        // prefix.
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
        String is_read =    mData.get(position).getIs_read();
        // Only the exact string "1" selects the weidu label in blue; any other value, including
        // null, selects yidu in orange.
        if ("1".equals(is_read)) {
            holder.tv_read.setText(R.string.weidu);
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.blue1));
        } else  {
            holder.tv_read.setText(R.string.yidu);
            holder.tv_read.setTextColor(mContext.getResources().getColor(R.color.orange1));
        }
    }

    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    // 设置数据
    public void setData(List<WorkPlanBean.DataBean> policy_detail) {
        this.mData = policy_detail;
    }

    public List<WorkPlanBean.DataBean> getData() {
        return mData;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_date;
        FontTextView tv_read;
        TextView tv_title;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_read = (FontTextView) itemView.findViewById(R.id.tv_read);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // The entry is read at layout position minus 1, for example layout position 3
                    // reads mData.get(2); the listener receives its log id and its is_read string.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getLog_id(), mData.get(getLayoutPosition() - 1).getIs_read());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }

    // 监听事件回调接口
    public interface OnItemClickListener {
        void OnItemClickListener(View view,String log_id,String is_read);
    }
    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int position,String log_id);
    }

    // 控件的点击事件传到activity中
    public void setOnItemClickListener (OnItemClickListener clickListener){
        // The tap handler calls mListener without a null check, so this must be set before rows
        // can be tapped.
        this.mListener = clickListener;
    }
    public void setOnItemLongClickListener (OnItemLongClickListener longClickListener){
        this.mlongClickListener = longClickListener;
    }
}
