/*
 * Holds a club's private and public amounts as doubles, plus two integer display flags.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class ClubBalanceResp implements Serializable{
    public double priv_amount;
    public double pub_amount;
    public int visiable;
    public int showdetail;
}
