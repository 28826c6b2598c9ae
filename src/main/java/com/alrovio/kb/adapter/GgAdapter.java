/*
 * Shows news items in a RecyclerView as title and date rows, and reports taps and long presses to
 * listeners set by the host. The list is handed in through setData and read directly by binding
 * and by the row listeners. The listeners map a row's layout position to the item at that position
 * minus one, so layout position 1 is item 0. setData only swaps the reference, so the caller must
 * notify the adapter afterwards for the rows to change.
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
import com.alrovio.kb.bean.NewsBean;

import java.util.List;

public class GgAdapter extends RecyclerView.Adapter<GgAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Each GgAdapter holds its own click listener. It
     * must be set before any row is tapped.
     */
    public OnItemClickListener mListener;
    /**
     * Called on each long press without a check, so it must be set before any row is long-pressed.
     */
    private OnItemLongClickListener mlongClickListener;
    private List<NewsBean.DataBean> mData;

    public GgAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public GgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gg, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(GgAdapter.ViewHolder holder, int i) {
        holder.tv_title.setText(mData.get(i).getTitle());
        holder.tv_date.setText(mData.get(i).getDate());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before setData runs.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<NewsBean.DataBean> policy_detail) {
        mData = policy_detail;
    }

    public List<NewsBean.DataBean> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String id, String url);
    }
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener){
        this.mlongClickListener=longClickListener;
    }
    public interface OnItemLongClickListener {
        public void OnItemLongClickListener(View view, int position, String id);//position表示所在位置1.2.3,id为NewsBeanid
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_date;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    // Passes the tapped item's id and url; with layout position 3 it reads mData
                    // index 2.
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 1).getId(), mData.get(getLayoutPosition() - 1).getUrl());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //position表示所在位置1.2.3,id为NewsBeanid
                    mlongClickListener.OnItemLongClickListener(itemView,getLayoutPosition()-1,mData.get(getLayoutPosition()-1).getId()+"");
                    // Returning true consumes the long press, so the same touch does not also fire
                    // the click listener.
                    return true;
                }
            });
        }
    }
}
