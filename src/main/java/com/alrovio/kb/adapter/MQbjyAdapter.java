/*
 * Lists WorkPlanBean.DataBean entries in item_m_xyb rows. Binding fills only the submission-time
 * text; the money, content and yue views are looked up but never written by this adapter. Taps and
 * long presses behave as in the plan list: a tap passes the log id and is_read of the entry at
 * layout position minus one, and a long press is consumed without any callback.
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

public class MQbjyAdapter extends RecyclerView.Adapter<MQbjyAdapter.ViewHolder> {
    private Context mContext;
    public OnItemClickListener mListener;
    private OnItemLongClickListener mlongClickListener;
    private List<WorkPlanBean.DataBean> mData;

    public MQbjyAdapter(Context context) {
        mContext = context;
    }

    /**
     * The size argument is ignored; the list is stored by reference.
     */
    public MQbjyAdapter(Context context, List<WorkPlanBean.DataBean> list, int size) {
        this.mContext = context;
        mData = list;
    }

    @Override
    public MQbjyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_m_xyb, parent, false);
        MQbjyAdapter.ViewHolder holder = new MQbjyAdapter.ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(MQbjyAdapter.ViewHolder holder, final int position) {
        // A null or empty creation time falls back to the "暂无" placeholder after the fixed prefix.
        holder.tv_date.setText("提交时间 : " + (TextUtils.isEmpty(mData.get(position).getCreate_time()) ? "暂无" : mData.get(position).getCreate_time()));
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until a list has been supplied.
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
        TextView tv_con;
        TextView tv_date;
        TextView tv_yue;
        TextView tv_money;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_con = (TextView) itemView.findViewById(R.id.tv_con);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_yue = (TextView) itemView.findViewById(R.id.tv_yue);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // Layout position minus 1 indexes mData, for example position 1 reads
                    // mData.get(0); mListener must already be set, since it is called without a
                    // null check.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getLog_id(), mData.get(getLayoutPosition() - 1).getIs_read());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The long press is consumed, and mlongClickListener is never invoked.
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
        // Must be called before rows can be tapped.
        this.mListener = clickListener;
    }
    public void setOnItemLongClickListener (OnItemLongClickListener longClickListener){
        this.mlongClickListener = longClickListener;
    }
}
