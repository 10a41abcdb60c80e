/*
 * A themed dialog with a club-name text field plus cancel and commit areas. onCreate inflates the
 * layout and binds the views, and after that taps on cancel and commit go straight to the caller's
 * ClubClickCallback, which tells them apart by the view it receives.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class EditClubInforDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClubClickCallback listener;

    @Override
    public void onClick(View v) {
        // Forwards every click unchanged, so listener must not be null; the dialog does not
        // dismiss itself on either tap.
        listener.onViewClicked(v);
    }

    @BindView(R.id.et_club_name)
    public EditText mEtClubName;
    @BindView(R.id.rl_cancel)
    RelativeLayout mRlCancel;
    @BindView(R.id.rl_commit)
    RelativeLayout mRlCommit;

    public EditClubInforDialog(Context context, int theme, ClubClickCallback listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_club);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the two listener calls below depend on both steps.
        ButterKnife.bind(this);

        mRlCancel.setOnClickListener(this);
        mRlCommit.setOnClickListener(this);
    }


    public interface ClubClickCallback {
        void onViewClicked(View view);
    }
}
