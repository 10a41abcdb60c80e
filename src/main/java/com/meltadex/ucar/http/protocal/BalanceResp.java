/*
 * Account balance response: a money balance, two point totals, a pay-password flag and a bindali
 * string.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class BalanceResp  implements Serializable {
	public double balance;

	public int  point;
	public int    sumpoint;
	public boolean haspaypass;
	
	public String bindali;
	
	
}
