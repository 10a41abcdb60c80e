package com.meltadex.ucar.widget.tablayout.listener;

/**
 * One tab of a CommonTabLayout: its title and its icons (drawable ids; 0 for a text-only tab).
 */
public interface TabItem {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
