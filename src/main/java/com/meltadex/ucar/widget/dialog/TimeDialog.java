/*
 * Date-and-time picker dialog. onCreate inflates the layout, binds its views and wires both
 * buttons. Then initDialogContent wraps the picker view in a TimePickerView and sets its year
 * range, starting date, title and non-wrapping wheels. On submit, the picker's time text is parsed
 * back into a Date with TimePickerView.dateFormat and passed to OnTimeSelectListener; cancel just
 * closes. The public setters all go through initPicker, so they work only after onCreate has
 * created it.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.pickerview.PickerOptions;
import com.meltadex.ucar.widget.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间
 */

public class TimeDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.timepicker)
    View timepickerview;

    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Null until initDialogContent runs from onCreate.
     */
    private TimePickerView initPicker;

    private Context mContext;
    private String mTitle;
    private int mStartYear;
    private PickerOptions.PickerType mTimeType;
    private PickerOptions.OnTimeSelectListener mListener;
    private Date mDate;

    public TimeDialog(Context context, int themeResId, String title, int startYear, Date date, PickerOptions.PickerType timeType, PickerOptions.OnTimeSelectListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.mTitle = title;
        this.mStartYear = startYear;
        this.mDate = date;
        this.mTimeType = timeType;
        this.mListener = listener;
    }

    private void initDialogContent() {
        initPicker = new TimePickerView(timepickerview, mTimeType);

        // Starts the wheels at the current moment, with Calendar.MONTH counting January as 0.
        // setPickerDate below replaces this, and a null mDate gives the same values again.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        initPicker.setPicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);

        // Example: if the current year is N, a startYear of N gives the range N to N+1, so a date
        // in the coming year can be picked; any other startYear gives startYear to N.
        if (mStartYear == currentYear) {
            setYearRange(mStartYear, currentYear + 1);
        } else {
            setYearRange(mStartYear, currentYear);
        }

        setPickerDate(mDate);
        setTitleText(mTitle);

        // The wheels stop at their ends instead of wrapping around.
        setCyclic(false);

        setCancelable(true);


    }

    public void setYearRange(int startYear, int endYear) {
        initPicker.setStartYear(startYear);
        initPicker.setEndYear(endYear);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setPickerDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date means now.
        if (date == null) {
            calendar.setTimeInMillis(System.currentTimeMillis());
        } else {
            calendar.setTime(date);
        }

        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        initPicker.setPicker(currentYear, currentMonth, currentDay, currentHour, currentMinute);

    }

    public void setCyclic(boolean cyclic) {
        initPicker.setCyclic(cyclic);
    }

    @Override
    public void onClick(View view) {
        // Clicks arrive only from the two buttons wired in onCreate.
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                if (mListener != null) {
                    try {
                        // If the text fails to parse, the stack trace is printed, the listener is
                        // not called, and the dialog still closes below.
                        Date date = TimePickerView.dateFormat.parse(initPicker.getTime());

                        mListener.onTimeSelect(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Dismissal happens whether or not a listener is set.
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickerview_time);
        // Binding needs the inflated layout, so it follows setContentView; initDialogContent
        // follows both because it uses timepickerview and tvTitle.
        ButterKnife.bind(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        initDialogContent();
    }
}
