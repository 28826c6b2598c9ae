/*
 * Renders an editable ListView of beneficiaries, one item_tg_pro_syr row per TgLiteBean, and
 * reports every tap and user edit through the default EventBus instead of changing the beans. Each
 * event is a FlagBean that carries a tag string and the row index, and typed text is sent trimmed
 * along with its tag. Whatever subscribes is left to update the data and call setData again.
 * getView reuses recycled rows through ViewHolder and rewires every listener for the current index
 * on each bind, and getCount caps the row count by the benefit list once one has been set.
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
import com.alrovio.kb.bean.TgLiteBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TgSyrAdapter extends BaseAdapter {
/**
 * Holds the beans shown in the rows. Each setData call replaces this reference, and getView reads
 * the beans directly by row index.
 */
private ArrayList<TgLiteBean> mData;
private Context mContext;
private String flag;
private List<TgEditBean3.DataBean.BenefitBean> benefit;

public TgSyrAdapter(Context mContext, ArrayList<TgLiteBean> data) {
    this.mContext = mContext;
    this.mData = data;
}

/**
 * Replaces the row list and stores del in flag. Neither setData variant notifies the ListView, so
 * the caller must trigger the refresh.
 */
public void setData(ArrayList list, String del) {
    this.mData = list;
    this.flag = del;
}

public void setData(ArrayList list) {
    this.mData = list;
}

/**
 * Once benefit is set, getCount follows its size, no more than mData's, while rows are still
 * bound from mData by the same index.
 */
public void setData(List<TgEditBean3.DataBean.BenefitBean> benefit, int pi) {
    this.benefit = benefit;

}

/**
 * Leaves every field except the context unset, so getCount returns 0 until setData supplies a list.
 */
public TgSyrAdapter(Context mContext) {
    this.mContext = mContext;
}

@Override
public int getCount() {

    // An empty or missing mData always gives zero rows, even if benefit has entries. Otherwise
    // benefit decides the count when set, up to mData's size, so mData of 2 and benefit of 3
    // yields 2 rows.
    if (mData == null || mData.size() == 0) {
        return 0;
    } else {
        if (benefit!=null){
            return Math.min(benefit.size(), mData.size());
        }else {
            return mData.size();
        }
    }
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
public View getView(final int i, View view, ViewGroup viewGroup) {

    ViewHolder holder;
    if (view == null) {
        holder = new ViewHolder();
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // list. The lookups below run once per new row and are cached in the holder through
        // setTag.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_tg_pro_syr, null);
        holder.ll_tbr = (LinearLayout) view.findViewById(R.id.ll_tbr);
        holder.tv_tbr_name = (TextView) view.findViewById(R.id.tv_tbr_name);
        holder.ll_tbr_detail = (LinearLayout) view.findViewById(R.id.ll_tbr_detail);
        holder.ftv_delete = (FontTextView) view.findViewById(R.id.ftv_delete);
        // Remembers the delete control's text as inflated, so the single-row case below can
        // restore it on a view recycled from a multi-row bind.
        holder.ftv_delete_text = holder.ftv_delete.getText();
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
    }
    // A recycled view still carries watchers bound to the index it showed before. They must be
    // removed first, or the setText calls below would post this row's values under that old index.
    holder.et_name.removeTextChangedListener(holder.tw_name);
    holder.et_zjhm.removeTextChangedListener(holder.tw_zjhm);
    holder.et_tel.removeTextChangedListener(holder.tw_tel);
    holder.et_sysx.removeTextChangedListener(holder.tw_sysx);
    holder.et_sybl.removeTextChangedListener(holder.tw_sybl);
    if (mData.size() > 0 && mData != null) {
        // A relation of 本人, or no relation at all, shows the fixed label 本人 and hides the detail
        // block. Any other relation becomes the label and shows the block, so an empty relation
        // collapses exactly as 本人 does.
        if ("本人".equals(mData.get(i).getRelation()) || TextUtils.isEmpty(mData.get(i).getRelation())) {
            holder.tv_tbr_name.setText("本人");
            holder.ll_tbr_detail.setVisibility(View.GONE);
        } else {
            holder.tv_tbr_name.setText(mData.get(i).getRelation());
            holder.ll_tbr_detail.setVisibility(View.VISIBLE);
        }

        holder.et_name.setText(mData.get(i).getName());
        holder.tv_sex.setText(mData.get(i).getSex());
        holder.tv_zjlx.setText(mData.get(i).getId_type());
        holder.et_zjhm.setText(mData.get(i).getId_number());
        holder.et_tel.setText(mData.get(i).getMobile());
        holder.et_sysx.setText(mData.get(i).getBenefit_sort());
        holder.et_sybl.setText(mData.get(i).getBenefit_ratio());

    }
    // With two or more rows, the delete control shows the clear string and posts tg_delete with
    // this index. With a single row it gets its inflated text back and no click handler, so the
    // last beneficiary cannot be removed from here.
    if (mData.size() > 1) {
        holder.ftv_delete.setText(mContext.getText(R.string.clear));
        holder.ftv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new FlagBean("tg_delete", i));
            }
        });
    } else {
        holder.ftv_delete.setText(holder.ftv_delete_text);
        holder.ftv_delete.setOnClickListener(null);
    }
    // These handlers are recreated on every bind so that the captured i always matches the row now
    // shown. tg_sty_gl, tg_str_detail, tg_str_sex and tg_str_zjlx differ only in their tag.
    holder.tv_link.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new FlagBean("tg_sty_gl", i));
        }
    });

