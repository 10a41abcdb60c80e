/*
 * Holds a login result: account, name and user id, the profile, the club count with club photos,
 * and two tokens.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.user.Photo;

import java.util.List;

public class LoginResp {
     public String account;
     public String name;
     public String userid;
     public UserProfile profile;
     public int clubcnt;
     public List<Photo> clubs;
     public String token;
     public String third_token;
}
