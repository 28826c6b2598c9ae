package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Plain text choices for the pick-one dialogs (cities, sex, ID types, ages, relations, phone
 * numbers, banks). getItem returns the String of the row, which the dialogs read on a tap.
 */
public class AlertCityListAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mData = new ArrayList<>();
    /**
     * The choice shown highlighted, or null when none is. An empty string highlights nothing.
     */
    private String mSelected;

    public AlertCityListAdapter(Context context) {
        mContext = context;
    }

    public AlertCityListAdapter(Context context, String[] data) {
        mContext = context;
        setData(data);
    }

    public AlertCityListAdapter(Context context, List<String> data) {
        mContext = context;
        setData(data);
    }

    /**
     * selected is the current choice, drawn in the highlight colour when it is one of the rows.
     */
    public AlertCityListAdapter(Context context, List<String> data, String selected) {
        mContext = context;
        setData(data);
        mSelected = selected;
    }

    /**
     * Replaces the choices (null shows none) and refreshes the list at once, since some dialogs
     * set the data after showing and do not notify themselves.
     */
    public void setData(String[] data) {
        mData = data == null ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(data));
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list itself, so later changes to it show after a notify.
     */
    public void setData(List<String> data) {
        mData = data == null ? new ArrayList<String>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alert_city, null);
            holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = mData.get(position);
        holder.tv_city.setText(item == null ? "" : item);
        // Set both ways, since a recycled row may have been the highlighted one.
        if (mSelected != null && mSelected.length() > 0 && mSelected.equals(item)) {
            holder.tv_city.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else {
            holder.tv_city.setTextColor(mContext.getResources().getColor(R.color.text_color));
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_city;
    }
}
