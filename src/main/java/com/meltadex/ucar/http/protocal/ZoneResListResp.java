/*
 * Zone resource response whose helpers copy UserProfile objects from userlist onto items with
 * matching ids. Each helper builds a fresh id map and changes the items in place.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.Like;
import com.meltadex.ucar.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZoneResListResp {
    public int count;
    public boolean isupvote;
    public List<UserProfile> userlist;
    public List<Like> batchfavlist;
    public List<Comments> commentlist;
    public List<CTResItem> reslist;
    public List<CTResItem> recom;//可能感兴趣
    public List<CTResItem> nearby;//附近推荐, 可能为空

    public List<CTResItem> userlocist;

    /**
     * Needs non-null userlist and reslist. Users with a null userid are skipped, a repeated userid
     * keeps the last profile, and an item with no match gets a null profile.
     */
    public List<CTResItem> mergeList() {
        Map<String, UserProfile> map = new HashMap<>();

        for (UserProfile user : userlist) {
            if (user.userid != null) {
                map.put(user.userid, user);
            }
        }

        for (CTResItem resItem : reslist) {
            resItem.profile = map.get(resItem.userid);
        }

        return reslist;
    }

    /**
     * Fills the items inside each Like's favlist. Unlike mergeList, null userids also go into the
     * map. batchfavlist and every favlist must be non-null.
     */
    public List<Like> setLikeProfileList(){
        Map<String, UserProfile> map = new HashMap<>();

        for (UserProfile user : userlist) {
            map.put(user.userid, user);
        }

        for (Like like : batchfavlist) {
            for (CTResItem item : like.favlist) {
                item.profile = map.get(item.userid);
            }
        }

        return batchfavlist;

    }

    /**
     * Returns a new empty list when userlist is null. Otherwise it returns userlocist itself,
     * which must then be non-null, with profiles matched on each item's key rather than its
     * userid.
     */
    public List<CTResItem> userIconList(){

        Map<String, UserProfile> map = new HashMap<>();

        List<CTResItem> reslist = new ArrayList<>();
        if (userlist != null) {
            for (UserProfile user : userlist) {
                if (user.userid != null) {
                    map.put(user.userid, user);
                }
            }

            for (CTResItem resItem : userlocist) {
                resItem.profile = map.get(resItem.key);
            }

            reslist = userlocist;
        }

        return reslist;
    }
}
