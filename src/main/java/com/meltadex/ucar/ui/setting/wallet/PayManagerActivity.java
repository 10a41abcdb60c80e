/*
 * Shows whether a pay password is set and which Alipay account is bound, and links to cash flow,
 * password setup and account binding. The flags hasPayPass and bindAliBound mirror the two status
 * texts. The balance fetch started in initData fills them, the results for request codes 1024 and
 * 2048 refresh them, and a successful unbind clears the account and posts a BindAliEvent of type
 * 0. The cash-out row uses both flags to choose between a toast, the binding screen and the unbind
 * dialog, which asks for the pay password before the unbind request is sent.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.BindAliEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.alipay.BindAliReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.CommitBindAliDialog;

import org.greenrobot.eventbus.EventBus;

public class PayManagerActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_cash_flow)
    LinearLayout mLlCashFlow;
    @BindView(R.id.ll_edit_pay_pass)
    LinearLayout mLlEditPass;
    @BindView(R.id.ll_tixian)
    LinearLayout mLlTiXian;
    @BindView(R.id.tv_pass_type)
    TextView mTvPassType;
    @BindView(R.id.tv_bind_type)
    TextView mTvBindType;

    /**
     * Built once during setup and reused for every unbind attempt.
     */
    private CommitBindAliDialog commitDialog;

    /**
     * Both flags stay false until the fetch succeeds, so an early tap on the cash-out row only
     * shows the password toast.
     */
    private boolean bindAliBound = false;
    private boolean hasPayPass = false;

    private void unbindAliPay(String pass) {
        BindAliReq req = new BindAliReq();
        // The account is read back from the status text, which shows the bound account whenever
        // bindAliBound is true; that is the only case in which the unbind dialog can open.
        req.bindali = mTvBindType.getText().toString();
        req.pass = pass;
        api.unBindAliPay(session.getToken(),req)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        BindAliEvent event = new BindAliEvent();
                        // Type 0 makes MyWalletActivity clear its cached account.
                        event.type = 0;
                        EventBus.getDefault().post(event);
                        bindAliBound = false;
                        mTvBindType.setText("未设置");
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A failed unbind leaves the flags and texts as they were.
                        ErrorToaster.handleErrorWithFallback(instance,e, null);
                    }
                }));
    }

    /**
     * Field initializers run before initData, so these are set when the dialog is built.
     */
    private String unbindTitle = "解除绑定";
    private String unbindHint = "解绑支付宝账号需要验证支付密码";

    /**
     * Created on the thread that builds the activity, so handleMessage runs on that thread's
     * looper.
     */
    Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // result of an Alipay call
                case 16:
                    PayResult payResult = new PayResult((String)msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" reports the result to the server, and both callbacks of
                    // that call are empty, so its outcome is not shown. Status "4000" shows a
                    // toast, and any other status does nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        api.getAliCallBack(session.getToken(),payResult)
                                .map(new ApiClient.ResultExtractor())
                                .compose(new ApiClient.SchedulerTransformer())
                                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                                    @Override
                                    public void onSuccess(Object data) {

                                    }

                                    @Override
                                    public void onFailure(Throwable e) {

                                    }
                                }));
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        ToastUtils.showToast(PayManagerActivity.this,"请确认安装了支付宝客户端再来支付");
                    }
                    break;
            }
        }
    };

    /**
     * Fetches the balance and sets both status texts and flags from it; a failed fetch changes
     * nothing.
     */
    private void clearSemiTransparentStatusBar() {
        session.fetchBalance(session.getToken(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp data) {
                showBalance(data);
            }

            public void showBalance(BalanceResp data) {
                hasPayPass = data.haspaypass;
                if (data.haspaypass) {
                    mTvPassType.setText("已设置");
                } else {
                    mTvPassType.setText("未设置");
                }

                // A null or empty account counts as unbound.
                if (data.bindali == null || data.bindali.length() <= 0) {
                    bindAliBound = false;
                    mTvBindType.setText("未设置");
                } else {
                    bindAliBound = true;
                    mTvBindType.setText(data.bindali);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    /**
     * Sets the title and click listeners and builds the unbind dialog; initData runs it before the
     * fetch, so the dialog exists before any tap.
     */
    private void readScreenSize() {
        mTvTitle.setText("支付管理");
        mFlBack.setOnClickListener(this);
        mLlCashFlow.setOnClickListener(this);
        mLlEditPass.setOnClickListener(this);
        mLlTiXian.setOnClickListener(this);
        registerCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {

        commitDialog = new CommitBindAliDialog(this, R.style.MyDialogStyle, unbindTitle, unbindHint, new CommitBindAliDialog.CommitBindAliDialogListener() {

            @Override
            public void onButtonClick(View view) {
                // Both buttons close the dialog first; confirm then sends the unbind only when the
                // password field is not empty, and otherwise shows a toast.
                switch (view.getId()) {
                    case R.id.rl_cancel:
                        commitDialog.dismiss();
                        break;
                    case R.id.rl_sure:
                        commitDialog.dismiss();
                        String pass = commitDialog.mEtPass.getText().toString();
                        if (pass.length() > 0) {
                            unbindAliPay(pass);
                        } else {
                            ToastUtils.showToast(PayManagerActivity.this,"请输入支付密码");
                        }

                        break;
                }
            }
        });
    }


    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1024 and 2048 match the ones onClick passes to startActivityForResult; a
        // null result intent leaves the state unchanged.
        switch (requestCode) {
            // back from SetPayPassOrAliActivity
            case 1024:
                if (data != null) {
                    // A missing "haspaypass" extra counts as false.
                    if (data.getBooleanExtra("haspaypass",false)) {
                        hasPayPass = true;
                        mTvPassType.setText("已设置");
                    } else {
                        hasPayPass = false;
                        mTvPassType.setText("未设置");
                    }
                }
                break;
            // back from BindAliPayActivity
            case 2048:
                if (data != null) {
                    String alias = data.getStringExtra("account");
                    // An empty "account" string counts as unbound.
                    if (alias.length() > 0) {
                        bindAliBound = true;
                        mTvBindType.setText(alias);
                    } else {
                        bindAliBound = false;
                        mTvBindType.setText("未设置");
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_cash_flow:
                Intent intent = new Intent(this, CashFlowActivity.class);
                intent.putExtra("subtype", 0);
                startActivity(intent);
                break;
            case R.id.ll_edit_pay_pass:
                Intent intent2 = new Intent(this, SetPayPassOrAliActivity.class);
                intent2.putExtra("tag", "pass");
                // Started for result with 1024 so the password status refreshes when that screen
                // returns.
                startActivityForResult(intent2, 1024);
                break;
            case R.id.ll_tixian:
                // No pay password shows a toast only. A password with no bound account opens
                // BindAliPayActivity for result 2048. Both together open the unbind dialog.
                if (hasPayPass) {
                    if (!bindAliBound) {
                        startActivityForResult(new Intent(this, BindAliPayActivity.class), 2048);
                    } else {
                        DialogUtils.show(commitDialog);
                    }
                } else {
                    ToastUtils.showToast(this,"请先去设置支付密码");
                }
        }
    }
}
