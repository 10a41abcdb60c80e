/*
 * Response carrying a list of default club members, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubDefaultMemberModel;

import java.io.Serializable;
import java.util.List;

public class AskGroupMemberResp implements Serializable {
	public List<ClubDefaultMemberModel> memberlist;
}
