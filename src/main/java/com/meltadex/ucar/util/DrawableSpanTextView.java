/*
 * Displays message text with every digit drawn as the same drawable image and each non-digit
 * character given a color span. bindText calls prepareSpans first, which splits the text into
 * digit runs and single non-digit characters. prepareSpans then builds one DrawableSpan for each
 * digit and one ForegroundColorSpan for each non-digit character. bindText next walks the text
 * piece by piece, attaching the spans in order. separators, colorSpans, textColor, textView and
 * registerSpan are inherited.
 */
package com.meltadex.ucar.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;

import com.meltadex.ucar.widget.BaseTextWidget;
import com.meltadex.ucar.widget.DrawableSpan;

import java.util.ArrayList;
import java.util.List;

public class DrawableSpanTextView extends BaseTextWidget {
    private Context context;
    private SpannableString ss;
    /**
     * Holds one span for each digit, in text order; bindText takes them out with a running index,
     * spanIndex.
     */
    private List<DrawableSpan> drawableSpans;
    private String[] numbers;
    private char[] chars;
    private int resId;

    public DrawableSpanTextView(Context context, long messageId, String content, int resId) {
        super(context, messageId, content, resId);
        this.context = context;
        this.resId = resId;
        drawableSpans = new ArrayList<>();
    }

    @Override
    public void bindText(String content) {
        ss = new SpannableString(content);
        prepareSpans(content);

        // For "12:34", numbers is ["12","34"]. The digits at 0 and 1 get spans 0 and 1, the ':' at
        // 2 gets colorSpans.get(0), and the digits at 3 and 4 get spans 2 and 3.
        int start = 0, spanIndex = 0, end = 0;
        for (int i = 0; i < numbers.length; i++) {
            start = end;
            end += numbers[i].toCharArray().length;

            for (int j = start; j < end; j++) {
                WidgetUtils.setSpan(ss, drawableSpans.get(spanIndex++), j, j + 1);
            }

            // Each split piece is followed by exactly one non-digit character. A run of several
            // non-digits therefore appears in numbers as empty pieces, and each of those
            // characters still moves end forward by one.
            if (i < separators.length) {
                start = end;
                end += 1;
                WidgetUtils.setSpan(ss, colorSpans.get(i), start, end);
            }

        }

        // LinkMovementMethod lets the clickable spans in the text receive touch events.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }

    @Override
    public void prepareSpans(String content) {
        super.prepareSpans(content);

        //1. 找出所有数字部分
        numbers = WidgetUtils.splitNumbers(content);
        //2. 找出所不所有非数字部分
        chars = WidgetUtils.getNonDigitChars(content);

        //3. 根据数字长度构建drawablespan
        DrawableSpan drawableSpan;
        for (int i = 0; i < numbers.length; i++) {
            //构建drawablespan
            for (int j = 0; j < numbers[i].toCharArray().length; j++) {
                // A new span and a new Drawable are made for each digit, so the spans share no
                // drawable bounds.
                drawableSpan = new DrawableSpan(context.getDrawable(resId), DynamicDrawableSpan.ALIGN_BOTTOM);
                registerSpan(drawableSpan);
                drawableSpans.add(drawableSpan);
            }
        }

        //4. 构建分隔符span
        ForegroundColorSpan foregroundColorSpan;
        for (int i = 0; i < chars.length; i++) {
            foregroundColorSpan = new ForegroundColorSpan(textColor);
            colorSpans.add(foregroundColorSpan);
        }
    }
}
