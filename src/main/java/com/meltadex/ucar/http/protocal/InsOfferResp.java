/*
 * Carries a message and a sumpids string from an insurance offer reply.
 */
package com.meltadex.ucar.http.protocal;

public class InsOfferResp {

    public String msg;
    public String sumpids;
}
