/*
 * Lists customers in the item_client1 row, putting the birthday where other lists put the age and
 * using the extra line for a countdown. getView fills each row from the bean at its position, then
 * calls daysToBirthday with the current date and turns the result into blank text, 今天生日 or
 * "N天后生日". daysToBirthday is static and reads only its two arguments, so a fixed Calendar makes
 * its arithmetic repeatable.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.ClientBean1;
import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.List;

/**
 * Customers with a birthday coming up: head picture, name, sex, birthday and mobile, and how many
 * days are left until the birthday ("今天生日" on the day itself).
 */
public class ClientBirthAdapter extends BaseAdapter {

    private Context mContext;
    private List<ClientBean1.DataBean> mData;

    public ClientBirthAdapter(Context context, List<ClientBean1.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
            // Inflated with no parent, so the root layout parameters are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_client1, null);
            holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_sex = (TextView) convertView.findViewById(R.id.tv_sex);
            holder.tv_age = (TextView) convertView.findViewById(R.id.tv_age);
            holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_mobile);
            holder.tv_extra = (TextView) convertView.findViewById(R.id.tv_extra);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ClientBean1.DataBean bean = mData.get(position);
        holder.tv_name.setText(TextUtils.isEmpty(bean.getName()) ? " " : bean.getName());
        if ("1".equals(bean.getSex())) {
            holder.tv_sex.setText("男");
        } else if ("2".equals(bean.getSex())) {
            holder.tv_sex.setText("女");
        } else {
            holder.tv_sex.setText("");
        }
        // The label shows the raw birthday string, e.g. "生日 : 1990-05-20", while the countdown
        // below uses only its month and day.
        holder.tv_age.setText(TextUtils.isEmpty(bean.getBirthday()) ? "" : "生日 : " + bean.getBirthday());
        holder.tv_mobile.setText(TextUtils.isEmpty(bean.getMobile()) ? "暂无电话号码" : bean.getMobile());
        // Calendar.getInstance() gives the device's current date and time zone, read again for
        // each row bound.
        int days = daysToBirthday(bean.getBirthday(), Calendar.getInstance());
        // -1 from an unreadable date leaves the extra line blank rather than showing a count.
        if (days < 0) {
            holder.tv_extra.setText("");
        } else if (days == 0) {
            holder.tv_extra.setText("今天生日");
        } else {
            // For example 10 shows "10天后生日".
            holder.tv_extra.setText(days + "天后生日");
        }
        // Made visible on each bind, because this list is the one that uses the extra line.
        holder.tv_extra.setVisibility(View.VISIBLE);
        // error draws default_head when the avatar cannot be loaded.
        Glide.with(mContext).load(bean.getAvatar()).error(R.drawable.default_head).into(holder.iv_head);
        return convertView;
    }

    /**
     * Days from today until the next birthday, from a birthday written "yyyy-MM-dd" (a time after
     * the date is ignored). 0 means today; -1 means the date could not be read. A 29 February
     * birthday falls on 1 March in other years.
     */
    static int daysToBirthday(String birthday, Calendar today) {
        // Null or empty input returns -1 before any parsing.
        if (TextUtils.isEmpty(birthday)) {
            return -1;
        }
        // Splits on '-', '/', '.' or whitespace, so "1990-05-20", "1990/5/20" and "1990-05-20
        // 08:00" all put year, month and day in the first three parts; the year part is never
        // parsed.
        String[] parts = birthday.trim().split("[-/.\\s]");
        // Fewer than three parts, e.g. "05-20", returns -1.
        if (parts.length < 3) {
            return -1;
        }
        int month;
        int day;
        try {
            month = Integer.parseInt(parts[1]);
            day = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            return -1;
        }
        // Only the ranges are checked, not the length of the month, so "1990-04-31" passes and the
        // lenient Calendar rolls it to 1 May.
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            return -1;
        }
        Calendar start = Calendar.getInstance();
        // clear() zeroes every field, so start is today at midnight with no hour or minute left
        // over.
        start.clear();
        start.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Calendar next = Calendar.getInstance();
        next.clear();
        // month - 1 because Calendar months count from 0; today 2024-05-10 with birthday
        // 1990-05-20 gives next = 2024-05-20, 10 days ahead.
        next.set(start.get(Calendar.YEAR), month - 1, day);
        // A birthday equal to today is not before start, so it stays in this year and gives 0.
        if (next.before(start)) {
            next.clear();
            // A date already past this year moves to next year: today 2024-05-21 with birthday
            // 05-20 gives 2025-05-20, 364 days ahead.
            next.set(start.get(Calendar.YEAR) + 1, month - 1, day);
        }
        long millis = next.getTimeInMillis() - start.getTimeInMillis();
        // Rounded, so a daylight-saving hour between the two dates does not cost a day.
        return (int) Math.round(millis / (24d * 60 * 60 * 1000));
    }

    class ViewHolder {
        ImageView iv_head;
        TextView tv_name;
        TextView tv_sex;
        TextView tv_age;
        TextView tv_mobile;
        TextView tv_extra;
    }
}
