/*
 * ListView adapter for the product row layout. Each getView call reuses a ViewHolder tag, picks
 * the title and rebuilds the condition and label grids, whose cells open ProductDetailActivity
 * with the product id. It also makes the whole row open that screen, adding the product url when
 * one is present. The flag given to a constructor decides whether a delete text shows. Only "1"
 * hides it. Otherwise, tapping delete posts a FlagBean "dele" with the row position on the default
 * EventBus, and removal is left to subscribers.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.ProductBean;
import com.alrovio.kb.ui.ProductDetailActivity;
import com.alrovio.kb.weight.GridViewHeight;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<ProductBean.DataBean> mData;
    /**
     * Compared with "1"; null, which the one-argument constructor leaves in place, counts as not
     * "1" and shows delete.
     */
    private String flag;

    public ProductAdapter1(Context context) {
        mContext = context;
    }

    public void setData(List<ProductBean.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean at that position. The list must already be set, because this reads
        // mData directly.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every id is 0, so ids cannot tell rows apart.
        return 0;
    }

    class ViewHolder {
        private GridViewHeight gv_desc;
        private GridViewHeight gv_laber;
        private TextView tv_name;
        private TextView tv_rec;
        private TextView tv_new;
        private LinearLayout ll_item;
        private TextView tv_laber2;
        private TextView tv_laber1;
        private TextView tv_delete;
        private TextView tv_company;
        private LinearLayout ll_laber2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, and all view lookups are cached in the holder so recycled
            // rows skip them.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, null);
            holder.gv_desc = (GridViewHeight) convertView.findViewById(R.id.gv_desc);
            holder.gv_laber = (GridViewHeight) convertView.findViewById(R.id.gv_laber);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_rec = (TextView) convertView.findViewById(R.id.tv_rec);
            holder.tv_new = (TextView) convertView.findViewById(R.id.tv_new);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.tv_laber1 = (TextView) convertView.findViewById(R.id.tv_laber1);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.tv_company = (TextView) convertView.findViewById(R.id.tv_company);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The plan name is shown when it is non-empty, otherwise the product name.
        if (TextUtils.isEmpty(mData.get(position).getPlan_name())) {
            holder.tv_name.setText(mData.get(position).getName());
        } else {
            holder.tv_name.setText(mData.get(position).getPlan_name());
        }
        // A null list and an empty list both clear the grid.
        if (mData.get(position).getCondition() != null && mData.get(position).getCondition().size() > 0) {
            holder.gv_desc.setAdapter(new ProDescAdapter(mContext, mData.get(position).getCondition()));
            holder.gv_desc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // The listener keeps the position from this getView call. A recycled row gets
                    // a new listener on rebind, so it always points at its current item.
                    intent.putExtra("pid", "" + (mData.get(position).getId()));
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter and the listener keeps a recycled row from showing or opening
            // the previous product.
            holder.gv_desc.setAdapter(null);
            holder.gv_desc.setOnItemClickListener(null);
        }
        if (mData.get(position).getLabel() != null && mData.get(position).getLabel().size() > 0) {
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
        // The row listener is replaced on every bind. The "url" extra is added only when the url
        // is non-empty, so otherwise the activity gets no such extra.
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("pid", "" + (mData.get(position).getId()));
                if(!TextUtils.isEmpty(mData.get(position).getUrl())) {
                    intent.putExtra("url", "" + (mData.get(position).getUrl()));
                }
                mContext.startActivity(intent);
            }
        });

        // "1".equals(flag) is false for null, so a null flag takes the branch that shows delete.
        if ("1".equals(flag)) {
            holder.tv_delete.setVisibility(View.GONE);
            holder.tv_rec.setVisibility(View.GONE);
            holder.tv_new.setVisibility(View.GONE);
        } else {
            holder.tv_delete.setVisibility(View.VISIBLE);
            // The recommended and new badges are hidden in both branches of this adapter.
            holder.tv_rec.setVisibility(View.GONE);
            holder.tv_new.setVisibility(View.GONE);

            // The posted position is this row's list index at bind time. In the "1" branch the
            // delete view is GONE, so a listener left over from an earlier bind cannot be tapped.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FlagBean("dele", position));
                }
            });
        }

        return convertView;
    }

    /**
     * This constructor sets the data and the flag together. The two-argument form sets only the
     * flag and leaves the data for setData.
     */
    public ProductAdapter1(Context mContext, List<ProductBean.DataBean> data, String s) {
        this.mContext = mContext;
        this.flag = s;
        mData = data;
    }

    public ProductAdapter1(Context mContext, String s) {
        this.mContext = mContext;
        this.flag = s;
    }
}
