// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** The points of one line and how it is drawn. */
public class LineDataSet implements ILineDataSet {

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

    public void setLineWidth(float widthDp) {
        lineWidthDp = widthDp;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setCircleColorHole(int color) {
        circleHoleColor = color;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadiusDp = radiusDp;
    }

    public void setCircleHoleRadius(float radiusDp) {
        circleHoleRadiusDp = radiusDp;
    }

    public void setHighLightColor(int color) {
        highlightColor = color;
    }

    public void setDrawValues(boolean draw) {
        drawValues = draw;
    }

    public void setDrawCircles(boolean draw) {
        drawCircles = draw;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** 0.05 to 1. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    /** 0 to 255. */
    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    public void setFillDrawable(Drawable drawable) {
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
