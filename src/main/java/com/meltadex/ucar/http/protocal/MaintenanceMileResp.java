/*
 * Wraps a list of mileage levels; the annotation name matches the field name, so it renames
 * nothing.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.Mile;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaintenanceMileResp implements Serializable {
    @SerializedName("mileagelevellist")
    public List<Mile> mileagelevellist;
}
