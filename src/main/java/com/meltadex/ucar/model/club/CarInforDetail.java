/*
 * Bundles a car record with its resource item and owner profile in one serializable response.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class CarInforDetail implements Serializable{
    public CarInfor car;
    public CTResItem reslist;
    public UserProfile profile;
}
