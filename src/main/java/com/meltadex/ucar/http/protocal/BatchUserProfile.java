/*
 * Batch response holding users plus two KeepCar lists. getGroupMileDetail and
 * getOneGroupMileDetail each index userlist by userid and set searchFriendsResp on every entry of
 * their own list. Each returns its list mutated in place.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.KeepCar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchUserProfile {
    public List<SearchFriendsResp> userlist;
    public List<KeepCar> groupmilelist;
    public List<KeepCar> onegrouplist;

    /**
     * Starts empty, and neither join method touches it.
     */
    public List<CTResItem> aroundList = new ArrayList<CTResItem>();

    public List<KeepCar> getGroupMileDetail() {
        // userlist and groupmilelist must both be non-null. A duplicate userid keeps the last
        // profile, and an unmatched entry gets null.
        HashMap<String, SearchFriendsResp> map = new HashMap<String, SearchFriendsResp>();
        for (SearchFriendsResp profile : userlist) {
            map.put(profile.userid, profile);
        }
        for (KeepCar clubGroupMileModel : groupmilelist) {
            SearchFriendsResp profile = map.get(clubGroupMileModel.userid);
            clubGroupMileModel.searchFriendsResp = profile;
        }

        return groupmilelist;
    }

    public List<KeepCar> getOneGroupMileDetail() {
        HashMap<String, SearchFriendsResp> map = new HashMap<String, SearchFriendsResp>();
        for (SearchFriendsResp profile : userlist) {
            map.put(profile.userid, profile);
        }
        for (KeepCar clubGroupMileModel : onegrouplist) {
            SearchFriendsResp profile = map.get(clubGroupMileModel.userid);
            clubGroupMileModel.searchFriendsResp = profile;
        }

        return onegrouplist;
    }
}
