package com.meltadex.ucar.util.overlay;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.meltadex.ucar.R;

/**
 * Start and end marker icons of a route, the same pictures the navigation view uses.
 */
public class MarkerIcons {

    public static BitmapDescriptor startIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.default_navi_route_startpoint);
    }

    public static BitmapDescriptor endIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.default_navi_route_endpoint);
    }
}
