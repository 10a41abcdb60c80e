/*
 * Wraps the framework countdown timer so that each tick and the finish go to one optional
 * listener; when no listener is set, both events are dropped.
 */
package com.meltadex.ucar.util;

import android.os.CountDownTimer;

public class CountdownHelper  extends CountDownTimer {

    private TickListener listener;

    public CountdownHelper(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    /**
     * The finish event reaches the listener through clearSemiTransparentStatusBar, not through a
     * method named for finishing.
     */
    @Override
    public void onFinish() {
        if (listener != null) {
            listener.clearSemiTransparentStatusBar();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (listener != null) {
            listener.onTick2(millisUntilFinished);
        }
    }

    public interface TickListener {
        void onTick2(long millisUntilFinished);
        void clearSemiTransparentStatusBar();
    }
}
