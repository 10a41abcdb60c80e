/*
 * Car list response. getCarlist fills each car in carlist from its caridmap entry keyed by carid,
 * then sets way from dealerlist by dealerid. It returns carlist mutated in place.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.model.club.CarInfor;

import java.util.HashMap;
import java.util.List;

public class CarResp {
	public List<CarInfor> carlist;
	public List<BuyCarWay> dealerlist;
	
	public HashMap<String, CarInfor> caridmap;
	
	public List<CarInfor> getCarlist(){
		for (int i = 0; i < carlist.size(); i++) {
			// Cars with no caridmap entry keep their own fields but still get the dealer link
			// below. caridmap, carlist and dealerlist must all be non-null.
			if (caridmap.get(carlist.get(i).carid) == null) {
				continue;
			}
			carlist.get(i).brand=caridmap.get(carlist.get(i).carid).brand;
			carlist.get(i).bid=caridmap.get(carlist.get(i).carid).bid;
			carlist.get(i).name=caridmap.get(carlist.get(i).carid).name;
			carlist.get(i).nid=caridmap.get(carlist.get(i).carid).nid;
			carlist.get(i).series=caridmap.get(carlist.get(i).carid).series;
			carlist.get(i).sid=caridmap.get(carlist.get(i).carid).sid;
			carlist.get(i).carresid=caridmap.get(carlist.get(i).carid).carresid;
			carlist.get(i).nid=caridmap.get(carlist.get(i).carid).nid;
			carlist.get(i).resid=caridmap.get(carlist.get(i).carid).resid;
		}
		HashMap<String,BuyCarWay> buyCarWayHashMap  = new HashMap<String, BuyCarWay>();
		// A later dealer with the same dealerid replaces the earlier one, and cars with no
		// matching dealer get a null way.
		for(BuyCarWay buyCarWay : dealerlist){
			buyCarWayHashMap.put(buyCarWay.dealerid, buyCarWay);
		}
		for(CarInfor info : carlist){
			info.way = buyCarWayHashMap.get(info.dealerid);
		}
		
		
		return carlist;
	}
	
	
}
