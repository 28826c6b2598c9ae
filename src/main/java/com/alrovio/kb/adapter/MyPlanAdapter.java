/*
 * RecyclerView adapter for PlanBean entries, each row showing a title, a person count, a rate, an
 * insured total and an open toggle. Clicks reach the host in three ways: a row click and a long
 * click go to listeners set through the setters, and a toggle tap is posted as a FlagBean on the
 * default EventBus. The list is set by reference through setData and starts null, so getItemCount
 * is zero until then. Both row listeners must be set before the user can touch a row, because the
 * handlers call them directly.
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
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.PlanBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlanAdapter extends RecyclerView.Adapter<MyPlanAdapter.ViewHolder> {
    private Context mContext;
    private List<PlanBean.DataBean> mData;
    public OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    public MyPlanAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Views are found once per holder, and the row listeners are attached here, so they stay with
     * the holder and are not rebound for each position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_hot;
        private TextView tv_new;
        private TextView tv_name;
        private TextView tv_num_people;
        private TextView tv_rate;
        private TextView tv_insured;
        private TextView tv_open;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_hot = itemView.findViewById(R.id.tv_hot);
            tv_new = itemView.findViewById(R.id.tv_new);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_num_people = itemView.findViewById(R.id.tv_num_people);
            tv_rate = itemView.findViewById(R.id.tv_rate);
            tv_insured = itemView.findViewById(R.id.tv_insured);
            tv_open = itemView.findViewById(R.id.tv_open);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index into mData is the layout position minus one, so the row at layout
                    // position 3 reports entry 2's id and title. The id is passed as the url
                    // argument.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getId(), mData.get(getLayoutPosition() - 1).getTitle());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Returning true consumes the long press, so no click fires after it.
                    mLongListener.OnItemLongClickListener(itemView, mData.get(getLayoutPosition() - 1).getId());
                    return true;
                }
            });
        }
    }

    @Override
    public MyPlanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms_plan, parent, false);
        return new MyPlanAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final MyPlanAdapter.ViewHolder holder, final int position) {
        holder.tv_name.setText(mData.get(position).getTitle());
        // Appending "" hands setText a String; if the getters return ints, setText would otherwise
        // read them as resource ids.
        holder.tv_num_people.setText(mData.get(position).getPerson_num() + "");
        holder.tv_rate.setText(mData.get(position).getTotal_rate() + "");
        // A null or empty insured total shows "0".
        holder.tv_insured.setText(TextUtils.isEmpty(mData.get(position).getTotal_insured()) ? "0" : mData.get(position).getTotal_insured() + "");
        int open = mData.get(position).getOpen();
        holder.tv_open.setVisibility(View.VISIBLE);
        // An open value of 1 shows tb_press and any other value shows tb_normal. Visibility is set
        // on every bind, so a recycled row always shows the toggle.
        holder.tv_open.setBackgroundResource(open == 1 ? R.drawable.tb_press : R.drawable.tb_normal);
        holder.tv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "posi==" + position);
                // Posts the tag "plan_open" with the entry id and the position captured at bind
                // time; a subscriber gets that bind-time position even if the list has changed
                // since.
                EventBus.getDefault().post(new FlagBean("plan_open", mData.get(position).getId(), position));
            }
        });
        // Both badges are hidden for every row.
        holder.tv_new.setVisibility(View.GONE);
        holder.tv_hot.setVisibility(View.GONE);


    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    public void setData(List<PlanBean.DataBean> mTempList) {
        this.mData = mTempList;
    }

    public List<PlanBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    public void setOnOnItemLongClickListener(OnItemLongClickListener clickListener) {
        this.mLongListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String url, String title);
    }

    public interface OnItemLongClickListener {
        boolean OnItemLongClickListener(View view, String id);
    }
}
