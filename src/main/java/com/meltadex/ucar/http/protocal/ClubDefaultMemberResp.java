/*
 * Holds a club's default-member reply: the club record, its member list and a ClubHelp object, all
 * as plain public fields.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.model.club.ClubHelp;

import java.io.Serializable;
import java.util.List;

public class ClubDefaultMemberResp implements Serializable {
    public ClubBean clubinfo;
    public List<ClubDefaultMemberModel> userlist;
    public ClubHelp ana;
}
