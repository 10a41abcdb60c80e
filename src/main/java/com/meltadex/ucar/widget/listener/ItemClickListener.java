package com.meltadex.ucar.widget.listener;

import android.view.View;

/**
 * Click on a view inside a two-level list: position is the outer row, childPosition the inner item
 * (callers pass 0 or -1 when there is none).
 */
public interface ItemClickListener {
    void onItemClick(View view, int position, int childPosition);
}
