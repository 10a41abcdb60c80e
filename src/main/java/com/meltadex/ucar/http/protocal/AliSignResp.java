/*
 * Response carrying a single signature string, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class AliSignResp implements Serializable {
	
	public String  sign;

}
