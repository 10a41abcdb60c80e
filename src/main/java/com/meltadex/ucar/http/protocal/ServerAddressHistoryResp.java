/*
 * Response carrying a list of AddressBean entries in the address field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.AddressBean;

import java.io.Serializable;
import java.util.List;

public class ServerAddressHistoryResp implements Serializable {
    public List<AddressBean> address;
}
