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
import com.alrovio.kb.bean.SqlpBean;

import java.util.List;

/**
 * Insurance companies of the claim tool, one row per company name. A tap hands the company's id to
 * the listener, which opens its claim guide.
 */
public class SqlpAdapter extends RecyclerView.Adapter<SqlpAdapter.ViewHolder> {

    private Context mContext;
    private List<SqlpBean.DataBean> mData;

    public SqlpAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name_arrow, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // The list's refresh header sits at layout position 0, so row p is mData p - 1.
                    int index = getLayoutPosition() - 1;
                    if (mListener != null && mData != null && index >= 0 && index < mData.size()) {
                        mListener.OnItemClickListener(itemView, mData.get(index).getId());
                    }
                }
            });
        }
    }

    /**
     * Keeps the list by reference without notifying; the caller refreshes the adapter.
     */
    public void setData(List<SqlpBean.DataBean> data) {
        mData = data;
    }

    public List<SqlpBean.DataBean> getData() {
        return mData;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String pid);
    }
}
