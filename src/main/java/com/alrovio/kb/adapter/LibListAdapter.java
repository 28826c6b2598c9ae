/*
 * Binds product items to RecyclerView cards that show a title, an image, a price with a currency
 * mark and a slogan. Clicks are reported through OnItemClickListener with the item's quote URL.
 * Data comes only from setData, and the click handler in ViewHolder reads the same list at click
 * time. For the title, image and slogan, several candidate fields are checked in a fixed order.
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

public class LibListAdapter extends RecyclerView.Adapter<LibListAdapter.ViewHolder> {

    /**
     * Each instance holds its own listener. It must be set before any click.
     */
    public OnItemClickListener mListener;
    private List<LibListBean.DataBean.ItemsBean> mData;
    private Context mContext;
    private OnItemLongClickListener mlongClickListener;

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv;
        TextView tv_solgan;
        TextView tv_title;
        TextView tv_money;
        TextView tv_remai;


        public ViewHolder(final View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv);
            tv_solgan = (TextView) itemView.findViewById(R.id.tv_solgan);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_remai = (TextView) itemView.findViewById(R.id.tv_remai);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            // The handler is set once per holder and looks up the item at click time, so it
            // follows whatever item the holder is bound to when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // The data index is the layout position minus one. For example, a click at
                    // layout position 3 reports the quote URL of mData element 2.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition()-1).getQuoteUrl());
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true ;
                }
            });

        }
    }

    public LibListAdapter(Context context) {
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lib_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int i) {
        // An advertisement name that is null or empty falls back to the product name.
        if(TextUtils.isEmpty(mData.get(i).getAdvertisementName())){
            holder.tv_title.setText(mData.get(i).getProductName());
        }else {
            holder.tv_title.setText(mData.get(i).getAdvertisementName());
        }

        // With no image URL at all, the null load shows default_bg, which also replaces any image
        // left from a previously bound item.
        if(TextUtils.isEmpty(mData.get(i).getImage()) && TextUtils.isEmpty(mData.get(i).getImage2())
                && TextUtils.isEmpty(mData.get(i).getImage3())){
            Glide.with(mContext).load((String) null).error(R.drawable.default_bg).into(holder.iv);
        }
        // Each later load into the same ImageView replaces the earlier request, so a non-empty
        // image3 wins over image2, and image2 wins over image.
        if(!TextUtils.isEmpty(mData.get(i).getImage())){
            Glide.with(mContext).load(mData.get(i).getImage()).error(R.drawable.default_bg).into(holder.iv);
        }
        if(!TextUtils.isEmpty(mData.get(i).getImage2())){
            Glide.with(mContext).load(mData.get(i).getImage2()).error(R.drawable.default_bg).into(holder.iv);
        }

        if(!TextUtils.isEmpty(mData.get(i).getImage3())){
            Glide.with(mContext).load(mData.get(i).getImage3()).error(R.drawable.default_bg).into(holder.iv);
        }
        // CNY, USD and any unlisted or null currency put a symbol before the price, while the
        // other listed codes append a currency name after it. For example, EUR shows the price
        // followed by its name, and an unknown code such as "AUD" falls through to the ￥ prefix.
        String currency = mData.get(i).getCurrency();

        if("CNY".equals(currency)){//	人民币
            holder.tv_money.setText("￥"+mData.get(i).getMinPrice());
        }else if("USD".equals(currency)){// 美元
            holder.tv_money.setText("$"+mData.get(i).getMinPrice());

        }else if("EUR".equals(currency)){//	 欧元
            holder.tv_money.setText(mData.get(i).getMinPrice()+"欧元");
        }else if("HKD".equals(currency)){//	 港币
            holder.tv_money.setText(mData.get(i).getMinPrice()+"港币");
        }else if("GBP".equals(currency)){//	 英镑
            holder.tv_money.setText(mData.get(i).getMinPrice()+"英镑");
        }else if("JPY".equals(currency)){//	 日元
            holder.tv_money.setText(mData.get(i).getMinPrice()+"日元");
        }else if("TWD".equals(currency)){//		 新台
            holder.tv_money.setText(mData.get(i).getMinPrice()+"新台");
        }else if("RP".equals(currency)){//	 印尼盾
            holder.tv_money.setText(mData.get(i).getMinPrice()+"印尼盾");
        }else {
            holder.tv_money.setText("￥"+mData.get(i).getMinPrice());
        }

        // Cleared first so a recycled holder never keeps an old slogan; after that, the last
        // non-empty of slogan1, slogan2 and slogan3 is shown.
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
        // The tv_remai label is hidden for every item.
        holder.tv_remai.setVisibility(View.GONE);

    }


    @Override
    public int getItemCount() {
        // A null list gives zero items, so onBindViewHolder is not reached before setData supplies
        // data.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Stores the list without notifying the RecyclerView, so the cards refresh only when the
     * adapter is notified.
     */
    public void setData(List<LibListBean.DataBean.ItemsBean> policy_detail) {
        mData = policy_detail;
    }

    /**
     * Returns the stored list itself, so changes made to it change what later binds and clicks
     * read.
     */
    public List<LibListBean.DataBean.ItemsBean> getData() {
        return mData;
    }


    /**
     * Receives the clicked item view and that item's quote URL as flag.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, String flag);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }


    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, int position, String falg);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mlongClickListener = longClickListener;
    }

}
