package com.meltadex.ucar.widget.listener;

import android.view.View;

/**
 * Click on a button of a dialog; the view is the button tapped.
 */
public interface DialogClickListener {
    void onClick(View view);
}
