package com.meltadex.ucar.widget.listener;

import android.view.View;

/**
 * Click on a row (or on a view inside a row) of a list; position is the row's index in the adapter data.
 */
public interface ItemClickListener2 {
    void onItemClick(View view, int position);
}
