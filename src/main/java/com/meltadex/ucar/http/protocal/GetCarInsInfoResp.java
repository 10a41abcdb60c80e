/*
 * Holds car insurance setup data: a license-needed flag, a config string, the key car info and a
 * city list.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.club.CarInfor;

import java.io.Serializable;
import java.util.List;

public class GetCarInsInfoResp implements Serializable {
    public int needlicense;
    public String gconfig;
    public CarInfor keyinfo;
    public List<AllCity> citylist;  //注释：平台支持并且车辆品牌和品牌库对应的城市列表
}
