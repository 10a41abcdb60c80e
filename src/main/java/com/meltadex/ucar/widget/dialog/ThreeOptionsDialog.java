/*
 * A dialog around a three-column OptionsPickerView that is built on the bound optionspicker view.
 * The constructor only stores the title, data lists and flags. onCreate inflates the layout, binds
 * the views, creates the picker, and then loads the data, sets the initial position, applies the
 * cyclic flag and sets the title, in that order. Submit reports the three current indices to the
 * listener and then closes; cancel just closes.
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
import com.meltadex.ucar.widget.pickerview.view.OptionsPickerView;

import java.util.ArrayList;

public class ThreeOptionsDialog<T> extends Dialog implements View.OnClickListener {
    private OnOptionsSelectedListener submitListener;
    private String title;
    /**
     * An index into the first or the second column, depending on selectFirstLevel.
     */
    private int initialOption;
    private boolean selectFirstLevel;
    private boolean cyclic;
    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.optionspicker)
    View optionspicker;
    /**
     * Null until onCreate. Every method that uses it, including the public setOptions, must run
     * after the dialog has been created.
     */
    OptionsPickerView<T> picker;

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;

    public ThreeOptionsDialog(Context context, int themeResId, String title, int initialOption, boolean selectFirstLevel, boolean cyclic,
                              ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, ArrayList<ArrayList<ArrayList<T>>> options3Items,
                              OnOptionsSelectedListener submitListener) {
        super(context, themeResId);
        this.title = title;
        this.initialOption = initialOption;
        this.selectFirstLevel = selectFirstLevel;
        this.cyclic = cyclic;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.submitListener = submitListener;
    }

    private void setFirstPosition(int index) {
        // The other columns reset to 0; for example, an index of 2 selects (2, 0, 0).
        picker.setCurrentItems(index, 0, 0);
    }

    private void setTitleText(String text) {
        tvTitle.setText(text);
    }

    private void setCyclic(boolean b) {
        picker.setCyclic(b);
    }

    private void setSecondPosition(int index) {
        // The other columns reset to 0; for example, an index of 3 selects (0, 3, 0).
        picker.setCurrentItems(0, index, 0);
    }

    public void setOptions(ArrayList<T> optionsItems, ArrayList<ArrayList<T>> optionsItems2, ArrayList<ArrayList<ArrayList<T>>> distric, boolean link) {
        picker.setPicker(optionsItems, optionsItems2, distric, link);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                // With no listener, submit still closes the dialog.
                if (submitListener != null) {
                    // The indices are read at submit time, so the listener gets the columns as the
                    // user left them, for example 1, 3, 0. The array must have at least three
                    // entries.
                    int[] optionsCurrentItems = picker.getCurrentItems();
                    submitListener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pickerview_options);
        ButterKnife.bind(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        // The picker can exist only after binding, because it wraps the bound container. The data
        // is loaded before the initial position and the cyclic flag are applied.
        picker = new OptionsPickerView<>(optionspicker);
        setOptions(options1Items, options2Items, options3Items, false);
        if (selectFirstLevel) {
            setFirstPosition(initialOption);
        } else {
            setSecondPosition(initialOption);
        }
        setCyclic(cyclic);
        setTitleText(title);
    }

    public interface OnOptionsSelectedListener {
        void onOptionsSelected(int option1, int option2, int option3);
    }


}
