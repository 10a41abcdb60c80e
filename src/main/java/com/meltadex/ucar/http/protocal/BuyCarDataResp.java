/*
 * Club car price response. getClubPrice fills each clubprice entry's profile from userlist by
 * userid and its way from dealerlist by dealerid, then returns clubprice.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class BuyCarDataResp implements Serializable {
	public List<CarInfor> clubprice;
	public List<UserProfile> userlist;
	public List<BuyCarWay> dealerlist;
	
	
	public List<CarInfor> getClubPrice(){
		// All three lists must be non-null. Entries with no matching user or dealer get null for
		// that field.
		HashMap<String,UserProfile> hashMap  = new HashMap<String, UserProfile>();
		for(UserProfile userProfile : userlist){
			hashMap.put(userProfile.userid, userProfile);
		}
		HashMap<String,BuyCarWay> buyCarWayHashMap  = new HashMap<String, BuyCarWay>();
		for(BuyCarWay buyCarWay : dealerlist){
			buyCarWayHashMap.put(buyCarWay.dealerid, buyCarWay);
		}
		for(CarInfor info : clubprice){
			
			info.profile = hashMap.get(info.userid);
			info.way = buyCarWayHashMap.get(info.dealerid);
		}
		
		return clubprice;
	}

}
