/*
 * Response with two ServiceModel lists, services and manlist, sharing the same element type.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.goods.ServiceModel;

import java.io.Serializable;
import java.util.List;

public class ServiceListResp implements Serializable {
    public List<ServiceModel> services;//商户列表
    public List<ServiceModel> manlist; //店家列表
}
