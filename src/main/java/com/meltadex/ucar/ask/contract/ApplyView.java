/*
 * Receives ApplyPresenter results; null means the request failed.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.ApplyListResp;

public interface ApplyView {
    public void showApplyList(ApplyListResp resp);
    public void showApplyResult(Object object);
}
