/*
 * Response listing club admins as ClubManage entries, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubManage;

import java.util.List;

public class ClubAdminsResp {
	public List<ClubManage> admin;
}
