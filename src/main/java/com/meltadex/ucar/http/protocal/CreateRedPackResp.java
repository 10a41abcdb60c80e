/*
 * Carries the details returned after creating a red packet, including its id and password.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class CreateRedPackResp implements Serializable{

    public String redid;
    public String pwd;
    public int point;
    public String bisid;
    public int type;
}
