/*
 * RecyclerView adapter for saved MyPlanBean plans, each row showing the policyholder, product, a
 * gender/age/term line, main sum insured, total premium, creation date and a delete area. A row
 * tap sends the entry's URL to a LibListAdapter click listener, and a long press is consumed. A
 * tap on the delete area is posted as a FlagBean on the default EventBus for a subscriber to act
 * on. The list comes from the constructor or setData and is held by reference; a null list gives
 * zero rows.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.MyPlanBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyPlanListAdapter extends RecyclerView.Adapter<MyPlanListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Each instance holds its own listener.
     */
    public LibListAdapter.OnItemClickListener mListener;
    private LibListAdapter.OnItemLongClickListener mlongClickListener;
    private List<MyPlanBean.DataBeanX.DataListBean> mData;

    public MyPlanListAdapter(Context mContext, List<MyPlanBean.DataBeanX.DataListBean> dataBean) {
        this.mData = dataBean;
        this.mContext = mContext;
    }

    public MyPlanListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Views are found once per holder, and the row listeners are attached here rather than on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_tbr, tv_desc, tv_desc1, tv_desc2, tv_date;
        LinearLayout ll_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_delete = itemView.findViewById(R.id.ll_delete);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_tbr = itemView.findViewById(R.id.tv_tbr);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_desc1 = itemView.findViewById(R.id.tv_desc1);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_desc2 = itemView.findViewById(R.id.tv_desc2);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index into mData is the layout position minus one, so the row at layout
                    // position 2 opens entry 1's URL. mListener must be set before any row is
                    // tapped.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition()-1).getUrl());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns true without calling mlongClickListener, so a long press is used up
                    // and no click follows it.
                    return true;
                }
            });

        }
    }

    @Override
    public MyPlanListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false resolves the root's layout params
        // from the RecyclerView and leaves adding the view to the RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_my_plan2, parent, false);
        return new MyPlanListAdapter.ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyPlanListAdapter.ViewHolder holder, final int position) {
        // A null or empty policyholder name shows "投保人 : 暂无".
        if (TextUtils.isEmpty(mData.get(position).getToUserName())){
            holder.tv_tbr.setText("投保人 : " + "暂无");
        }else {
            holder.tv_tbr.setText("投保人 : " + mData.get(position).getToUserName());
        }
        // A null or empty product name falls back to 暂无.
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getProductName()) ? "暂无" : mData.get(position).getProductName());
        String gender = mData.get(position).getGender();
        // Without an installment the line is gender, age and coverage period, so "F", 30 and "20年"
        // give "女  30岁    20年". With an installment it sits between age and period, as in "男  30岁
        // 10年  20年". Only "F" and "M" fill tv_desc; any other gender leaves it empty.
        holder.tv_desc.setText("");
        if (TextUtils.isEmpty(mData.get(position).getInstallment())) {
            if ("F".equals(gender)) {
                holder.tv_desc.setText("女  " + mData.get(position).getAge() + "岁    " + mData.get(position).getCoveragePeriod());
            }
            if ("M".equals(gender)) {
                holder.tv_desc.setText("男  " + mData.get(position).getAge() + "岁    " + mData.get(position).getCoveragePeriod());
            }
        } else {
            if ("F".equals(gender)) {
                holder.tv_desc.setText("女  " + mData.get(position).getAge() + "岁  " + mData.get(position).getInstallment() + "  " + mData.get(position).getCoveragePeriod());
            }
            if ("M".equals(gender)) {
                holder.tv_desc.setText("男  " + mData.get(position).getAge() + "岁  " + mData.get(position).getInstallment() + "  " + mData.get(position).getCoveragePeriod());
            }
        }
        // A sum insured of "500000" shows "主险保额 : 500000元"; a null or empty one shows 暂无 without
        // the unit.
        if (TextUtils.isEmpty(mData.get(position).getSumInsured())){
            holder.tv_desc1.setText("主险保额 : 暂无");
        }else {
            holder.tv_desc1.setText("主险保额 : " + mData.get(position).getSumInsured() + "元");
        }
        // The premium has no fallback and no unit, so it shows whatever the getter returns after
        // the label.
        holder.tv_desc2.setText("总保费 : " + mData.get(position).getPremium());
        holder.tv_date.setText(mData.get(position).getCreateTime());

        // The listener is replaced on every bind, so a recycled row posts the id of the entry it
        // now shows.
        holder.ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts the entry id and the bind-time position. The adapter removes nothing
                // itself and leaves the removal to the subscriber.
                EventBus.getDefault().post(new FlagBean(mData.get(position).getId(),position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Stores the list as given without notifying; the caller must call a notify method to redraw.
     */
    public void setData(List<MyPlanBean.DataBeanX.DataListBean> data) {
        this.mData = data;
    }

    public List<MyPlanBean.DataBeanX.DataListBean> getData() {
        return mData;
    }

    /**
     * Sets the listener that row taps call with the entry's URL.
     */
    public void setOnItemClickListener(LibListAdapter.OnItemClickListener clickListener) {
        this.mListener = clickListener;
    }

    public void setOnItemLongClickListener(LibListAdapter.OnItemLongClickListener longClickListener) {
        this.mlongClickListener = longClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String url);
    }

    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int pos, String editUser);
    }
}
