// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

/** The points of one line and how it is drawn. */
public class LineDataSet implements com.github.mikephil.charting.g.b.e {

    /** How the points are joined. */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> values;
    float lineWidthDp = 1f;
    int color = Color.rgb(140, 234, 255);
    int circleColor = Color.rgb(140, 234, 255);
    int circleHoleColor = Color.WHITE;
    float circleRadiusDp = 4f;
    float circleHoleRadiusDp = 2f;
    int highlightColor = Color.rgb(255, 187, 115);
    boolean drawValues = true;
    boolean drawCircles = true;
    Mode mode = Mode.LINEAR;
    float cubicIntensity = 0.2f;
    boolean drawFilled;
    int fillAlpha = 85;
    Drawable fillDrawable;

    public LineDataSet(List<? extends Entry> values, String label) {
        this.values = values == null ? new ArrayList<Entry>() : new ArrayList<Entry>(values);
    }

    /** setLineWidth, dp. */
    public void f(float widthDp) {
        lineWidthDp = widthDp;
    }

    /** setColor. */
    public void c(int color) {
        this.color = color;
    }

    /** setCircleColor. */
    public void g(int color) {
        circleColor = color;
    }

    /** setCircleColorHole. */
    public void h(int color) {
        circleHoleColor = color;
    }

    /** setCircleRadius, dp. */
    public void e(float radiusDp) {
        circleRadiusDp = radiusDp;
    }

    /** setCircleHoleRadius, dp. */
    public void d(float radiusDp) {
        circleHoleRadiusDp = radiusDp;
    }

    /** setHighLightColor. */
    public void a(int color) {
        highlightColor = color;
    }

    /** setDrawValues. */
    public void a(boolean draw) {
        drawValues = draw;
    }

    /** setDrawCircles. */
    public void b(boolean draw) {
        drawCircles = draw;
    }

    /** setMode. */
    public void a(Mode mode) {
        this.mode = mode;
    }

    /** setCubicIntensity, 0.05 to 1. */
    public void b(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    /** setDrawFilled. */
    public void c(boolean filled) {
        drawFilled = filled;
    }

    /** setFillAlpha, 0 to 255. */
    public void i(int alpha) {
        fillAlpha = alpha;
    }

    /** setFillDrawable. */
    public void a(Drawable drawable) {
        fillDrawable = drawable;
    }

    // ---- read by the chart

    public List<Entry> getValues() {
        return values;
    }

    public float getLineWidth() {
        return lineWidthDp;
    }

    public int getColor() {
        return color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    public float getCircleRadius() {
        return circleRadiusDp;
    }

    public float getCircleHoleRadius() {
        return circleHoleRadiusDp;
    }

    public int getHighLightColor() {
        return highlightColor;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public Mode getMode() {
        return mode;
    }

    public float getCubicIntensity() {
        return cubicIntensity;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }
}
