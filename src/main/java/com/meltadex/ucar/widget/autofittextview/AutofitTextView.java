package com.meltadex.ucar.widget.autofittextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that shrinks its text size until the text fits its width and line limit; the sizing is
 * done by AutofitHelper.
 */
public class AutofitTextView extends TextView {

    private AutofitHelper helper;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        helper = AutofitHelper.create(this, attrs, defStyle);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        if (helper != null) {
            helper.setOriginalTextSize(unit, size);
        }
    }

    public AutofitHelper getAutofitHelper() {
        return helper;
    }
}
