/*
 * Receives the loaded problem flags, or null when loading fails.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.ProblemFlagResp;

public interface ProblemFlagView {
    void showProblemFlags(ProblemFlagResp flags);
}
