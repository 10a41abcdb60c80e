/*
 * Response returning one travelnote string.
 */
package com.meltadex.ucar.http.protocal;

import java.io.Serializable;

public class TravelDetailResp implements Serializable {
    public String travelnote;
}
