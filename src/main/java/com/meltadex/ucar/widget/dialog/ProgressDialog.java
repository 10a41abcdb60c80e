/*
 * Shows a dialog with a circular progress indicator preset to a value given at construction.
 * onCreate inflates the layout and binds the views, and only then pushes the stored value into the
 * progress view.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

public class ProgressDialog extends Dialog {
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    /**
     * Kept until onCreate because the views do not exist before the layout is inflated.
     */
    private double percent;
    @BindView(R.id.progress)
    public CircleProgressView mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        ButterKnife.bind(this);
        // The cast truncates toward zero, so 42.9 becomes 42. percent is read only here, so later
        // changes must go through mProgress directly.
        mProgress.setProgress((int) percent);
    }

    public ProgressDialog(Context context, int themeResId, double percent) {
        super(context, themeResId);
        this.percent = percent;
    }
}
