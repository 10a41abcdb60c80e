// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.f;

import com.github.mikephil.charting.highlight.Highlight;

/** Highlight under its obfuscated name. */
public class c_2 extends Highlight {
    public c_2(int dataSetIndex) {
        super(dataSetIndex);
    }
}
