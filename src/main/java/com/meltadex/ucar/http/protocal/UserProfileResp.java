/*
 * Response pairing a UserProfile with a CTResItem in loc.
 */
package com.meltadex.ucar.http.protocal;

import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;

public class UserProfileResp {
    public UserProfile profile;
    public CTResItem loc;
}
