/*
 * Wraps one OffServerBean under the field maninfo.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.OffServerBean;

import java.io.Serializable;

public class ManDetailResp implements Serializable{
    public OffServerBean maninfo;
}
