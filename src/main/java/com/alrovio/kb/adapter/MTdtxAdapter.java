/*
 * ListView adapter for selectable bank-card entries. Each row shows the holder's name and mobile,
 * the bank name with the card number formatted by MyUtils.BankCard, and a card image loaded by
 * Glide. Checking a row writes "1" or "0" into the entry's select field and posts a "bank"
 * FlagBean with the row index on the default EventBus. Selected rows also show an amount field,
 * whose edits are written back to the entry and announced as "bank_money" events. Views are
 * recycled through a ViewHolder tag, so the checkbox listener is cleared before it is rebound.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.MXybNean;
import com.alrovio.kb.utils.MyUtils;
import com.alrovio.kb.weight.CashierInputFilter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MTdtxAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MXybNean.DataBean> mData;
    private int flag=-1;

    public MTdtxAdapter(Context context) {
        mContext = context;

    }
    public MTdtxAdapter(Context context, ArrayList<MXybNean.DataBean> select) {
        mContext = context;
        this.mData = select;
    }

    public MTdtxAdapter(Context mContext, ArrayList<MXybNean.DataBean> select, int i) {
        this.mContext = mContext;
        this.mData = select;
        this.flag = i;
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Always returns null, and getItemId always returns 0, so entries are reached only through
        // getData or the list the caller passed in.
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
            // Inflated without a parent, so the row root's layout params are not taken from the
            // ListView.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_m_tdtx, null);
            holder.cb_selecet = (CheckBox) convertView.findViewById(R.id.cb_selecet);
            holder.tv_con = (TextView) convertView.findViewById(R.id.tv_con);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.et_money = (EditText) convertView.findViewById(R.id.et_money);
            holder.ll_money = (LinearLayout) convertView.findViewById(R.id.ll_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_date.setText(mData.get(i).getName() + " (" + mData.get(i).getMobile() + ")");
        // Joins the bank name and the formatted account with a single space.
        holder.tv_con.setText(mData.get(i).getBankName() + " " + MyUtils.BankCard(mData.get(i).getBankAccount()));
        // If the image fails to load, the bg_bank drawable is shown instead.
        Glide.with(mContext).load(mData.get(i).getImg()).error(R.drawable.bg_bank).into(holder.iv_head);
        // 复用的视图先解除旧位置的监听
        holder.cb_selecet.setOnCheckedChangeListener(null);
        // The select flag is a string; only "1" counts as selected and shows the amount field.
        if ("1".equals(mData.get(i).getSelect())) {
            holder.cb_selecet.setChecked(true);
            holder.ll_money.setVisibility(View.VISIBLE);

            InputFilter [] filters = new InputFilter[]{new CashierInputFilter()};
            holder.et_money.setFilters(filters);
            // The previous watcher must come off before setText. Otherwise setText would fire the
            // old watcher, write this text into the earlier row's index and post a stray event.
            if (holder.moneyWatcher != null) {
                holder.et_money.removeTextChangedListener(holder.moneyWatcher);
            }
            // Concatenating with "" turns whatever getMoney returns into display text.
            holder.et_money.setText("" + mData.get(i).getMoney());
            holder.moneyWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String toString = s.toString();
                    // Each edit stores the raw text into the entry at the bound index i, then
                    // posts "bank_money" with that index; subscribers read the new amount from the
                    // shared list.
                    mData.get(i).setMoney(toString);
                    EventBus.getDefault().post(new FlagBean("bank_money",i));
                }
            };
            holder.et_money.addTextChangedListener(holder.moneyWatcher);
        } else {
            holder.cb_selecet.setChecked(false);
            holder.ll_money.setVisibility(View.GONE);
        }
        // Attached only after setChecked, so restoring the checked state during a bind posts no
        // events. Toggling does not change the amount field's visibility here; that follows the
        // select flag the next time this row is bound.
        holder.cb_selecet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mData.get(i).setSelect("1");
                    EventBus.getDefault().post(new FlagBean("bank",i));

                } else {

                    mData.get(i).setSelect("0");
                    EventBus.getDefault().post(new FlagBean("bank",i));
                }
            }
        });
        return convertView;
    }


    public void setData(ArrayList<MXybNean.DataBean> privace_sc) {

        // The list is kept by reference, so edits made by the row listeners land in the caller's
        // list; no notify call is made.
        mData = privace_sc;
    }

    public ArrayList<MXybNean.DataBean> getData() {
        return mData;
    }

    class ViewHolder {
        CheckBox cb_selecet;
        TextView tv_con;
        TextView tv_date;
        ImageView iv_head;
        EditText et_money;
        /**
         * Kept on the holder so a later bind of the same recycled view can remove it.
         */
        TextWatcher moneyWatcher;

        LinearLayout ll_money;
    }
}
