/*
 * Shows insurance policy records in a RecyclerView, one item_xuqi row per bean in mData, and turns
 * taps on a row into callbacks. The caller supplies the list through setData and the two listeners
 * through the setters, and the adapter keeps only references to them. ViewHolder is an inner
 * class, so its tap handlers read mData and the listeners from the enclosing adapter when the tap
 * happens, not when the row was created.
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
import com.alrovio.kb.bean.TgListBean;

import java.util.List;

/**
 * Binds policy detail beans into item_xuqi rows. Clicks and long clicks each go to a per-instance
 * listener.
 */
public class TgListAdapter extends RecyclerView.Adapter<TgListAdapter.ViewHolder> {
private Context mContext;

/**
 * Stays null until setData is called, and getItemCount treats null as empty, so no row is bound
 * before then.
 */
private List<TgListBean.DataBean.PolicyDetailBean> mData;
private OnItemLongClickListener mlongClickListener;

public TgListAdapter(Context ctx) {
mContext = ctx;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xuqi, parent, false);
    return new ViewHolder(inflate);
}

@Override
public void onBindViewHolder(ViewHolder holder, int i) {
    // Name, effective date, pay period and insurance period fall back to 暂无 when null or empty.
    // The other fields are concatenated as they are, so a null status name, for example, shows as
    // the text null.
    holder.tv_title.setText(TextUtils.isEmpty(mData.get(i).getName())?"暂无":mData.get(i).getName());
    holder.tv_com.setText(mData.get(i).getShort_name());
    holder.tv_bdh.setText("保单号 : "+mData.get(i).getPolicy_num());
    holder.tv_cb.setText(""+mData.get(i).getStatus_name());
    holder.tv_tbr.setText("投保人 : "+mData.get(i).getApplicant_name());
    holder.tv_date.setText("生效日期 : "+(TextUtils.isEmpty(mData.get(i).getEffect_date())?"暂无":mData.get(i).getEffect_date()));
    holder.tv_jfqj.setText("交费时间 : "+(TextUtils.isEmpty(mData.get(i).getPay_period())?"暂无":mData.get(i).getPay_period()));
    holder.tv_bxqj.setText("保险期间 : "+ (TextUtils.isEmpty(mData.get(i).getPeriod())?"暂无":mData.get(i).getPeriod()));
    holder.tv_baofeI.setText(mData.get(i).getPremium() + "元");
}

@Override
public int getItemCount() {
    return mData ==null? 0: mData.size();
}

/**
 * Stores the caller's list itself rather than a copy and does not notify the RecyclerView, so the
 * caller must trigger a refresh after swapping data.
 */
public void setData(List<TgListBean.DataBean.PolicyDetailBean> data) {
    this.mData = data;
}

public List<TgListBean.DataBean.PolicyDetailBean> getData() {
    return mData;
}

/**
 * Held per instance, so the listener is released together with this adapter.
 */
public OnItemClickListener mListener;

public class ViewHolder extends RecyclerView.ViewHolder {

    TextView tv_title;
    TextView tv_com;
    TextView tv_bdh;
    TextView tv_cb;
    TextView tv_tbr;
    TextView tv_date;
    TextView tv_jfqj;
    TextView tv_bxqj;
    TextView tv_baofeI;

    /**
     * Looks up the row's views once here, so binding only sets text. The listeners are attached
     * once per holder and resolve the bean when the tap happens.
     */
    public ViewHolder(final View itemView) {
        super(itemView);
        tv_title=(TextView)itemView.findViewById(R.id.tv_title);
        tv_com=(TextView)itemView.findViewById(R.id.tv_com);
        tv_bdh=(TextView)itemView.findViewById(R.id.tv_bdh);
        tv_cb=(TextView)itemView.findViewById(R.id.tv_cb);
        tv_tbr=(TextView)itemView.findViewById(R.id.tv_tbr);
        tv_date=(TextView)itemView.findViewById(R.id.tv_date);
        tv_jfqj=(TextView)itemView.findViewById(R.id.tv_jfqj);
        tv_bxqj=(TextView)itemView.findViewById(R.id.tv_bxqj);
        tv_baofeI=(TextView)itemView.findViewById(R.id.tv_baofeI);

        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "position-"+getLayoutPosition() );
                // setOnItemClickListener must have been called before any tap, because mListener
                // is used without a check. The id and cid come from the bean one index below the
                // holder's layout position.
                mListener.OnItemClickListener(itemView,mData.get(getLayoutPosition()-1).getId(),mData.get(getLayoutPosition()-1).getCid());

            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Uses the same one-below index as the click and needs mlongClickListener set.
                // Returning true consumes the long press, so no ordinary click follows it.
                mlongClickListener.OnItemLongClickListener(itemView,getLayoutPosition()-1,mData.get(getLayoutPosition()-1).getId()+"");
                return true;
            }
        });
    }
}

public void setOnItemClickListener(OnItemClickListener clickListener) {
    mListener = clickListener;
}

public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {//设置长按事件监听方法
    mlongClickListener = longClickListener;
}

public interface OnItemClickListener {

    void OnItemClickListener(View view, String id, String name);
}

public interface OnItemLongClickListener {//定义长按事件监听接口

    void OnItemLongClickListener(View view, int position, String data);
}
}
