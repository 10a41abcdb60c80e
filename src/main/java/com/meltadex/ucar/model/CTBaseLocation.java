/*
 * Serializable geographic point with optional place names and a capture time in epoch
 * milliseconds. Every constructor except the LogItem one stamps the current time. The LogItem one
 * copies the log's coordinates, accuracy and timestamp instead. getLocation and getLatLng convert
 * the point, and each distanceFrom overload goes through getLocation and Location.distanceTo,
 * returning metres.
 */
package com.meltadex.ucar.model;

import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.model.log.LogItem;

import java.io.Serializable;

import org.joda.time.DateTime;

public class CTBaseLocation implements Serializable {

	public double lon;
	public double lat;
	public double accu;
	public String poiname;
	public String street;
	public String city;
	public String province;
	public long capturetime;

	public CTBaseLocation() {
		this.capturetime = (new DateTime()).getMillis();
	}

	public CTBaseLocation(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
		this.capturetime = (new DateTime()).getMillis();
	}

	public CTBaseLocation(LatLng latlng) {
		this.lat = latlng.latitude;
		this.lon = latlng.longitude;
		this.capturetime = (new DateTime()).getMillis();
	}

	public CTBaseLocation(LogItem log) {
		this.lat = log.latitude;
		this.lon = log.longitude;
		this.accu = log.horizontalAccuracy;
		this.capturetime = log.timestamp;
	}

	public String nameWithDefault(String def) {
		String name = def;
		// poiname and street must be non-null because length() is called on them. A non-empty
		// poiname wins, then street, otherwise def.
		if (this.poiname.length() > 0) {
			name = this.poiname;
		} else if (this.street.length() > 0) {
			name = this.street;
		}
		return name;
	}

	public String addrWithDefault(String def) {
		String name = def;
		// city must be non-null, and so must street when city is non-empty. E.g. city A and street
		// B give "A B", while a street without a city still yields def.
		if (this.city.length() > 0) {
			if (this.street.length() > 0) {
				name = String.format("%s %s", this.city, this.street);
			} else {
				name = this.city;
			}
		}
		return name;
	}

	public android.location.Location getLocation() {
		// The empty provider string is only a label. Just latitude and longitude are set, so
		// accuracy and capture time are not carried over.
		android.location.Location loc = new android.location.Location("");
		loc.setLatitude(this.lat);
		loc.setLongitude(this.lon);
		return loc;
	}

	public boolean hasLocation() {
		// Exactly (0, 0) counts as unset, so a real fix at that point reads as no location.
		if (this.lat == 0 && this.lon == 0) {
			return false;
		}
		return true;
	}

	public LatLng getLatLng() {
		return new LatLng(this.lat, this.lon);
	}

	public DateTime getDateTime() {
		return new DateTime(this.capturetime);
	}

	// calc distance
	public double distanceFrom(android.location.Location loc) {
		android.location.Location me = this.getLocation();
		return me.distanceTo(loc);
	}

	public double distanceFrom(LogItem log) {
		android.location.Location me = this.getLocation();
		return me.distanceTo(log.getLocation());
	}
	
	public double distanceFrom(LatLng latLng) {
		android.location.Location newLoc = new android.location.Location("");
		newLoc.setLatitude(latLng.latitude);
		newLoc.setLongitude(latLng.longitude);
		return distanceFrom(newLoc);
	}
	
	
	public boolean equals(CTBaseLocation other){
		// Coordinates are scaled by 100000 and truncated before comparing. E.g. 31.123456 and
		// 31.123459 both become 3112345 and match. The parameter type makes this an overload next
		// to equals(Object), not a replacement of it.
		long lat1 = (long) (this.lat * 100000);
		long lat2 = (long) (other.lat * 100000);
		if(lat1 != lat2){
			return false;
		}
		long lon1 = (long) (this.lon * 100000);
		long lon2 = (long) (other.lon * 100000);
		if(lon1 != lon2){
			return false;
		}
		return true;
	}	
	
	
}
