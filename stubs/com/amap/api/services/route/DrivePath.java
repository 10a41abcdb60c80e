// Stand-in for the AMap (Gaode) search SDK (not served; its answers come from the vendor's
// servers): answers from what the input itself gives, called members only.
package com.amap.api.services.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A drive route: its steps, its length in metres and its duration in seconds. */
public class DrivePath implements Parcelable {
    private final List<DriveStep> steps;
    private final float distance;
    private final long duration;

    public DrivePath(List<DriveStep> steps, float distance, long duration) {
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(steps);
        dest.writeFloat(distance);
        dest.writeLong(duration);
    }

    public static final Parcelable.Creator<DrivePath> CREATOR = new Parcelable.Creator<DrivePath>() {
        @Override
        public DrivePath createFromParcel(Parcel in) {
            List<DriveStep> steps = new ArrayList<>();
            in.readTypedList(steps, DriveStep.CREATOR);
            float distance = in.readFloat();
            long duration = in.readLong();
            return new DrivePath(steps, distance, duration);
        }

        @Override
        public DrivePath[] newArray(int size) {
            return new DrivePath[size];
        }
    };
}
