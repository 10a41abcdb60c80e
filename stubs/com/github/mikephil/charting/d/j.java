// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.d;

import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** LineData under its obfuscated name. */
public class j extends LineData {
    public j(List<? extends ILineDataSet> dataSets) {
        super(dataSets);
    }
}
