/*
 * Request body holding two strings, a city name and a group code.
 */
package com.meltadex.ucar.model.navigation;

public class GpsRouteBody {
    public String city;//: 广州市
    public String group; //就2个值：s或sv，传s的时候只能返回瞬间详情。
}
