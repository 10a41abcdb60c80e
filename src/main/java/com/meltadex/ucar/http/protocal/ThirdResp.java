/*
 * Holds an askcnt integer and a ThirdAccount value in third.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.user.ThirdAccount;

/**
 * 第三方登录
 */

public class ThirdResp {
    public int askcnt;
    public ThirdAccount third;
}
