/*
 * Response holding a car mark id and a help id; data only.
 */
package com.meltadex.ucar.http.protocal;

public class CarMarkResp {
	public int  carmarkid;
	public String helpid;
}
