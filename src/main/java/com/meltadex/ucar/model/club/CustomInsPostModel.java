/*
 * A request body with two strings, plan and sumpids, shaped like InOfferReq.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class CustomInsPostModel implements Serializable{
    public String plan;
    public String sumpids;
}
