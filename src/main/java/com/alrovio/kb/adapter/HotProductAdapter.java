/*
 * Binds product items to item_lib_list rows in a RecyclerView: a title, one Glide image, a slogan
 * and a hot badge. The money view and the extra text view are always hidden. A tap passes the
 * product's quote url to the click listener, reading the item at layout position minus one.
 * setData only swaps the list reference, so the caller must notify the adapter afterwards; a null
 * list shows no rows.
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
import com.alrovio.kb.bean.LibListBean;

import java.util.List;

/**
 * 热门产品
 */
public class HotProductAdapter extends RecyclerView.Adapter<HotProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Must be set before any row is tapped, since the click handler calls it without a check.
     */
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    private List<LibListBean.DataBean.ItemsBean> mData ;

    public HotProductAdapter(Context context) {
        mContext = context;
    }

    @Override
    public HotProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_lib_list, null);
        HotProductAdapter.ViewHolder holder = new HotProductAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HotProductAdapter.ViewHolder holder, final int i) {

        // The advertisement name wins; the product name is the fallback when the advertisement
        // name is empty.
        if(TextUtils.isEmpty(mData.get(i).getAdvertisementName())){
            holder.tv_title.setText(mData.get(i).getProductName());
        }else{
            holder.tv_title.setText(mData.get(i).getAdvertisementName());
        }
         // With no image at all, loading null makes Glide show default_bg, so a recycled row does
         // not keep the previous product's picture.
         if(TextUtils.isEmpty(mData.get(i).getImage()) && TextUtils.isEmpty(mData.get(i).getImage2())
                 && TextUtils.isEmpty(mData.get(i).getImage3())){
             Glide.with(mContext).load((String) null).error(R.drawable.default_bg).into(holder.iv);
         }
         // Each non-empty image starts a load into the same view, and a later load replaces an
         // earlier one. So image3 wins over image2, and image2 over image; for example, an item
         // with image and image3 set shows image3.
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
        // Cleared first so a row whose slogans are all empty does not show text left from a
        // recycled row. The checks that follow let slogan3 override slogan2, and slogan2 override
        // slogan1.
        holder.tv_solgan.setText("");
        if(!TextUtils.isEmpty(mData.get(i).getSlogan1())){
            holder.tv_solgan.setText(mData.get(i).getSlogan1());
        }
        if(!TextUtils.isEmpty(mData.get(i).getSlogan2())){
            holder.tv_solgan.setText(mData.get(i).getSlogan2());
        }
        if(!TextUtils.isEmpty(mData.get(i).getSlogan3())){
            holder.tv_solgan.setText(mData.get(i).getSlogan3());
        }
        // Both branches set visibility, so a recycled row does not keep the badge of a hot item.
        if(mData.get(i).isHot()){
            holder.tv_remai.setVisibility(View.VISIBLE);
        }else{
            holder.tv_remai.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<LibListBean.DataBean.ItemsBean> mTempProList) {
        mData = mTempProList;
    }

    public  List<LibListBean.DataBean.ItemsBean> getData() {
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
