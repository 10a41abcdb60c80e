/*
 * Serializable request fields for obtaining a file upload token for one user.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class GetFileTokenReq implements Serializable {
	public String userid;
	public int count;
	public String multipartkey;
	public String imagetype;
	public String format;
}
