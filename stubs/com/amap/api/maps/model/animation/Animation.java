// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model.animation;

/** Base of the marker animations (nothing is drawn, so the duration is not kept). */
public abstract class Animation {
    public void setDuration(long duration) {
    }
}
