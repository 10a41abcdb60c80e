/*
 * Purchase-intent record for a car: a checked flag, address, brand and phone, plus a name and
 * dealer id that default to empty strings.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

/**
 * 描述 : 优享车, 购车意向
 *
 */

public class BuyCarWay implements Serializable{
    public int checked;

    public String address;

    public String brand;

    public String phone;

    public String name =	 "";

    public String dealerid="";
}
