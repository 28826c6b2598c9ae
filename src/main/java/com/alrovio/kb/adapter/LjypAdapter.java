/*
 * Binds a list of LjypBean.DataBean entries to RecyclerView rows that show a contact name, a title
 * and an address, each row with a call control, a navigation control and a row tap that opens a
 * map screen. The caller supplies its own latitude and longitude once, at construction. These are
 * forwarded with each navigation request together with the tapped entry's coordinates. Data is
 * replaced through setData, and getItemCount reports zero until a list is set. Two listener
 * setters store callbacks that the ViewHolder's own click and long-click handlers call with an
 * index shifted from the layout position.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LjypBean;
import com.alrovio.kb.ui.LjypMapActivity;
import com.alrovio.kb.ui.NavigationActivity;
import com.alrovio.kb.utils.CallUtil;
import com.alrovio.kb.utils.ToastUtils;

import java.util.List;

public class LjypAdapter extends RecyclerView.Adapter<LjypAdapter.ViewHolder>  {
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    private List<LjypBean.DataBean> mData;
    private Context mContext;
    /**
     * The caller's coordinates are kept as strings and never parsed here; they are passed
     * unchanged as the "my_lats" and "my_lons" extras.
     */
    private String lat;
    private String lng;

    public LjypAdapter(Context context,String lat, String lng) {
        mContext = context;
        this.lat = lat;
        this.lng = lng;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the row root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ljyp, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null or empty field is replaced by a single space rather than an empty string, so each
        // of the three TextViews is always given non-empty text.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getLink_name()) ? " " : mData.get(position).getLink_name());
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getName()) ? " " : mData.get(position).getName());
        holder.tv_address.setText(TextUtils.isEmpty(mData.get(position).getAddress()) ? " " : mData.get(position).getAddress());
        // Each listener captures the position it was bound with, so a recycled row gets fresh
        // listeners for its new entry on every bind.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry without a phone number shows the no_mobile string as a toast instead of
                // opening the call dialog.
                if (TextUtils.isEmpty(mData.get(position).getTel())) {
                    ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.no_mobile));

                } else {
                    CallUtil.callToDialog(mContext,mData.get(position).getTel());
                }
            }
        });
        holder.tv_tuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both latitude and longitude to be non-empty; if either is
                // missing, a toast says there are no coordinates to navigate with.
                if (!TextUtils.isEmpty(mData.get(position).getLat()) && !TextUtils.isEmpty(mData.get(position).getLng())) {
                    Intent intent = new Intent(mContext, NavigationActivity.class);
                    intent.putExtra("home_lat", mData.get(position).getLat());
                    intent.putExtra("home_lng", mData.get(position).getLng());
                    // The address is passed as-is and may be null or empty, unlike the displayed
                    // text, which falls back to a space.
                    intent.putExtra("home_add", mData.get(position).getAddress());
                    intent.putExtra("my_lats", lat);
                    intent.putExtra("my_lons", lng);
                    mContext.startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext,"没有经纬度,暂无法导航");
                }

            }
        });
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LjypMapActivity.class);
                // The cast requires each DataBean to implement Parcelable; the map screen receives
                // the whole entry under the "bean" key.
                intent.putExtra("bean", (Parcelable) mData.get(position));
                mContext.startActivity(intent);
            }
        });
    }
    @Override
    public int getItemCount() {
        return (mData == null) ? 0 : mData.size();
    }

    // 设置数据
    public void setData(List<LjypBean.DataBean> mTempProList) {
        // The list is held by reference, not copied, and no notify call is made here, so the
        // caller must notify the adapter after replacing it.
        this.mData  = mTempProList;
    }
    public List<LjypBean.DataBean> getData() {
        return mData;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item;
        TextView  tv_tuide;
        TextView  tv_call;
        TextView  tv_address;
        TextView  tv_name;
        TextView  tv_title;
        public ViewHolder(View view) {
            super(view);
            ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_tuide = (TextView) view.findViewById(R.id.tv_tuide);
            tv_call = (TextView) view.findViewById(R.id.tv_call);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry index is the layout position minus 2, so layout position 2 reads
                    // mData.get(0); the listener gets that entry's id and the same shifted index.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 2).getId(),getLayoutPosition() - 2);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Uses the same minus-2 mapping, passing only the entry id.
                    mLongListener.OnItemLongClickListener(itemView,mData.get(getLayoutPosition() - 2).getId());
                    // Returning true consumes the long press whatever the listener's own boolean
                    // result, so that result is ignored.
                    return true;
                }
            });
        }
    }

    // 点击事件回调的接口
    public interface OnItemClickListener {
        void OnItemClickListener(View view, String id, int position);
    }
    public interface OnItemLongClickListener {
        boolean OnItemLongClickListener(View view, String id);
    }
    // 控件的点击事件传到activity中
    public void setOnItemClickListener (OnItemClickListener clickListener){
        this.mListener = clickListener;
    }
    public void setOnOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mLongListener = longClickListener;
    }

}
