/*
 * Describes one discussion: its own ids and those of its series, parent and brand, its type and
 * valid flag, three integer rates, and creation and dismissal times as longs.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class DiscussionModule implements Serializable {
    public String id;
    public String sid;
    public String name;
    public String parentid;
    public String bid;
    public String intro;
    public int type;
    public int valid;
    public String resid;

    public String userid;
    public int redrate;
    public int inrate;
    public int outrate;
    public long createtime;
    public long dismisstime;
}
