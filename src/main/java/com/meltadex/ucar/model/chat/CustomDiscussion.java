/*
 * Holds the fields of a custom chat notice: titles, event and action text with ids and jump codes,
 * and the sender's id, name, avatar, gender and type. Most strings default to empty, but eventid
 * and actionid stay null until set.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class CustomDiscussion implements Serializable {
    public String title = "";
    public String subtitle = "";
    public String event = "";
    public String eventdetail = "";
    public String action = "";
    public String eventid;
    public String actionid;
    public int eventjump;
    public int actionjump;
    public int fromgender;
    public int fromtype;
    public String fromid = "";
    public String fromname = "";
    public String fromavatar = "";
}
