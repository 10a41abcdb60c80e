/*
 * Mirrors Experience field for field and adds clubid, so it carries the same post data together
 * with the club it is sent for. On a new object, cost and both lists are already set, so callers
 * can fill them in without null checks.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * send make a new experience,request's member views like model
 */
public class ExperienceRequest implements Serializable {
    public String expid;
    public String userid;
    public String carid;
    public String clubid;

    public int type;        //招收类型
    public int count;      //预计人数
    public String cost = "";    //预计使用费用
    public String title;

    public String summary;  //描述
    public String resid;    //logo
    public String coverresid;
    public String videoresid;
    public long createtime;

    public List<CTResItem> photolist = new ArrayList<>();
    public UserProfile profile;
    public List<UserProfile> voteList = new ArrayList<>();   //报名者列表
}
