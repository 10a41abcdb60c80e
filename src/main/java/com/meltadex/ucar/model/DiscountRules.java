/*
 * Serializable discount rule with integer subtype, type and paytype codes and a double discount
 * value.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class DiscountRules implements Serializable {

    /**
     * subtype : 0
     * type : 0
     * paytype : 0
     * discount : 0
     */

    public int subtype;
    public int type;
    public int paytype;
    public double discount;

}
