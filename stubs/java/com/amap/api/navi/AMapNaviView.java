package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the navigation view. No map or guidance is drawn: after onCreate it shows that
 * navigation is unavailable, with an exit button that tells the listener onNaviCancel. It keeps
 * the screen on while resumed, as a navigation screen does.
 */
public class AMapNaviView extends FrameLayout {
    private AMapNaviViewListener mListener;
    private AMapNaviViewOptions mOptions = new AMapNaviViewOptions();
    private int mNaviMode;

    public AMapNaviView(Context context) {
        super(context);
    }

    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMapNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        TextView message = new TextView(getContext());
        message.setGravity(Gravity.CENTER);
        message.setText("导航不可用");
        content.addView(message);
        Button exit = new Button(getContext());
        exit.setText("退出导航");
        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNaviCancel();
                }
            }
        });
        content.addView(exit);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onResume() {
        setKeepScreenOn(true);
    }

    public void onPause() {
        setKeepScreenOn(false);
    }

    public void onDestroy() {
        setKeepScreenOn(false);
        mListener = null;
        removeAllViews();
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        mListener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        mOptions = options;
    }

    /** The display mode of the guidance screen (kept; nothing is drawn here). */
    public void setNaviMode(int mode) {
        mNaviMode = mode;
    }
}
