/*
 * Shows a car's brand model code, id code and engine code and its registration date, lets the user
 * switch between read-only text and editable fields, and hands the car and city back to the
 * caller. initData reads the "car" and "cityInfo" extras, wires the click handlers, builds the
 * date dialog and fills the views. After that, onClick drives everything through the displayMode
 * flag, which decides whether the TextViews or the EditTexts are visible and which of them
 * tv_finish reads. Finishing validates four inputs and returns the car and city with result code
 * 16.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.widget.pickerview.PickerOptions;

import java.text.ParseException;
import java.util.Date;

public class CompleteCompareFinishActivity extends BaseActivity implements View.OnClickListener {

    private CarInfor carInfo;
    private AllCity city;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.tv_brand_code)
    TextView mTvBrandCode;
    @BindView(R.id.tv_id_code)
    TextView mTvIdCode;
    @BindView(R.id.tv_engine_code)
    TextView mTvEngineCode;
    @BindView(R.id.et_brand_code)
    EditText mEtBrandCode;
    @BindView(R.id.et_id_code)
    EditText mEtIdCode;
    @BindView(R.id.et_engine_code)
    EditText mEtEngineCode;
    @BindView(R.id.tv_reg_date)
    TextView mTvRegTime;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    /**
     * Built once in registerCloseDialogReceiver and shown only on tv_reg_date clicks.
     */
    private TimeDialog dateDialog;
    /**
     * The latest registration date as yyyy-MM-dd text, set from carInfo in readScreenSize or from
     * the date dialog, and used to refill mTvRegTime when the mode switches.
     */
    private String regDate;
    /**
     * True while the three codes show as TextViews and false while the EditTexts show. Each toggle
     * must flip the visibilities together with this flag, or tv_finish reads the hidden set.
     */
    private boolean displayMode = true;//是否显示模式

    @Override
    public void initData(Bundle savedInstanceState) {
        // The status bar call runs first, then clearSemiTransparentStatusBar reads the extras and
        // fills the screen.
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_compare_finish;
    }

    /**
     * Both objects go back as Serializable extras under the same keys this screen reads them from.
     */
    private void returnResult(CarInfor car, AllCity city) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("car", car);
        bundle.putSerializable("cityInfo", city);
        intent.putExtras(bundle);

        // The caller checks for result code 16. Leaving through fl_back finishes without setting
        // any result.
        setResult(16, intent);
        finish();
    }

    private void clearSemiTransparentStatusBar() {
        // Either extra may be absent. A null carInfo makes readScreenSize skip all filling, and
        // city is passed back unchanged.
        carInfo = (CarInfor) getIntent().getSerializableExtra("car");
        city = (AllCity) getIntent().getSerializableExtra("cityInfo");

        mTvTitle.setText("车险比价");
        mFlBack.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mTvRegTime.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);
        // Creates dateDialog, which must exist before any tv_reg_date click reaches onClick.
        registerCloseDialogReceiver();

        // Runs last because it reads carInfo, which is assigned above.
        readScreenSize();
    }

    private void readScreenSize() {
        // The mode depends on which codes are known. With all three non-null, the read-only
        // TextViews and the edit button show. If, say, lns_engine_code is null, displayMode
        // becomes false, the EditTexts show and mTvEdit is hidden, so the user cannot switch
        // modes.
        if (carInfo != null) {
            if (carInfo.lns_brand_code != null) {
                mTvBrandCode.setText(carInfo.lns_brand_code);
            }
            if (carInfo.lns_id_code != null) {
                mTvIdCode.setText(carInfo.lns_id_code);
            }
            if (carInfo.lns_engine_code != null) {
                mTvEngineCode.setText(carInfo.lns_engine_code);
            }

            if (carInfo.lns_brand_code != null && carInfo.lns_id_code != null && carInfo.lns_engine_code != null) {
                mTvEdit.setVisibility(View.VISIBLE);
                mTvBrandCode.setVisibility(View.VISIBLE);
                mTvIdCode.setVisibility(View.VISIBLE);
                mTvEngineCode.setVisibility(View.VISIBLE);

                mEtBrandCode.setVisibility(View.GONE);
                mEtIdCode.setVisibility(View.GONE);
                mEtEngineCode.setVisibility(View.GONE);

                displayMode = true;
            } else {
                displayMode = false;

                mTvEdit.setVisibility(View.GONE);
                mTvBrandCode.setVisibility(View.GONE);
                mTvIdCode.setVisibility(View.GONE);
                mTvEngineCode.setVisibility(View.GONE);

                mEtBrandCode.setVisibility(View.VISIBLE);
                mEtIdCode.setVisibility(View.VISIBLE);
                mEtEngineCode.setVisibility(View.VISIBLE);
            }

            // lns_reg_date must hold text that Long.parseLong accepts, otherwise
            // NumberFormatException escapes. Once a stored date is shown, the picker is disabled
            // until edit mode is entered.
            if (carInfo.lns_reg_date != null && carInfo.lns_reg_date.length() > 0) {
                regDate = DateUtils.formatTime(Long.parseLong(carInfo.lns_reg_date), "yyyy-MM-dd");
                mTvRegTime.setText(regDate);
                mTvRegTime.setClickable(false);
            }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_edit:
                // Leaving edit mode discards whatever was typed, because the TextViews are
                // refilled from carInfo. The date label shows regDate, which keeps any date picked
                // in the dialog meanwhile.
                if (!displayMode) {
                    displayMode = true;
                    mTvBrandCode.setVisibility(View.VISIBLE);
                    mTvIdCode.setVisibility(View.VISIBLE);
                    mTvEngineCode.setVisibility(View.VISIBLE);

                    mEtBrandCode.setVisibility(View.GONE);
                    mEtIdCode.setVisibility(View.GONE);
                    mEtEngineCode.setVisibility(View.GONE);

                    mTvBrandCode.setText(carInfo.lns_brand_code);
                    mTvIdCode.setText(carInfo.lns_id_code);
                    mTvEngineCode.setText(carInfo.lns_engine_code);
                    mTvRegTime.setText(regDate);
                    mTvRegTime.setClickable(false);
                    mTvEdit.setText("编辑信息");
                } else {
                    // Entering edit mode re-enables the date picker further down, whichever branch
                    // below runs.
                    displayMode = false;
                    mTvEdit.setText("取消编辑");
                    mTvBrandCode.setVisibility(View.GONE);
                    mTvIdCode.setVisibility(View.GONE);
                    mTvEngineCode.setVisibility(View.GONE);

                    mEtBrandCode.setVisibility(View.VISIBLE);
                    mEtIdCode.setVisibility(View.VISIBLE);
                    mEtEngineCode.setVisibility(View.VISIBLE);

                    // a masked id code means the stored values can't be edited, so start empty
                    if (carInfo.lns_id_code != null && carInfo.lns_id_code.contains("***")) {
                        mEtBrandCode.setText("");
                        mEtIdCode.setText("");
                        mEtEngineCode.setText("");
                        mTvRegTime.setText("");
                    } else {
                        mEtBrandCode.setFocusable(true);
                        mEtBrandCode.setFocusableInTouchMode(true);
                        mEtBrandCode.requestFocus();

                        mEtBrandCode.setText(carInfo.lns_brand_code);
                        mEtIdCode.setText(carInfo.lns_id_code);
                        mEtEngineCode.setText(carInfo.lns_engine_code);
                        mTvRegTime.setText(regDate);
                    }
                    mTvRegTime.setClickable(true);
                }
                break;
            case R.id.tv_reg_date:
                // Shows the dialog built during setup. Its listener writes both regDate and the
                // label.
                DialogUtils.show(dateDialog);
                break;
            case R.id.tv_finish:
                // The date always comes from the label text in either mode, so a label emptied by
                // the masked-code branch forces a new pick.
                String regTime = mTvRegTime.getText().toString().trim();

                String brandCode;
                String idCode;
                String engineCode;
                if (!displayMode) {
                    brandCode = mEtBrandCode.getText().toString().trim();
                    idCode = mEtIdCode.getText().toString().trim();
                    engineCode = mEtEngineCode.getText().toString().trim();
                } else {
                    brandCode = mTvBrandCode.getText().toString().trim();
                    idCode = mTvIdCode.getText().toString().trim();
                    engineCode = mTvEngineCode.getText().toString().trim();
                }

                // The checks run in a fixed order and stop at the first empty value, so each tap
                // shows at most one toast and no result is returned until all four pass.
                if (TextUtils.isEmpty(brandCode)) {
                    showToast("请填写完整品牌型号");
                    return;
                }
                if (TextUtils.isEmpty(idCode)) {
                    showToast("请填写车辆识别代号");
                    return;
                }
                if (TextUtils.isEmpty(engineCode)) {
                    showToast("请填写发动机号码");
                    return;
                }
                if (TextUtils.isEmpty(regTime)) {
                    showToast("请选择注册日期");
                    return;
                }

                carInfo.lns_brand_code = brandCode;
                // In edit mode the typed codes and the picked date are copied into carInfo, with
                // the date turned back into text through DateUtils.parseTimeMillis. If parsing
                // throws, lns_reg_date keeps its old value.
                if (!displayMode) {
                    carInfo.lns_id_code = idCode;
                    carInfo.lns_engine_code = engineCode;
                    carInfo.lns_brand_code = brandCode;
                    try {
                        carInfo.lns_reg_date = DateUtils.parseTimeMillis(regTime, "yyyy-MM-dd") + "";
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    carInfo.lns_id_code = "";
                    carInfo.lns_engine_code = "";
                    carInfo.lns_brand_code = "";
                }
                // carInfo is the object read from the intent, now modified, and it goes back
                // together with the unchanged city.
                returnResult(carInfo, city);
                break;
            default:
                break;
        }
    }

    private void registerCloseDialogReceiver() {
        // The dialog gets a title, the current date and a year-month-day picker. Its listener also
        // updates regDate, so a later mode switch shows the picked date.
        dateDialog = new TimeDialog(this, R.style.MyDialogStyleBottom, "选择过户日期", 2000, new Date(), PickerOptions.PickerType.YEAR_MONTH_DAY, new PickerOptions.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                regDate = DateUtils.formatDate(date, "yyyy-MM-dd");
                mTvRegTime.setText(regDate);
            }
        });
    }
}
