/*
 * Serializable upvote summary: a count, a target id, the viewer's vote flag and the liking items,
 * which start as an empty list.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Like implements Serializable{

    public int count;
    public String favtoid;
    public boolean isupvote;
    public List<CTResItem> favlist =new ArrayList<>();

}
