/*
 * Factory and span helpers for text widgets: one method chooses a widget class by flag, and the
 * two split helpers give DrawableSpanTextView its digit runs and its separator characters.
 */
package com.meltadex.ucar.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;

import com.meltadex.ucar.widget.BaseTextWidget;
import com.meltadex.ucar.widget.ClickableTextWidget;

public class WidgetUtils {

    /**
     * Flags 0, 1 and 3 each build a widget, and any other flag, including 2, returns null. For
     * flag 1, commandId becomes DrawableSpanTextView's drawable resource id.
     */
    public static BaseTextWidget createWidget(int flag, Context context, long messageId, String content, int commandId) {
        switch (flag) {
            case 0:
                return new ClickableTextWidget(context, messageId, content, commandId);

            case 1:
                return new DrawableSpanTextView(context, messageId, content, commandId);

            case 3:
                return new BaseTextWidget(context, messageId, content, commandId);

        }

        return null;
    }

    public static void setSpan(SpannableString ss, Object span, int start, int end) {
        ss.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static String[] splitNumbers(String text) {
        // Splits at every non-digit character, and String.split drops trailing empty pieces; for
        // example, "1a2b" gives ["1","2"], while "a1" gives ["","1"].
        return text.split("[^\\d]");
    }

    public static char[] getNonDigitChars(String text) {
        // Keeps the non-digit characters in their original order; for example, "12:34" gives
        // [':'].
        return text.replaceAll("\\d", "").toCharArray();
    }


}
