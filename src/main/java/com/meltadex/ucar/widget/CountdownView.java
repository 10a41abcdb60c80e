package com.meltadex.ucar.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Text countdown: shows the remaining time as "HH:mm:ss" (prefixed with "N天 " when a day or more
 * is left), ticks every second and tells the listener when it reaches zero.
 */
public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private CountDownTimer timer;
    private long remainTime;
    private OnCountdownEndListener endListener;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down from millis (a negative or zero value shows 00:00:00 and ends at once). */
    public void start(long millis) {
        stop();
        if (millis <= 0) {
            remainTime = 0;
            show(0);
            if (endListener != null) {
                endListener.onEnd(this);
            }
            return;
        }
        remainTime = millis;
        show(millis);
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                show(0);
                if (endListener != null) {
                    endListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Sets the time left and keeps counting down from it. */
    public void setRemainTime(long millis) {
        start(millis);
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    private void show(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        long days = seconds / 86400;
        long hours = (seconds % 86400) / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        setText(days > 0 ? days + "天 " + hms : hms);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }
}
