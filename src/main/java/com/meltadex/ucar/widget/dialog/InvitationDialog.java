/*
 * A dialog with three sections (mileage, car time and insurance), each holding text fields and a
 * next button. All view fields are public, so code outside can change them; the dialog never sets
 * their text or visibility itself. onCreate inflates and binds the layout, then makes the dialog
 * the click listener of ten views. onClick passes clicks from those ids to
 * InvitationClickCallback, and the dialog neither switches sections nor dismisses.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;

public class InvitationDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.tv_dialog_title)
    public TextView mTvDialogTitle;
    @BindView(R.id.ll_mileage)
    public LinearLayout mLlMile;
    @BindView(R.id.ll_car_time)
    public LinearLayout mLlCarTime;
    @BindView(R.id.ll_insurance)
    public LinearLayout mLlInsurance;
    @BindView(R.id.tv_run_mile)
    public TextView mTvMile;
    @BindView(R.id.tv_last_upkeep)
    public TextView mTvLastUpKeep;
    @BindView(R.id.tv_buy_car_time)
    public TextView mTvCarTime;
    @BindView(R.id.tv_car_price)
    public TextView mTvCarPrice;
    @BindView(R.id.tv_insurance_company)
    public TextView mTvInsuranceCompany;
    @BindView(R.id.tv_insurance_price)
    public TextView mTvInsurancePrice;
    @BindView(R.id.tv_insurance_time)
    public TextView mTvInsuranceTime;
    @BindView(R.id.btn_next)
    public TextView mBtnMileNext;
    @BindView(R.id.btn_car_next)
    public TextView mBtnTimeNext;
    @BindView(R.id.btn_insurance_next)
    public TextView mBtnInsuranceNext;

    private InvitationClickCallback listener;

    /**
     * Ten views get this listener, seven text fields and three buttons; the title and the three
     * section layouts get none.
     */
    private void bindClickListeners() {
        mTvMile.setOnClickListener(this);
        mTvLastUpKeep.setOnClickListener(this);
        mTvCarTime.setOnClickListener(this);
        mTvCarPrice.setOnClickListener(this);
        mTvInsuranceCompany.setOnClickListener(this);
        mTvInsurancePrice.setOnClickListener(this);
        mTvInsuranceTime.setOnClickListener(this);

        mBtnMileNext.setOnClickListener(this);
        mBtnTimeNext.setOnClickListener(this);
        mBtnInsuranceNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All ten cases fall through to the single call, so each listed id is forwarded and a view
        // with any other id is ignored. The blank line between the two groups does not end a case.
        // listener must be non-null.
        switch (v.getId()) {
            case R.id.tv_run_mile:
            case R.id.tv_last_upkeep:
            case R.id.tv_buy_car_time:
            case R.id.tv_car_price:
            case R.id.tv_insurance_company:
            case R.id.tv_insurance_price:
            case R.id.tv_insurance_time:

            case R.id.btn_next:
            case R.id.btn_car_next:
            case R.id.btn_insurance_next:
                listener.onViewClicked(v);
                break;
        }
    }

    /**
     * Only the callback is kept; the views stay unset until onCreate.
     */
    public InvitationDialog(Context context, int themeResId, InvitationClickCallback listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invitation);
        ButterKnife.bind(this);
        // This must come after binding, since the listener targets are the bound fields.
        bindClickListeners();

    }


    public interface InvitationClickCallback {
        void onViewClicked(View view);
    }
}
