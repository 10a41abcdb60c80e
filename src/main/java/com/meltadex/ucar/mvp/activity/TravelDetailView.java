/*
 * Receives the loaded travel detail, or null when loading failed.
 */
package com.meltadex.ucar.mvp.activity;

import com.meltadex.ucar.http.protocal.TravelDetailResp;

public interface TravelDetailView {

    void onDetailLoaded(TravelDetailResp resp);
}
