/*
 * Activity statistics response. getUserCarInfor links each user in userlist to the car in usercar
 * with the same userid, then returns userlist mutated in place.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ActDataResp implements Serializable {

	public int carcnt;
	
	public int checkincarcnt;

	public int adultcnt;

	public int childcnt;

	public double money;
	
	public int checkincnt;
	
	public List<UserProfile> userlist;
	
	public List<CarInfor> usercar;
	
	
	public List<UserProfile> getUserCarInfor(){
		// When two cars share a userid, the later one wins, and users without a car get null. A
		// null usercar skips linking; otherwise userlist must be non-null.
		HashMap<String,CarInfor> carmap = new HashMap<String, CarInfor>();
		if(usercar != null){
			for(CarInfor carInfor : usercar){
				carmap.put(carInfor.userid,carInfor);
			}
			for(UserProfile userProfile : userlist){
				userProfile.usercar = carmap.get(userProfile.userid);
			}
		}

		return userlist;
	}
    
}
