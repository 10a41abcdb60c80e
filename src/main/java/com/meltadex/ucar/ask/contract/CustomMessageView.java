/*
 * Receives custom messages from CustomMessagePresenter, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.CustomMessageResp;

public interface CustomMessageView {
    void showCustomMessages(CustomMessageResp resp);
}
