/*
 * Wraps one CustomDiscussion with a type and subtype code describing the notice.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class CustomExpBean implements Serializable{

    public CustomDiscussion info;
    public int type;
    public int subtype;

}
