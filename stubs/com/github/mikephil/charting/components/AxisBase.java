// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: what is drawn and how. */
public class AxisBase {
    boolean enabled = true;
    boolean drawAxisLine = true;
    boolean drawGridLines = true;
    int axisLineColor = 0xFF888888;
    int gridColor = 0xFFDDDDDD;
    float axisLineWidthDp = 1f;
    float gridLineWidthDp = 1f;
    float[] gridDash;
    Float axisMinimum;
    Float axisMaximum;
    float textSizeDp = 10f;
    int textColor = 0xFF000000;
    int labelCount = 6;
    IAxisValueFormatter valueFormatter;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean draw) {
        this.drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        this.drawGridLines = draw;
    }

    public void setAxisLineColor(int color) {
        this.axisLineColor = color;
    }

    public void setGridColor(int color) {
        this.gridColor = color;
    }

    public void setGridLineWidth(float widthDp) {
        this.gridLineWidthDp = widthDp;
    }

    public void setAxisLineWidth(float widthDp) {
        this.axisLineWidthDp = widthDp;
    }

    public void setAxisMinimum(float min) {
        this.axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        this.axisMaximum = max;
    }

    public void setTextSize(float sizeDp) {
        this.textSizeDp = sizeDp;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setLabelCount(int count) {
        this.labelCount = Math.max(2, count);
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    /** Dash and gap lengths in dp, and the phase. */
    public void enableGridDashedLine(float lineLengthDp, float spaceLengthDp, float phase) {
        this.gridDash = new float[]{lineLengthDp, spaceLengthDp, phase};
    }

    // ---- read by the chart

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public int getGridColor() {
        return gridColor;
    }

    public float getAxisLineWidth() {
        return axisLineWidthDp;
    }

    public float getGridLineWidth() {
        return gridLineWidthDp;
    }

    public float[] getGridDash() {
        return gridDash;
    }

    public Float getAxisMinimum() {
        return axisMinimum;
    }

    public Float getAxisMaximum() {
        return axisMaximum;
    }

    public float getTextSize() {
        return textSizeDp;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getLabelCount() {
        return labelCount;
    }

    /** The label for a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        if (valueFormatter != null) {
            return valueFormatter.getFormattedValue(value, this);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
