/*
 * Serializable response wrapping upload info: a token, a list of resource ids and an expire
 * string.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;
import java.util.List;

public class GetFileTokenResp implements Serializable {
	public UpLoadInfo upload;

	public class UpLoadInfo {
		public String token;
		public List<String> resids;
		public String expire;
	}
}
