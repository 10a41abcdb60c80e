package com.meltadex.ucar.widget.pickerview;

import java.util.Date;

/**
 * Types shared by the pickers: which fields a time picker shows and how it reports the pick.
 */
public class PickerOptions {

    /** Fields of a time picker: ALL = year, month, day, hour and minute. */
    public enum PickerType {
        ALL, YEAR_MONTH_DAY, YEAR_MONTH
    }

    /** Receives the date picked in a time picker. */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private PickerOptions() {
    }
}
