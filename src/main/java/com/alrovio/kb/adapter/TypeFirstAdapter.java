package com.alrovio.kb.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LpzsTypeBean;

import java.util.List;

/**
 * Article rows for the knowledge categories and the news lists: the article name and the start of
 * its text. A tap hands the article id to the shared listener.
 */
public class TypeFirstAdapter extends RecyclerView.Adapter<TypeFirstAdapter.ViewHolder> {

    private Context mContext;
    private List<LpzsTypeBean.DataBean> mData;

    public TypeFirstAdapter(Context context) {
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_first, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tv_title.setText(TextUtils.isEmpty(mData.get(position).getName()) ? "暂无" : mData.get(position).getName());
        // The content is HTML; the row shows its plain text, cut to two lines by the layout.
        String content = mData.get(position).getContent();
        if (TextUtils.isEmpty(content)) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(Html.fromHtml(content).toString().trim());
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;

        public ViewHolder(final View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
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
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int index = getLayoutPosition() - 1;
                    if (mLongListener == null || mData == null || index < 0 || index >= mData.size()) {
                        return false;
                    }
                    mLongListener.OnItemLongClickListener(itemView, mData.get(index).getId());
                    return true;
                }
            });
        }
    }

    /**
     * Keeps the list by reference without notifying; the caller refreshes the adapter.
     */
    public void setData(List<LpzsTypeBean.DataBean> data) {
        mData = data;
    }

    public List<LpzsTypeBean.DataBean> getData() {
        return mData;
    }

    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(View view, String id);
    }

    private OnItemLongClickListener mLongListener;

    /** A long press hands the article id to this listener (the knowledge list collects it). */
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
        mLongListener = longClickListener;
    }

    public interface OnItemLongClickListener {
        void OnItemLongClickListener(View view, String id);
    }
}
