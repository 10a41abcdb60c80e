/*
 * A request body with plan and sumpids strings, shaped like CustomInsPostModel.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class InOfferReq implements Serializable{
    public String plan;
    public String sumpids;
}
