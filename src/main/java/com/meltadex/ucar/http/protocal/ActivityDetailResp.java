/*
 * Activity detail response holding the activity, its founder's profile and a UserActModel, with no
 * logic of its own.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.UserActModel;

import java.io.Serializable;

public class ActivityDetailResp implements Serializable {
	public ActivityModel activity;
	public UserProfile founder;
	public UserActModel  useract;
}
