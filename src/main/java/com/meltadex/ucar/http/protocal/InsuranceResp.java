/*
 * Wraps a list of insurance dealers under the field dealerlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Insurance;

import java.util.List;

public class InsuranceResp {
    public List<Insurance> dealerlist;
}
