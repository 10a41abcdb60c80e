/*
 * Receives the batch of profiles, or null when the request fails.
 */
package com.meltadex.ucar.account;

import com.meltadex.ucar.http.protocal.BatchUserProfile;

public interface UserListView {
    void showUserList(BatchUserProfile profile);
}
