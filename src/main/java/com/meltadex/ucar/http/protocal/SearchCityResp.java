/*
 * Response carrying a list of AllCity entries in the cities field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.AllCity;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索城市
 */

public class SearchCityResp implements Serializable {
    public List<AllCity> cities;
}
