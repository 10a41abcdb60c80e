/*
 * Process-wide singleton that remembers the most recently set Activity through a weak reference,
 * so holding it does not keep that Activity alive.
 */
package com.meltadex.ucar.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 记录当前Activity，避免内存泄漏
 */
public class CurrentActivityHolder {

    private static CurrentActivityHolder INSTANCE = new CurrentActivityHolder();
    private WeakReference<Activity> activityRef;

    private CurrentActivityHolder() {
    }

    public static CurrentActivityHolder getInstance() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Returns null when nothing has been set or when the Activity has already been
     * garbage-collected.
     */
    public Activity getActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }
}
