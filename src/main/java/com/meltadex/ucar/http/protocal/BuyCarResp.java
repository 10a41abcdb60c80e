/*
 * User car purchase response. getUserCarList joins usercar to userlist by userid and to dealerlist
 * by dealerid, sets profile and way, and returns usercar mutated in place.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuyCarResp implements Serializable {
	public List<CarInfor> usercar;
	public List<UserProfile> userlist;
	public List<BuyCarWay> dealerlist;
	/**
	 * Starts empty, and getUserCarList never touches it.
	 */
	public List<CarInfor> buydetailList = new ArrayList<CarInfor>();
	
	public List<CarInfor> getUserCarList(){
		// userlist, dealerlist and usercar must be non-null; missing matches leave null.
		HashMap<String,UserProfile> hashMap  = new HashMap<String, UserProfile>();
		HashMap<String,BuyCarWay> buyCarWayHashMap  = new HashMap<String, BuyCarWay>();
		for(UserProfile userProfile : userlist){
			hashMap.put(userProfile.userid, userProfile);
		}
		for(BuyCarWay buyCarWay : dealerlist){
			buyCarWayHashMap.put(buyCarWay.dealerid, buyCarWay);
		}
		
		for(CarInfor info : usercar){
			info.profile = hashMap.get(info.userid);
			info.way = buyCarWayHashMap.get(info.dealerid);
		}
		return usercar;
	}
}
