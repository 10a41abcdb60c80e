// Stand-in for the Tencent IM SDK (not served; needs native code and its cloud): a small in-process
// replacement, called members only.
package com.tencent.imsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** A push notice for one incoming message, shown with doNotify. */
public class TIMOfflinePushNotification {
    private final String title;
    private final String content;
    private final TIMConversationType conversationType;
    private final String conversationId;

    TIMOfflinePushNotification(String title, String content, TIMConversationType type, String id) {
        this.title = title;
        this.content = content;
        this.conversationType = type;
        this.conversationId = id;
    }

    /** Posts this notice to the system notification bar with the given small icon. */
    @SuppressWarnings("deprecation")
    public void doNotify(Context context, int iconId) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("timpush", "IM", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "timpush");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(iconId).setContentTitle(title).setContentText(content).setAutoCancel(true);
        nm.notify((conversationType + conversationId).hashCode(), builder.build());
    }
}
