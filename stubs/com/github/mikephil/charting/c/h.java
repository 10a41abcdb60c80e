// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only; the app calls its classes both by their names and by obfuscated ones.
package com.github.mikephil.charting.c;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.LineChart;

/**
 * A view drawn over the selected point (MarkerView, under its obfuscated name). Subclasses fill it
 * in a(entry, highlight) and place it with getOffset().
 */
public class h extends RelativeLayout {
    private LineChart chart;

    public h(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(context).inflate(layoutResource, this);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (inflated == null) {
            throw new IllegalStateException("marker layout not found");
        }
    }

    public void setChartView(LineChart chart) {
        this.chart = chart;
    }

    /** refreshContent: fills the marker for the selected point and sizes it. */
    public void a(com.github.mikephil.charting.d.i e, com.github.mikephil.charting.f.c_2 highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker goes relative to the point, in pixels. */
    public com.github.mikephil.charting.j.d getOffset() {
        return new com.github.mikephil.charting.j.d(0, 0);
    }

    /** Draws the marker at the point, kept inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        com.github.mikephil.charting.j.d offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (chart != null) {
            x = Math.max(0, Math.min(x, chart.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, chart.getHeight() - getHeight()));
        }
        int saved = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
