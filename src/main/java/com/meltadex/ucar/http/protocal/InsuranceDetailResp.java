/*
 * Holds a user, a car and an insurance record; getUserCons sets references to both on the record
 * and returns that same record, not a copy.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsuranceList;

import java.io.Serializable;

public class InsuranceDetailResp implements Serializable{

    public UserProfile user;
    public CarInfor usercar;
    public CarInsuranceList usercons;
    public CarInsuranceList getUserCons(){
        usercons.profile = user;
        usercons.carInfor = usercar;
        return usercons;
    }
}
