// Stand-in for the AMap (Gaode) navigation SDK (not served; needs native code, road data and the
// vendor's servers): a small in-process replacement, called members only.
package com.amap.api.navi.model;

/** A traffic facility ahead; this stand-in has no road data and reports none. */
public class AMapNaviTrafficFacilityInfo {
}
