// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.g.b;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** ILineDataSet under its obfuscated name. */
public interface e extends ILineDataSet {
}
