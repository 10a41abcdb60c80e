/*
 * Insurance response with two independent joins on userconslist, each returning userconslist
 * mutated in place. getUserConsList copies count and count2 from the dealerlist entry with the
 * same dealerid. getUserProfileList sets profile from userlist by userid.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.CarInsurance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class CarInsuranceResp  implements Serializable {
	
	public int count;
	public int count2;
	
	public List<UserProfile> userlist;
	
	public List<CarInsurance> dealerlist;
	
	public List<CarInsurance> userconslist;
	
	
	public List<CarInsurance> getUserConsList(){
		HashMap<String,Integer> integerCouut = new HashMap<String, Integer>();
		HashMap<String,Integer> integerCouut2 = new HashMap<String, Integer>();
		// Both maps are filled in this one loop and share their keys, so the single containsKey
		// check below covers both lookups.
		for(CarInsurance carInsurance : dealerlist){
			integerCouut.put(carInsurance.dealerid,carInsurance.count);
			integerCouut2.put(carInsurance.dealerid,carInsurance.count2);
		}
		
		for(CarInsurance carInsurance : userconslist){
			// Entries whose dealerid has no dealer keep their counts. Example: dealer d1 with
			// count 3 and count2 5 gives a d1 entry 3 and 5, while a d2 entry stays unchanged.
			if(!integerCouut.containsKey(carInsurance.dealerid)) continue;
			int count = integerCouut.get(carInsurance.dealerid);
			carInsurance.count = count;
			int count2 = integerCouut2.get(carInsurance.dealerid);
			carInsurance.count2 = count2;
		}
		
		return userconslist;
	}
	
	
	public List<CarInsurance> getUserProfileList(){
		HashMap<String,UserProfile> hashMap = new HashMap<String, UserProfile>();
		for(UserProfile userProfile : userlist){
			hashMap.put(userProfile.userid,userProfile);
		}
		
		for(CarInsurance carInsurance : userconslist){
			carInsurance.profile = hashMap.get(carInsurance.userid);
		}
		return userconslist;
	}

}
