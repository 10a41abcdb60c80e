/*
 * Receives route and resource point lists; both may be the same list.
 */
package com.meltadex.ucar.presenter.navigation;

import com.meltadex.ucar.model.navigation.GetGpsRouteModel;

import java.util.List;

public interface RoutePointsListener {

    void onRoutePoints(List<GetGpsRouteModel> points);

    void onResPoints(List<GetGpsRouteModel> points);
}
