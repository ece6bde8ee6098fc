package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's CustomPushNotificationBuilder: the layout (and the ids of its icon, title
 * and text views) a push notification would be drawn with; no push arrives here.
 */
public class CustomPushNotificationBuilder {

    public final Context context;
    public final int layout;
    public final int iconViewId;
    public final int titleViewId;
    public final int textViewId;

    /** Drawable shown in the icon view. */
    public int layoutIconDrawable;
    /** Free text handed back with the notification. */
    public String developerArg0;

    public CustomPushNotificationBuilder(Context context, int layout, int iconViewId, int titleViewId,
            int textViewId) {
        this.context = context;
        this.layout = layout;
        this.iconViewId = iconViewId;
        this.titleViewId = titleViewId;
        this.textViewId = textViewId;
    }
}
