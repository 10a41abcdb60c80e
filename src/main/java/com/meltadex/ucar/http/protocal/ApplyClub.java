/*
 * Plain holder of string fields for a club application, with no logic.
 */
package com.meltadex.ucar.http.protocal;

public class ApplyClub {
	public String applycity;
	public String saysomething;
	public String carid;
	public String applyid;
	public String applyresid;
	public String vipcode;
	public String opuserid;
}
