/*
 * Receives engineer data from OnlyEngineerPresenter, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.OnlyEngineerResp;

public interface OnlyEngineerView {
    void showOnlyEngineer(OnlyEngineerResp onlyEngineerList);
}
