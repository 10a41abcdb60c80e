/*
 * Receives GroupJoinPresenter results for status, experts, join and quit; each method gets null
 * after its request fails.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.JoinStatusResp;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;

public interface GroupJoinView {
    void showJoinStatus(JoinStatusResp resp);
    void showWaitEngineers(WaitEngineerResp list);
    void showJoinResult(Object object);
    void showQuitResult(Object object);
}
