/*
 * Pairs handbook entries with a list of consumption records.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ConsumptionModel;
import com.meltadex.ucar.model.club.HandBook;

import java.io.Serializable;
import java.util.List;

public class HandBookResp implements Serializable{
    public List<HandBook> handbook;
    public List<ConsumptionModel> consumptions;
}
