/*
 * Shows a dialog with a radio group and a text field whose cancel and confirm clicks go to a click
 * listener supplied by the caller. It keeps checkedRadio pointed at the selected button and
 * preselects rb_video in onCreate, so the listener can read both the choice and the input through
 * the public fields.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class DebugDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.rg_layout)
    RadioGroup mRgLayout;
    @BindView(R.id.et_input)
    public EditText mEtInput;
    public RadioButton checkedRadio;
    private View.OnClickListener clickListener;
    private Context context;

    public DebugDialog(Context context, int themeResId, View.OnClickListener clickListener) {
        super(context, themeResId);
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_debug);
        ButterKnife.bind(this);

        // check fires the change listener only if one is already set, and it is installed
        // afterwards, so checkedRadio is read once by hand here.
        mRgLayout.check(R.id.rb_video);
        checkedRadio = (RadioButton) mRgLayout.findViewById(mRgLayout.getCheckedRadioButtonId());

        mRgLayout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Searching the group finds only its descendants, and a checkedId of -1, which
                // arrives when the check is cleared, returns null.
                checkedRadio = (RadioButton) mRgLayout.findViewById(checkedId);
            }
        });
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }
}
