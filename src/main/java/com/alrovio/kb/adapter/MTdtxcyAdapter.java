/*
 * ListView adapter showing bank-card entries with a checkbox, Glide-loaded card image, holder name
 * and mobile, and a formatted card number. Toggling a checkbox only writes "1" or "0" into the
 * entry's select field, with no events. The choice therefore lives only in the entries of the list
 * given to setData. Rows are recycled through a ViewHolder tag.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.MyUtils;

import java.util.List;

public class MTdtxcyAdapter extends BaseAdapter {
    private Context mContext;
    private List<MXybNean.DataBean> mData;

    public MTdtxcyAdapter(Context context) {
        mContext = context;

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0, so entries are reachable only through the
        // list passed to setData.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the ListView's layout params are not applied to the
            // row root.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_tdcytx, null);
            holder.cb_selecet = (CheckBox) convertView.findViewById(R.id.cb_selecet);
            holder.tv_con = (TextView) convertView.findViewById(R.id.tv_con);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_date.setText(mData.get(i).getName() + " (" + mData.get(i).getMobile() + ")");
        // Bank name and the MyUtils.BankCard form of the account, separated by a space.
        holder.tv_con.setText(mData.get(i).getBankName() + " " + MyUtils.BankCard(mData.get(i).getBankAccount()));
        Glide.with(mContext).load(mData.get(i).getImg()).error(R.drawable.bg_bank).into(holder.iv_head);
        // 复用的视图先解除旧位置的监听
        holder.cb_selecet.setOnCheckedChangeListener(null);
        // Only the exact string "1" shows the box as checked; null or any other value unchecks it.
        if ("1".equals(mData.get(i).getSelect())) {
            holder.cb_selecet.setChecked(true);
        } else {
            holder.cb_selecet.setChecked(false);
        }
        // Set after setChecked so the bind itself does not rewrite select; each toggle updates the
        // entry at the captured index i.
        holder.cb_selecet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mData.get(i).setSelect("1");
                } else {

                    mData.get(i).setSelect("0");
                }
            }
        });
        return convertView;
    }


    public void setData(List<MXybNean.DataBean> privace_sc) {

        // Stored by reference with no notify call; the caller must refresh the list view after
        // replacing the data.
        mData = privace_sc;
    }

    class ViewHolder {
        CheckBox cb_selecet;
        TextView tv_con;
        TextView tv_date;
        ImageView iv_head;
    }
}
