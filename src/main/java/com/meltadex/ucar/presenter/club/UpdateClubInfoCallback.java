/*
 * Receives the result of UpdateClubInfoPresenter, or null when the update fails.
 */
package com.meltadex.ucar.presenter.club;

public interface UpdateClubInfoCallback {
    void onClubInfoUpdated(Object result);
}
