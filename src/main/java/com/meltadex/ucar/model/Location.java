/*
 * Plain holder of latitude, longitude, speed and bearing for one position.
 */
package com.meltadex.ucar.model;

public class Location {
	public double lat;

	public double lon;

	public float speed;

	public float bearing;
}
