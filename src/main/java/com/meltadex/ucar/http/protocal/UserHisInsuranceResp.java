/*
 * Response carrying the CarInsuranceList records in consumptionlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInsuranceList;

import java.io.Serializable;
import java.util.List;

public class UserHisInsuranceResp implements Serializable {
    public List<CarInsuranceList> consumptionlist; //车险购买记录列表
}
