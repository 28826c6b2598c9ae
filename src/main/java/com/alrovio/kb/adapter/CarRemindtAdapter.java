package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.CarDetailBean;

import java.util.List;

/**
 * Cars whose insurance runs out: plate, owner, model, insurer, the end dates of the commercial and
 * compulsory policies and the days left. A tap reports the car's id.
 */
public class CarRemindtAdapter extends RecyclerView.Adapter<CarRemindtAdapter.ViewHolder> {

    private Context mContext;
    private List<CarDetailBean.DataBean> mData;
    private OnItemClickListener mListener;

    public CarRemindtAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_car_remind, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CarDetailBean.DataBean bean = mData.get(position);
        // The bean's getters never return null, only "".
        holder.tv_car_code.setText(TextUtils.isEmpty(bean.getCar_code()) ? "暂无车牌" : bean.getCar_code());
        holder.tv_name.setText("车主 : " + orNone(bean.getCust_name()));
        holder.tv_brand.setText("品牌型号 : " + orNone(bean.getBrand_model()));
        holder.tv_com.setText("承保公司 : " + orNone(bean.getInsurance_comp()));
        holder.tv_syx.setText("商业险到期 : " + orNone(bean.getCommercialPolicy_endtime()));
        holder.tv_jqx.setText("交强险到期 : " + orNone(bean.getTrafficPolicy_endtime()));
        // day is the number of days left, e.g. "12" shows "12天后到期".
        holder.tv_day.setText(TextUtils.isEmpty(bean.getDay()) ? "" : bean.getDay() + "天后到期");
        // The listener is bound with the row's own bean, so a header the list adds in front of
        // the rows cannot shift which car is reported.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(v, bean.getId());
                }
            }
        });
    }

    private String orNone(String value) {
        return TextUtils.isEmpty(value) ? "暂无" : value;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the list by reference; null shows no rows. The caller notifies.
     */
    public void setData(List<CarDetailBean.DataBean> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_car_code;
        TextView tv_day;
        TextView tv_name;
        TextView tv_brand;
        TextView tv_com;
        TextView tv_syx;
        TextView tv_jqx;

        public ViewHolder(View view) {
            super(view);
            tv_car_code = (TextView) view.findViewById(R.id.tv_car_code);
            tv_day = (TextView) view.findViewById(R.id.tv_day);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_brand = (TextView) view.findViewById(R.id.tv_brand);
            tv_com = (TextView) view.findViewById(R.id.tv_com);
            tv_syx = (TextView) view.findViewById(R.id.tv_syx);
            tv_jqx = (TextView) view.findViewById(R.id.tv_jqx);
        }
    }
}
