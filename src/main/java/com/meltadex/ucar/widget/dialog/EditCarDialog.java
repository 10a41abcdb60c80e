/*
 * Shows a two-button dialog that inflates its layout, binds confirm and cancel and forwards both
 * clicks to an EditCarDialogListener, which tells them apart by the view it receives.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class EditCarDialog extends Dialog implements View.OnClickListener {
    private EditCarDialogListener listener;

    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;


    public EditCarDialog(Context context, int themeResId, EditCarDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }


    @Override
    public void onClick(View view) {
        listener.onButtonClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_my_car);
        // The views exist only after setContentView, so binding and listener setup must follow it
        // in this order.
        ButterKnife.bind(this);
        mTvSure.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
    }


    public interface EditCarDialogListener {
        void onButtonClick(View view);
    }
}
