// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.j;

/** A point in pixels (MPPointF, under its obfuscated name). */
public class d {
    public float x;
    public float y;

    public d(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
