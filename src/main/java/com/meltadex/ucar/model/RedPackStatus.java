package com.meltadex.ucar.model;

import java.io.Serializable;

/**
 * Description:获取 红包状态信息。。（主页更新）
 */

public class RedPackStatus implements Serializable {
    /**
     * Serializable pair of int status codes, with the values listed inline.
     */
    public int status;      //0-无 ，1有红包
    public int mystatus;  //0 –无我的信息 1-未领  2-已领 3领完
}
