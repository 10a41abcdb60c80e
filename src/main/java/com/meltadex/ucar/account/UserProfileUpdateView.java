/*
 * Receives the update response, or null when the update fails.
 */
package com.meltadex.ucar.account;

import com.meltadex.ucar.http.protocal.RegistorResp;

public interface UserProfileUpdateView {
    void showProfileUpdate(RegistorResp resp);
}
