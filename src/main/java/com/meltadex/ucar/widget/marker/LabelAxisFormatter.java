package com.meltadex.ucar.widget.marker;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * Maps an axis value to a label, cycling through the label list.
 */
public class LabelAxisFormatter implements IAxisValueFormatter {
    private List<String> labels;

    public LabelAxisFormatter(List<String> lab) {
        labels = lab;
    }

    @Override
    public String getFormattedValue(float v, com.github.mikephil.charting.components.AxisBase axis) {
        // The value is truncated and then wrapped, e.g. 7.9 with 5 labels gives label 2.
        return "" + labels.get((int) v % labels.size()); //取余数
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
