/*
 * Privacy setting row: content text, type string, an int icon and a checked state.
 */
package com.meltadex.ucar.model.user;

public class Privacy {
    public String content;
    public String type;
    public int icon;
    public int checked;
}
