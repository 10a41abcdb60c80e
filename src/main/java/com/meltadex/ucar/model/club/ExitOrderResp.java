/*
 * Holds an orderid and its tradeno as strings.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ExitOrderResp implements Serializable {
    public String orderid;
    public String tradeno;//交易流水号-sn
}
