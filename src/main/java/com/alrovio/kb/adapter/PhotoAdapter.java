/*
 * Backs a grid whose first two cells are fixed buttons and whose remaining cells show the images
 * at the paths in mData, so the cell count is always two more than the number of paths. Taps are
 * not handled here: each is posted on the default EventBus as a FlagBean tagged voice, photo or
 * delete for a registered subscriber to handle. The flag passed through the two-argument setData
 * decides whether image cells show a delete control.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrovio.kb.R;
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.voice.AudioRecordButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mData;
    /**
     * Overwritten with the index of each getView call. The voice and photo listeners read this
     * field when they fire, not a copy taken at bind time.
     */
    private int position;
    /**
     * Only the exact string "1" turns on the delete control; null or any other value hides it.
     */
    private String flag;

    /**
     * getCount calls mData.size() without a null check, so the list passed here, and later to
     * setData, must not be null.
     */
    public PhotoAdapter(Context context, ArrayList data) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // The conditional adds the same value either way, so this is just 2 + size. For example, 3
        // paths give 5 cells, and an empty list gives only the two button cells.
        return 2 + (mData.size() != 0 ? mData.size() : 0);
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
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_photo, null);
            holder.iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            holder.ftv_icon = (FontTextView) view.findViewById(R.id.ftv_icon);
            holder.tv_delete = (FontTextView) view.findViewById(R.id.tv_delete);
            holder.arb_voice = (AudioRecordButton) view.findViewById(R.id.arb_voice);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        position = i;
        // Hidden on every bind, and shown again only for image cells with the flag set, because a
        // recycled cell may have had it visible.
        holder.tv_delete.setVisibility(View.GONE);
        // Items 0 and 1 are the voice and photo buttons; the images follow from index 2
        if (mData.size() == 0) {
            // With no paths the count is 2, so only indexes 0 and 1 reach this branch.
            if (position == 0) {
                holder.ftv_icon.setVisibility(View.VISIBLE);
                holder.arb_voice.setVisibility(View.GONE);
                holder.iv_photo.setVisibility(View.GONE);
                holder.ftv_icon.setText(mContext.getString(R.string.voice));

                holder.ftv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlagBean("voice", position));
                    }
                });
            }

            if (position == 1) {
                holder.arb_voice.setVisibility(View.GONE);
                holder.ftv_icon.setVisibility(View.VISIBLE);
                holder.iv_photo.setVisibility(View.GONE);
                holder.ftv_icon.setText(mContext.getString(R.string.delete1));

                holder.ftv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlagBean("photo", position));
                    }
                });
            }
        } else {
            if (position == 0) {
                holder.arb_voice.setVisibility(View.GONE);
                holder.ftv_icon.setVisibility(View.VISIBLE);
                holder.iv_photo.setVisibility(View.GONE);
                holder.ftv_icon.setText(mContext.getString(R.string.voice));

                holder.ftv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlagBean("voice", position));
                    }
                });
            } else if (position == 1) {
                holder.arb_voice.setVisibility(View.GONE);
                holder.ftv_icon.setVisibility(View.VISIBLE);
                holder.iv_photo.setVisibility(View.GONE);
                holder.ftv_icon.setText(mContext.getString(R.string.delete1));

                holder.ftv_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new FlagBean("photo", position));
                    }
                });
            } else {
                // Image cells hide both the icon and the recorder that a recycled button cell may
                // have left visible.
                holder.arb_voice.setVisibility(View.GONE);
                holder.ftv_icon.setVisibility(View.GONE);
                holder.iv_photo.setVisibility(View.VISIBLE);
                if (position > 1) {
                   Log.e("TAG","i-"+i);
                    // Cell i shows path i - 2, e.g. cell 2 shows mData.get(0). A failed load shows
                    // default_head instead.
                    Glide.with(mContext)
                            .load(mData.get(i - 2))
                            .centerCrop()
                            .error(R.drawable.default_head)
                            .into(holder.iv_photo);

                    if ("1".equals(flag)) {
                        // A final copy is captured so the event carries this cell's own index. It
                        // posts posi - 2, the index into mData, e.g. tapping delete on cell 4
                        // sends 2.
                        final int posi = i;
                        holder.tv_delete.setVisibility(View.VISIBLE);
                        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                EventBus.getDefault().post(new FlagBean("delete", posi - 2));
                            }
                        });
                    } else {
                        holder.tv_delete.setVisibility(View.GONE);
                    }
                }
            }
        }

        return view;
    }

    /**
     * The one-argument form leaves flag unchanged. Neither form notifies the grid, so the caller
     * must call notifyDataSetChanged.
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
        FontTextView ftv_icon;
        FontTextView tv_delete;
        AudioRecordButton arb_voice;
    }
}
