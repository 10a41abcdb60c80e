/*
 * Serializable request pair of two strings, password and plate, with no behavior.
 */
package com.meltadex.ucar.model.coupon;

import java.io.Serializable;

public class CouponBody implements Serializable {
    public String password;
    public String plate;
}
