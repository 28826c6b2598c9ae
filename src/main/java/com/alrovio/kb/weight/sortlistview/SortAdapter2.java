package com.alrovio.kb.weight.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the client list, sorted by PinyinComparator: head picture, name, sex and age, and the
 * sort letter as a heading over the first row of each letter. getPositionForSection gives the
 * first row of a letter for the SideBar. Built without a list it shows no rows.
 */
public class SortAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<SortModel> mList;

    public SortAdapter2(Context context) {
        this(context, null);
    }

    public SortAdapter2(Context context, List<SortModel> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<SortModel>() : list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.weight_item_sort, parent, false);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_sort_catalog);
            holder.ivHead = (ImageView) convertView.findViewById(R.id.iv_sort_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_sort_name);
            holder.tvInfo = (TextView) convertView.findViewById(R.id.tv_sort_info);
            holder.tvTel = (TextView) convertView.findViewById(R.id.tv_sort_tel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mList.get(position);

        // The heading shows only over the first row of its letter.
        String letter = model.getSortLetters();
        if (position == getPositionForSection(letter.charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(model.getAvatar()).placeholder(R.drawable.default_head)
                .error(R.drawable.default_head).into(holder.ivHead);
        holder.tvName.setText(model.getName());
        String sex = sexText(model.getSex());
        String age = isBlank(model.getAge()) || model.getAge().startsWith("null") ? "" : model.getAge();
        holder.tvInfo.setText(sex.length() > 0 && age.length() > 0 ? sex + "  " + age : sex + age);
        holder.tvInfo.setVisibility(holder.tvInfo.getText().length() > 0 ? View.VISIBLE : View.GONE);
        holder.tvTel.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * Position of the first row whose sort letter starts with section, or -1 if there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mList.size(); i++) {
            String letter = mList.get(i).getSortLetters();
            if (letter.length() > 0 && Character.toUpperCase(letter.charAt(0)) == Character.toUpperCase((char) section)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isBlank(String value) {
        return TextUtils.isEmpty(value) || "null".equals(value);
    }

    /**
     * "1" is male, any other value female; an empty value shows nothing.
     */
    private static String sexText(String sex) {
        if (isBlank(sex)) {
            return "";
        }
        return "1".equals(sex) ? "男" : "女";
    }

    static class ViewHolder {
        TextView tvLetter;
        ImageView ivHead;
        TextView tvName;
        TextView tvInfo;
        TextView tvTel;
    }
}
