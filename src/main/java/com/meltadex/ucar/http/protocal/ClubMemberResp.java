/*
 * Holds one page of club members as user profiles, with administrators carried separately as
 * default-member models.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;

import java.io.Serializable;
import java.util.List;

public class ClubMemberResp implements Serializable {
    public List<UserProfile> userlist ;
    public List<ClubDefaultMemberModel> admin;
}
