/*
 * Fades the splash layout from 0.3 to full opacity over 1500 ms, then opens the next screen based
 * on stored state.
 */
package com.alrovio.kb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrovio.kb.R;
import com.alrovio.kb.utils.SpUtils;

public class WelcomeUI extends FragmentActivity {

	private RelativeLayout rootLayout;
	private TextView mVersion;

	@Override
	protected void onCreate(Bundle arg0) {

		// 设置启动页面
		setContentView(R.layout.activity_splash);
		super.onCreate(arg0);
		rootLayout = (RelativeLayout) findViewById(R.id.splash);

		AlphaAnimation animation = new AlphaAnimation(0.3f, 1f);
		animation.setDuration(1500);
		rootLayout.startAnimation(animation);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			// IS_FIRST_LOGIN defaults to false, so a device with nothing stored goes to GuideUI.
			// When the flag is true, an empty stored uid leads to LoginActivity and any other uid
			// leads to MainActivity.
			@Override
			public void onAnimationEnd(Animation animation) {
				// 判断是否是第一次开启应用
				Boolean isFirstLogin = SpUtils.getInstance(
						WelcomeUI.this).getBoolean(SpUtils.IS_FIRST_LOGIN, false);
				Log.e("TAG","isFirstLogin-"+isFirstLogin);
				// 这个值由SharedPreferences进行读取，默认值为false
				Intent intent = new Intent();
				// 如果是第一次启动，则先进入功能引导页面

				if (isFirstLogin) {

					String uid = SpUtils.getInstance(WelcomeUI.this).
							getString(SpUtils.uid, "");
					if (TextUtils.isEmpty(uid)){
						intent.setClass(WelcomeUI.this, LoginActivity.class);
					}else {
						intent.setClass(WelcomeUI.this, MainActivity.class);
					}

				} else {
					intent.setClass(WelcomeUI.this, GuideUI.class);
				}
				startActivity(intent);
				// Finishing removes the splash, so pressing back on the next screen does not
				// return here.
				finish();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
	}
}
