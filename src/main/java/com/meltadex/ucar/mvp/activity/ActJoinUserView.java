/*
 * Callback that receives loaded join users, or null when loading failed.
 */
package com.meltadex.ucar.mvp.activity;

import com.meltadex.ucar.model.club.ActJoinUserResp;

public interface ActJoinUserView {

    void onJoinUsersLoaded(ActJoinUserResp resp);
}
