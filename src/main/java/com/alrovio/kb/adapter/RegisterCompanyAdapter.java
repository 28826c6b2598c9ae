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
import com.alrovio.kb.bean.Company;
import com.alrovio.kb.weight.sortlistview.SortModel;

import java.util.List;

/**
 * Letter-grouped insurance companies for the hospital list's company filter. Rows come from the
 * pinyin-sorted list, so a row position indexes the same list the caller's click handler reads;
 * the first company of each letter shows that letter as a header.
 */
public class RegisterCompanyAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<SortModel> mData;

    /**
     * companies is the same set in server order. Each SortModel already carries the company's
     * name and cid, so rows are drawn from list alone and companies is not kept.
     */
    public RegisterCompanyAdapter(Context context, List<SortModel> list, List<Company.DataBean> companies) {
        mContext = context;
        mData = list;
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
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            holder.tv_catalog.setVisibility(View.VISIBLE);
            holder.tv_catalog.setText(model.getSortLetters());
        } else {
            holder.tv_catalog.setVisibility(View.GONE);
        }
        holder.tv_name.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
        holder.tv_desc.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The char value of the row's upper-case sort letter, or -1 when it has none.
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
     * First row whose sort letter is the given char, or -1 when no company starts with it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String letters = mData.get(i).getSortLetters();
            if (!TextUtils.isEmpty(letters) && letters.toUpperCase().charAt(0) == section) {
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
