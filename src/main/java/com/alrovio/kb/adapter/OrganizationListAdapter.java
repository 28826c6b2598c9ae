/*
 * Shows organisations in a RecyclerView, one item_discover_organiztion row each, with name,
 * formatted distance, address and phone. The data list and the click listener are static fields,
 * so all instances of this adapter share them, and setData on one changes what every instance
 * shows. Tapping a row opens OrganizationListDetailActivity with the chosen entry as a Parcelable,
 * plus the latitude and longitude strings stored by setLocation. Until setLocation has been
 * called, those two extras are null.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.OrgListBean;
import com.alrovio.kb.ui.OrganizationListDetailActivity;

import java.util.List;

public class OrganizationListAdapter extends RecyclerView.Adapter<OrganizationListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Static, so the list outlives any one adapter and is shared by all instances.
     */
    private static List<OrgListBean.DataBean> mData;
    public static OnItemClickListener mListener;
    private String mLat;
    private String mLog;
    /**
     * Loaded once in the constructor from R.anim.imageview_anim.
     */
    Animation mBigAnimation = null;


    public OrganizationListAdapter(Context context) {
        this.mContext = context;
        mBigAnimation = AnimationUtils.loadAnimation(mContext, R.anim.imageview_anim);
    }

    @Override
    public OrganizationListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_organiztion, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(OrganizationListAdapter.ViewHolder holder, int position) {

        // The short name is preferred; the full name is shown only when the short name is null or
        // empty.
        if (TextUtils.isEmpty(mData.get(position).getShortn())) {
            holder.mName.setText(mData.get(position).getName());
        } else {
            holder.mName.setText(mData.get(position).getShortn());
        }
        // Distances above 1000 are shown in km rounded to two decimals: 1234.5 gives round(123.45)
        // = 123, then 1.23km.
        if (mData.get(position).getDist() > 1000.0) {
            holder.mDistance.setText((double) (Math.round(mData.get(position).getDist() / 1000.0 * 100.0)) / 100.0 + "km");
        } else {
            // Shorter distances are rounded to whole units: 456.7 gives 457m, and exactly 1000
            // also lands here and shows 1000m.
            holder.mDistance.setText(Math.round(mData.get(position).getDist() * 100.0 / 100.0) + "m");
        }
        if (TextUtils.isEmpty(mData.get(position).getAddr())) {
            holder.mAddress.setText("暂无地址");
        } else {
            holder.mAddress.setText(mData.get(position).getAddr());
        }
        if (TextUtils.isEmpty(mData.get(position).getTel())) {
            holder.mTel.setText("暂无电话");
        } else {
            holder.mTel.setText(mData.get(position).getTel());
        }

    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mAddress;
        private TextView mDistance;
        private TextView mTel;

        public ViewHolder(final View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mAddress = (TextView) itemView.findViewById(R.id.address);
            mDistance = (TextView) itemView.findViewById(R.id.distance);
            mTel = (TextView) itemView.findViewById(R.id.tel);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry at layout position minus one is cast to Parcelable, so the bean
                    // type must implement Parcelable for the cast to succeed.
                    Intent intent = new Intent(mContext, OrganizationListDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", (Parcelable) mData.get(ViewHolder.this.getLayoutPosition() - 1));
                    // The "lon" key carries the second argument given to setLocation.
                    bundle.putString("lon", mLog);
                    bundle.putString("lat", mLat);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public List<OrgListBean.DataBean> getData() {
        return mData;
    }

    public void setData(List<OrgListBean.DataBean> data) {
        mData = data;
    }

    /**
     * The coordinates are stored as strings and read only when a row is clicked, so a later call
     * affects only later clicks.
     */
    public void setLocation(String lat, String log) {
        this.mLat = lat;
        this.mLog = log;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, int position, String name);
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

}
