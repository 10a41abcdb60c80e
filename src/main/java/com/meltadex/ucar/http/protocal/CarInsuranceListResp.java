/*
 * Insurance list response. getInSuranceList sets each userconslist entry's profile to the userlist
 * user with the same userid, then returns userconslist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.CarInsuranceList;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CarInsuranceListResp  implements Serializable {
	
	public List<UserProfile> userlist;
	
	public List<CarInsuranceList> userconslist;
	
	public List<CarInsuranceList> getInSuranceList(){
		// Both lists must be non-null. A later duplicate userid replaces the earlier profile, and
		// unmatched entries get null.
		HashMap<String,UserProfile> hashMap = new HashMap<String, UserProfile>();
		for(UserProfile userProfile : userlist){
			hashMap.put(userProfile.userid,userProfile);
		}
		for(CarInsuranceList carInsuranceList : userconslist){
			carInsuranceList.profile = hashMap.get(carInsuranceList.userid);
		}
		return userconslist;
	}

}
