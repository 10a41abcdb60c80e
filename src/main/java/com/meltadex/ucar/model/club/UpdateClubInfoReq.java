/*
 * Request body to update a club's name, intro, resid and status by clubid.
 */
package com.meltadex.ucar.model.club;

import java.io.Serializable;

public class UpdateClubInfoReq implements Serializable {
    public String clubid;
    public String name;
    public String intro;    //介绍语，简介
    public String resid;
    public int status;
}
