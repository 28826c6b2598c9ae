/*
 * Binds library items to list rows that show a title, one image and one slogan. For the title, the
 * advertisement name wins over the product name. For the image and the slogan, the candidates are
 * tried in order and each later non-empty value replaces the earlier one, so image3 beats image2
 * and image, and slogan3 beats slogan2 and slogan1. The money and extra text views are hidden on
 * every row. Recycled rows keep their looked-up views in a ViewHolder tag.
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

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.LibListBean;

import java.util.List;

public class ProNewAdapter extends BaseAdapter {

    private Context mContext;
    private List<LibListBean.DataBean.ItemsBean> mData;

    public ProNewAdapter(Context context, List<LibListBean.DataBean.ItemsBean> data) {
        mContext=context;
        mData=data;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed: getItem returns null and every id is 0, so callers read
        // the list themselves.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lib_list, null);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tv_solgan = (TextView) convertView.findViewById(R.id.tv_solgan);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv = (TextView) convertView.findViewById(R.id.tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The advertisement name is used when it is non-empty. For example, an empty ad name with
        // product name "X" shows "X".
        if (TextUtils.isEmpty(mData.get(position).getAdvertisementName())) {
            holder.tv_title.setText(mData.get(position).getProductName());
        } else {
            holder.tv_title.setText(mData.get(position).getAdvertisementName());
        }

        // Glide replaces an earlier request on the same ImageView, so when image and image3 are
        // both set, image3 is what ends up shown. If a load fails, default_bg is drawn instead.
        if (!TextUtils.isEmpty(mData.get(position).getImage())) {
            Glide.with(mContext).load(mData.get(position).getImage()).error(R.drawable.default_bg).into(holder.iv);
        }
        if (!TextUtils.isEmpty(mData.get(position).getImage2())) {
            Glide.with(mContext).load(mData.get(position).getImage2()).error(R.drawable.default_bg).into(holder.iv);
        }
        if (!TextUtils.isEmpty(mData.get(position).getImage3())) {
            Glide.with(mContext).load(mData.get(position).getImage3()).error(R.drawable.default_bg).into(holder.iv);
        }
        // When all three image URLs are empty, loading null clears the picture a recycled row
        // still shows from its previous item.
        if (TextUtils.isEmpty(mData.get(position).getImage()) && TextUtils.isEmpty(mData.get(position).getImage2())
                && TextUtils.isEmpty(mData.get(position).getImage3())) {
            Glide.with(mContext).load((String) null).into(holder.iv);
        }

        // Hidden on every bind, so a recycled row never shows them.
        holder.tv_money.setVisibility(View.GONE);
        holder.tv.setVisibility(View.GONE);
        // The slogan is cleared first so a recycled row whose three slogans are all empty does not
        // keep the previous item's text.
        holder.tv_solgan.setText(null);
        // Later non-empty slogans overwrite earlier ones. For example, slogan1 "A" and slogan3 "C"
        // shows "C".
        if (!TextUtils.isEmpty(mData.get(position).getSlogan1())) {
            holder.tv_solgan.setText(mData.get(position).getSlogan1());
        }
        if (!TextUtils.isEmpty(mData.get(position).getSlogan2())) {
            holder.tv_solgan.setText(mData.get(position).getSlogan2());
        }
        if (!TextUtils.isEmpty(mData.get(position).getSlogan3())) {
            holder.tv_solgan.setText(mData.get(position).getSlogan3());
        }
        return convertView;
    }


    class ViewHolder {
        ImageView iv;
        TextView tv_solgan;
        TextView tv_title;
        TextView tv_money;
        TextView tv;
    }

}
