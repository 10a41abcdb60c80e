package com.meltadex.ucar.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Countdown text made by WidgetUtils.createWidget: it counts down remainMillis (the messageId
 * argument) and shows the time left in the pattern it was given, e.g. "dd天HH时mm分" (dd days, HH
 * hours, mm minutes, ss seconds). The countdown runs while getTextView() is attached to a window.
 * Subclasses change how the text is drawn by overriding bindText and prepareSpans.
 */
public class BaseTextWidget {

    protected final TextView textView;
    protected final long messageId;
    protected final String content;
    protected final int commandId;
    /** Current text colour of the TextView, read at each prepareSpans. */
    protected int textColor;
    /** The non-digit characters of the text being bound, in order. */
    protected char[] separators = new char[0];
    protected final List<ForegroundColorSpan> colorSpans = new ArrayList<>();
    protected final List<Object> spans = new ArrayList<>();

    private final long endTime;
    private CountDownTimer timer;

    public BaseTextWidget(Context context, long messageId, String content, int commandId) {
        this.messageId = messageId;
        this.content = content;
        this.commandId = commandId;
        this.endTime = System.currentTimeMillis() + messageId;
        textView = new TextView(context);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startCountdown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopCountdown();
            }
        });
    }

    public TextView getTextView() {
        return textView;
    }

    /** Shows content in the TextView. */
    public void bindText(String content) {
        prepareSpans(content);
        textView.setText(content);
    }

    /** Resets the spans for a new text and records its separators and the text colour. */
    public void prepareSpans(String content) {
        spans.clear();
        colorSpans.clear();
        textColor = textView.getCurrentTextColor();
        separators = content.replaceAll("\\d", "").toCharArray();
    }

    protected void registerSpan(Object span) {
        spans.add(span);
    }

    /** Formats a remaining time with the widget's pattern. */
    protected String format(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return content
                .replace("dd", String.format(Locale.US, "%02d", seconds / 86400))
                .replace("HH", String.format(Locale.US, "%02d", (seconds % 86400) / 3600))
                .replace("mm", String.format(Locale.US, "%02d", (seconds % 3600) / 60))
                .replace("ss", String.format(Locale.US, "%02d", seconds % 60));
    }

    private void startCountdown() {
        stopCountdown();
        long left = endTime - System.currentTimeMillis();
        bindText(format(left));
        if (left <= 0) {
            return;
        }
        timer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bindText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                bindText(format(0));
            }
        };
        timer.start();
    }

    private void stopCountdown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
