/*
 * Request body describing a red pack to create, with sender, target, amount, message and option
 * fields.
 */
package com.meltadex.ucar.model.chat;

import java.io.Serializable;

public class RedPackCreateBean implements Serializable {
    public String fromid;
    public String targetid;
    public String bat;
    public String comment;
    public double amount;
    public int gender;
    public String level;
    public int rpsubtype;
    public int limit;
    public int fromtype;
    public int targettype;
}
