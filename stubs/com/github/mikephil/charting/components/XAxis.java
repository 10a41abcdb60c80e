// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.components;

/** The x axis. */
public class XAxis extends com.github.mikephil.charting.c.a_2 {

    /** Where the labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    XAxisPosition position = XAxisPosition.TOP;

    /** setPosition. */
    public void a(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }
}
