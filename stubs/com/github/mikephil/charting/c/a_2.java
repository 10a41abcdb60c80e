// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.e.d;

/** An axis (AxisBase, under its obfuscated name): what is drawn and how. */
public class a_2 {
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
    d valueFormatter;

    /** setEnabled. */
    public void b(boolean enabled) {
        this.enabled = enabled;
    }

    /** setDrawAxisLine. */
    public void a(boolean draw) {
        this.drawAxisLine = draw;
    }

    /** setDrawGridLines. */
    public void c(boolean draw) {
        this.drawGridLines = draw;
    }

    /** setAxisLineColor. */
    public void a(int color) {
        this.axisLineColor = color;
    }

    /** setGridColor. */
    public void b(int color) {
        this.gridColor = color;
    }

    /** setGridLineWidth, dp. */
    public void a(float widthDp) {
        this.gridLineWidthDp = widthDp;
    }

    /** setAxisLineWidth, dp. */
    public void b(float widthDp) {
        this.axisLineWidthDp = widthDp;
    }

    /** setAxisMinimum. */
    public void c(float min) {
        this.axisMinimum = min;
    }

    /** setAxisMaximum. */
    public void d(float max) {
        this.axisMaximum = max;
    }

    /** setTextSize, dp. */
    public void g(float sizeDp) {
        this.textSizeDp = sizeDp;
    }

    /** setTextColor. */
    public void e(int color) {
        this.textColor = color;
    }

    /** setLabelCount. */
    public void c(int count) {
        this.labelCount = Math.max(2, count);
    }

    /** setValueFormatter. */
    public void a(d formatter) {
        this.valueFormatter = formatter;
    }

    /** enableGridDashedLine: dash and gap lengths in dp, and the phase. */
    public void a(float lineLengthDp, float spaceLengthDp, float phase) {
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
            return valueFormatter.a(value, this);
        }
        return value == Math.round(value) ? String.valueOf(Math.round(value)) : String.valueOf(value);
    }
}
