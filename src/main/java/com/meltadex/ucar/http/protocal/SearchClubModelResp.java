/*
 * Response carrying a list of SearchClubModel entries in clublist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.SearchClubModel;

import java.io.Serializable;
import java.util.List;

public class SearchClubModelResp implements Serializable{
    public List<SearchClubModel> clublist;

}
