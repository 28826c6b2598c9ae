package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.CompanyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Insurance companies to pick from, one name per row. A tap reports the company's name and cid.
 */
public class CompanytAdapter extends RecyclerView.Adapter<CompanytAdapter.ViewHolder> {

    private Context mContext;
    private List<CompanyBean.DataBean> mData;
    private OnItemClickListener mListener;

    public CompanytAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_company, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CompanyBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? " " : bean.getName());
        // Bound with the row's own bean, so headers in front of the rows cannot shift the pick.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnItemClickListener(v, bean.getName(), bean.getCid());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Keeps the list by reference; null shows no rows. The caller notifies.
     */
    public void setData(List<CompanyBean.DataBean> data) {
        mData = data;
    }

    /**
     * The list shown, by reference: the caller appends the next page to it. With no list yet an
     * empty one is made and kept, so appending always has a list to go into.
     */
    public List<CompanyBean.DataBean> getData() {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * mypid receives the company name and id its cid.
         */
        void OnItemClickListener(View view, String mypid, String id);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
