package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ClientBean;

import java.util.List;

/**
 * People a work log can be submitted to, each with a check box. Tapping a row toggles the
 * person's select flag between "1" and "0" in the bean itself; the screen collects the rows
 * marked "1" when the user confirms.
 */
public class ChoosePeopleAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClientBean.DataBean> mData;

    public ChoosePeopleAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the list by reference; null shows no rows. The caller notifies.
     */
    public void setData(List<ClientBean.DataBean> data) {
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_people, null);
            holder.cb_select = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClientBean.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? " " : bean.getName());
        holder.cb_select.setChecked("1".equals(bean.getSelect()));
        // Set on every bind, so a recycled row toggles the bean it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = !"1".equals(bean.getSelect());
                bean.setSelect(checked ? "1" : "0");
                holder.cb_select.setChecked(checked);
            }
        });
        return convertView;
    }

    class ViewHolder {
        CheckBox cb_select;
        TextView tv_name;
    }
}
