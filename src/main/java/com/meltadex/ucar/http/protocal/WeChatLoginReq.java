/*
 * Request body carrying a single code string.
 */
package com.meltadex.ucar.http.protocal;

public class WeChatLoginReq {
    public String code;
}
