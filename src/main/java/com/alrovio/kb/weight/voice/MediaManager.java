package com.alrovio.kb.weight.voice;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * The one MediaPlayer that plays voice messages, from a local file or a url. Playing a new sound
 * stops the one before; release() stops playback and frees the player.
 */
public class MediaManager {

    private static MediaPlayer sMediaPlayer;

    /**
     * Plays the sound at path; onCompletionListener is called when it has played to the end. A
     * sound that cannot be played is released again and logged.
     */
    public static void playSound(String path, MediaPlayer.OnCompletionListener onCompletionListener) {
        release();
        final MediaPlayer player = new MediaPlayer();
        sMediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(onCompletionListener);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mp == sMediaPlayer) {
                    mp.start();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("MediaManager", "play error " + what + "/" + extra);
                if (mp == sMediaPlayer) {
                    release();
                }
                return true;
            }
        });
        try {
            player.setDataSource(path);
            // Asynchronous, since a url has to be fetched first.
            player.prepareAsync();
        } catch (Exception e) {
            Log.e("MediaManager", "cannot play " + path, e);
            release();
        }
    }

    public static void release() {
        if (sMediaPlayer != null) {
            try {
                sMediaPlayer.release();
            } catch (Exception e) {
                Log.e("MediaManager", "release", e);
            }
            sMediaPlayer = null;
        }
    }
}
