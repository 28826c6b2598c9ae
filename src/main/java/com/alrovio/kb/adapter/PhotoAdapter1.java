/*
 * Shows a grid of images from one of two sources: path strings set through setData, or image
 * records given to the second constructor, whose ids are appended to a fixed base address.
 * getCount and getItem consult mData before imgs, so once paths are set they decide the count.
 * With flag "1", path cells show a delete control that posts a FlagBean delete event carrying the
 * cell index on the default EventBus.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.weight.FontTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoAdapter1 extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData;
    private String flag;
    private List<LogDetailBean.DataBean.ImgsBean> imgs;

    /**
     * With this constructor both sources stay null and the count is 0 until setData is called.
     */
    public PhotoAdapter1(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public PhotoAdapter1(Context context, List<LogDetailBean.DataBean.ImgsBean> data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        imgs     =   data;
    }

    @Override
    public int getCount() {

        // Paths win over records. For example, with 2 paths and 6 records set, the grid has 2
        // cells.
        if (mData != null) {
            return mData.size();
        }

        if (imgs != null) {
            return imgs.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        }

        if (imgs != null) {
            return imgs.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_photo1, null);
            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            holder.tv_delete = (FontTextView) view.findViewById(R.id.tv_delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Here the cell index maps straight to the path index, with no offset for button cells, so
        // the delete event sends the same posi that was bound.
        if (mData != null) {
            final int posi = position;
            Glide.with(mContext)
                    .load(mData.get(position))
                    .centerCrop()
                    .error(R.drawable.default_head)
                    .into(holder.iv_photo);

            if ("1".equals(flag)) {
                holder.tv_delete.setVisibility(View.VISIBLE);
                holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlagBean("delete", posi));
                    }
                });
            } else {
                holder.tv_delete.setVisibility(View.GONE);
            }
        }

        if (imgs != null) {
            // A record with a null or empty id hides its image. VISIBLE is set explicitly in the
            // other branch because a recycled cell may still be hidden.
            if (!TextUtils.isEmpty(imgs.get(position).getImg_id())) {
                holder.iv_photo.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load("https://img-bucket.example/" + imgs.get(position).getImg_id())
                        .centerCrop()
                        .error(R.drawable.default_head)
                        .into(holder.iv_photo);
            } else {
                holder.iv_photo.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Either overload replaces mData without notifying the grid. The one-argument form keeps the
     * previous flag.
     */
    public void setData(List<String> path) {
        mData = path;
    }

    public void setData(List<String> path, String flag) {
        mData = path;
        this.flag = flag;
    }

    class ViewHolder {
        ImageView iv_photo;
        FontTextView tv_delete;
    }
}
