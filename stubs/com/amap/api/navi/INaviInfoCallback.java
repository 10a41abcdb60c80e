// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;

/** Callbacks of the SDK's ready-made navigation page. */
public interface INaviInfoCallback {
    void onInitNaviFailure();

    void onGetNavigationText(String text);

    void onLocationChange(AMapNaviLocation location);

    void onArriveDestination(boolean isEmulatorNavi);

    void onStartNavi(int type);

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);
}
