/*
 * Receives the emoji list from EmojiPresenter, or null on failure.
 */
package com.meltadex.ucar.ask.contract;

import com.meltadex.ucar.http.protocal.EmojiResp;

public interface EmojiView {
    void showEmojiList(EmojiResp emojiList);
}
