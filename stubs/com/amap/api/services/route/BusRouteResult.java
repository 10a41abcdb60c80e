// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.route;

/** Answer to a bus route search (this stand-in only searches drive routes). */
public class BusRouteResult {
}
