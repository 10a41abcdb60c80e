// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.components;

/** The legend; this chart draws none. */
public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
