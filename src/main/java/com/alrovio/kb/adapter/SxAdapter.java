/*
 * Lists team members from one of three bean lists, each row showing a user name, a rank name and
 * two amounts. Each constructor stores exactly one list and leaves the other two null. getCount
 * and getView test the lists in the same order, so only the chosen list sets the row count and
 * fills the rows.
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

public class SxAdapter extends BaseAdapter {
    private Context mContext;
    private List<SxTeamBean.DataBean.BredDirectlyListBean> bredDirectlyList;
    private List<SxTeamBean.DataBean.IndirectBredListBean> indirectBredList;
    private List<SxTeamBean.DataBean.CrownGroupListBean> crownGroupList;

    /**
     * The three constructors take differently typed lists that erase to the same List type, so the
     * trailing String or int argument exists only to give each a distinct signature and is not
     * stored.
     */
    public SxAdapter(Context context, List<SxTeamBean.DataBean.BredDirectlyListBean> bredDirectlyListBeans) {
        this.mContext = context;
        this.bredDirectlyList = bredDirectlyListBeans;
    }

    public SxAdapter(Context mContext, List<SxTeamBean.DataBean.IndirectBredListBean> list, String string) {
        this.mContext = mContext;
        this.indirectBredList = list;
    }

    public SxAdapter(Context mContext, List<SxTeamBean.DataBean.CrownGroupListBean> list, int i) {
        this.mContext = mContext;
        this.crownGroupList = list;
    }

    @Override
    public int getCount() {
        // Checks the lists in a fixed order and returns the size of the first non-null one; with
        // none set, the list is empty.
        if (bredDirectlyList != null)
            return bredDirectlyList.size();
        if (indirectBredList != null)
            return indirectBredList.size();
        if (crownGroupList != null)
            return crownGroupList.size();
        else
            return 0;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates the row and caches its four text views only for a new row; recycled rows reuse
        // the holder from their tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_sx, null);
            holder.tv_hou = (TextView) view.findViewById(R.id.tv_hou);
            holder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_gen = (TextView) view.findViewById(R.id.tv_gen);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if (bredDirectlyList != null) {
            holder.tv_name.setText(TextUtils.isEmpty(bredDirectlyList.get(i).getUserName()) ? "" : bredDirectlyList.get(i).getUserName());
            holder.tv_gen.setText(TextUtils.isEmpty(bredDirectlyList.get(i).getRankName()) ? "" : bredDirectlyList.get(i).getRankName());
            // An empty amount shows 0.00 with no unit, while a present one is shown as given with
            // 元 appended, so 12.5 becomes 12.5元. Name and rank fall back to an empty string.
            holder.tv_money.setText(TextUtils.isEmpty(bredDirectlyList.get(i).getPreTax()) ? "0.00" : bredDirectlyList.get(i).getPreTax() + "元");
            holder.tv_hou.setText(TextUtils.isEmpty(bredDirectlyList.get(i).getAfterTax()) ? "0.00" : bredDirectlyList.get(i).getAfterTax() + "元");
        }
        // These blocks are separate ifs rather than else-if, but since a constructor sets only one
        // list, only one block writes to the row.
        if (indirectBredList != null) {
            holder.tv_name.setText(TextUtils.isEmpty(indirectBredList.get(i).getUserName()) ? "" : indirectBredList.get(i).getUserName());
            holder.tv_gen.setText(TextUtils.isEmpty(indirectBredList.get(i).getRankName()) ? "" : indirectBredList.get(i).getRankName());
            holder.tv_money.setText(TextUtils.isEmpty(indirectBredList.get(i).getPreTax()) ? "0.00" : indirectBredList.get(i).getPreTax() + "元");
            holder.tv_hou.setText(TextUtils.isEmpty(indirectBredList.get(i).getAfterTax()) ? "0.00" : indirectBredList.get(i).getAfterTax() + "元");
        }
        if (crownGroupList != null) {
            holder.tv_name.setText(TextUtils.isEmpty(crownGroupList.get(i).getUserName()) ? "" : crownGroupList.get(i).getUserName());
            holder.tv_gen.setText(TextUtils.isEmpty(crownGroupList.get(i).getRankName()) ? "" : crownGroupList.get(i).getRankName());
            holder.tv_money.setText(TextUtils.isEmpty(crownGroupList.get(i).getPreTax()) ? "0.00" : crownGroupList.get(i).getPreTax() + "元");
            holder.tv_hou.setText(TextUtils.isEmpty(crownGroupList.get(i).getAfterTax()) ? "0.00" : crownGroupList.get(i).getAfterTax() + "元");
        }

        return view;
    }

    /**
     * Holds the row's name, rank and two amount views, looked up once per inflated row.
     */
    class ViewHolder {
        TextView tv_name;
        TextView tv_gen;
        TextView tv_hou;
        TextView tv_money;
    }
}
