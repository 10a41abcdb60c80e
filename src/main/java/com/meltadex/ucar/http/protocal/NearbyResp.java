/*
 * Holds nearby user profiles and four string lists for activity, cars, beauty and trip.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.List;

public class NearbyResp implements Serializable {
     public List<UserProfile> nearby;
     public List<String> activity;
     public List<String> cars;
     public List<String> beauty;
     public List<String> trip;

}
