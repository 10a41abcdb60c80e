/*
 * Response wrapping one Version value, which Gson fills from the JSON key android.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.Version;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VersionResp implements Serializable {
    @SerializedName(value = "android")
    public Version android;
}
