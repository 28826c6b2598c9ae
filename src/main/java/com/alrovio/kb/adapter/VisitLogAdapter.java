/*
 * Binds visit log entries into ListView rows and turns row taps into EventBus events. The host
 * hands over a list with setData; getView then fills each recycled row with date, text, address,
 * plan time, a photo grid and an optional voice clip, and wires delete, edit and open actions that
 * post a FlagBean carrying an action string and the row position. Voice clips are decoded to files
 * while binding and played through MediaManager, and every animation that has been played is kept
 * in mAnimationDrawables so starting one clip rewinds and stops the others.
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
import com.alrovio.kb.bean.FlagBean;
import com.alrovio.kb.bean.LogDetailBean;
import com.alrovio.kb.utils.DateUtil;
import com.alrovio.kb.utils.FileUtil;
import com.alrovio.kb.utils.ToastUtils;
import com.alrovio.kb.weight.GridViewHeight;
import com.alrovio.kb.weight.voice.CommonsUtils;
import com.alrovio.kb.weight.voice.MediaManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VisitLogAdapter extends BaseAdapter {

    private Context mContext;
    private List<LogDetailBean.DataBean> mData;
    private LayoutInflater inflater;
    /**
     * Every distinct voice animation that has been tapped, registered by resetAnim so that the
     * next tap can stop them all.
     */
    List<AnimationDrawable> mAnimationDrawables = new ArrayList<>();
    public VisitLogAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView can be attached before setData is called.
        return mData == null ? 0 : mData.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows reuse the ViewHolder
        // kept as the tag, so each field below must be set on every bind or it keeps the previous
        // entry's value.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_cst_swipe,null);
            holder.tv_date = convertView.findViewById(R.id.tv_date);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_address = convertView.findViewById(R.id.tv_address);
            holder.tv_delete = convertView.findViewById(R.id.tv_delete);
            holder.ll_content = convertView.findViewById(R.id.ll_content);
            holder.ll_edit = convertView.findViewById(R.id.ll_edit);
            holder.ll_delete = convertView.findViewById(R.id.ll_delete);
            holder.ll_all = convertView.findViewById(R.id.ll_all);
            holder.gv_photo = convertView.findViewById(R.id.gv_photo);

            holder.ll_voice = convertView.findViewById(R.id.ll_voice);
            holder.iea_tv_voicetime1 = convertView.findViewById(R.id.iea_tv_voicetime1);
            holder.iea_iv_voiceLine = convertView.findViewById(R.id.iea_iv_voiceLine);
            holder.iea_ll_singer = convertView.findViewById(R.id.iea_ll_singer);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mData != null) {
            holder.tv_date.setText(TextUtils.isEmpty(mData.get(position).getCreate_date()) ? " " : mData.get(position).getCreate_date());
            holder.tv_content.setText(TextUtils.isEmpty(mData.get(position).getTxt()) ? " " : mData.get(position).getTxt());
            holder.tv_address.setText(TextUtils.isEmpty(mData.get(position).getAddress()) ? "暂无" : mData.get(position).getAddress());
            // The placeholder is used only when the concatenated time text is empty; otherwise the
            // plan time is formatted by DateUtil.timesThree.
            holder.tv_time.setText(TextUtils.isEmpty(mData.get(position).getPlan_time() + "") ? "暂无" : "" + DateUtil.timesThree(mData.get(position).getPlan_time()));

            // getImgs() must return a list, possibly empty. A new PhotoAdapter1 is built on each
            // bind, and the grid is hidden when there are no images so a recycled row does not
            // keep the last entry's photos.
            if (mData.get(position).getImgs().size() > 0) {
                holder.gv_photo.setVisibility(View.VISIBLE);
                holder.gv_photo.setAdapter(new PhotoAdapter1(mContext, mData.get(position).getImgs()));
            } else {
                holder.gv_photo.setVisibility(View.GONE);
            }

            //处理音频
            if(TextUtils.isEmpty(mData.get(position).getVoice())){
                // Hiding the row here matters for recycled rows that showed a clip for an earlier
                // entry.
                holder.ll_voice.setVisibility(View.GONE);
            }else{
                // The voice comes as Base64 text and is written to a file on every bind. On any
                // failure a toast is shown and the row is hidden.
                try {
                    holder.ll_voice.setVisibility(View.VISIBLE);
                    String voicePath = FileUtil.Base64toFile(mData.get(position).getVoice(), mContext);
                    initVoice(voicePath,mData.get(position).getVoice_len(),holder.iea_ll_singer,holder.iea_iv_voiceLine,holder.iea_tv_voicetime1);
                }catch (Exception e){
                    holder.ll_voice.setVisibility(View.GONE);
                    ToastUtils.showToast(mContext,"录音文件失败");
                    e.printStackTrace();
                }


            }

            /**
             *   删除
             *   编辑
             *   查看详情
             */

            holder.ll_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posts the action with the position captured at this bind; because the
                    // listener is replaced on every bind, a recycled row reports its current
                    // position. Subscribers on the default EventBus decide what each action does,
                    // and this adapter does not change mData itself.
                    EventBus.getDefault().post(new FlagBean("delete", position));

                }
            });

            holder.ll_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FlagBean("edit", position));

                }
            });

            holder.ll_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FlagBean("click", position));

                }
            });

        }
        return convertView;
    }
    private void initVoice(final String voicePath, int second, final LinearLayout iea_ll_singer, ImageView iea_iv_voiceLine, TextView ieaTvVoicetime1) {
        // Durations of zero or less are shown as one second: 0 gives 1'' and 7 gives 7''.
        ieaTvVoicetime1.setText(second<=0?"1''":second + "''");


        // The bar's layout params are cast to RelativeLayout.LayoutParams, so its parent must
        // supply that type; the bar's width grows with the duration as computed by
        // CommonsUtils.getVoiceLineWight.
        RelativeLayout.LayoutParams ps = (RelativeLayout.LayoutParams) iea_iv_voiceLine.getLayoutParams();
        ps.width = CommonsUtils.getVoiceLineWight(mContext,second);
        iea_iv_voiceLine.setLayoutParams(ps);


        iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("TAG","voicePath-"+voicePath);
                // The singer layout's background has to be an AnimationDrawable for this cast to
                // work. resetAnim registers it and rewinds every known animation, then this clip's
                // own animation restarts from frame 0 just before playback.
                final AnimationDrawable animationDrawable = (AnimationDrawable) iea_ll_singer.getBackground();
                resetAnim(animationDrawable);
                MediaManager.release();
                //设置动画背景为初始状态
                animationDrawable.stop();
                animationDrawable.selectDrawable(0);
                animationDrawable.start();

                //开始播放前关掉之前可能正在播放的音频
                MediaManager.release();
                //播放音频
                MediaManager.playSound(voicePath,
                        new MediaPlayer.OnCompletionListener() {

                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                //播放完毕时停止动画
                                animationDrawable.selectDrawable(0);
                                // Returns the animation to its first frame so the row looks idle
                                // once the clip ends.
                                animationDrawable.stop();
                            }
                        });
            }

        });
    }
    /**
     * Keeps the caller's list reference without refreshing; the caller must call
     * notifyDataSetChanged for the new rows to appear.
     */
    public void setData(List<LogDetailBean.DataBean> data) {
        mData = data;
    }
    /**
     * Registers the drawable only once, then rewinds and stops every registered drawable,
     * including the one about to play, so only the row whose caller restarts its animation keeps
     * moving.
     */
    private void resetAnim(AnimationDrawable animationDrawable) {
        if (!mAnimationDrawables.contains(animationDrawable)) {
            mAnimationDrawables.add(animationDrawable);
        }
        for (AnimationDrawable ad : mAnimationDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }
    class ViewHolder {
        TextView tv_content;
        TextView tv_date;
        TextView tv_time;
        TextView tv_address;
        TextView tv_edit;
        TextView tv_delete;
        LinearLayout ll_content;
        LinearLayout ll_edit;
        LinearLayout ll_delete;
        LinearLayout ll_all; //查看详情
        GridViewHeight gv_photo;  //图片
        LinearLayout ll_voice; //语音
        TextView iea_tv_voicetime1; //时长
        ImageView iea_iv_voiceLine;
        LinearLayout iea_ll_singer;
    }
}
