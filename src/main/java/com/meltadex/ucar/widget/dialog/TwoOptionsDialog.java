/*
 * Dialog with a two-level option picker over items of type T. The constructor stores the
 * first-level list, a list of second-level lists, the initial indexes, the wrap and linkage flags
 * and the title. onCreate binds the views, wraps the picker container in an OptionsPickerView and
 * applies these values to it. Submit reads the picker's current indexes and hands them to
 * OnOptionsConfirmListener before closing; cancel only closes.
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

/**
 * 两选项的对话框
 */
public class TwoOptionsDialog<T> extends Dialog implements View.OnClickListener {

    @BindView(R.id.optionspicker)
    View optionspicker;

    @BindView(R.id.btnSubmit)
    Button mBtnSubmit;
    @BindView(R.id.btnCancel)
    Button mBtnCancel;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Only mOption2 has an explicit initializer, but both start at 0 as int fields; the second
     * constructor leaves mOption2 at that 0.
     */
    private int mOption1, mOption2 = 0;
    private boolean mCyclic;
    /**
     * 是否联动
     */
    private boolean mLinkage;
    private ArrayList<T> mOptions1;
    /**
     * Second level of the picker, holding one inner list per first-level item.
     */
    private ArrayList<ArrayList<T>> mOptions2;
    private String mTitle;

    private OnOptionsConfirmListener mListener;

    OptionsPickerView<T> pickerView;

    public TwoOptionsDialog(Context context, int themeResId, String title, int option1, int option2, boolean cyclic, boolean isLinkage,
                            ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                            OnOptionsConfirmListener listener) {
        super(context, themeResId);
        mOption1 = option1;
        mOption2 = option2;
        mCyclic = cyclic;
        mLinkage = isLinkage;
        mOptions1 = options1;
        mOptions2 = options2;
        mTitle = title;
        mListener = listener;
    }

    /**
     * Without an option2 argument the second-level index stays 0.
     */
    public TwoOptionsDialog(Context context, int themeResId, String title, int option1, boolean cyclic, boolean isLinkage,
                            ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                            OnOptionsConfirmListener listener) {
        super(context, themeResId);
        mOption1 = option1;
        mCyclic = cyclic;
        mLinkage = isLinkage;
        mOptions1 = options1;
        mOptions2 = options2;
        mTitle = title;
        mListener = listener;
    }

    private void setCurrentItems(int option1, int option2) {
        // The third-level index is always 0, since no third list is given.
        pickerView.setSelectOptions(option1, option2, 0);
    }

    private void setTitleText(String title) {
        tvTitle.setText(title);
    }

    private void setPicker(ArrayList<T> options1Items,
                           ArrayList<ArrayList<T>> options2Items, boolean isLinkage) {
        // Passing null as the third list leaves the picker with two levels.
        pickerView.setPicker(options1Items, options2Items, null, isLinkage);
    }

    private void setCyclic(boolean cyclic) {
        pickerView.setCyclic(cyclic);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                dismiss();
                break;
            case R.id.btnSubmit:
                if (mListener != null) {
                    // Reads three entries of the returned array, so it must hold at least three;
                    // the third goes out as option3.
                    int[] optionsCurrentItems = pickerView.getCurrentItems();
                    mListener.onOptionsSelected(optionsCurrentItems[0], optionsCurrentItems[1], optionsCurrentItems[2]);
                }
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickerview_options);
        ButterKnife.bind(this);
        mBtnCancel.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        // Created after binding because it needs optionspicker, and before the setters below,
        // which all use pickerView.
        pickerView = new OptionsPickerView<>(optionspicker);

        // The lists are loaded before the selected indexes are set on them.
        setPicker(mOptions1, mOptions2, mLinkage);
        //设置选中项
        setCurrentItems(mOption1, mOption2);
        setCyclic(mCyclic);
        setTitleText(mTitle);

    }

    /**
     * Receives indexes, not items; the caller maps them back onto its own lists.
     */
    public interface OnOptionsConfirmListener {
        void onOptionsSelected(int option1, int option2, int option3);
    }
}
