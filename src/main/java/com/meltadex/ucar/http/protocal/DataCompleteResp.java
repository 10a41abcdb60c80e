/*
 * Carries two double values describing data completeness.
 */
package com.meltadex.ucar.http.protocal;

public class DataCompleteResp {
     public double mustwrite;
     public double beforewrite;
}
