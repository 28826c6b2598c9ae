package com.alrovio.kb.weight.voice;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Sizes for the voice-message bars.
 */
public class CommonsUtils {

    private static final int MIN_WIDTH_DP = 60;
    private static final float MAX_SCREEN_SHARE = 0.6f;
    private static final int FULL_LENGTH_SECONDS = 60;

    /**
     * Width in pixels of the bar of a voice message of the given length: 60dp for a message of a
     * second or less, growing evenly with the length up to 60 % of the screen width at 60 seconds
     * and more.
     */
    public static int getVoiceLineWight(Context context, int seconds) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int minWidth = (int) (MIN_WIDTH_DP * dm.density + 0.5f);
        int maxWidth = Math.max(minWidth, (int) (dm.widthPixels * MAX_SCREEN_SHARE));
        int clamped = Math.max(1, Math.min(seconds, FULL_LENGTH_SECONDS));
        return minWidth + (maxWidth - minWidth) * (clamped - 1) / (FULL_LENGTH_SECONDS - 1);
    }
}
