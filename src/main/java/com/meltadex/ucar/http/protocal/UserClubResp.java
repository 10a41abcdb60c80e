/*
 * Response carrying a list of ClubBean entries in clublist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubBean;

import java.io.Serializable;
import java.util.List;

public class UserClubResp  implements Serializable {
    public List<ClubBean> clublist;
}
