/*
 * Receives list and detail responses; each gets null on failure.
 */
package com.meltadex.ucar.mvp.roadbook;

import com.meltadex.ucar.http.protocal.RoadBookResp;

public interface RoadBookView {
    void showRoadBook(RoadBookResp resp);
    void showRoadDetail(RoadBookResp resp);
}
