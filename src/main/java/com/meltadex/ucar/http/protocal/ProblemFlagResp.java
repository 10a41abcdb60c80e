/*
 * Response carrying a tags array of strings, null until assigned.
 */
package com.meltadex.ucar.http.protocal;

public class ProblemFlagResp {
    public String[] tags;
}
