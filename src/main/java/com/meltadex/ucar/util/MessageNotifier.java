package com.meltadex.ucar.util;

import android.app.ActivityManager;
import android.content.Context;

import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.event.PushEvent;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.MessageFactory;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.presentation.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Turns chat messages that arrive while the app is in the background into notifications: each one
 * is posted as a PushEvent (sender as title, message summary as text), which HomeTabActivity shows.
 */
public class MessageNotifier implements Observer {
    private static MessageNotifier instance;

    private MessageNotifier() {
        MessageEvent.getInstance().addObserver(this);
    }

    public static synchronized MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TIMMessage)) {
            return;
        }
        TIMMessage msg = (TIMMessage) data;
        if (msg.isSelf() || isAppInForeground()) {
            return;
        }
        Message message = MessageFactory.getMessage(msg);
        if (message == null) {
            return;
        }
        PushEvent event = new PushEvent();
        String sender = msg.getSenderProfile() != null ? msg.getSenderProfile().getNickName() : null;
        event.title = sender == null || sender.length() == 0 ? msg.getSender() : sender;
        event.content = message.getSummary();
        EventBus.getDefault().post(event);
    }

    private boolean isAppInForeground() {
        Context context = CTApplication.getContext();
        if (context == null) {
            return true;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo p : processes) {
            if (p.processName.equals(context.getPackageName())) {
                return p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
