/*
 * Response listing club admins as user profiles, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.List;

public class ClubAdminResp implements Serializable{
	public List<UserProfile> admin;
}
