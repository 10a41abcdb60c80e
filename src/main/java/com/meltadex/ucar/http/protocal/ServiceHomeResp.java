/*
 * Holds the LayoutModel list in servhome, which is null until assigned.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.LayoutModel;

import java.io.Serializable;
import java.util.List;

/**
 * 服务首页返回
 */

public class ServiceHomeResp implements Serializable {
    public List<LayoutModel> servhome;
}
