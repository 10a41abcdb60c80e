/*
 * Receives a loaded profile, or null when the lookup fails.
 */
package com.meltadex.ucar.account;

import com.meltadex.ucar.http.protocal.UserProfileResp;

public interface UserInfoView {
    void showUserInfo(UserProfileResp profile);
}
