/*
 * Fills one list-row layout per record from whichever of three record lists the caller hands in
 * through the three setData overloads, which are told apart only by their parameter types.
 * getCount sizes the list from the first non-null list in the order data_list, had_list, not_list.
 * getView writes the row from every non-null list in the order data_list, not_list, had_list. Each
 * row shows text fields with placeholders for empty values, a status badge, and a remark color
 * chosen by type. It also has a remark area that opens RemarkActivity carrying that record's
 * remark, type, id and the shared userId.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.AllPBean;
import com.alrovio.kb.ui.RemarkActivity;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class PAllAdapter extends BaseAdapter {

    private Context mContext;
    private List<AllPBean.DataBean.DataListBean> data_list;
    private List<AllPBean.DataBean.NotListBean> not_list;
    private List<AllPBean.DataBean.HadListBean> had_list;
    /**
     * Sent as the userId extra on every remark click. The not_list overload keeps the previous
     * value when handed an empty one, while the other two overloads always overwrite it, even with
     * null.
     */
    private String userId;
    /**
     * Only the context is stored here; all three lists stay null until a setData call, so getCount
     * returns 0 until then.
     */
    public PAllAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        // Only one list decides the count, checked in this fixed order. For example, with
        // data_list holding 3 records and had_list holding 5, the count is 3.
        if (data_list != null) {
            return data_list.size();
        }

        if (had_list != null) {
            return had_list.size();
        }

        if (not_list != null) {
            return not_list.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed through getItem or getItemId; getView and the click listeners index
        // the lists directly by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Standard holder pattern: a row is inflated once and its child views are cached in the
        // tag. A recycled row keeps whatever text, colors and listener it last had, so every
        // branch below sets each field it uses again.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_p_all, null);
            holder.ll_mark = (LinearLayout) view.findViewById(R.id.ll_mark);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_yu = (FontTextView) view.findViewById(R.id.tv_yu);
            holder.tv_yu_money = (TextView) view.findViewById(R.id.tv_yu_money);
            holder.tv_ywy = (TextView) view.findViewById(R.id.tv_ywy);
            holder.tv_jfqj = (TextView) view.findViewById(R.id.tv_jfqj);
            holder.tv_tssj = (TextView) view.findViewById(R.id.tv_tssj);
            holder.tv_remark = (TextView) view.findViewById(R.id.tv_remark);
            holder.ftv_remark = (FontTextView) view.findViewById(R.id.ftv_remark);
            holder.tv = (TextView) view.findViewById(R.id.tv);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (data_list != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either gives the placeholder
            // text. The premium falls back to "0.00" before the currency suffix is appended, e.g.
            // an empty premium displays 0.00元 and "120" displays 120元.
            holder.tv.setText(TextUtils.isEmpty(data_list.get(position).getProductName()) ? "暂无" : data_list.get(position).getProductName());
            holder.tv_title.setText("保单号 : " + (TextUtils.isEmpty(data_list.get(position).getPolicyNum())?"暂无":data_list.get(position).getPolicyNum()));
            holder.tv_yu_money.setText((TextUtils.isEmpty(data_list.get(position).getAdvancePremium())?"0.00":data_list.get(position).getAdvancePremium()) + "元");
            holder.tv_ywy.setText("业务员 : " + (TextUtils.isEmpty(data_list.get(position).getSalesman())?"暂无":data_list.get(position).getSalesman()));
            holder.tv_jfqj.setText("交费期间 : " + (TextUtils.isEmpty(data_list.get(position).getPayPeriod())?"暂无":data_list.get(position).getPayPeriod()));


            // Both are final so the anonymous click listener below can capture type. status is
            // only used during binding.
            final int status = data_list.get(position).getStatus();
            final int type = data_list.get(position).getType();
            // In this branch status also picks the date label: 1 selects the first label, and any
            // other value (0, 2, -1…) selects the second. The not_list and had_list branches use a
            // fixed date label regardless of status.
            if (1 == status) {
                holder.tv_yu.setText(R.string.cheng);//已出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.orange));
                holder.tv_tssj.setText("承保时间: " + (TextUtils.isEmpty(data_list.get(position).getAdvanceDate())?"暂无":data_list.get(position).getAdvanceDate()));
            } else {
                holder.tv_yu.setText(R.string.yu);//预出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.green));
                holder.tv_tssj.setText("预收时间: " + (TextUtils.isEmpty(data_list.get(position).getAdvanceDate())?"暂无":data_list.get(position).getAdvanceDate()));
            }

            // Both colors are set in both branches because a recycled row would otherwise keep the
            // previous row's remark color.
            if (1 == type) {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
            }

            // A new listener replaces the old one on each bind, so a recycled row opens its
            // current record. The listener indexes data_list when clicked, so a list swapped in by
            // setData before the click decides which record is sent.
            holder.ll_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("remark", data_list.get(position).getRemark());
                    // The int type is sent as a String extra, e.g. 1 becomes "1", so the receiver
                    // must read it with getStringExtra.
                    intent.putExtra("type", "" + type);
                    intent.putExtra("id", data_list.get(position).get_id());
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });
        }
        // Same fields as the data_list branch, except that the date label here is always the
        // second label, whatever the status.
        if (not_list != null) {
            holder.tv.setText(TextUtils.isEmpty(not_list.get(position).getProductName()) ? "暂无" : not_list.get(position).getProductName());
            holder.tv_title.setText("保单号 : " + (TextUtils.isEmpty(not_list.get(position).getPolicyNum())?"暂无":not_list.get(position).getPolicyNum()));
            holder.tv_yu_money.setText((TextUtils.isEmpty(not_list.get(position).getAdvancePremium())?"0.00":not_list.get(position).getAdvancePremium()) + "元");
            holder.tv_ywy.setText("业务员 : " + (TextUtils.isEmpty(not_list.get(position).getSalesman())?"暂无":not_list.get(position).getSalesman()));
            holder.tv_jfqj.setText("交费期间 : " + (TextUtils.isEmpty(not_list.get(position).getPayPeriod())?"暂无":not_list.get(position).getPayPeriod()));
            holder.tv_tssj.setText("预收时间: " + (TextUtils.isEmpty(not_list.get(position).getAdvanceDate())?"暂无":not_list.get(position).getAdvanceDate()));

            final int status = not_list.get(position).getStatus();
            final int type = not_list.get(position).getType();
            if (1 == status) {
                holder.tv_yu.setText(R.string.cheng);//已出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                holder.tv_yu.setText(R.string.yu);//预出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.green));
            }

            if (1 == type) {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
            }

            holder.ll_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("remark", not_list.get(position).getRemark());
                    intent.putExtra("type", "" + type);
                    intent.putExtra("id", not_list.get(position).get_id());
                    intent.putExtra("userId", userId);
                    mContext.startActivity(intent);
                }
            });
        }
        // The date label here is always the one data_list uses for status 1.
        if (had_list != null) {
            holder.tv.setText(TextUtils.isEmpty(had_list.get(position).getProductName()) ? "暂无" : had_list.get(position).getProductName());
            holder.tv_title.setText("保单号 : " + (TextUtils.isEmpty(had_list.get(position).getPolicyNum())?"暂无":had_list.get(position).getPolicyNum()));
            holder.tv_yu_money.setText((TextUtils.isEmpty(had_list.get(position).getAdvancePremium())?"0.00":had_list.get(position).getAdvancePremium()) + "元");
            holder.tv_ywy.setText("业务员 : " + (TextUtils.isEmpty(had_list.get(position).getSalesman())?"暂无":had_list.get(position).getSalesman()));
            holder.tv_jfqj.setText("交费期间 : " + (TextUtils.isEmpty(had_list.get(position).getPayPeriod())?"暂无":had_list.get(position).getPayPeriod()));
            holder.tv_tssj.setText("承保时间: " + (TextUtils.isEmpty(had_list.get(position).getAdvanceDate())?"暂无":had_list.get(position).getAdvanceDate()));

            final int status = had_list.get(position).getStatus();
            final int type = had_list.get(position).getType();
            if (1 == status) {
                holder.tv_yu.setText(R.string.cheng);//已出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                holder.tv_yu.setText(R.string.yu);//预出单
                holder.tv_yu.setTextColor(mContext.getResources().getColor(R.color.green));
            }

            if (1 == type) {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.blue));
            } else {
                holder.tv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
                holder.ftv_remark.setTextColor(mContext.getResources().getColor(R.color.text_color1));
            }

            holder.ll_mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RemarkActivity.class);
                    intent.putExtra("remark", had_list.get(position).getRemark());
                    intent.putExtra("type", "" + type);
                    intent.putExtra("id", had_list.get(position).get_id());
                    // Unlike the other two branches, userId is concatenated to "" here, so the
                    // extra is always a non-null String and reads "null" when userId was never
                    // set.
                    intent.putExtra("userId", "" + userId);
                    mContext.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * None of the overloads calls notifyDataSetChanged, so the caller must do so for the list to
     * redraw with the new records.
     */
    public void setData(List<AllPBean.DataBean.DataListBean> data_list, String userId) {
        this.data_list = data_list;
        this.userId = userId;
    }

    /**
     * The String parameter a only selects this overload; an empty userId leaves the stored one in
     * place.
     */
    public void setData(List<AllPBean.DataBean.NotListBean> not_list, String a, String userId) {
        this.not_list = not_list;
        if (!TextUtils.isEmpty(userId)){
            this.userId = userId;
        }
    }

    /**
     * The int parameter a only selects this overload; userId is replaced even when null or empty.
     */
    public void setData(List<AllPBean.DataBean.HadListBean> had_list, int a, String userId) {
        this.had_list = had_list;
        this.userId = userId;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHolder {
        LinearLayout ll_mark;
        TextView tv_title;
        FontTextView tv_yu;
        TextView tv_yu_money;
        TextView tv_ywy;
        TextView tv_jfqj;
        TextView tv_tssj;
        TextView tv_remark;
        TextView tv;
        FontTextView ftv_remark;
    }
}
