/*
 * Serializable emoji record; checked is the only field given an explicit initial value, 0.
 */
package com.meltadex.ucar.model.emoji;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    public String path;
    public String resid;
    public int checked = 0;
    public int emoid;
    public String info;
}
