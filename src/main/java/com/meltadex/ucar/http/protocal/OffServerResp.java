/*
 * Wraps a list of OffServerBean entries under the field shoplist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.OffServerBean;

import java.io.Serializable;
import java.util.List;

public class OffServerResp implements Serializable {
    public List<OffServerBean> shoplist;
}
