/*
 * Response holding red pack details and the users involved. getRedpartlist attaches each
 * participant's profile before returning the list.
 */
package com.meltadex.ucar.model.chat;

import com.meltadex.ucar.model.RedPackFindInfor;
import com.meltadex.ucar.model.RedPackInfor;
import com.meltadex.ucar.model.UserProfile;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class RedPackDetail implements Serializable {
    public RedPackInfor redinfo;
    public List<RedPackFindInfor> redpartlist;

    public UserProfile owner;
    public List<UserProfile> userlist;

    /**
     * Indexes userlist by userid, then sets each entry's profile from that index, mutating the
     * list in place. An entry with no matching user gets null, and for duplicate userids the later
     * profile wins. Both lists must be non-null.
     */
    public List<RedPackFindInfor> getRedpartlist() {
        HashMap<String,UserProfile> profiles = new HashMap<>();
        for(UserProfile p:userlist){
            profiles.put(p.userid,p);
        }
        for(RedPackFindInfor r:redpartlist){
            r.profile = profiles.get(r.userid);
        }
        return redpartlist;
    }
}
