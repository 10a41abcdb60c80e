package com.meltadex.ucar.widget.pickerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.meltadex.ucar.widget.pickerview.listener.OnItemSelectedListener;

import java.util.List;

/**
 * One scrolling wheel of a picker, showing a list of items (their toString()). getCurrentItem()
 * is the index of the item at the centre; the OnItemSelectedListener hears each change.
 */
public class WheelView extends NumberPicker {

    private int itemCount;
    private boolean cyclic;
    private OnItemSelectedListener itemSelectedListener;
    private OnItemSelectedListener linkageListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkageListener != null) {
                    linkageListener.onItemSelected(newVal);
                }
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(newVal);
                }
            }
        });
    }

    /** Replaces the items; the current index is kept when still valid. */
    public void setItems(List<?> items) {
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, count)];
        labels[0] = "";
        for (int i = 0; i < count; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int current = Math.min(getValue(), labels.length - 1);
        // The displayed values must be cleared before the range shrinks.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(Math.max(0, current));
        itemCount = count;
        setWrapSelectorWheel(cyclic);
    }

    public int getItemsCount() {
        return itemCount;
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void setCurrentItem(int index) {
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    /** For the picker owning the wheel: runs before the user's listener (linked wheels). */
    void setLinkageListener(OnItemSelectedListener listener) {
        this.linkageListener = listener;
    }
}
