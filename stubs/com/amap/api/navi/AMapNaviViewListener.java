// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi;

/** Hears the navigation view: its buttons, its loading and the map's lock on the vehicle. */
public interface AMapNaviViewListener {
    void onNaviSetting();

    void onNaviCancel();

    /** Return true to handle the back button yourself. */
    boolean onNaviBackClick();

    void onNaviMapMode(int mode);

    void onNaviTurnClick();

    void onNextRoadClick();

    void onScanViewButtonClick();

    void onLockMap(boolean isLock);

    void onNaviViewLoaded();
}
