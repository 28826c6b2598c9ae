/*
 * Shows insurance products from a list set by setData as item_tg_product rows in a RecyclerView,
 * with a single click callback. Rows are bound from the bean at the adapter position. The inner
 * ViewHolder's tap handler reads mData and mListener from the adapter at tap time, so a listener
 * set after the rows exist still takes effect.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProductBean;

import java.util.List;

/**
 * Binds product beans into item_tg_product rows. Click dispatch uses the listener set on this
 * instance.
 */
public class TgProductAdapter extends RecyclerView.Adapter<TgProductAdapter.ViewHolder> {
private Context mContext;
private List<ProductBean.DataBean> mData;

public TgProductAdapter(Context ctx) {
mContext = ctx;
}

/**
 * Keeps the caller's list by reference and triggers no refresh, so the caller must notify the
 * RecyclerView afterwards.
 */
public void setData(List<ProductBean.DataBean> data) {
    this.mData = data;
}

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tg_product, parent, false);
    return new ViewHolder(inflate);
}

@Override
public void onBindViewHolder(ViewHolder holder, int position) {
    // Each field is concatenated with a label or an empty string, so a null value shows as the
    // text null instead of throwing.
    holder.tv_name.setText("" + mData.get(position).getName());
    holder.tv_rec.setText("" + mData.get(position).getShort_name());
    holder.tv_cbnl.setText("承保年龄: " + mData.get(position).getLimit_age_name());
    holder.tv_bzqj.setText("保障期间: " + mData.get(position).getInsurance_period());
    holder.tv_jfqj.setText("交费期间: " + mData.get(position).getPay_period());
}

@Override
public int getItemCount() {
    return mData == null ? 0 : mData.size();
}

public class ViewHolder extends RecyclerView.ViewHolder {

    private TextView tv_bzqj;
    private TextView tv_rec;
    private TextView tv_cbnl;
    private TextView tv_name;
    private TextView tv_jfqj;

    public ViewHolder(final View itemView) {
        super(itemView);
        tv_bzqj = (TextView) itemView.findViewById(R.id.tv_bzqj);
        tv_rec = (TextView) itemView.findViewById(R.id.tv_rec);
        tv_cbnl = (TextView) itemView.findViewById(R.id.tv_cbnl);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_jfqj = (TextView) itemView.findViewById(R.id.tv_jfqj);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TAG", "position-" + getLayoutPosition());
                // mListener must be set before any tap, since it is called without a check. The
                // callback gets the id and name of the bean one index below the holder's layout
                // position.
                mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getId(), mData.get(getLayoutPosition() - 1).getName());
            }
        });
    }
}

public List<ProductBean.DataBean> getData() {
    return mData;
}

/**
 * Per instance, so the most recent setOnItemClickListener call on this adapter wins.
 */
public OnItemClickListener mListener;

public void setOnItemClickListener(OnItemClickListener clickListener) {
    mListener = clickListener;
}

public interface OnItemClickListener {
    void OnItemClickListener(View view, String id, String name);
}
}
