/*
 * Receives problem lists, engineer lists (null on failure) and an upvote state of 1, -1 or 0.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;

public interface ProblemListView {
    void showProblems(ProblemMainResp problems);
    void showEngineers(EngineerResp engineers);
    void updateUpvoteState(int state);
}
