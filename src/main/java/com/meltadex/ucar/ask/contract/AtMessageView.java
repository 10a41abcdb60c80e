/*
 * Receives the send result from AtMessagePresenter, or null after failure.
 */
package com.meltadex.ucar.ask.contract;

public interface AtMessageView {
    public void showAtMessageResult(Object resp);
}
