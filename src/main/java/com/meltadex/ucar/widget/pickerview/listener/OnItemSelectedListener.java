package com.meltadex.ucar.widget.pickerview.listener;

/**
 * Told when a wheel settles on another item; index is that item's position.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
