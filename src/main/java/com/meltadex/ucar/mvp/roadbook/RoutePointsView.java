/*
 * Receives the route's point list, or null when the request fails.
 */
package com.meltadex.ucar.mvp.roadbook;

import com.meltadex.ucar.model.navigation.GetGpsRouteModel;

import java.util.List;

public interface RoutePointsView {
    void showRoutePoints(List<GetGpsRouteModel> rst);
}
