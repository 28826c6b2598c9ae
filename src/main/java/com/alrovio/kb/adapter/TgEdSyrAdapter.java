/*
 * Builds an editable form row for each beneficiary bean and reports every user action through
 * EventBus rather than writing back into the beans. Each event is a FlagBean carrying a tag string
 * and the row position, plus the trimmed text for edits. A subscriber must apply the change and,
 * if needed, hand over a new list with setData. getView detaches the previous text watchers before
 * filling the fields and attaches new ones afterwards, so binding a row does not itself post edit
 * events.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.TgEditBean3;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TgEdSyrAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Null when built with the context-only constructor; getCount then reports zero rows until
     * setData supplies a list.
     */
    private List<TgEditBean3.DataBean.BenefitBean> benefit;
    private String flag;

    public TgEdSyrAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public TgEdSyrAdapter(Context mContext, List<TgEditBean3.DataBean.BenefitBean> benefit) {
        this.mContext = mContext;
        this.benefit = benefit;
    }

    @Override
    public int getCount() {
        if (benefit != null)
            return benefit.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tg_pro_syr, null);
            holder.ll_tbr = (LinearLayout) view.findViewById(R.id.ll_tbr);
            holder.tv_tbr_name = (TextView) view.findViewById(R.id.tv_tbr_name);
            holder.ll_tbr_detail = (LinearLayout) view.findViewById(R.id.ll_tbr_detail);
            holder.ftv_delete = (FontTextView) view.findViewById(R.id.ftv_delete);
            holder.ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
            holder.ll_zjlx = (LinearLayout) view.findViewById(R.id.ll_zjlx);
            holder.et_name = (EditText) view.findViewById(R.id.et_name);
            holder.et_sysx = (EditText) view.findViewById(R.id.et_sysx);
            holder.et_tel = (EditText) view.findViewById(R.id.et_tel);
            holder.et_zjhm = (EditText) view.findViewById(R.id.et_zjhm);
            holder.et_sybl = (EditText) view.findViewById(R.id.et_sybl);
            holder.tv_link = (TextView) view.findViewById(R.id.tv_link);
            holder.tv_sex = (TextView) view.findViewById(R.id.tv_sex);
            holder.tv_zjlx = (TextView) view.findViewById(R.id.tv_zjlx);
            holder.ll_name = (LinearLayout) view.findViewById(R.id.ll_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
            // The recycled row's watchers must come off before the setText calls below. They are
            // still tied to the position the row last showed, so leaving them would post that old
            // position with the new row's text on every bind.
            holder.et_name.removeTextChangedListener(holder.nameWatcher);
            holder.et_zjhm.removeTextChangedListener(holder.zjhmWatcher);
            holder.et_tel.removeTextChangedListener(holder.telWatcher);
            holder.et_sysx.removeTextChangedListener(holder.sysxWatcher);
            holder.et_sybl.removeTextChangedListener(holder.syblWatcher);
        }

        // Only rows whose relation is non-empty and not 本人 get their detail fields filled. The
        // others show 本人 and hide the details, leaving the hidden inputs with whatever text the
        // recycled view held.
        if (benefit.size() > 0 && benefit != null) {
            if (!"本人".equals(benefit.get(position).getRelation()) && !TextUtils.isEmpty(benefit.get(position).getRelation())) {
                holder.tv_tbr_name.setText(benefit.get(position).getRelation());
                holder.ll_tbr_detail.setVisibility(View.VISIBLE);
                holder.et_name.setText(benefit.get(position).getName());
                holder.tv_sex.setText(benefit.get(position).getSex());
                holder.tv_zjlx.setText(benefit.get(position).getId_type());
                holder.et_zjhm.setText(benefit.get(position).getId_number());
                holder.et_tel.setText(benefit.get(position).getMobile());
                holder.et_sysx.setText(benefit.get(position).getBenefit_sort());
                holder.et_sybl.setText(benefit.get(position).getBenefit_ratio());
            } else {
                holder.tv_tbr_name.setText("本人");
                holder.ll_tbr_detail.setVisibility(View.GONE);
            }
        }

        // The delete action appears only when there are at least two rows, so the single remaining
        // beneficiary cannot be removed. With one row, the label is emptied and the click listener
        // dropped so a recycled row keeps no listener from an earlier bind.
        if (benefit.size() > 1) {
            holder.ftv_delete.setText(mContext.getText(R.string.clear));
            holder.ftv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the position is posted; the subscriber has to drop the entry, and the
                    // captured position refers to the list as it was at bind time.
                    EventBus.getDefault().post(new FlagBean("tg_delete", position));
                }
            });
        } else {
            holder.ftv_delete.setText("");
            holder.ftv_delete.setOnClickListener(null);
        }

        // Each bind replaces these click listeners, so each fires with the current position:
        // tg_sty_gl from the link, tg_str_detail from the header, and tg_str_sex and tg_str_zjlx
        // from the two selector rows.
        holder.tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagBean("tg_sty_gl", position));
            }
        });

        holder.ll_tbr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagBean("tg_str_detail", position));
            }
        });
        holder.ll_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagBean("tg_str_sex", position));
            }
        });

        holder.ll_zjlx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagBean("tg_str_zjlx", position));
            }
        });
        // Each watcher is stored in the holder as it is added, so the next bind of this view can
        // remove exactly that instance. afterTextChanged runs on every edit, even a single typed
        // character, and posts the full trimmed text each time.
        holder.et_name.addTextChangedListener(holder.nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                EventBus.getDefault().post(new FlagBean("tg_str_name", editable.toString().trim(), position, ""));
            }
        });

        holder.et_zjhm.addTextChangedListener(holder.zjhmWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                EventBus.getDefault().post(new FlagBean("tg_str_zjhm", editable.toString().trim(), position, ""));
            }
        });

        holder.et_tel.addTextChangedListener(holder.telWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                EventBus.getDefault().post(new FlagBean("tg_str_tel", editable.toString().trim(), position, ""));
            }
        });

        holder.et_sysx.addTextChangedListener(holder.sysxWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                EventBus.getDefault().post(new FlagBean("tg_str_sysx", editable.toString().trim(), position, ""));
            }
        });

        // The order and ratio fields post the trimmed strings as typed; no numeric parsing or
        // range check happens here.
        holder.et_sybl.addTextChangedListener(holder.syblWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                EventBus.getDefault().post(new FlagBean("tg_str_sybl", editable.toString().trim(), position, ""));
            }
        });

        return view;
    }

    /**
     * Replaces the list reference only; nothing here triggers the views to rebind.
     */
    public void setData(List<TgEditBean3.DataBean.BenefitBean> benefit) {
        this.benefit = benefit;
    }

    public void setData(List<TgEditBean3.DataBean.BenefitBean> benefit, String flag) {
        this.benefit = benefit;
        this.flag = flag;
    }

    /**
     * Besides the views, the holder keeps the five watchers last attached to this row's inputs,
     * which is what lets a rebind remove them first.
     */
    class ViewHolder {
        EditText et_name;
        EditText et_tel;
        EditText et_zjhm;
        EditText et_sysx;
        EditText et_sybl;
        LinearLayout ll_tbr;
        TextView tv_tbr_name;
        LinearLayout ll_tbr_detail;
        FontTextView ftv_delete;
        LinearLayout ll_sex;
        LinearLayout ll_name;
        LinearLayout ll_zjlx;
        TextView tv_link;
        TextView tv_sex;
        TextView tv_zjlx;
        TextWatcher nameWatcher;
        TextWatcher zjhmWatcher;
        TextWatcher telWatcher;
        TextWatcher sysxWatcher;
        TextWatcher syblWatcher;
    }

}
