// Stand-in for MPAndroidChart (not on Maven Central): a small working line chart, called members
// only.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/** A line chart: lines (straight or curved) over an x axis with labels, points can be selected. */
public class LineChart extends View {
    private LineData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private OnChartValueSelectedListener selectedListener;
    private MarkerView marker;
    private Highlight highlighted;
    private Entry highlightedEntry;
    private boolean drawBorders;
    private boolean drawGridBackground;
    private boolean touchEnabled = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // ---- set-up

    public void setData(LineData data) {
        this.data = data;
        this.highlighted = null;
        this.highlightedEntry = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setDrawBorders(boolean draw) {
        drawBorders = draw;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        noDataTextColor = color;
    }

    /** No data and no selection any more. */
    public void clear() {
        setData(null);
    }

    // ---- selection

    /** The selected points (none or one). */
    public Highlight[] getHighlighted() {
        return highlighted == null ? new Highlight[0] : new Highlight[]{highlighted};
    }

    /** Selects the point at x in that data set and tells the listener. */
    public void highlightValue(float x, int dataSetIndex) {
        LineDataSet set = dataSet(dataSetIndex);
        Entry found = null;
        if (set != null) {
            for (Entry e : set.getValues()) {
                if (found == null || Math.abs(e.getX() - x) < Math.abs(found.getX() - x)) {
                    found = e;
                }
            }
        }
        select(found, dataSetIndex);
    }

    private void select(Entry entry, int dataSetIndex) {
        if (entry == null) {
            highlighted = null;
            highlightedEntry = null;
            invalidate();
            if (selectedListener != null) {
                selectedListener.onNothingSelected();
            }
            return;
        }
        highlighted = new Highlight(dataSetIndex);
        highlightedEntry = entry;
        if (getWidth() > 0 && computeRanges()) {
            highlighted.setDraw(toPxX(entry.getX()), toPxY(entry.getY()));
        }
        invalidate();
        if (selectedListener != null) {
            selectedListener.onValueSelected(entry, highlighted);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && computeRanges()) {
            Entry best = null;
            int bestSet = -1;
            float bestDistance = Float.MAX_VALUE;
            List<ILineDataSet> sets = data.getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                LineDataSet set = dataSet(s);
                if (set == null) {
                    continue;
                }
                for (Entry e : set.getValues()) {
                    float distance = Math.abs(toPxX(e.getX()) - event.getX());
                    if (distance < bestDistance) {
                        bestDistance = distance;
                        best = e;
                        bestSet = s;
                    }
                }
            }
            if (best != null && best == highlightedEntry) {
                select(null, -1);
            } else {
                select(best, bestSet);
            }
            performClick();
            return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    // ---- drawing

    private LineDataSet dataSet(int index) {
        if (data == null || index < 0 || index >= data.getDataSets().size()) {
            return null;
        }
        ILineDataSet set = data.getDataSets().get(index);
        return set instanceof LineDataSet ? (LineDataSet) set : null;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Works out the value ranges and the drawing area; false when there is nothing to draw. */
    private boolean computeRanges() {
        if (data == null) {
            return false;
        }
        boolean any = false;
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = dataSet(s);
            if (set == null) {
                continue;
            }
            for (Entry e : set.getValues()) {
                any = true;
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (!any) {
            return false;
        }
        xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : minX;
        xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : maxX;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        float range = maxY - minY;
        if (range == 0) {
            range = Math.abs(maxY) > 0 ? Math.abs(maxY) : 1;
        }
        yMax = maxY + range * axisLeft.getSpaceTop() / 100f;
        yMin = minY - range * 0.1f;
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = xAxis.isEnabled() ? textPaint.getFontSpacing() + dp(4) : 0;
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        content.set(getPaddingLeft() + dp(5), getPaddingTop() + dp(5) + (top ? labelHeight : 0),
                getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5) - (top ? 0 : labelHeight));
        return content.width() > 0 && content.height() > 0;
    }

    private float toPxX(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    private float toPxY(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!computeRanges()) {
            textPaint.setColor(noDataTextColor);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = dataSet(s);
            if (set != null && !set.getValues().isEmpty()) {
                drawDataSet(canvas, set);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawHighlight(canvas);
        if (description.isEnabled() && description.getText().length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), content.right, content.bottom - dp(2), textPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        int count = xAxis.getLabelCount();
        float step = Math.max(1f, (float) Math.ceil((xMax - xMin) / Math.max(1, count - 1)));
        float first = (float) Math.ceil(xMin);
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        for (float x = first; x <= xMax + 0.0001f; x += step) {
            float px = toPxX(x);
            if (xAxis.isDrawGridLines()) {
                paint.setColor(xAxis.getGridColor());
                paint.setStrokeWidth(dp(xAxis.getGridLineWidth()));
                float[] dash = xAxis.getGridDash();
                paint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dash[2]));
                canvas.drawLine(px, content.top, px, content.bottom, paint);
                paint.setPathEffect(null);
            }
            float baseline = top ? content.top - dp(4) : content.bottom + dp(4) + textPaint.getTextSize();
            canvas.drawText(xAxis.getFormattedLabel(x), px, baseline, textPaint);
        }
        if (xAxis.isDrawAxisLine()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        Path line = new Path();
        float prevX = toPxX(values.get(0).getX());
        float prevY = toPxY(values.get(0).getY());
        line.moveTo(prevX, prevY);
        boolean cubic = set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER;
        for (int n = 1; n < values.size(); n++) {
            float cx = toPxX(values.get(n).getX());
            float cy = toPxY(values.get(n).getY());
            if (cubic) {
                Entry before = values.get(Math.max(0, n - 2));
                Entry next = values.get(Math.min(values.size() - 1, n + 1));
                float k = set.getCubicIntensity();
                float c1x = prevX + (cx - toPxX(before.getX())) * k;
                float c1y = prevY + (cy - toPxY(before.getY())) * k;
                float c2x = cx - (toPxX(next.getX()) - prevX) * k;
                float c2y = cy - (toPxY(next.getY()) - prevY) * k;
                line.cubicTo(c1x, c1y, c2x, c2y, cx, cy);
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(cx, prevY);
                line.lineTo(cx, cy);
            } else {
                line.lineTo(cx, cy);
            }
            prevX = cx;
            prevY = cy;
        }
        int saved = canvas.save();
        canvas.clipRect(content);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(prevX, content.bottom);
            fill.lineTo(toPxX(values.get(0).getX()), content.bottom);
            fill.close();
            int fillSaved = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
            } else {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawRect(content, paint);
                paint.setAlpha(255);
            }
            canvas.restoreToCount(fillSaved);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(set.getLineWidth()));
        paint.setColor(set.getColor());
        canvas.drawPath(line, paint);
        canvas.restoreToCount(saved);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getColor());
        for (Entry e : values) {
            float px = toPxX(e.getX());
            float py = toPxY(e.getY());
            if (px < content.left - 1 || px > content.right + 1) {
                continue;
            }
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px, py, dp(set.getCircleHoleRadius()), paint);
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(String.valueOf(e.getY()), px, py - dp(6), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null || highlightedEntry == null) {
            return;
        }
        float px = toPxX(highlightedEntry.getX());
        float py = toPxY(highlightedEntry.getY());
        highlighted.setDraw(px, py);
        LineDataSet set = dataSet(highlighted.getDataSetIndex());
        if (set != null && Color.alpha(set.getHighLightColor()) != 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(set.getHighLightColor());
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlighted);
            marker.draw(canvas, px, py);
        }
    }
}
