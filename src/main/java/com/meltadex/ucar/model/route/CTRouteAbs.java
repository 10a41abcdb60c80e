/*
 * Short route reference, as listed in CTRoute.other, holding only an id and a source string.
 */
package com.meltadex.ucar.model.route;

public class CTRouteAbs {
    public String tid;
    public String source;
}
