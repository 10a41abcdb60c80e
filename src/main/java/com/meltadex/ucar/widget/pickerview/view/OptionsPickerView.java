package com.meltadex.ucar.widget.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltadex.ucar.widget.pickerview.listener.OnItemSelectedListener;

import java.util.ArrayList;

/**
 * Up to three option wheels side by side, built in code inside the given container view (an empty
 * ViewGroup, e.g. a horizontal LinearLayout, from the dialog's layout). setPicker fills them; with
 * linkage, options2.get(i) is the second column for first-column item i and options3.get(i).get(j)
 * the third column for (i, j), and the later wheels follow the earlier ones.
 * wheelOptions is the first wheel, so callers can listen to it.
 */
public class OptionsPickerView<T> {

    public final WheelView wheelOptions;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;

    public OptionsPickerView(View view) {
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("the options picker container must be a ViewGroup");
        }
        ViewGroup container = (ViewGroup) view;
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        }
        container.removeAllViews();
        wheelOptions = addWheel(container);
        wheel2 = addWheel(container);
        wheel3 = addWheel(container);
        wheelOptions.setLinkageListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage && options2 != null) {
                    wheel2.setItems(index < options2.size() ? options2.get(index) : null);
                    wheel2.setCurrentItem(0);
                    updateThird();
                }
            }
        });
        wheel2.setLinkageListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (linkage) {
                    updateThird();
                }
            }
        });
    }

    private static WheelView addWheel(ViewGroup container) {
        WheelView wheel = new WheelView(container.getContext());
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void updateThird() {
        if (options3 == null) {
            return;
        }
        int i = wheelOptions.getCurrentItem();
        int j = wheel2.getCurrentItem();
        ArrayList<T> third = null;
        if (i < options3.size() && options3.get(i) != null && j < options3.get(i).size()) {
            third = options3.get(i).get(j);
        }
        wheel3.setItems(third);
        wheel3.setCurrentItem(0);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        wheelOptions.setItems(options1);
        if (options2 == null) {
            wheel2.setVisibility(View.GONE);
        } else {
            wheel2.setVisibility(View.VISIBLE);
            // With linkage this is first-column item 0's list; without, options2.get(0) is the
            // second column's own list.
            wheel2.setItems(options2.isEmpty() ? null : options2.get(0));
        }
        if (options3 == null) {
            wheel3.setVisibility(View.GONE);
        } else {
            wheel3.setVisibility(View.VISIBLE);
            if (linkage) {
                updateThird();
            } else {
                wheel3.setItems(options3.isEmpty() || options3.get(0).isEmpty() ? null : options3.get(0).get(0));
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
    }

    /** Moves the wheels to the given indices (later wheels are refilled first under linkage). */
    public void setSelectOptions(int option1, int option2, int option3) {
        wheelOptions.setCurrentItem(option1);
        if (linkage && options2 != null) {
            int i = wheelOptions.getCurrentItem();
            wheel2.setItems(i < options2.size() ? options2.get(i) : null);
        }
        wheel2.setCurrentItem(option2);
        if (linkage) {
            updateThird();
        }
        wheel3.setCurrentItem(option3);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        setSelectOptions(option1, option2, option3);
    }

    /** The three current indices (0 for a wheel that is not shown). */
    public int[] getCurrentItems() {
        return new int[]{
                wheelOptions.getCurrentItem(),
                wheel2.getVisibility() == View.VISIBLE ? wheel2.getCurrentItem() : 0,
                wheel3.getVisibility() == View.VISIBLE ? wheel3.getCurrentItem() : 0};
    }

    public int[] getSelectedOptions() {
        return getCurrentItems();
    }
}
