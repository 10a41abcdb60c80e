/*
 * Response wrapping a single RaceAnaModel in the ana field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.RaceAnaModel;

import java.io.Serializable;

/**
 * 数据报告实体
 */

public class RaceAnaResp implements Serializable{
    public RaceAnaModel ana;
}
