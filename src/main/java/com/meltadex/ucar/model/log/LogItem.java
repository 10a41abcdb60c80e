/*
 * Holds one GPS and motion sample and converts it to and from an 11-element array in a fixed
 * order: seconds, latitude, longitude, altitude, two accuracies, course, speed and three
 * acceleration axes. The JSONArray constructor and toArray share this order, and getLocation
 * supports the distance checks.
 */
package com.meltadex.ucar.model.log;

import android.location.Location;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class LogItem {
    public boolean isKeyPoint;
    public boolean isInValid;
    public long timestamp;
    public double latitude;
    public double longitude;
    public double altitude;
    public double horizontalAccuracy;
    public double verticalAccuracy;
    public double course;
    public double speed;
    public double accelerationX;
    public double accelerationY;
    public double accelerationZ;
    public double angle;
    public double angleDiff;
    public double stepAngle;
    public double quality;

    public LogItem(Date date) {
        this.timestamp = date.getTime();
    }

    public LogItem() {
    }

    /**
     * Arrays shorter than 11 elements only set isInValid. If parsing fails partway, the earlier
     * fields stay set, the rest stay zero, and the item is not marked invalid.
     */
    public LogItem(JSONArray array) {
        if (array.length() < 11) {
            isInValid = true;
            return;
        }
        try {
            // Converts seconds to milliseconds, so 12 becomes 12000.
            timestamp = array.getLong(0) * 1000;
            latitude = array.getDouble(1);
            longitude = array.getDouble(2);
            altitude = array.getDouble(3);
            horizontalAccuracy = array.getDouble(4);
            verticalAccuracy = array.getDouble(5);
            course = array.getDouble(6);
            speed = array.getDouble(7);
            accelerationX = array.getDouble(8);
            accelerationY = array.getDouble(9);
            accelerationZ = array.getDouble(10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public double getTimestampBySecond() {
        // Dividing by 1000d keeps the fraction, so 1500 ms gives 1.5.
        return timestamp / 1000d;
    }

    public Date getTime() {
        return new Date(timestamp);
    }

    public Location getLocation() {
        // Only the two coordinates are copied, so altitude, speed and accuracy play no part in
        // distance checks.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * This overloads Object.equals rather than overriding it, so collections ignore it.
     * Coordinates are truncated to five decimals, so 23.123456 and 23.123459 both give 2312345,
     * and timestamps must match exactly.
     */
    public boolean equals(LogItem item) {
        return ((long) (latitude * 100000)) == ((long) (item.latitude * 100000))
                && ((long) (longitude * 100000)) == ((long) (item.longitude * 100000))
                && (timestamp == item.timestamp);
    }

    public double distanceFrom(LogItem item) {
        return getLocation().distanceTo(item.getLocation());
    }

    public List<String> toArray() {
        List<String> array = new ArrayList<>(11);
        // Integer division drops the milliseconds, so 1999 ms is written as 1 and is lost on a
        // round trip.
        array.add(String.valueOf(timestamp / 1000));
        array.add(String.valueOf(latitude));
        array.add(String.valueOf(longitude));
        array.add(String.valueOf(altitude));
        array.add(String.valueOf(horizontalAccuracy));
        array.add(String.valueOf(verticalAccuracy));
        array.add(String.valueOf(course));
        array.add(String.valueOf(speed));
        array.add(String.valueOf(accelerationX)); //接受的
        array.add(String.valueOf(accelerationY));
        array.add(String.valueOf(accelerationZ));
        return array;
    }

    public boolean isValid() {
        // An item is valid when either coordinate is nonzero; isInValid is not checked here.
        return latitude != 0 || longitude != 0;
    }
}
