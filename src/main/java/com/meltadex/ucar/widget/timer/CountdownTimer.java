package com.meltadex.ucar.widget.timer;

import android.os.CountDownTimer;

/**
 * Countdown that reports to a CountdownListener: onTick every countDownInterval ms until
 * millisInFuture ms have passed, then onFinish. onFinish() may also be called to end it early.
 */
public class CountdownTimer {

    private final CountdownListener listener;
    private final CountDownTimer timer;

    public CountdownTimer(long millisInFuture, long countDownInterval, CountdownListener listener) {
        this.listener = listener;
        this.timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (CountdownTimer.this.listener != null) {
                    CountdownTimer.this.listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.onFinish();
            }
        };
    }

    public CountdownTimer start() {
        timer.start();
        return this;
    }

    public void cancel() {
        timer.cancel();
    }

    /** Stops the countdown and reports the end to the listener. */
    public void onFinish() {
        timer.cancel();
        if (listener != null) {
            listener.onFinish();
        }
    }
}
