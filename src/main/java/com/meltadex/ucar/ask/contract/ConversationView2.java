/*
 * Receives conversation lists from ConversationPresenter2, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.CustomMessageResp;

public interface ConversationView2 {
    public void showConversations(CustomMessageResp resp);
}
