/*
 * Holds the string fields of a signed WeChat request.
 */
package com.meltadex.ucar.http.protocal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 微信签名数据
 */

public class WxSignResp implements Serializable {
    public String timestamp;
    public String prepayid;
    public String partnerid;
    public String noncestr;

    /**
     * package is a Java keyword, so Gson maps that JSON key onto pack_age.
     */
    @SerializedName(value = "package")
    public String pack_age;
    public String sign;
}
