/*
 * Response carrying a RoadBookModel list in waylist and a single RoadBookModel in way.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.navigation.RoadBookModel;

import java.util.List;

public class RoadBookResp {
    public List<RoadBookModel> waylist;
    public RoadBookModel way;
}
