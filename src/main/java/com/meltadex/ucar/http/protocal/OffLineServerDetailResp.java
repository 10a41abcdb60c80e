/*
 * Holds one offline server record together with a list of offline products.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.OffLineProduct;
import com.meltadex.ucar.model.club.OffServerBean;

import java.io.Serializable;
import java.util.List;

public class OffLineServerDetailResp implements Serializable{
    public OffServerBean maninfo;
    public List<OffLineProduct> prodlist;
}
