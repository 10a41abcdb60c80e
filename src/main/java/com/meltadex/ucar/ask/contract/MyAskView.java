/*
 * Receives both MyAskPresenter lists; null marks a failed load.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.MyAskResp;

public interface MyAskView {
    public void showMyAsks(MyAskResp resp);
    public void showExistingAsks(MyAskResp resp);
}
