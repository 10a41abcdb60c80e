package com.meltadex.ucar.widget.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.pickerview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Date/time wheels built in code inside the given container view (an empty ViewGroup from the
 * dialog's layout): year, month, day, hour and minute, of which the PickerType shows
 * ALL, YEAR_MONTH_DAY or YEAR_MONTH. The day wheel follows the month's length. getTime() gives the
 * picked time as text in dateFormat (hidden fields count as the first day / 00:00).
 */
public class TimePickerView {

    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final PickerOptions.PickerType type;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;

    public TimePickerView(View view, PickerOptions.PickerType type) {
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("the time picker container must be a ViewGroup");
        }
        this.type = type == null ? PickerOptions.PickerType.ALL : type;
        ViewGroup container = (ViewGroup) view;
        if (container instanceof LinearLayout) {
            ((LinearLayout) container).setOrientation(LinearLayout.HORIZONTAL);
        }
        container.removeAllViews();
        yearWheel = addWheel(container, true);
        monthWheel = addWheel(container, true);
        dayWheel = addWheel(container, this.type != PickerOptions.PickerType.YEAR_MONTH);
        boolean time = this.type == PickerOptions.PickerType.ALL;
        hourWheel = addWheel(container, time);
        minuteWheel = addWheel(container, time);

        monthWheel.setItems(numbers(1, 12, "月"));
        hourWheel.setItems(numbers(0, 23, "时"));
        minuteWheel.setItems(numbers(0, 59, "分"));
        fillYears();
        OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays();
            }
        };
        yearWheel.setLinkageListener(dayUpdater);
        monthWheel.setLinkageListener(dayUpdater);
        fillDays();
    }

    private static WheelView addWheel(ViewGroup container, boolean shown) {
        WheelView wheel = new WheelView(container.getContext());
        wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
        container.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.format(Locale.US, from >= 1000 ? "%d" : "%02d", i) + unit);
        }
        return list;
    }

    private void fillYears() {
        int year = getYear();
        yearWheel.setItems(numbers(startYear, Math.max(startYear, endYear), "年"));
        setYear(year);
    }

    private void fillDays() {
        int day = dayWheel.getCurrentItem();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(getYear(), monthWheel.getCurrentItem(), 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayWheel.setItems(numbers(1, days, "日"));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    private int getYear() {
        return startYear + yearWheel.getCurrentItem();
    }

    private void setYear(int year) {
        yearWheel.setCurrentItem(year - startYear);
    }

    /** Selects a time; month is zero-based as in Calendar. */
    public void setPicker(int year, int month, int day, int hour, int minute) {
        setYear(year);
        monthWheel.setCurrentItem(month);
        fillDays();
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    public void setStartYear(int startYear) {
        int year = getYear();
        this.startYear = startYear;
        yearWheel.setItems(numbers(startYear, Math.max(startYear, endYear), "年"));
        setYear(year);
        fillDays();
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
        fillYears();
        fillDays();
    }

    public void setCyclic(boolean cyclic) {
        yearWheel.setCyclic(cyclic);
        monthWheel.setCyclic(cyclic);
        dayWheel.setCyclic(cyclic);
        hourWheel.setCyclic(cyclic);
        minuteWheel.setCyclic(cyclic);
    }

    /** The picked time formatted with dateFormat. */
    public String getTime() {
        boolean hasDay = type != PickerOptions.PickerType.YEAR_MONTH;
        boolean hasTime = type == PickerOptions.PickerType.ALL;
        return String.format(Locale.US, "%04d-%02d-%02d %02d:%02d",
                getYear(),
                monthWheel.getCurrentItem() + 1,
                hasDay ? dayWheel.getCurrentItem() + 1 : 1,
                hasTime ? hourWheel.getCurrentItem() : 0,
                hasTime ? minuteWheel.getCurrentItem() : 0);
    }
}
