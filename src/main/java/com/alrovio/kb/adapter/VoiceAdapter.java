package com.alrovio.kb.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.weight.voice.CommonsUtils;
import com.alrovio.kb.weight.voice.MediaManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice recordings of a note, one row per file with its length. The bar grows with the length and
 * a tap plays the file through MediaManager, stopping whatever played before. The note screen
 * keeps its single recording in its own voice row, so this list starts, and stays, empty there.
 */
public class VoiceAdapter extends BaseAdapter {
    private Context mContext;
    private List<Voice> mData = new ArrayList<>();
    /**
     * Row currently playing, or -1. Only that row is drawn in the playing colour.
     */
    private int mPlaying = -1;

    public VoiceAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_voice, null);
            holder.ll_voice_line = (LinearLayout) convertView.findViewById(R.id.ll_voice_line);
            holder.tv_voice_time = (TextView) convertView.findViewById(R.id.tv_voice_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Voice voice = mData.get(position);
        // Lengths of 0 or less show as one second, as on the recording screens.
        int second = voice.second <= 0 ? 1 : voice.second;
        holder.tv_voice_time.setText(second + "''");
        LinearLayout.LayoutParams ps = (LinearLayout.LayoutParams) holder.ll_voice_line.getLayoutParams();
        ps.width = CommonsUtils.getVoiceLineWight(mContext, second);
        holder.ll_voice_line.setLayoutParams(ps);
        holder.ll_voice_line.setBackgroundColor(mContext.getResources().getColor(position == mPlaying ? R.color.blue : R.color.green));
        holder.ll_voice_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any earlier playback so two recordings never overlap.
                MediaManager.release();
                mPlaying = position;
                notifyDataSetChanged();
                MediaManager.playSound(voice.path, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mPlaying = -1;
                        notifyDataSetChanged();
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * One recording: the file path and its length in seconds.
     */
    static class Voice {
        String path;
        int second;
    }

    class ViewHolder {
        LinearLayout ll_voice_line;
        TextView tv_voice_time;
    }
}
