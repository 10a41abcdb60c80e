// Stand-in for the AMap (Gaode) map SDK (not served; Android-only native renderer): a small
// in-process replacement, called members only.
package com.amap.api.maps.model;

/** A circle on an AMap, as added by addCircle. */
public final class Circle {
}
