// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.Entry;

/** One point, under its obfuscated name. */
public class i extends Entry {
    public i(float x, float y) {
        super(x, y);
    }
}
