package com.meltadex.ucar.widget.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Helpers for the badge views of a tab layout.
 */
public class TabBadgeHelper {

    /** Moves a badge to margin px from the tab's centre line (left) and top edge. */
    public static void setMargin(View msgView, int margin) {
        if (msgView == null || !(msgView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) msgView.getLayoutParams();
        lp.leftMargin = margin;
        lp.topMargin = margin;
        msgView.setLayoutParams(lp);
    }
}
