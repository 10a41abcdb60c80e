/*
 * Carries the identifiers and total cost of a newly created order.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class CreateOrderResp implements Serializable{
    public String bisid;
    public String trade_no;
    public double totalcost;
}
