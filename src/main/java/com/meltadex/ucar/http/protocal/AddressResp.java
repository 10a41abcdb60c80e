/*
 * Response carrying a list of address entries, with no logic.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.AddressBean;

import java.io.Serializable;
import java.util.List;

public class AddressResp implements Serializable{
	public List<AddressBean> addrlist;
}
