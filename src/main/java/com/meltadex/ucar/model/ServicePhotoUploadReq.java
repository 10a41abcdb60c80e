/*
 * Request holder linking uploaded resource ids to a status and a trade number.
 */
package com.meltadex.ucar.model;

/**
 * 上传车牌照片
 */

public class ServicePhotoUploadReq {
    public String resids;
    public int  status;
    public String trade_no;
}
