/*
 * Response wrapping a list of SeasonModel entries in the seasons field.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.karting.SeasonModel;

import java.util.List;

public class SeasonResp {
    public List<SeasonModel> seasons;//赛季列表
}
