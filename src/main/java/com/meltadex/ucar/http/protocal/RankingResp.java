/*
 * Response with a list of MyRate ranking entries plus a separate MyRate entry in myrate.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.MyRate;

import java.io.Serializable;
import java.util.List;

public class RankingResp implements Serializable {
    public List<MyRate> rates;
    public MyRate myrate;
}
