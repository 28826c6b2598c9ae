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
import com.alrovio.kb.bean.TgEditBean4;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Editable product rows of an existing custody policy, in the same row layout as TgProListAdapter:
 * product, underwriting age, pay period, period, premium, amount and the insured person. It never
 * writes to the list itself: every tap and edit is posted on the default EventBus as a FlagBean
 * with the row position, and TgEditActivity2 updates the list and the row's views.
 */
public class TgEdittAdapter extends BaseAdapter {
    private Context mContext;
    private List<TgEditBean4.DataBean> mData;

    /**
     * Starts with no rows; setData gives it the loaded list.
     */
    public TgEdittAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tg_pro_list, null);
            holder.tv_title = (EditText) view.findViewById(R.id.tv_title);
            holder.ll_pro = (LinearLayout) view.findViewById(R.id.ll_pro);
            holder.ftv_delete = (FontTextView) view.findViewById(R.id.ftv_delete);
            holder.et_cbnl = (EditText) view.findViewById(R.id.et_cbnl);
            holder.et_jfqj = (EditText) view.findViewById(R.id.et_jfqj);
            holder.et_bxqj = (EditText) view.findViewById(R.id.et_bxqj);
            holder.et_jbbf = (EditText) view.findViewById(R.id.et_jbbf);
            holder.et_bxje = (EditText) view.findViewById(R.id.et_bxje);
            holder.ll_tbr = (LinearLayout) view.findViewById(R.id.ll_tbr);
            holder.tv_tbr_name = (TextView) view.findViewById(R.id.tv_tbr_name);
            holder.ll_tbr_detail = (LinearLayout) view.findViewById(R.id.ll_tbr_detail);
            holder.tv_link = (TextView) view.findViewById(R.id.tv_link);
            holder.et_name = (EditText) view.findViewById(R.id.et_name);
            holder.ll_sex = (LinearLayout) view.findViewById(R.id.ll_sex);
            holder.tv_sex = (TextView) view.findViewById(R.id.tv_sex);
            holder.ll_zjlx = (LinearLayout) view.findViewById(R.id.ll_zjlx);
            holder.tv_zjlx = (TextView) view.findViewById(R.id.tv_zjlx);
            holder.et_zjhm = (EditText) view.findViewById(R.id.et_zjhm);
            holder.et_tel = (EditText) view.findViewById(R.id.et_tel);
            // Watchers are added once per inflated row and read the holder's current position,
            // so a recycled row reports the row it shows now.
            addWatcher(holder, holder.tv_title, "tg_str_pro_name");
            addWatcher(holder, holder.et_cbnl, "tg_xz_cbnl");
            addWatcher(holder, holder.et_jfqj, "tg_xz_jfqj");
            addWatcher(holder, holder.et_bxqj, "tg_xz_bxqj");
            addWatcher(holder, holder.et_jbbf, "tg_xz_jbbf");
            addWatcher(holder, holder.et_bxje, "tg_xz_bxje");
            addWatcher(holder, holder.et_name, "tg_str_name");
            addWatcher(holder, holder.et_zjhm, "tg_str_zjhm");
            addWatcher(holder, holder.et_tel, "tg_str_tel");
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.position = position;
        TgEditBean4.DataBean bean = mData.get(position);
        // Filling the fields must not post edits back, so the watchers are muted while binding.
        holder.binding = true;
        holder.tv_title.setText(text(bean.getCname()));
        holder.et_cbnl.setText(text(bean.getUnderwrite_age()));
        holder.et_jfqj.setText(text(bean.getPay_period()));
        holder.et_bxqj.setText(text(bean.getPeriod()));
        holder.et_jbbf.setText(text(bean.getPremium()));
        holder.et_bxje.setText(text(bean.getAmount()));
        // An empty relation counts as "本人", which hides the insured person's details.
        String relation = TextUtils.isEmpty(bean.getRelation()) ? "本人" : bean.getRelation();
        holder.tv_tbr_name.setText(relation);
        holder.ll_tbr_detail.setVisibility("本人".equals(relation) ? View.GONE : View.VISIBLE);
        holder.et_name.setText(text(bean.getName()));
        holder.tv_sex.setText(text(bean.getSex()));
        holder.tv_zjlx.setText(text(bean.getId_type()));
        holder.et_zjhm.setText(text(bean.getId_number()));
        holder.et_tel.setText(text(bean.getMobile()));
        holder.binding = false;

        // A single remaining row cannot be deleted.
        if (mData.size() > 1) {
            holder.ftv_delete.setVisibility(View.VISIBLE);
            holder.ftv_delete.setText(mContext.getText(R.string.clear));
            holder.ftv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FlagBean("tg_delete", position));
                }
            });
        } else {
            holder.ftv_delete.setVisibility(View.GONE);
            holder.ftv_delete.setOnClickListener(null);
        }
        // Taps carry only the key and the row; the activity opens the matching picker.
        post(holder.ll_pro, "tgxiugai", position);
        post(holder.ll_tbr, "tgtbr", position);
        post(holder.tv_link, "tg_xz_gl", position);
        post(holder.ll_sex, "tgsex", position);
        post(holder.ll_zjlx, "tgzjlx", position);
        return view;
    }

    /**
     * Replaces the list without refreshing; the caller calls notifyDataSetChanged.
     */
    public void setData(List<TgEditBean4.DataBean> list) {
        mData = list;
    }

    /**
     * Used after a row is added. The flag only selects this overload: rows get a delete button
     * whenever more than one exists.
     */
    public void setData(List<TgEditBean4.DataBean> list, String flag) {
        mData = list;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void post(View view, final String flag, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new FlagBean(flag, position));
            }
        });
    }

    /**
     * Posts the trimmed text with the key and the holder's current row after every edit made by
     * the user.
     */
    private void addWatcher(final ViewHolder holder, EditText editText, final String flag) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (holder.binding) {
                    return;
                }
                EventBus.getDefault().post(new FlagBean(flag, editable.toString().trim(), holder.position, ""));
            }
        });
    }

    class ViewHolder {
        int position;
        boolean binding;
        EditText tv_title;
        LinearLayout ll_pro;
        FontTextView ftv_delete;
        EditText et_cbnl;
        EditText et_jfqj;
        EditText et_bxqj;
        EditText et_jbbf;
        EditText et_bxje;
        LinearLayout ll_tbr;
        TextView tv_tbr_name;
        LinearLayout ll_tbr_detail;
        TextView tv_link;
        EditText et_name;
        LinearLayout ll_sex;
        TextView tv_sex;
        LinearLayout ll_zjlx;
        TextView tv_zjlx;
        EditText et_zjhm;
        EditText et_tel;
    }
}
