/*
 * A two-button tip dialog that shows a message and a caller-chosen label on its left button. The
 * constructor stores the texts and the callback. onCreate inflates the layout, binds the views,
 * wires both buttons to this dialog and fills in the texts. Either button closes the dialog and
 * then passes the clicked view to the callback.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class ServerTipDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.showMessage)
    TextView mTvContent;
    @BindView(R.id.rl_cancel)
    RelativeLayout mRlCancel;
    @BindView(R.id.tv_left)
    TextView mTVLeft;
    @BindView(R.id.rl_sure)
    RelativeLayout mRlSure;

    /**
     * Must be non-null, because onClick calls it without a check.
     */
    private DialogClickListener callback;
    private String message;
    private String leftText;

    public ServerTipDialog(Context context, int themeResId, String message, String leftText, DialogClickListener callback) {
        super(context, themeResId);
        this.callback = callback;
        this.message = message;
        this.leftText = leftText;
    }


    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs. The callback gets the clicked view,
        // and its id tells the cancel button from the sure button.
        dismiss();
        callback.onClick(v);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_server_tip);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. The setters below rely on the bound fields.
        ButterKnife.bind(this);
        mRlCancel.setOnClickListener(this);
        mRlSure.setOnClickListener(this);
        mTvContent.setText(message);
        mTVLeft.setText(leftText);
    }
}
