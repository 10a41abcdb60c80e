package com.meltadex.ucar.widget.decoration.callback;

/**
 * Gives the group title of the item at a position (null: the item belongs to no group). Items with
 * the same title in a row form one group under one header.
 */
public interface TitleCallback {
    String getTitle(int position);
}
