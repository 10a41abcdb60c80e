/*
 * Response pairing an activity list with a user list. Unlike ActivityResp, nothing here links the
 * two.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActivityModel;

import java.io.Serializable;
import java.util.List;

public class AvailableActivityResp  implements Serializable {
	public  List<ActivityModel> activities; 
	public  List<UserProfile> userlist;
}
