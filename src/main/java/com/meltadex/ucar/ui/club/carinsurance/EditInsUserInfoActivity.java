/*
 * Setup fills the form from the "data" and "phone" extras. A save tap validates all three fields
 * and copies the name and id number into carInfo. updateUserInfo then sends those two values to
 * the server and returns to the caller only after the request succeeds.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.UpdateKeyInfo;
import com.meltadex.ucar.ui.BaseActivity;

/**
 * Edits the policy holder's name, id number and phone. It saves name and id through api
 * and returns carInfo and phone with result code 1024.
 */
public class EditInsUserInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "data" extra and must be present, because setup reads its fields without a
     * null check.
     */
    private CarInfor carInfo;
    /**
     * Comes from the caller. It is never sent to the server, only shown in the form and returned.
     */
    private String phone;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvSave;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_id_code)
    EditText mEtIdCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_ins_user_info;
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("投保人信息");
        mTvSave.setText("保存");
        mTvSave.setVisibility(View.VISIBLE);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);

        carInfo = (CarInfor) getIntent().getSerializableExtra("data");
        phone = getIntent().getStringExtra("phone");
        mEtName.setText(carInfo.ownername);
        mEtIdCode.setText(carInfo.owneridno);
        // When the phone is missing or empty, the field keeps whatever the layout sets.
        if (phone != null && phone.length() > 0) {
            mEtPhone.setText(phone);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                String name = mEtName.getText().toString().trim();
                String idCode = mEtIdCode.getText().toString().trim();
                String userPhone = mEtPhone.getText().toString().trim();

                // Validation stops at the first empty field in the order name, id, phone, and
                // shows one toast. Phone is required even though only name and id go to the
                // server.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入投保人姓名");
                    return;
                }
                if (TextUtils.isEmpty(idCode)) {
                    showToast("请输入投保人身份证");
                    return;
                }
                if (TextUtils.isEmpty(userPhone)) {
                    showToast("请输入投保人电话");
                    return;
                }

                // carInfo is changed before the request and stays changed if the request fails. It
                // only leaves this screen inside a success result.
                carInfo.owneridno = idCode;
                carInfo.ownername = name;

                UpdateKeyInfo info = new UpdateKeyInfo();
                info.owneridno = idCode;
                info.ownername = name;
                updateUserInfo(info);
                break;
            default:
                break;
        }
    }

    private void updateUserInfo(UpdateKeyInfo info) {
        // The request uses the session's user id and the car's carid. The response passes through
        // ResultExtractor and SchedulerTransformer before a ProgressSubscriber, built with this
        // activity and a progress message, receives it.
        api.updateKeyInfo(session.getUserId(), carInfo.carid, info).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new ProgressSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        // No result is set on failure, so the screen stays open after the error is
                        // reported with its fallback text.
                        ErrorToaster.handleErrorWithFallback(instance, error, "服务器异常");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", carInfo);
                        intent.putExtras(bundle);
                        // The phone is read from the field again when the request succeeds, not
                        // taken from the value validated before the call.
                        intent.putExtra("phone", mEtPhone.getText().toString().trim());
                        setResult(1024, intent);

                        finish();
                    }
                }, this, "数据上传中..."));
    }
}
