package com.alrovio.kb.ui;

import android.util.Log;

import com.alrovio.kb.utils.SpUtils;
import com.alrovio.kb.utils.Urls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Car insurance entry of the home page. It is the car web screen of ZyCarActivity (title "车险",
 * back through the page history, file inputs handed to a picker), but opens the car insurance
 * main page for the logged-in user's phone instead of the fixed portal.
 */
public class CarActivity1 extends ZyCarActivity {

    @Override
    protected void initView() {
        super.initView();
        String phone = SpUtils.getInstance(this).getString(SpUtils.mobile, "");
        try {
            // The phone goes into a query string, so it is percent-encoded.
            phone = URLEncoder.encode(phone, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("TAG", e.toString());
        }
        // Replaces the portal page that ZyCarActivity starts loading, before it is committed.
        mWvPolicy.stopLoading();
        mWvPolicy.loadUrl(Urls.car_main + phone);
    }
}
