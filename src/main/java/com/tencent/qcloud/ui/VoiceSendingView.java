package com.tencent.qcloud.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "recording" overlay shown while the user holds the talk button: a pulsing microphone sign
 * and the hint to slide up to cancel.
 */
public class VoiceSendingView extends LinearLayout {

    private final TextView indicator;
    private AlphaAnimation pulse;

    public VoiceSendingView(Context context) {
        this(context, null);
    }

    public VoiceSendingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics()));
        setBackground(bg);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);

        indicator = new TextView(context);
        indicator.setText("\u25CF REC");
        indicator.setTextColor(Color.RED);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(indicator);

        TextView hint = new TextView(context);
        hint.setText("手指上滑，取消发送");
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(hint);
    }

    /** Starts the recording animation. */
    public void showRecording() {
        pulse = new AlphaAnimation(1f, 0.2f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        indicator.startAnimation(pulse);
    }

    /** Stops the animation. */
    public void release() {
        indicator.clearAnimation();
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }
}
