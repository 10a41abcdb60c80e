// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.interfaces.datasets;

/** A line data set. */
public interface ILineDataSet {
}
