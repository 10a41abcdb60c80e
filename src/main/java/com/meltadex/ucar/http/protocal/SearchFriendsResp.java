/*
 * Search result for one user that combines profile, location, club, level and car data from public
 * fields. It also keeps per-item view state in private fields reached only through getters and
 * setters.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.chat.SearchFriendsLocation;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.user.UserLevel;

import java.io.Serializable;

public class SearchFriendsResp  implements Serializable {
    public UserProfile    profile;
    public SearchFriendsLocation loc;
    public String userid;
    public ClubBean club;
    public UserLevel level;
    public CarInfor usercar;

    /**
     * Starts as an empty string rather than null.
     */
    public String sametype = "";

    /**
     * type and checked start at 0 and isShow starts at false, while roleName and userRole keep
     * their language defaults.
     */
    private int type = 0;
    private String roleName;
    private int userRole;
    private int checked = 0;
    private boolean isShow = false;

    public int getChecked() {
        return checked;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getType() {
        return type;
    }

    public int getUserRole() {
        return userRole;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * Writes the isShow field; the setter is named setShow while the getter is named isShow.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
