// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.data;

/** One point: x and y. */
public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** getX. */
    public float h() {
        return x;
    }

    /** getY. */
    public float b() {
        return y;
    }
}
