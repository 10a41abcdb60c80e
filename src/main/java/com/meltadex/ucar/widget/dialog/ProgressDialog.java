package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.widget.progressview.CircleProgressView;

/**
 * Dialog showing a circular progress value taken from percent.
 */
public class ProgressDialog extends Dialog {
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    private double percent;
    @BindView(R.id.progress)
    public CircleProgressView mProgress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        // The cast truncates toward zero, so a percent of 42.9 shows as 42.
        mProgress.setProgress((int) percent);
    }

    protected ProgressDialog() {
        super(null);
    }
}
