/*
 * Holds the product list given to setData and binds each row when RecyclerView asks. Each bind
 * picks the row title and builds new condition and label grid adapters from that item's lists.
 * Each ViewHolder attaches one row click handler when it is created. At tap time, that handler
 * maps the row's layout position to an entry in mData and passes its id to mListener. setData must
 * run before the adapter is bound with a non-zero count, and setOnItemClickListener must be called
 * before the first row tap.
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
 * RecyclerView adapter for product rows: a name, a grid of conditions and a grid of labels.
 * Tapping a grid cell opens ProductDetailActivity for that product. Tapping the row goes to the
 * listener set on this adapter.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    /**
     * The context is used to build the grid adapters and to start ProductDetailActivity.
     */
    private Context mContext;

    public ProductAdapter(Context mContext) {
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
    public ProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the RecyclerView's layout
        // params, and RecyclerView attaches the row itself.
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
        // A null or empty list clears that grid. The click listener reads mData at click
        // time, using the position captured at bind time.
        if (mData.get(position).getCondition() != null&&mData.get(position).getCondition().size() > 0) {
            // A new ProDescAdapter is built on every bind, so a recycled holder always shows this
            // item's conditions.
            holder.gv_desc.setAdapter(new ProDescAdapter(mContext, mData.get(position).getCondition()));
            holder.gv_desc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // The id is sent as a string extra "pid". Prefixing "" turns a null id into
                    // "null".
                    intent.putExtra("pid", "" + (mData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing both the adapter and the listener stops a recycled holder from showing or
            // opening the previous product.
            holder.gv_desc.setAdapter(null);
            holder.gv_desc.setOnItemClickListener(null);
        }
        if (mData.get(position).getLabel() != null&&mData.get(position).getLabel().size() > 0) {
            // The label grid follows the same rule as the condition grid, using a new
            // ProLaberAdapter per bind.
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
        private LinearLayout ll_item;
        private TextView tv_laber2;
        private TextView tv_laber1;

        /**
         * The views are looked up once per holder, and the click handler is attached here rather
         * than in onBindViewHolder.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
            gv_desc = (GridViewHeight) itemView.findViewById(R.id.gv_desc);
            gv_laber = (GridViewHeight) itemView.findViewById(R.id.gv_laber);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_rec = (TextView) itemView.findViewById(R.id.tv_rec);
            tv_new = (TextView) itemView.findViewById(R.id.tv_new);
            tv_laber1 = (TextView) itemView.findViewById(R.id.tv_laber1);
            // The position is read at tap time through getLayoutPosition, and the entry one before
            // it is used. For example, layout position 3 reports the id of mData.get(2). mListener
            // is also read at tap time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("TAG", "position-" + getLayoutPosition());
                    mListener.OnItemClickListener(itemView, mData.get(getLayoutPosition()-1).getId());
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
