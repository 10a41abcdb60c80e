/*
 * Response carrying a list of GroupMember entries in userlist.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.chat.GroupMember;

import java.util.List;

public class UserListResp {
    public List<GroupMember> userlist;
}
