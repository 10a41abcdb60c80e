/*
 * One sub-order line: detail id, title, price and count.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class SubOrderModel implements Serializable {
    public String detailid;
    public String title;

    public double price;
    public int count;
}
