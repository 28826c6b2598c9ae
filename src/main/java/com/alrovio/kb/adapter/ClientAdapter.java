/*
 * Lists ClientBean.DataBean clients in a RecyclerView and reports taps and long presses to two
 * separately registered listeners. Each ViewHolder finds its views from item_client and attaches
 * both handlers when it is created, and onBindViewHolder writes the name, nickname, age and sex
 * for a position. Both handlers read the shared mData list when they fire and turn the layout
 * position into a data index. setData swaps that list, and getData exposes the same object.
 */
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
import com.alrovio.kb.bean.ClientBean;

import java.util.List;

public class ClientAdapter extends RecyclerView.Adapter<ClientAdapter.ViewHolder> {


    private Context mContext;
    private List<ClientBean.DataBean> mData;
    private OnItemClickListener mListener;
    private OnItemLongClickListener mLongListener;

    public ClientAdapter(Context mContext) {
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_client, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name and nickname fall back to a single space when empty, and a nickname is wrapped in
        // parentheses, so "ab" shows as "(ab)". The age value is written into tv_relation and
        // shows 暂无 when empty.
        holder.tv_name.setText(TextUtils.isEmpty(mData.get(position).getTrue_name()) ? " " : mData.get(position).getTrue_name());
        holder.tv_relation.setText(TextUtils.isEmpty(mData.get(position).getAge()) ? "暂无" : mData.get(position).getAge());
        holder.tv_nike_name.setText(TextUtils.isEmpty(mData.get(position).getNick_name()) ? " " : "(" + mData.get(position).getNick_name() + ")");
        // Sex "1" shows 男 and "2" shows 女. Any other or empty value shows a single space.
        holder.tv_sex.setText(" ");
        if (!TextUtils.isEmpty(mData.get(position).getSex())) {
            String sex = mData.get(position).getSex();
            if ("1".equals(sex)) {
                holder.tv_sex.setText("男");
            }
            if ("2".equals(sex)) {
                holder.tv_sex.setText("女");
            }
        }


    }

    @Override
    public int getItemCount() {
        // Null data counts as zero rows, so the adapter can be attached before setData.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Stores the reference only; the caller must notify the RecyclerView before rows are rebound.
     */
    public void setData(List<ClientBean.DataBean> mTempProList) {
        this.mData = mTempProList;

    }

    /**
     * Returns the adapter's own list, so edits to it change what later bindings show.
     */
    public List<ClientBean.DataBean> getData() {
        return mData;

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_relation;
        TextView tv_sex;
        TextView tv_name;
        TextView tv_nike_name;

        public ViewHolder(View view) {
            super(view);
            tv_relation = (TextView) view.findViewById(R.id.tv_relation);
            tv_sex = (TextView) view.findViewById(R.id.tv_sex);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_nike_name = (TextView) view.findViewById(R.id.tv_nike_name);


            // A tap reads the entry at layout position minus 2 (layout position 3 reads entry 1)
            // and passes its id and true_name. mListener is called without a check, so
            // setOnItemClickListener must run before any tap.
            itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.e("TAG", "getLayoutPosition" + getLayoutPosition());
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 2).getId(), mData.get(getLayoutPosition() - 2).getTrue_name());
                }
            });

            // Uses the same minus-2 index as the tap handler and passes the entry id. Returning
            // true consumes the long press, so the plain click handler does not also fire for it.
            // The boolean returned by mLongListener is not used, and the listener must be set
            // before any long press.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Log.e("TAG", "getLayoutPosition" + getLayoutPosition());
                    mLongListener.OnItemLongClickListener(itemView, mData.get(getLayoutPosition() - 2).getId());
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

    /**
     * pid receives the client id and main receives the true name, whatever the parameter names
     * suggest.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, String pid, String main);
    }

    public interface OnItemLongClickListener {
        boolean OnItemLongClickListener(View view, String pid);
    }

}
