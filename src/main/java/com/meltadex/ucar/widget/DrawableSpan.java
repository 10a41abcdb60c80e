package com.meltadex.ucar.widget;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Span that draws a drawable (at its intrinsic size) in place of the characters it covers.
 * verticalAlignment is DynamicDrawableSpan.ALIGN_BOTTOM or ALIGN_BASELINE.
 */
public class DrawableSpan extends DynamicDrawableSpan {

    private final Drawable drawable;

    public DrawableSpan(Drawable drawable, int verticalAlignment) {
        super(verticalAlignment);
        this.drawable = drawable;
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