// 受益人资料
    holder.ll_tbr.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new FlagBean("tg_str_detail", i));
        }
    });
    holder.ll_sex.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new FlagBean("tg_str_sex", i));
        }
    });
    holder.ll_zjlx.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EventBus.getDefault().post(new FlagBean("tg_str_zjlx", i));
        }
    });

    // Each bind replaces the watcher on each EditText. The previous ones are removed before the
    // setText calls above, so subscribers receive only user edits.
    holder.et_name.addTextChangedListener(holder.tw_name = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Fires after each change to the field and posts the trimmed text, the row index and
            // an empty last argument. The other four watchers follow the same pattern under their
            // own tags.
            EventBus.getDefault().post(new FlagBean("tg_str_name", editable.toString().trim(), i, ""));
        }

    });
    holder.et_zjhm.addTextChangedListener(holder.tw_zjhm = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            EventBus.getDefault().post(new FlagBean("tg_str_zjhm", editable.toString().trim(), i, ""));
        }
    });

    holder.et_tel.addTextChangedListener(holder.tw_tel = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            EventBus.getDefault().post(new FlagBean("tg_str_tel", editable.toString().trim(), i, ""));
        }
    });

    holder.et_sysx.addTextChangedListener(holder.tw_sysx = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            EventBus.getDefault().post(new FlagBean("tg_str_sysx", editable.toString().trim(), i, ""));
        }
    });

    holder.et_sybl.addTextChangedListener(holder.tw_sybl = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            EventBus.getDefault().post(new FlagBean("tg_str_sybl", editable.toString().trim(), i, ""));
        }
    });
    return view;
}

class ViewHolder {
    LinearLayout ll_name;
    LinearLayout ll_tbr;
    LinearLayout ll_sex;
    LinearLayout ll_zjlx;
    TextView tv_zjlx;
    TextView tv_sex;
    TextView tv_tbr_name;
    LinearLayout ll_tbr_detail;
    EditText et_name;
    EditText et_zjhm;
    EditText et_tel;
    EditText et_sysx;
    EditText et_sybl;
    TextView tv_link;
    FontTextView ftv_delete;
    CharSequence ftv_delete_text;
    TextWatcher tw_name, tw_zjhm, tw_tel, tw_sysx, tw_sybl;
}
}
