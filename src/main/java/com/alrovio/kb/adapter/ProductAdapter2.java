/*
 * Binds the product list given to setData when RecyclerView asks. Each bind picks the title,
 * builds new condition and label grid adapters whose cells open the detail screen, and shows the
 * "new" and "recommended" badges only for items marked "1". Each ViewHolder attaches one row click
 * handler when it is created. At tap time, that handler maps the layout position to an mData entry
 * two places earlier and reports its id to mListener. setData must run before binding, and the
 * listener must be set before the first row tap.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.ui.ProductDetailActivity;
import com.alrovio.kb.weight.GridViewHeight;

import java.util.List;

/**
 * RecyclerView product adapter with "new" and "recommended" badges. Grid taps open
 * ProductDetailActivity, and row taps go to the listener set on this adapter.
 */
public class ProductAdapter2 extends RecyclerView.Adapter<ProductAdapter2.ViewHolder> {

    private Context mContext;

    public ProductAdapter2(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Set only through setData and kept by reference. Until it is set, getItemCount reports 0.
     */
    private List<ProductBean.DataBean> mData;

    public void setData(List<ProductBean.DataBean> data) {
        mData = data;
    }

    @Override
    public ProductAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so RecyclerView supplies the layout params
        // and attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The plan name is shown when it is non-empty, otherwise the product name.
        if (TextUtils.isEmpty(mData.get(position).getPlan_name())) {
            holder.tv_name.setText(mData.get(position).getName());
        } else {
            holder.tv_name.setText(mData.get(position).getPlan_name());
        }
        // At least one condition gets a fresh ProDescAdapter for this item, and an empty list
        // clears the grid and its listener.
        if (mData.get(position).getCondition().size() > 0) {
            holder.gv_desc.setAdapter(new ProDescAdapter(mContext, mData.get(position).getCondition()));
            holder.gv_desc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // The id is sent as the string extra "pid" for the position captured at this
                    // bind.
                    intent.putExtra("pid", "" + (mData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing both stops a recycled holder from showing or opening the previous product's
            // grid.
            holder.gv_desc.setAdapter(null);
            holder.gv_desc.setOnItemClickListener(null);
        }
        // The label grid follows the same rule, using a new ProLaberAdapter per bind.
        if (mData.get(position).getLabel().size() > 0) {
            holder.gv_laber.setAdapter(new ProLaberAdapter(mContext, mData.get(position).getLabel()));
            holder.gv_laber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    intent.putExtra("pid", "" + (mData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.gv_laber.setAdapter(null);
            holder.gv_laber.setOnItemClickListener(null);
        }
        // The badge shows only when is_new is exactly "1". Any other value, including null, hides
        // it, which also resets recycled rows.
        if ("1".equals(mData.get(position).getIs_new())) {
            holder.tv_new.setVisibility(View.VISIBLE);
        } else {
            holder.tv_new.setVisibility(View.GONE);
        }
        // The same rule applies to is_rec and the recommended badge.
        if ("1".equals(mData.get(position).getIs_rec())) {
            holder.tv_rec.setVisibility(View.VISIBLE);
        } else {
            holder.tv_rec.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private GridViewHeight gv_desc;
        private GridViewHeight gv_laber;
        private TextView tv_name;
        private TextView tv_rec;
        private TextView tv_new;
        private TextView tv_laber2;
        private TextView tv_laber1;
        private LinearLayout ll_laber1;
        private LinearLayout ll_laber2;

        public ViewHolder(View itemView) {
            super(itemView);
            gv_desc = (GridViewHeight) itemView.findViewById(R.id.gv_desc);
            gv_laber = (GridViewHeight) itemView.findViewById(R.id.gv_laber);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_rec = (TextView) itemView.findViewById(R.id.tv_rec);
            tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            tv_laber1 = (TextView) itemView.findViewById(R.id.tv_laber1);
            // The position is read at tap time and shifted by two. For example, layout position 5
            // reports the id of mData.get(3). mListener is read only when the row is tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition() - 2).getId());
                }
            });
        }

    }


    /**
     * Returns the same list the adapter holds, not a copy.
     */
    public List<ProductBean.DataBean> getData() {
        return mData;
    }

    /**
     * Each instance holds its own listener.
     */
    public OnItemClickListener mListener;

    /**
     * Replaces any earlier listener, and takes effect for holders that already exist.
     */
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        mListener = clickListener;
    }

    /**
     * Receives the tapped row view and that product's id string.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(View view, String paramString);
    }
}
