/*
 * Response with a success flag, a vtoken string and a uid string.
 */
package com.meltadex.ucar.http.protocal;

public class RegistorResp {
    public boolean success;
    public String vtoken;
    public String uid;
}
