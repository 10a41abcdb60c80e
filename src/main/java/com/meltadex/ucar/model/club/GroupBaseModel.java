/*
 * Holds what a group list item shows: last message, new message count, last time and sender. It
 * also holds product and activity details, the Tencent IM group detail info, and a member list
 * that starts empty.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupBaseModel implements Serializable {

    public String lastmsg;
    public int newmsgcnt;
    public long lasttime;
    public String sendername;
    public ProductDetail productDetail;
    public ActivityModel activityModel;
    public TIMGroupDetailInfo detailInfo;
    public List<UserProfile> userlist = new ArrayList<>();
    public int viewType;

}
