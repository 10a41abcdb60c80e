/*
 * Response carrying two ClubBean groups, buygroup and askgroup, along with a userlist of
 * ClubDefaultMemberModel entries.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;

import java.io.Serializable;
import java.util.List;

public class RefGroupResp implements Serializable {
    public ClubBean buygroup;
    public ClubBean askgroup;

    public List<ClubDefaultMemberModel> userlist;
}
