/*
 * Receives the loaded car list, or null when loading failed.
 */
package com.meltadex.ucar.presenter;

import com.meltadex.ucar.http.protocal.CarResp;

public interface CarListView {
    void onCarListLoaded(CarResp resp);
}
