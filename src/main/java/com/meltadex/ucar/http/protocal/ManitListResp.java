/*
 * Wraps a list of OffServerBean entries under the field manlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.OffServerBean;

import java.io.Serializable;
import java.util.List;

public class ManitListResp implements Serializable{
    public List<OffServerBean> manlist;
}
