/*
 * Shows a balance history from MXybNean entries: a signed amount, a type, a time and the remaining
 * balance. The entry's positive flag decides the amount's sign and color. Rows are recycled
 * through a ViewHolder tag, and a null list gives zero rows. The list is set only in the
 * constructor.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.MXybNean;

import java.util.List;

public class MXybAdapter extends BaseAdapter {
    private Context mContext;
    private List<MXybNean.DataBean> data;


    public MXybAdapter(Context mContext, List<MXybNean.DataBean> data) {
        this.mContext = mContext;
        this.data=data;
    }

    @Override
    public int getCount() {
        if (data==null){
            return 0;
        }
        return data.size();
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
        ViewHolder viewHolder;
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_m_xyb,null);
            viewHolder.tv_money=convertView.findViewById(R.id.tv_money);
            viewHolder.tv_con=convertView.findViewById(R.id.tv_con);
            viewHolder.tv_date=convertView.findViewById(R.id.tv_date);
            viewHolder.tv_yue=convertView.findViewById(R.id.tv_yue);
            convertView.setTag(viewHolder);
        }else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        // A flag of 0 shows the amount as "-50" in text_color, and a flag of 1 shows "+50" in
        // yellow. Any other value matches neither case, so tv_money keeps the text and color last
        // set on this view.
        int positive = data.get(position).getPositive();
        switch (positive) {
            case 0:
                viewHolder.tv_money.setText("-"+data.get(position).getAmount());
                viewHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.text_color));
                break;
            case 1:
                viewHolder.tv_money.setText("+"+data.get(position).getAmount());
                viewHolder.tv_money.setTextColor(mContext.getResources().getColor(R.color.yellow));
                break;
        }
        viewHolder.tv_con.setText(data.get(position).getType());
        viewHolder.tv_date.setText(data.get(position).getTime());
        // The remaining balance gets the 余额: prefix, so 200 reads "余额: 200".
        viewHolder.tv_yue.setText("余额: "+data.get(position).getRemain());

        return convertView;
    }

    /**
     * Child views of one row, cached through the view tag.
     */
    class ViewHolder{
        TextView tv_money;
        TextView tv_con;
        TextView tv_date;
        TextView tv_yue;
    }
}
