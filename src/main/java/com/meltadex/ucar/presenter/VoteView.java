/*
 * Receives a vote change code and a loaded vote list, or null.
 */
package com.meltadex.ucar.presenter;

import com.meltadex.ucar.http.protocal.ZoneResListResp;

public interface VoteView {

    void onVoteChanged(int models);

    void onVoteListLoaded(ZoneResListResp resp);
}
