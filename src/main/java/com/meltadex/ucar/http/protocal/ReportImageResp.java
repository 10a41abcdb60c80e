/*
 * Response returning an avatar string and a resid string.
 */
package com.meltadex.ucar.http.protocal;

public class ReportImageResp {
    public String avatar;
    public String resid;
}
