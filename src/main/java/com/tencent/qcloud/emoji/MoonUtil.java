package com.tencent.qcloud.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows message text with emoji tags ("[微笑]") replaced by their pictures from the assets
 * ("emoji/<tag>.png"); tags without a picture stay as text. Spans already on the value are kept.
 */
public class MoonUtil {
    private static final Pattern EMOJI_TAG = Pattern.compile("\\[[^\\[\\]]{1,8}\\]");

    public static void identifyFaceExpressionAndATags(Context context, TextView textView, CharSequence value, int align) {
        if (value == null) {
            value = "";
        }
        SpannableString spannable = new SpannableString(value);
        int size = (int) (textView.getTextSize() * 1.3f);
        Matcher m = EMOJI_TAG.matcher(value);
        while (m.find()) {
            String tag = m.group();
            Bitmap bitmap = loadEmoji(context, tag.substring(1, tag.length() - 1));
            if (bitmap == null) {
                continue;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, size, size, true);
            spannable.setSpan(new ImageSpan(context, scaled, align), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    private static Bitmap loadEmoji(Context context, String name) {
        InputStream is = null;
        try {
            is = context.getAssets().open("emoji/" + name + ".png");
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
