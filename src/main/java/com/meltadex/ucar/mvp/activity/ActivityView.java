/*
 * Callbacks for activity history and ongoing activities; each receives null when its request
 * failed.
 */
package com.meltadex.ucar.mvp.activity;

import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.protocal.GoingActResp;

public interface ActivityView {

    void onHistoryLoaded(ActivityResp data);

    void onGoingLoaded(GoingActResp s);
}
