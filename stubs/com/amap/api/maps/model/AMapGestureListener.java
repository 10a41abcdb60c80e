// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

/** Hears touch gestures on the map, in screen pixels. */
public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
