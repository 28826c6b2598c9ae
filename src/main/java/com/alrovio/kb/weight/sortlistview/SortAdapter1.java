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

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a short list of insured persons taken out of the sorted list, e.g. the frequently used
 * ones (flag "often"): name, relation and sex, phone. With the flag "often" the rows carry no
 * letter headings, since the short list is not grouped; with another flag the first row of each
 * sort letter is headed with the letter as in SortAdapter.
 */
public class SortAdapter1 extends BaseAdapter {

    private Context mContext;
    private List<SortModel> mList;
    private String mFlag;

    public SortAdapter1(Context context, ArrayList<SortModel> list, String flag) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<SortModel>() : list;
        this.mFlag = flag;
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
            holder.ivHead.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = mList.get(position);

        // The heading shows only over the first row of its letter.
        String letter = model.getSortLetters();
        if (!"often".equals(mFlag) && position == firstPositionOf(letter.charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(letter);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }

        holder.tvName.setText(model.getName());
        String relation = isBlank(model.getRelation_name()) ? "" : model.getRelation_name();
        String sex = sexText(model.getSex());
        holder.tvInfo.setText(relation.length() > 0 && sex.length() > 0 ? relation + "  " + sex : relation + sex);
        holder.tvInfo.setVisibility(holder.tvInfo.getText().length() > 0 ? View.VISIBLE : View.GONE);
        holder.tvTel.setText(isBlank(model.getTel()) ? "" : model.getTel());
        return convertView;
    }

    /**
     * Position of the first row whose sort letter starts with section, or -1 if there is none.
     */
    private int firstPositionOf(int section) {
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
