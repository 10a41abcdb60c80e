package com.meltadex.ucar.widget.scaleimage;

import android.content.Context;
import android.util.AttributeSet;

import com.meltadex.ucar.widget.PinchImageView;

/**
 * Zoomable image for the chat resource dialog: the same pinch, pan and double-tap behaviour as
 * PinchImageView.
 */
public class ScaleView extends PinchImageView {

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
