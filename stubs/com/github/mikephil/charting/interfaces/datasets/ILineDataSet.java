// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.interfaces.datasets;

/** A line data set. */
public interface ILineDataSet {
}
