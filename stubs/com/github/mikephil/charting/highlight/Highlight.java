// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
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

    /** getXPx. */
    public float c() {
        return xPx;
    }

    /** getYPx. */
    public float d() {
        return yPx;
    }

    /** getDrawX. */
    public float h() {
        return xPx;
    }

    /** getDrawY. */
    public float i() {
        return yPx;
    }
}
