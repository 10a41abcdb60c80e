// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/** A camera move made by CameraUpdateFactory, applied by AMap.moveCamera / animateCamera. */
public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera this update leads to from the current one, on a view of the given size. */
    abstract CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight);
}
