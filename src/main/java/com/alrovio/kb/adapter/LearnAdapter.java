/*
 * Binds a list of category entries to list rows, each row showing the name of the entry one
 * position ahead of it, plus a background and icon text that cycle through four styles. getView
 * reuses each inflated row through a holder stored as the row's tag. It picks the style from the
 * row position modulo four and chooses between two background sets by the flag passed to the
 * three-argument constructor.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LpzsBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

public class LearnAdapter extends BaseAdapter{


    private List<LpzsBean.DataBean> mData;
    private Context mContext;
    /**
     * Only the value "1" selects the second background set (bg_learn5 to bg_learn8); null from the
     * two-argument constructor, or any other value, selects bg_learn1 to bg_learn4.
     */
    private String flag;
    public LearnAdapter(Context context, List<LpzsBean.DataBean> data) {
        mContext = context;
        mData = data;
    }
    public LearnAdapter(Context context, List<LpzsBean.DataBean> data, String flag) {
        mContext = context;
        mData = data;
        this.flag = flag;
    }

    @Override
    public int getCount() {
        // The count includes the final entry even though rows read from i+1, so the last row is
        // always the blank one.
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        // The holder is created once per inflated row and kept as its tag, so recycled rows skip
        // the view lookups and only have their contents reset below.
        if(view==null){
            viewHolder=new ViewHolder();
            view= LayoutInflater.from(mContext).inflate(R.layout.item_learn,null);
            viewHolder.tv_name=(TextView)view.findViewById(R.id.tv_name);
            viewHolder.ll_=(LinearLayout)view.findViewById(R.id.ll_);
            viewHolder.tv_icon=(FontTextView)view.findViewById(R.id.tv_icon);
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder)view.getTag();
        }
        // The last position has no entry at i+1, so its text, background and icon are cleared.
        if(i<mData.size()-1){
            // Row 0 shows the name of entry 1, so the name of entry 0 is never displayed by this
            // adapter.
            viewHolder.tv_name.setText(mData.get(i+1).getCate_name());
            // For example, with flag "1", row 6 gives 6 % 4 = 2 and so bg_learn7 with the dao icon
            // text; without that flag, the same row uses bg_learn3 and the same icon text.
            if("1".equals(flag)){
                if(i%4==0){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn5);
                    viewHolder.tv_icon.setText(R.string.bixiu);
                }else  if(i%4==1){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn6);
                    viewHolder.tv_icon.setText(R.string.lipeizhishi);
                }else  if(i%4==2){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn7);
                    viewHolder.tv_icon.setText(R.string.dao);
                }else if(i%4==3){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn8);
                    viewHolder.tv_icon.setText(R.string.chegnbao);
                }
            }else {
                if(i%4==0){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn1);
                    viewHolder.tv_icon.setText(R.string.bixiu);
                }else  if(i%4==1){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn2);
                    viewHolder.tv_icon.setText(R.string.lipeizhishi);
                }else  if(i%4==2){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn3);
                    viewHolder.tv_icon.setText(R.string.dao);
                }else if(i%4==3){
                    viewHolder.ll_.setBackgroundResource(R.mipmap.bg_learn4);
                    viewHolder.tv_icon.setText(R.string.chegnbao);
                }
            }

        }else {
            viewHolder.tv_name.setText("");
            viewHolder.ll_.setBackgroundResource(0);
            viewHolder.tv_icon.setText("");
        }
        return view;
    }

    /**
     * Caches the three child views found in item_learn so each bind only sets their text and
     * background.
     */
    class ViewHolder{
        TextView tv_name;
        LinearLayout ll_;
        FontTextView tv_icon;
    }

}
