/*
 * Receives engineer asks from EngineerAskPresenter, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.MyAskResp;

public interface EngineerAskView {
    void showEngineerAsks(MyAskResp resp);
}
