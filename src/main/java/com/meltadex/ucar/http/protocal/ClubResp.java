/*
 * Holds clubs and their per-club counts; getClub attaches each count to its club by club id.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ClubCount;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClubResp{
    public List<ClubBean> clublist;
    public List<ClubCount> clubcountlist;
    public List<ClubBean> getClub(){
        Map<String, ClubCount> maps = new HashMap<>();
        for (ClubCount club : clubcountlist) {
            maps.put(club.clubid, club);
        }
        for (ClubBean clubBean : clublist) {
            // A club with no matching count gets null; for duplicate clubids the last entry in
            // clubcountlist wins.
            clubBean.clubCount = maps.get(clubBean.clubid);
        }
        return clublist;
    }
}
