/*
 * Receives member pages and kick results from GroupMemberPresenter; null means failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.AskGroupMemberResp;

public interface GroupMemberView {
    void showGroupMembers(AskGroupMemberResp list);

    void showKickResult(Object object);
}
