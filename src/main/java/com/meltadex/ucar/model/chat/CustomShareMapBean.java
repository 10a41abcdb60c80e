/*
 * Gson envelope CustomMessage serializes for map shares, with info nested as an object.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class CustomShareMapBean implements Serializable {
    public ShareMapCustom info;
    public int subtype;
    public int type;
}
