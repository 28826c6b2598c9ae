/*
 * A countdown timer that drives a resend-code TextView: each tick disables it and shows remaining
 * seconds in yellow, and on finish it restores the resend text in blue and re-enables clicks.
 */
package com.alrovio.kb.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.alrovio.kb.R;

/**
 * 定义一个倒计时的类
 */
public class TimeCount extends CountDownTimer {
    private TextView mGetCode;
    private Context mContext;

    public TimeCount(long millisInFuture, long countDownInterval, TextView code, Context context) {

        super(millisInFuture, countDownInterval);
        mGetCode = code;
        mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mGetCode.setClickable(false);
        // Integer division truncates, so 59400 ms left shows 59s.
        mGetCode.setText(millisUntilFinished / 1000 + "s后重新发送");
        mGetCode.setTextColor(mContext.getResources().getColor(R.color.yellow));
    }

    @Override
    public void onFinish() {
        /* 若停止，定时将重新认证按钮改回原来的状态 */
        mGetCode.setText(mContext.getText(R.string.again_send));
        mGetCode.setTextColor(mContext.getResources().getColor(R.color.blue));
        mGetCode.setClickable(true);
    }
}
