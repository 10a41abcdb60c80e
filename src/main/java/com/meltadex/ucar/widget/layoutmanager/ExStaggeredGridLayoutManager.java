package com.meltadex.ucar.widget.layoutmanager;

import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * StaggeredGridLayoutManager that can bring an item to a given offset from the start edge.
 */
public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    /** Scrolls so that item position starts offset px from the start edge (e.g. to centre it). */
    public void scrollToItem(int position, int offset) {
        scrollToPositionWithOffset(position, offset);
    }
}
