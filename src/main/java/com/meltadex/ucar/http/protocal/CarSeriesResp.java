/*
 * Response holding a car list, a resid, and inner and outer color strings; data only.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInfor;

import java.util.List;

public class CarSeriesResp  {
	public List<CarInfor> carlist;
	public String resid;
	public String innercolor;
	public String outercolor;
}
