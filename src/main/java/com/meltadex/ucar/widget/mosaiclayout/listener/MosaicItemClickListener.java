package com.meltadex.ucar.widget.mosaiclayout.listener;

/**
 * Told which block of a MosaicLayout was tapped (its child index).
 */
public interface MosaicItemClickListener {
    void onItemClick(int position);
}
