// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.XAxis;

/** The x axis, under its obfuscated name. */
public class i extends XAxis {

    /** XAxis.XAxisPosition under its obfuscated name. */
    public static final class a_2 {
        public static final XAxisPosition BOTTOM = XAxisPosition.BOTTOM;

        private a_2() {
        }
    }
}
