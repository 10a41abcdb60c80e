// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.components;

/** The legend; this chart draws none. */
public class Legend {
    /** setEnabled. */
    public void b(boolean enabled) {
    }
}
