/*
 * Plain holder for one comment: club, author and target ids, author display fields, content,
 * creation time and like count.
 */
package com.meltadex.ucar.model;

public class Comments {

    public String commentid;

    public String clubid;

    public String clubname;

    public String content;

    public String resids;

    public String saytoid;

    public String saytotype;

    public String userid;

    public String username;

    public String useravatar;

    public long createtime;
    public int  likecnt;
}
