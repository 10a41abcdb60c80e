// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.highlight;

/** A selected point: its data set and where it is drawn (pixels). */
public class Highlight {
    private final int dataSetIndex;
    private float xPx;
    private float yPx;

    public Highlight(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    /** Where the point is drawn; set by the chart. */
    public void setDraw(float xPx, float yPx) {
        this.xPx = xPx;
        this.yPx = yPx;
    }

    public float getXPx() {
        return xPx;
    }

    public float getYPx() {
        return yPx;
    }

    public float getDrawX() {
        return xPx;
    }

    public float getDrawY() {
        return yPx;
    }
}
