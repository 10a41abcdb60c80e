/*
 * A read-only dialog showing a CarInfor's plate, brand code, ID code, engine code and registration
 * date. It holds no callback and has only its own close-icon handler. All work happens in onCreate
 * once the views are bound.
 */
package com.meltadex.ucar.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.util.DateUtils;

public class InsuredCarInfoDialog extends Dialog {

    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_brand_code)
    TextView mTvBrandCode;
    @BindView(R.id.tv_id_code)
    TextView mTvIdCode;
    @BindView(R.id.tv_engine_code)
    TextView mTvEngineCode;
    @BindView(R.id.tv_reg_time)
    TextView mTvRegTime;

    private CarInfor carInfo;

    public InsuredCarInfoDialog(Context context, int themeResId, CarInfor carInfo) {
        super(context, themeResId);
        this.carInfo = carInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insured_carinfo);
        ButterKnife.bind(this);


        // A null carInfo leaves every text view as the layout defines it.
        if (carInfo != null) {
            // A null field shows as an empty string, replacing whatever text the layout had.
            mTvPlate.setText(carInfo.plate == null ? "" : carInfo.plate);
            mTvBrandCode.setText(carInfo.lns_brand_code == null ? "" : carInfo.lns_brand_code);
            mTvIdCode.setText(carInfo.lns_id_code == null ? "" : carInfo.lns_id_code);
            mTvEngineCode.setText(carInfo.lns_engine_code == null ? "" : carInfo.lns_engine_code);
            // The registration date is a string holding a number, parsed as a long and formatted
            // as yyyy-MM-dd by DateUtils. A null or empty value skips it. Text that is not a valid
            // long makes parseLong throw NumberFormatException.
            if (carInfo.lns_reg_date != null && carInfo.lns_reg_date.length() > 0) {
                String dateStr = DateUtils.formatTime(Long.parseLong(carInfo.lns_reg_date), "yyyy-MM-dd");
                mTvRegTime.setText(dateStr);
            }
        }

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only action, and nothing is reported back.
                dismiss();
            }
        });
    }
}
