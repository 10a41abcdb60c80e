// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.components;

/** A y axis. */
public class YAxis extends com.github.mikephil.charting.c.a_2 {
    float spaceTopPercent = 10f;

    /** setSpaceTop: room above the highest value, in percent of the value range. */
    public void h(float percent) {
        this.spaceTopPercent = percent;
    }

    public float getSpaceTop() {
        return spaceTopPercent;
    }
}
