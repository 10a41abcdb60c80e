/*
 * Response wrapping a list of MyRate entries in the scoreinfo field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.MyRate;

import java.util.List;

public class ScoreInfoResp {
    public List<MyRate> scoreinfo;//个人赛绩
}
