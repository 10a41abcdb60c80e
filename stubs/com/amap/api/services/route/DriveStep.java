// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** One leg of a drive path: its points and its length in metres. */
public class DriveStep implements Parcelable {
    private final List<LatLonPoint> polyline;
    private final float distance;

    public DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(polyline);
        dest.writeFloat(distance);
    }

    public static final Parcelable.Creator<DriveStep> CREATOR = new Parcelable.Creator<DriveStep>() {
        @Override
        public DriveStep createFromParcel(Parcel in) {
            List<LatLonPoint> points = new ArrayList<>();
            in.readTypedList(points, LatLonPoint.CREATOR);
            float distance = in.readFloat();
            return new DriveStep(points, distance);
        }

        @Override
        public DriveStep[] newArray(int size) {
            return new DriveStep[size];
        }
    };
}
