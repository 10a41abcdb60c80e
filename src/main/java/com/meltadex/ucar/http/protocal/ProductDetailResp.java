/*
 * Response for a product detail view, pairing the goods detail with club, address and car info
 * plus manaddr and manname strings.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.GoodsDetailBean;

public class ProductDetailResp {
    public GoodsDetailBean prod;
    public String manaddr;
    public String manname;
    public ClubBean clubinfo;
    public AddressBean aptinfo;

    public CarInfor carinfo;

}
