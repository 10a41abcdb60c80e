// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.components;

/** A y axis. */
public class YAxis extends AxisBase {
    float spaceTopPercent = 10f;

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        this.spaceTopPercent = percent;
    }

    public float getSpaceTop() {
        return spaceTopPercent;
    }
}
