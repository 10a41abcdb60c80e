/*
 * Plain data for one congested stretch: its end locations, duration, coefficient and text.
 */
package com.meltadex.ucar.model.route;

import com.meltadex.ucar.model.CTBaseLocation;

/**
 * 拥堵区间
 */
public class CTJam {
    public CTBaseLocation from;
    public CTBaseLocation to;
    public double duration;
    public double coef;
    public String intro;
}
