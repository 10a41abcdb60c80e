/*
 * Broadcast receiver that turns a Home key press into a request to close the socket. When the
 * close-system-dialogs broadcast carries the "homekey" reason, it posts a SocketEvent of type
 * CLOSE_SOCKET to the default EventBus for subscribers.
 */
package com.meltadex.ucar.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meltadex.ucar.event.SocketEvent;

import org.greenrobot.eventbus.EventBus;

public class HomeKeyReceiver extends BroadcastReceiver {
    String reasonKey = "reason";
    String homeKeyValue = "homekey";
    String recentAppsValue = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(reasonKey);
            // TextUtils.equals handles a missing reason extra: null matches only null, so no event
            // is posted.
            if (TextUtils.equals(reason, homeKeyValue)) {
                SocketEvent event = new SocketEvent();
                event.type = SocketEvent.EventType.CLOSE_SOCKET;
                EventBus.getDefault().post(event);
            } else if (TextUtils.equals(reason, recentAppsValue)) {
            }
        }
    }
}
