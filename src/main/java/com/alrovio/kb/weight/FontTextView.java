package com.alrovio.kb.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for the small icon labels (back, delete, voice, share ...). No icon font ships with
 * the app, so the icon strings are plain readable characters and this view shows them as they
 * are, without the extra font padding so they line up with the text beside them.
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }
}
