/*
 * Receives a MyAskResp from any of the reply or ask list loads.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.http.protocal.MyAskResp;

public interface EngineerReplyView {
    void showEngineerReplies(MyAskResp replies);
}
