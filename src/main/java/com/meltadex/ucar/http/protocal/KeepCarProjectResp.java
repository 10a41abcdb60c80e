/*
 * Wraps a list of car maintenance projects.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.KeepCarProject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KeepCarProjectResp implements Serializable{
    /**
     * The annotation repeats the field name, and the list starts empty rather than null.
     */
    @SerializedName("consumptionlist")
    public List<KeepCarProject> consumptionlist= new ArrayList<>();
}
