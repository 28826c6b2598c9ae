package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the push SDK's custom notification look: the layout and the ids of its icon,
 * title and text views, plus the drawables and the developer argument the app sets.
 */
public class CustomPushNotificationBuilder {
    public final Context context;
    public final int layout;
    public final int layoutIconId;
    public final int layoutTitleId;
    public final int layoutContentId;
    public int layoutIconDrawable;
    public int statusBarDrawable;
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layout, int layoutIconId,
                                         int layoutTitleId, int layoutContentId) {
        this.context = context;
        this.layout = layout;
        this.layoutIconId = layoutIconId;
        this.layoutTitleId = layoutTitleId;
        this.layoutContentId = layoutContentId;
    }
}
