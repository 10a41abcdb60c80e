/*
 * Receives paged asks, paged answers and an upvote state of 1 or -1.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.MyAskResp;

public interface MyAskView {
    void showMyAsks(MyAskResp myAsks);
    void showMyAnswers(MyAskResp myAsks);
    void updateUpvoteState(int state);
}
