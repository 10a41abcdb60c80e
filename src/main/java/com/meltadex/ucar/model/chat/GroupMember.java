/*
 * Mutable holder for one group member as shown in a member list: a CTResItem in loc, a
 * UserProfile, a role name, a numeric type and user role, a show flag and a checked marker. Every
 * accessor reads or writes one field directly with no validation, so references may stay null and
 * the ints may hold any value.
 */
package com.meltadex.ucar.model.chat;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;

public class GroupMember {

    private CTResItem loc;
    private UserProfile profile;
    private String roleName;
    /**
     * Starts at 0 and isShow starts false until a setter changes them, while userRole is left at
     * Java's default of 0.
     */
    private int type = 0;
    private boolean isShow = false;
    private int userRole;
    /**
     * Kept as an int rather than a boolean, starting at 0; setChecked accepts any value.
     */
    private int checked = 0;

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }



    public CTResItem getLoc() {
        return loc;
    }

    public UserProfile getProfile() {
        return profile;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setLoc(CTResItem loc) {
        this.loc = loc;
    }

    public void setProfile(UserProfile profile) {
        this.profile = profile;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
