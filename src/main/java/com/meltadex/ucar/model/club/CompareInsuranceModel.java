/*
 * Pairs a UserProfile with a CarInfor named usercar.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;

public class CompareInsuranceModel implements Serializable {
    public UserProfile profile;
    public CarInfor usercar;
}
