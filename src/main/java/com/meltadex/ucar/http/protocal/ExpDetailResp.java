/*
 * Holds one experience record together with a list of photo resource items.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.Experience;

import java.util.List;

public class ExpDetailResp{
    public List<CTResItem> photolist;
    public Experience expinfo;
}
