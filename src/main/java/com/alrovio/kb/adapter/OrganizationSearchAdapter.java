package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.List;

/**
 * One cell per filter option in the hospital filter grids. The cell whose position equals element
 * 0 of the shared selection list is drawn as selected; the caller changes that list and calls
 * notifyDataSetChanged.
 */
public class OrganizationSearchAdapter extends BaseAdapter {
    private Context mContext;
    private String[] mData;
    /**
     * Shared with the caller, which puts the chosen position, as a string, at index 0.
     */
    private List<String> mSelect;

    public OrganizationSearchAdapter(Context context, String[] data, List<String> select) {
        mContext = context;
        mData = data;
        mSelect = select;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.length;
    }

    @Override
    public Object getItem(int position) {
        return mData[position];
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_organization_search, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(mData[position]);
        // Both branches set text and background, so a recycled cell never keeps the old state.
        if (isSelected(position)) {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.white));
            holder.tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.tv_name.setTextColor(mContext.getResources().getColor(R.color.text_color));
            holder.tv_name.setBackgroundColor(mContext.getResources().getColor(R.color.background));
        }
        return convertView;
    }

    /**
     * An empty selection list, or a value that is not a number, selects nothing.
     */
    private boolean isSelected(int position) {
        if (mSelect == null || mSelect.size() == 0) {
            return false;
        }
        try {
            return Integer.parseInt(mSelect.get(0)) == position;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    class ViewHolder {
        TextView tv_name;
    }
}
