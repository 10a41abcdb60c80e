/*
 * An EditText that reports caret moves caused by touch. It compares the selection start before and
 * after the default touch handling and passes the new position to the registered IndexListener.
 */
package com.tencent.qcloud.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class MyEditText extends EditText {
    public interface IndexListener{
        void indexChangeTo(int newIndex);
    }
    /**
     * Optional; while null, caret changes are not reported.
     */
    private IndexListener listener;


    public MyEditText(Context ctx) {
        super(ctx);
    }

    public MyEditText(Context ctx, AttributeSet attr, int def) {
        super(ctx, attr, def);
    }

    public MyEditText(Context ctx, AttributeSet attr) {
        super(ctx, attr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int lastIndex = getSelectionStart();
        boolean superRes = super.onTouchEvent(event);
        int newIndex = getSelectionStart();
        // Fires only when the caret actually moved, e.g. from 3 to 7. A tap that leaves it at 3
        // stays silent, and keyboard or programmatic moves never pass through here.
        if(lastIndex != newIndex && listener != null) listener.indexChangeTo(newIndex);
        return superRes;
    }

    public void setListener(IndexListener listener){
        this.listener = listener;
    }
}
