/*
 * Dialog showing an amount and a grid password input. Each change to the password goes to the
 * listener given at construction; the dialog hands that listener to the password view once
 * onCreate has bound it.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.jungly.gridpasswordview.GridPasswordView;

public class WidthDrawDialog extends Dialog {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.gv_pass)
    public GridPasswordView mGPassView;

    private String mMoneyText;

    private GridPasswordView.OnPasswordChangedListener mListener;
    private Context mContext;

    public WidthDrawDialog(Context context, int themeResId, String money, GridPasswordView.OnPasswordChangedListener listener) {
        super(context, themeResId);
        mContext = context;
        mMoneyText = money;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_width_draw_money);
        ButterKnife.bind(this);
        // Clearing these two flags lets the window take focus and connect to the input method, so
        // the keyboard can appear for the password grid.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden when the dialog opens, and the window resizes when the
        // keyboard shows.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mTvMoney.setText(mMoneyText);
        // The dialog does not dismiss itself; closing is left to the listener or the caller.
        mGPassView.setOnPasswordChangedListener(mListener);
    }
}
