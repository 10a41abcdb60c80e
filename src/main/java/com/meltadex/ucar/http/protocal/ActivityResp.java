/*
 * Activity list response. getActList sets each activity's profile to the user whose userid equals
 * the activity's founderid, then returns activities.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActivityModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActivityResp implements Serializable {

	public List<ActivityModel> activities;

	public List<UserProfile> userlist;

	public List<ActivityModel> getActList(){
		// Linking is skipped when userlist is null or empty, and activities is returned as is. A
		// non-empty userlist requires activities to be non-null.
		if(userlist != null && userlist.size()>0 && activities.size()>0){
			HashMap<String,UserProfile> hashMap = new HashMap<String, UserProfile>();
			for(UserProfile userProfile : userlist){
				hashMap.put(userProfile.userid, userProfile);
			}

			for(ActivityModel activityModel : activities){
				activityModel.profile = hashMap.get(activityModel.founderid);
			}
		}

		return activities;
	}
}
