package com.meltadex.ucar.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * BaseTextWidget whose text is a link: a tap on it is passed on as a click of getTextView(), so
 * the owner handles it with an ordinary OnClickListener on that view.
 */
public class ClickableTextWidget extends BaseTextWidget {

    public ClickableTextWidget(Context context, long messageId, String content, int commandId) {
        super(context, messageId, content, commandId);
    }

    @Override
    public void bindText(String content) {
        prepareSpans(content);
        SpannableString ss = new SpannableString(content);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                textView.callOnClick();
            }
        };
        registerSpan(span);
        ss.setSpan(span, 0, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(ss);
    }
}
