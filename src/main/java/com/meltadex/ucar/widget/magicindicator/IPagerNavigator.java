package com.meltadex.ucar.widget.magicindicator;

/**
 * What a MagicIndicator shows: it follows the pager's scroll and selection.
 */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
