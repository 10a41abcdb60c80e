/*
 * Holds insurance price entries, a list of Insurance entries and the defaultsumps string array.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.MyInsPriceModel;

import java.io.Serializable;
import java.util.List;

public class MyInsPriceResp implements Serializable {
    public List<MyInsPriceModel> inslist;
    public List<Insurance> sumpinfo;
    public String[] defaultsumps;
}
