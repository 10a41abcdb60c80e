/*
 * Holds one car experience post: user and car ids, type, count, cost, title, summary, cover, video
 * and image resources, creation time, photos, profile and voters. On a new object, cost is an
 * empty string and both lists start empty, so none of them is null.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * carexp
 */
public class Experience implements Serializable {
    public String expid;
    public String userid;
    public String carid;

    public int type;
    public int count;
    public String cost = "";
    public String title;

    public String summary;
    public String resid; //big cover image
    public String coverresid; //video cover image
    public String videoresid;
    public long createtime;

    public List<CTResItem> photolist = new ArrayList<>();
    public UserProfile profile;
    public List<UserProfile> voteList = new ArrayList<>();
}
