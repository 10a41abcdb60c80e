// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The data sets of a line chart. */
public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(List<? extends ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : new ArrayList<ILineDataSet>(dataSets);
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }
}
