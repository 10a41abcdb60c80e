/*
 * Wraps a list of CarInsurance entries under the field consumptionlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.CarInsurance;

import java.io.Serializable;
import java.util.List;

public class InsuranceProject implements Serializable{
    public List<CarInsurance> consumptionlist;
}
