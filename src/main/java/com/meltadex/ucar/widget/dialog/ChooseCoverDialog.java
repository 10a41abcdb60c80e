/*
 * Shows a choice dialog with a title, two options and a cancel button. The constructors only store
 * texts, a preselected option and a listener. onCreate later inflates the layout, binds the views,
 * hides option 1 on request, colors the options and applies any non-null texts. All three buttons
 * send their clicks through this dialog to the shared DialogClickListener, which tells them apart
 * by the view it receives.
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
import com.meltadex.ucar.widget.listener.DialogClickListener;

public class ChooseCoverDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_option_1)
    TextView mTvOption1;
    @BindView(R.id.tv_option_2)
    TextView mTvOption2;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    /**
     * Defaults to true, so the two constructors without this flag always show option 1.
     */
    private boolean showOption1 = true;
    private DialogClickListener listener;
    private String title;
    private String option1Text;
    private String option2Text;
    private Context context;
    /**
     * 0 or 1 marks which option is shown in red and -1 marks none. The three-argument constructor
     * leaves it at 0, so there option 1 appears red.
     */
    private int selectedOption;

    public ChooseCoverDialog(Context context, int themeResId, int selectedOption, String title, String option1Text, String option2Text, DialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.selectedOption = selectedOption;
    }

    public ChooseCoverDialog(Context context, int themeResId, int selectedOption, boolean showOption1, String title, String option1Text, String option2Text, DialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.showOption1 = showOption1;
        this.option1Text = option1Text;
        this.option2Text = option2Text;
        this.selectedOption = selectedOption;
    }

    /**
     * Leaves the title and both option texts null, so onCreate keeps the layout's own texts.
     */
    public ChooseCoverDialog(Context context, int themeResId, DialogClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Passes on the clicked view itself, so the listener tells option 1, option 2 and cancel
        // apart by the view's id.
        listener.onClick(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose_cover);
        // Binding must follow setContentView because the views are found in the inflated content,
        // and the setOnClickListener calls below depend on it.
        ButterKnife.bind(this);
        mTvOption1.setOnClickListener(this);
        mTvOption2.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

        if (showOption1) {
            mTvOption1.setVisibility(View.VISIBLE);
        } else {
            mTvOption1.setVisibility(View.GONE);
        }
        // the selected option is shown in red, the other one in blue; -1 shows both in blue
        if (selectedOption == 0) {
            // Values other than 0, 1 and -1, for example 2, match no branch, so both options keep
            // the colors set in the layout.
            mTvOption1.setTextColor(context.getResources().getColor(R.color.delete_red));
            mTvOption2.setTextColor(context.getResources().getColor(R.color.btn_blue));
        } else if (selectedOption == 1) {
            mTvOption2.setTextColor(context.getResources().getColor(R.color.delete_red));
            mTvOption1.setTextColor(context.getResources().getColor(R.color.btn_blue));
        } else if (selectedOption == -1) {
            mTvOption1.setTextColor(context.getResources().getColor(R.color.btn_blue));
            mTvOption2.setTextColor(context.getResources().getColor(R.color.btn_blue));
        }

        // A null text keeps whatever the layout shows, while an empty string would replace it with
        // blank text.
        if (title != null) {
            mTvTitle.setText(title);
        }
        if (option1Text != null) {
            mTvOption1.setText(option1Text);
        }
        if (option2Text != null) {
            mTvOption2.setText(option2Text);
        }

    }
}
