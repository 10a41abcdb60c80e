/*
 * Wraps a list of default car brands, each held as a CarInfor.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.List;

public class DefaultBrandsResp implements Serializable {
     public List<CarInfor> brands;
}
