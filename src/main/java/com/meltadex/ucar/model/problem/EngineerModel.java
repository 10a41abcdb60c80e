/*
 * Serializable data holder for an engineer record: its own user fields, a parallel set of
 * man-prefixed profile fields, a checked flag and an int viewType.
 */
package com.meltadex.ucar.model.problem;

import java.io.Serializable;

public class EngineerModel implements Serializable {

    public String avatar;
    public int checked;
    public String flag;
    public String groupname;
    public String intro;
    public String manavatar;
    public String manflag;
    public String manid;
    public String manintro;
    public String manname;
    public String name;
    public String userid;
    public int viewType;

}
