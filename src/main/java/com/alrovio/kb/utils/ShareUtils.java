/*
 * Builds a ShareSDK one-key share panel from a title, text and link, adds a fixed logo image and
 * the app name as site, then shows it in the given context.
 */
package com.alrovio.kb.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alrovio.kb.R;

public class ShareUtils {

    public static void share(final Context mContext, String title, final String text, final String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The one url serves as title link, shared link and site link, so every target opens the
        // same page.
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl("https://www.app.example/static/images/logo_app.png");
        oks.setUrl(url);
        oks.setComment("");
        oks.setSite(mContext.getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.show(mContext);
    }
}
