/*
 * Location record with coordinates, key and time, serialized by Gson under the same JSON names.
 */
package com.meltadex.ucar.model.chat;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchFriendsLocation implements Serializable{

    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    @SerializedName("key")
    public String key;
    @SerializedName("time")
    public long time;
}
