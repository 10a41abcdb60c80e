/*
 * Holds one int per sign-up item that an activity may ask for, such as name, car, phone, address,
 * appointment time, ID number, plate and shop.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 报名所需资料
 *
 */

public class ActivityStepReqInfo implements Serializable{

    public int realname;
    public int carinfo;
    public int phone;
    public int addr;
    public int apttime;
    public int idno;
    public int plate;
    public int selshop;

}
