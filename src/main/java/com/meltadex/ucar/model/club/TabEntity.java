package com.meltadex.ucar.model.club;

import com.meltadex.ucar.widget.tablayout.listener.TabItem;

/**
 * One tab for a CommonTabLayout: title and selected/unselected icon ids (0 for text-only tabs).
 */
public class TabEntity implements TabItem {
    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
