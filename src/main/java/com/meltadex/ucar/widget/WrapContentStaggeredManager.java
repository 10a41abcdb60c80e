package com.meltadex.ucar.widget;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

/**
 * StaggeredGridLayoutManager that survives the adapter data changing under a running layout
 * (RecyclerView's "Inconsistency detected" IndexOutOfBoundsException): the layout pass is skipped
 * and done again on the next one.
 */
public class WrapContentStaggeredManager extends StaggeredGridLayoutManager {

    public WrapContentStaggeredManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentStaggered", "layout skipped: " + e.getMessage());
        }
    }
}
