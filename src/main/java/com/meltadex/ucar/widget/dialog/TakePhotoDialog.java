/*
 * An option dialog with a take row, a select row and a cancel row. The three constructors differ
 * only in which texts they set and whether the take row is shown. onCreate binds the views,
 * applies those settings in applyOptions and then wires the clicks. Every click, including cancel,
 * goes to the listener without closing the dialog.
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

public class TakePhotoDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_option_1)
    TextView mTvTake;
    @BindView(R.id.tv_option_3)
    TextView mTvSelect;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.view_line)
    View mLine;
    private Context context;
    private OptionClickListener listener;
    /**
     * When false, the take row and its divider are hidden.
     */
    private boolean showTake = true;
    private String takeText;
    private String selectText;
    /**
     * A value of 0 colors the select row red; any other value colors the take row red instead.
     */
    private int highlightIndex = 0;

    public TakePhotoDialog(Context context, int themeResId, OptionClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    public TakePhotoDialog(Context context, int themeResId, String take, String select, OptionClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.takeText = take;
        this.selectText = select;
        this.listener = listener;
    }

    public TakePhotoDialog(Context context, int themeResId, boolean showTake, String select, OptionClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.showTake = showTake;
        this.selectText = select;
        this.listener = listener;
    }

    private void applyOptions() {
        // With the take row gone, the select row gets the rounded white background so that it
        // stands on its own.
        if (!showTake) {
            mTvTake.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
            mTvSelect.setBackground(context.getResources().getDrawable(R.drawable.white_radius_selector));
        }
        if (highlightIndex == 0) {
            mTvSelect.setTextColor(context.getResources().getColor(R.color.delete_red));
        } else {
            mTvTake.setTextColor(context.getResources().getColor(R.color.delete_red));
        }
        // A null text leaves the label that comes from the layout.
        if (takeText != null) {
            mTvTake.setText(takeText);
        }
        if (selectText != null) {
            mTvSelect.setText(selectText);
        }
    }

    private void bindClicks() {
        mTvCancel.setOnClickListener(this);
        mTvSelect.setOnClickListener(this);
        mTvTake.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // There is no dismiss here, so the dialog stays open unless the listener closes it. The
        // listener receives the clicked view and can tell the rows apart by its id.
        listener.onOptionClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_take_photo);
        ButterKnife.bind(this);
        applyOptions();
        bindClicks();
    }

    public interface OptionClickListener {
        void onOptionClick(View view);
    }
}
