package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.sortlistview.SortModel;

import java.util.List;

/**
 * Letter-grouped name list for the plan buyer and policy custody screens. The first row of each
 * letter shows that letter as a header. With the "tg" flag each row also shows the holder's
 * mobile and custody total.
 */
public class SortAdapter3 extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<SortModel> mData;
    private String flag = "";

    /**
     * Starts with no rows, so the sidebar has an adapter to ask before data arrives.
     */
    public SortAdapter3(Context context) {
        mContext = context;
    }

    public SortAdapter3(Context context, List<SortModel> list) {
        mContext = context;
        mData = list;
    }

    /**
     * flag "tg" adds the mobile and custody total to each row.
     */
    public SortAdapter3(Context context, List<SortModel> list, String flag) {
        mContext = context;
        mData = list;
        this.flag = flag;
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_letter, null);
            holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mData.get(position);
        // The letter header shows only above the first row of its section.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            holder.tv_catalog.setVisibility(View.GONE);
        }
        holder.tv_name.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
        if ("tg".equals(flag)) {
            holder.tv_desc.setVisibility(View.VISIBLE);
            holder.tv_desc.setText("手机号: " + (TextUtils.isEmpty(model.getTel()) ? "暂无" : model.getTel())
                    + "    托管保单: " + (TextUtils.isEmpty(model.getTotal_deposit()) ? "0" : model.getTotal_deposit()));
        } else {
            holder.tv_desc.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The section of a row is the char value of its upper-case first sort letter, e.g. 'A' is 65.
     * A row without letters gives -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        String letters = mData.get(position).getSortLetters();
        if (TextUtils.isEmpty(letters)) {
            return -1;
        }
        return letters.toUpperCase().charAt(0);
    }

    /**
     * First row whose sort letter is the given char, compared in upper case, or -1 when none is.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = mData.get(i).getSortLetters();
            if (TextUtils.isEmpty(letters)) {
                continue;
            }
            char first = letters.toUpperCase().charAt(0);
            if (first == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    class ViewHolder {
        TextView tv_catalog;
        TextView tv_name;
        TextView tv_desc;
    }
}
