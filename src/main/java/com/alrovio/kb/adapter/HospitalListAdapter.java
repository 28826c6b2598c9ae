/*
 * Lists hospitals in a RecyclerView, showing name, address, distance, phone and a Glide-loaded
 * picture. Tapping a row opens HospitalDetailActivity with the tapped hospital passed as a
 * Serializable extra. setData stores the list and also builds the phone-picker view: a ListView
 * backed by AlertCityListAdapter, whose item click calls the chosen number through CallUtil and
 * then closes the dialog. showAlert builds the AlertDialog around that view on first use, so
 * setData must run before it. The hospital list is static, so every instance shares one list and
 * the last setData call on any of them wins.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.HospitalBean;
import com.alrovio.kb.ui.HospitalDetailActivity;
import com.alrovio.kb.utils.CallUtil;

import java.io.Serializable;
import java.util.List;

public class HospitalListAdapter extends RecyclerView.Adapter<HospitalListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Static, so it is shared by all instances and read by ViewHolder clicks; replacing it through
     * one adapter changes what every adapter binds.
     */
    private static List<HospitalBean.DataBean> mData;
    private String mLat;
    private String mLog;
    private View mAlertView;
    private AlertDialog mAlertDialog;
    private AlertCityListAdapter mAlertAdapter;
    /**
     * Loaded once in the constructor, so every bound row replays this same animation object.
     */
    Animation mBigAnimation = null;
    public HospitalListAdapter(Context mContext){
        this.mContext=mContext;
        mBigAnimation = AnimationUtils
                .loadAnimation(mContext, R.anim.imageview_anim);
    }

    @Override
    public HospitalListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_discover_hospital_new, viewGroup, false);
        HospitalListAdapter.ViewHolder holder=new HospitalListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HospitalListAdapter.ViewHolder viewHolder, final int i) {
        // Started on each bind, including binds of recycled rows, before the new image is
        // requested.
        viewHolder.iv_head.startAnimation(mBigAnimation);//添加动画
        viewHolder.mName.setText(mData.get(i).getName());
        if(TextUtils.isEmpty(mData.get(i).getAddr())){
            viewHolder.mAddress.setText("暂无地址");
        }else{
            viewHolder.mAddress.setText(mData.get(i).getAddr());
        }
        // Distances above 1000 are shown in km: the value is divided by 1000, scaled by 100,
        // rounded and divided by 100.0, which keeps at most two decimals. Values of 1000 and below
        // take the metre branch and show a whole number, so exactly 1000 shows as 1000m.
        if(mData.get(i).getDist()>1000){
            viewHolder.mDistance.setText(java.lang.Math.round((mData.get(i).getDist()/1000)*100)/100.0+"km");
        }else{
            viewHolder.mDistance.setText(java.lang.Math.round(mData.get(i).getDist() * 100 / 100) + "m");
        }

        if(TextUtils.isEmpty(mData.get(i).getTel())){
            viewHolder.mTel.setText("暂无电话");
        }else{
            viewHolder.mTel.setText(mData.get(i).getTel());
        }

        // A failed or missing image falls back to default_head.
        Glide.with(mContext).load(mData.get(i).getImg()).error(R.drawable.default_head).into(viewHolder.iv_head);
    }

    @Override
    public int getItemCount() {
        if(mData==null){
            return 0;
        }else{
            return mData.size();
        }
    }

    public List<HospitalBean.DataBean> getData() {
        return mData;
    }
    /*
    * 设置数据
    * */
    public void setData(List<HospitalBean.DataBean> data) {
        mData = data;
        //初始化一些变量
        mAlertView = LayoutInflater.from(mContext).inflate(R.layout.alert_listview, null);
        ListView mAlertListView = (ListView) mAlertView.findViewById(R.id.listView);
        mAlertAdapter = new AlertCityListAdapter(mContext);
        mAlertListView.setAdapter(mAlertAdapter);
        mAlertListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked entry of AlertCityListAdapter is cast to String and used as the
                // number to call, then the dialog closes.
                CallUtil.callToDialog(mContext, (String) adapterView.getAdapter().getItem(i));
                dismissAlertDialog();
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mName;
        private TextView mAddress;
        private TextView mDistance;
        private TextView mTel;
        private ImageView iv_head;
        public ViewHolder(final View itemView){
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.name);
            mAddress = (TextView) itemView.findViewById(R.id.address);
            mDistance = (TextView) itemView.findViewById(R.id.distance);
            mTel = (TextView) itemView.findViewById(R.id.tel);
            iv_head= (ImageView) itemView.findViewById(R.id.iv_head);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext,HospitalDetailActivity.class);
                    Bundle bundle=new Bundle();
                    // The tapped row's hospital is read at layout position minus one, so position
                    // 1 opens item 0; the item must be Serializable for the cast to succeed.
                    bundle.putSerializable("data",(Serializable) mData.get(getLayoutPosition()-1));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, int length, String tel);
    }

    /**
     * 展示AlertDialog
     *
     * @param tels
     */
    private void showAlert(String[] tels) {
        // The dialog is built once, from the alert view current at that moment, and then reused;
        // later calls only reload the numbers.
        if (mAlertDialog == null) {
            mAlertDialog = new AlertDialog.Builder(mContext).setTitle("选择电话").setView(mAlertView).create();
        }
        mAlertAdapter.setData(tels);
        mAlertAdapter.notifyDataSetChanged();
        mAlertDialog.show();
    }

    private void dismissAlertDialog() {
        // The null check turns a dismiss before the first showAlert into a no-op.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    public void setLocation(String lat, String log) {
        mLat = lat;
        mLog = log;
    }
}
