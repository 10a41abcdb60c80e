package com.meltadex.ucar.widget.tablayout.listener;

/**
 * Told when a tab is tapped: onTabSelect when it becomes the current tab, onTabReselect when the
 * current tab is tapped again.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
