/*
 * Lists team members from one of two bean lists in ListView rows, showing name, rank name and two
 * amount-and-count pairs. Which list an instance uses is fixed by the constructor called; getCount
 * and getView check the direct list first and then the indirect one, and both bean types are
 * rendered with the same layout and format.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.SxTeamBean;

import java.util.List;

public class YcAdapter extends BaseAdapter {

    private Context mContext;
    private List<SxTeamBean.DataBean.BredDirectlyListBean> bredDirectlyList;
    private List<SxTeamBean.DataBean.IndirectBredListBean> indirectBredList;

    public YcAdapter(Context context, List<SxTeamBean.DataBean.BredDirectlyListBean> zx) {
        mContext = context;
        this.bredDirectlyList = zx;

    }

    /**
     * Both list parameters erase to List, so the extra String is what keeps this constructor's
     * signature distinct from the first one; its value is not stored.
     */
    public YcAdapter(Context context, List<SxTeamBean.DataBean.IndirectBredListBean> zx, String flag) {
        mContext = context;
        indirectBredList = zx;

    }

    @Override
    public int getCount() {
        // Each constructor sets only one list, so at most one branch applies, and with neither set
        // the adapter is empty.
        if(bredDirectlyList != null){
            return bredDirectlyList.size();
        }else{
            if(indirectBredList != null){
                return indirectBredList.size();
            }else{
                return 0;
            }
        }

    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated from item_zx with their views cached in the tag; recycled rows
        // reuse them, and all four fields are overwritten on each bind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_zx, null);
            holder.tv_hou = convertView.findViewById(R.id.tv_hou);
            holder.tv_money = convertView.findViewById(R.id.tv_money);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_gen = convertView.findViewById(R.id.tv_gen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(bredDirectlyList != null){
            holder.tv_name.setText(TextUtils.isEmpty(bredDirectlyList.get(position).getName()) ? "" : bredDirectlyList.get(position).getName());
            holder.tv_gen.setText(TextUtils.isEmpty(bredDirectlyList.get(position).getRankName()) ? "" : bredDirectlyList.get(position).getRankName());
            // Amount and count are joined as text with a currency and a count suffix; an advance
            // premium of 300 with 2 items shows as 300元    2件.
            holder.tv_money.setText(bredDirectlyList.get(position).getAdvancePremium() + "元    " + bredDirectlyList.get(position).getAdvanceCount() + "件");
            holder.tv_hou.setText(bredDirectlyList.get(position).getPremium() + "元    " + bredDirectlyList.get(position).getAchieveCount() + "件");
        }

        // Only the list chosen at construction is non-null, so just one of the two blocks fills
        // the row.
        if(indirectBredList != null){
            holder.tv_name.setText(TextUtils.isEmpty(indirectBredList.get(position).getName()) ? "" : indirectBredList.get(position).getName());
            holder.tv_gen.setText(TextUtils.isEmpty(indirectBredList.get(position).getRankName()) ? "" : indirectBredList.get(position).getRankName());
            holder.tv_money.setText(indirectBredList.get(position).getAdvancePremium() + "元    " + indirectBredList.get(position).getAdvanceCount() + "件");
            holder.tv_hou.setText(indirectBredList.get(position).getPremium() + "元    " + indirectBredList.get(position).getAchieveCount() + "件");
        }


        return convertView;
    }

    class ViewHolder {
        TextView tv_hou;
        TextView tv_money;
        TextView tv_name;
        TextView tv_gen;
    }
}
