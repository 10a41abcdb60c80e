/*
 * Request body naming a club, a target user and setflag.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class SetManager implements Serializable{
    public String clubid;
    public String opuserid;
    public int setflag;
}
