/*
 * Displays visit log entries in a ListView as item_visit_log rows, each with its text, planned
 * time, a photo grid and an optional voice clip. getView binds the entry at its position. When a
 * voice string is present, it turns the string into a file path and passes it to initVoice, which
 * sizes the waveform bar and wires up playback. resetAnim and the shared mAnimationDrawables list
 * let a tap on one row rewind the speaker animation of every row that has played before.
 */
package com.alrovio.kb.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.FileUtil;
import com.alrovio.kb.weight.FontTextView;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.voice.CommonsUtils;
import com.alrovio.kb.weight.voice.MediaManager;

import java.util.ArrayList;
import java.util.List;

public class VisitAddLogAdapter extends BaseAdapter {

private LayoutInflater inflater;
private List<LogDetailBean.DataBean.AddBean> mAddData;
private Context mContext;

public VisitAddLogAdapter(Context ctx, List<LogDetailBean.DataBean.AddBean> add) {
    // Keeps the list it is given. There is no setter, so showing a different list needs a new
    // adapter.
    inflater = LayoutInflater.from(ctx);
    mAddData = add;
    mContext = ctx;

}

@Override
public int getCount() {
    return mAddData == null ? 0 : mAddData.size();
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
public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    if (convertView == null) {
        holder = new ViewHolder();
        convertView = inflater.inflate(R.layout.item_visit_log, null);
        holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
        holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
        holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
        holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
        holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
        holder.ll_address = (LinearLayout) convertView.findViewById(R.id.ll_address);
        holder.ll_time = (LinearLayout) convertView.findViewById(R.id.ll_time);
        holder.ll_voice = (LinearLayout) convertView.findViewById(R.id.ll_voice);
        holder.ftv_client = (FontTextView) convertView.findViewById(R.id.ftv_client);
        holder.gv_photo = (GridViewHeight) convertView.findViewById(R.id.gv_photo);

        holder.iea_tv_voicetime1 = (TextView) convertView.findViewById(R.id.iea_tv_voicetime1);
        holder.iea_iv_voiceLine = (ImageView) convertView.findViewById(R.id.iea_iv_voiceLine);
        holder.iea_ll_singer = (LinearLayout) convertView.findViewById(R.id.iea_ll_singer);
        convertView.setTag(holder);
    } else {
        holder = (ViewHolder) convertView.getTag();
    }
    if (mAddData != null) {
        // Empty text becomes a single space. A plan time of 0 or less shows 暂无, and any other
        // value is formatted by DateUtil.timesThree.
        holder.tv_content.setText(TextUtils.isEmpty(mAddData.get(i).getTxt()) ? " " : mAddData.get(i).getTxt());
        holder.tv_time.setText(mAddData.get(i).getPlan_time() > 0 ? "" + DateUtil.timesThree(mAddData.get(i).getPlan_time()) : "暂无");

        // Address and client views are hidden on every bind, and each bind gives the photo grid a
        // new PhotoAdapter1 for this entry's images.
        holder.ll_address.setVisibility(View.GONE);
        holder.ftv_client.setVisibility(View.GONE);
        holder.gv_photo.setAdapter(new PhotoAdapter1(mContext, mAddData.get(i).getImgs()));

        if (TextUtils.isEmpty(mAddData.get(i).getVoice())) {
            holder.ll_voice.setVisibility(View.GONE);
        } else {
            holder.ll_voice.setVisibility(View.VISIBLE);
            // Any exception from creating the file or setting up the voice views is printed and
            // swallowed. The row still renders, with its voice area visible.
            try {
                final String voicePath = FileUtil.Base64toFile(mAddData.get(i).getVoice(), mContext);
                initVoice(voicePath, mAddData.get(i).getVoice_len(), holder.iea_ll_singer, holder.iea_iv_voiceLine, holder.iea_tv_voicetime1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    return convertView;
}

class ViewHolder {
    TextView tv_date;
    TextView tv_content;
    TextView tv_time;
    TextView tv_address;
    TextView tv_edit;
    TextView tv_delete;
    LinearLayout ll_address;
    LinearLayout ll_time;
    LinearLayout ll_voice;
    FontTextView ftv_client;
    GridViewHeight gv_photo;

    TextView iea_tv_voicetime1;
    ImageView iea_iv_voiceLine;
    LinearLayout iea_ll_singer;


}

/**
 * The length label shows the seconds followed by two apostrophes, with 0 or below shown as 1, so 0
 * gives 1'' and 12 gives 12''. The bar's layout params are cast to RelativeLayout's, so the bar
 * must sit in a RelativeLayout, and CommonsUtils derives its width from the same second count.
 */
private void initVoice(final String voicePath, int second, final LinearLayout iea_ll_singer, final ImageView iea_iv_voiceLine, TextView iea_tv_voicetime1) {
    iea_tv_voicetime1.setText(second <= 0 ? "1''" : second + "''");

    RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) iea_iv_voiceLine.getLayoutParams();
    ps.width = CommonsUtils.getVoiceLineWight(mContext, second);
    iea_iv_voiceLine.setLayoutParams(ps);
    iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            Log.e("TAG", "voicePath-" + voicePath);
            // The singer layout's background must be an AnimationDrawable, or this cast throws.
            // resetAnim first rewinds and stops every animation recorded so far, this one
            // included.
            final AnimationDrawable animationDrawable = (AnimationDrawable) iea_ll_singer.getBackground();
            resetAnim(animationDrawable);
            animationDrawable.start();
            MediaManager.release();
            animationDrawable.stop();
            animationDrawable.selectDrawable(0);
            MediaManager.release();
            // MediaManager plays the file at voicePath. When playback completes, the animation is
            // put back on its first frame and stopped.
            MediaManager.playSound(voicePath, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    animationDrawable.selectDrawable(0);
                    animationDrawable.stop();
                }
            });
        }
    });
}

/**
 * Grows by one for each distinct drawable tapped and is never cleared, so it holds every speaker
 * animation played during this adapter's lifetime.
 */
List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();

private void resetAnim(AnimationDrawable animationDrawable) {
    if (!mAnimationDrawables.contains(animationDrawable)) {
        mAnimationDrawables.add(animationDrawable);
    }
    for (AnimationDrawable ad : mAnimationDrawables) {
        ad.selectDrawable(0);
        ad.stop();
    }
}
}
