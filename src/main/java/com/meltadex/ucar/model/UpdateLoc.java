/*
 * Serializable location update: user id, time, coordinates, app and device info strings, and an
 * integer battery level.
 */
package com.meltadex.ucar.model;

import java.io.Serializable;

public class UpdateLoc implements Serializable {
	public String userid;
	public long time;
	public double lat;
	public double lon;
	public String appinfo;
	public String deviceinfo;
	public int battery;
}
