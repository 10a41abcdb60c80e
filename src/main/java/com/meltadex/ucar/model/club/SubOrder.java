/*
 * Sub-order list of SubOrderModel, initialized empty, plus a resids string.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubOrder implements Serializable {
    public List<SubOrderModel> suborders = new ArrayList<>();
    public String resids;
}
