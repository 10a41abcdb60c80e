/*
 * Bundles a MaintenanceModule with a UserProfile and a CarInfor for one maintenance detail
 * response.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class ClubMaintenDetailResp implements Serializable {
    public MaintenanceModule usercons;
    public UserProfile user;
    public CarInfor usercar;
}
