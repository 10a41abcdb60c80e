/*
 * Holds one insurance or maintenance item for a user's car, with dealer, cost and selection
 * fields. It nests: thirdList holds child items of the same type, and userInsuranceList holds
 * CarInsuranceList groups whose items are again CarInsurance objects, so one object can carry a
 * whole tree. Both lists start empty.
 */
package com.meltadex.ucar.model.club;

import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CarInsurance implements Serializable {
    public String carid;
    public int id;
    public String dealerid;
    public String dealerresid;
    public String name;
    public String cost;
    public String userid;
    public String ucid;
    public int index;
    public List<CarInsurance> thirdList = new ArrayList<>();
    public int checked = 0; //custom insurance flag.
    public int count;
    public String dealer;
    public int parentid;
    public String sdealer;

    //single maintenance item
    public String typeName;
    public int typeValue = 0; // default value is zero.
    public int subtype;
    public int count2;
    public int choosed;
    public int flag;

    public List<CarInsuranceList> userInsuranceList = new ArrayList<>(); //user insurance items

    public UserProfile profile; // user info
}
