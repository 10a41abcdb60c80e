/*
 * Serializable single location sample: timestamp, bearing, coordinates, accuracy and speed.
 */
package com.meltadex.ucar.model.route;

import java.io.Serializable;

public class LocationPoint implements Serializable{
    public long time;
    public float bearing;
    public double lat;
    public double lon;
    public float accuracy;
    public float speed;
}
