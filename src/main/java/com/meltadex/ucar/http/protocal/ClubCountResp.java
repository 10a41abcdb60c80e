/*
 * Club statistics response holding several ClubCount lists, one car info and one attached count;
 * data only.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubCount;

import java.util.List;

public class ClubCountResp {
	public List<ClubCount> maintain;
	public List<ClubCount> carbuyers;
	public List<ClubCount> gender;
	public List<ClubCount> pricetrends;
	public CarInfor carinfo;
	public ClubCount attached;
}
