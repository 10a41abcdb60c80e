/*
 * Response body listing the members who joined a club activity.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 : 车友会活动参与人列表
 *
 */

public class ActJoinUserResp implements Serializable{

    public List<ClubDefaultMemberModel> joinusers;
}
