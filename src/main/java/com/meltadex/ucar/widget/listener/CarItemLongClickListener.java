package com.meltadex.ucar.widget.listener;

import android.view.View;

/**
 * Long press on a car row; position is the row's index in the adapter data.
 */
public interface CarItemLongClickListener {
    void onItemLongClick(View view, int position);
}
