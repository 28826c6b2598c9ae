/*
 * Binds LibListBean1.DataBean products to item_lib_list rows in a RecyclerView. Each row shows a
 * title taken from the advertisement or product name, one Glide image, and slogan1 as its slogan.
 * The hot badge, money view and extra text view are always hidden. Taps pass the quote url of the
 * item at layout position minus one to the click listener, which must be set first. setData only
 * swaps the reference, so the caller must notify the adapter; a null list shows no rows.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.LibListBean1;

import java.util.List;

/**
 * 热门产品
 */
public class HotProductAdapter1 extends RecyclerView.Adapter<HotProductAdapter1.ViewHolder> {

    private Context mContext;
    /**
     * Called from each tap without a null check, so it must be set before rows are tapped.
     */
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    private List<LibListBean1.DataBean> mData ;

    public HotProductAdapter1(Context context) {
        mContext = context;
    }

    @Override
    public HotProductAdapter1.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lib_list, null);
        HotProductAdapter1.ViewHolder holder = new HotProductAdapter1.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HotProductAdapter1.ViewHolder holder, final int i) {

        // The advertisement name is shown when present, otherwise the product name.
        if(TextUtils.isEmpty(mData.get(i).getAdvertisementName())){
            holder.tv_title.setText(mData.get(i).getProductName());
        }else{
            holder.tv_title.setText(mData.get(i).getAdvertisementName());
        }
         // When all three images are empty, loading null shows the default_bg error drawable and
         // replaces any picture left by a recycled row.
         if(TextUtils.isEmpty(mData.get(i).getImage()) && TextUtils.isEmpty(mData.get(i).getImage2())
                 && TextUtils.isEmpty(mData.get(i).getImage3())){
             Glide.with(mContext).load((String) null).error(R.drawable.default_bg).into(holder.iv);
         }
         // Later non-empty images load into the same view and replace earlier requests, so the
         // shown picture is image3 if set, else image2, else image.
         if(!TextUtils.isEmpty(mData.get(i).getImage())){
             Glide.with(mContext).load(mData.get(i).getImage()).error(R.drawable.default_bg).into(holder.iv);
         }
         if(!TextUtils.isEmpty(mData.get(i).getImage2())){
             Glide.with(mContext).load(mData.get(i).getImage2()).error(R.drawable.default_bg).into(holder.iv);
         }
         if(!TextUtils.isEmpty(mData.get(i).getImage3())){
             Glide.with(mContext).load(mData.get(i).getImage3()).error(R.drawable.default_bg).into(holder.iv);
         }

         mData.get(i).getCurrency();
        holder.tv_money.setVisibility(View.GONE);
        holder.tv.setVisibility(View.GONE);
        // The else branch clears the slogan so a recycled row does not keep the previous item's
        // text.
        if(!TextUtils.isEmpty(mData.get(i).getSlogan1())){
            holder.tv_solgan.setText(mData.get(i).getSlogan1());
        }else{
            holder.tv_solgan.setText("");
        }

        // The hot badge is hidden on every bind, whatever the item holds.
        holder.tv_remai.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<LibListBean1.DataBean> mTempProList) {
        mData = mTempProList;
    }

    public  List<LibListBean1.DataBean> getData() {
        return mData;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv_solgan;
        TextView tv_title;
        TextView tv_money;
        TextView tv_remai;
        TextView tv;
        public ViewHolder(View view) {
            super(view);
            iv= (ImageView) itemView.findViewById(R.id.iv);
            tv_solgan= (TextView) itemView.findViewById(R.id.tv_solgan);
            tv_title= (TextView) itemView.findViewById(R.id.tv_title);
            tv_money= (TextView) itemView.findViewById(R.id.tv_money);
            tv_remai= (TextView) itemView.findViewById(R.id.tv_remai);
            tv= (TextView) itemView.findViewById(R.id.tv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // Layout position 1 sends the quote url of item 0.
                    mListener.OnItemClickListener(itemView,mData.get(getLayoutPosition()-1).getQuoteUrl());

                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the same touch does not also fire
                    // the tap listener.
                    return true;
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }
    public void setOnOnItemLongClickListener(OnItemLongClickListener clickListener) {
        mLongListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String quoteUrl);
    }
    public interface OnItemLongClickListener {
        boolean OnItemLongClickListener(View view, String quoteUrl);
    }


}
