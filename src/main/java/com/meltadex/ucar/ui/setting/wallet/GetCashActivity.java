/*
 * Lets the user withdraw from the wallet balance, using a BalanceResp passed in the intent extra
 * "data" to show the bound account and balance. A tap on the finish card checks the typed amount
 * and opens a password dialog, and a six-character password sends the withdraw request. On success
 * it posts a BindAliEvent of type 2 carrying the amount, so MyWalletActivity can lower its shown
 * balance, then closes. initData must store balanceResp before the view setup runs, because that
 * setup and the all-cash button both read it.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.BindAliEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.model.WithDrawReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.DecimalInputFilter;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.WidthDrawDialog;
import com.jungly.gridpasswordview.GridPasswordView;

import org.greenrobot.eventbus.EventBus;

public class GetCashActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_ali_account)
    TextView mTvAliAccount;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.tv_get_all_cash)
    TextView mTvAllCash;
    @BindView(R.id.cv_finish)
    CardView mCvFinish;

    /**
     * Set once in initData from the intent, then read without a null check by the view setup and
     * the all-cash button.
     */
    private BalanceResp balanceResp;
    /**
     * Kept as a field so the request callbacks in submitWithdraw can close the dialog that started
     * the request.
     */
    private WidthDrawDialog withDrawDialog;

    /**
     * Runs the request through ResultExtractor and the scheduler transformer, with a loading
     * dialog shown until either callback dismisses it.
     */
    private void submitWithdraw(final WithDrawReq req) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        loadingDialog.setMessage("提现中...");
        api.withDrawCash(session.getToken(),req)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        BindAliEvent event = new BindAliEvent();
                        event.type = 2;
                        // req.amount already passed Double.parseDouble in onClick, so this parse
                        // succeeds; for example "12.5" posts a deduct of 12.5.
                        event.deduct = Double.parseDouble(req.amount);
                        EventBus.getDefault().post(event);
                        showToast("提现成功");
                        withDrawDialog.dismiss();
                        loadingDialog.dismiss();
                        GetCashActivity.this.finish();

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Both dialogs close on failure too, so a retry starts again from the
                        // finish card.
                        withDrawDialog.dismiss();
                        loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance,e, null);
                    }
                }));
    }

    private void showPasswordDialog(final String amount) {
        withDrawDialog = new WidthDrawDialog(this, R.style.MyDialogStyle, amount, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // A password of any other length sends no request.
                if (psw.length() == 6) {
                    WithDrawReq req = new WithDrawReq();
                    req.amount = amount;
                    req.pwd = psw;
                    submitWithdraw(req);
                }
            }
        });
        DialogUtils.showDialog(withDrawDialog);
    }

    /**
     * Sets up the screen from balanceResp: decimal input filter, title, account and balance texts,
     * click listeners, and a watcher that enables the finish card only while the amount field
     * holds text.
     */
    private void clearSemiTransparentStatusBar() {
        InputFilter[] filters = {new DecimalInputFilter()};
        mEtMoney.setFilters(filters);
        mTvTitle.setText("提现");
        mTvAliAccount.setText(balanceResp.bindali);
        // The double is turned into text by concatenation, so a balance of 100 shows as "100.0".
        mTvBalance.setText("" + balanceResp.balance);

        mFlBack.setOnClickListener(this);
        mTvAllCash.setOnClickListener(this);
        mCvFinish.setOnClickListener(this);
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // setOnClickListener above already made the card clickable, so it still takes taps
                // before the first edit; the empty check in onClick covers that case.
                if (s.toString().length() > 0) {
                    mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.home_table_selected));
                    mCvFinish.setClickable(true);
                } else {
                    mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.wallet_gray));
                    mCvFinish.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        // Must come before the view setup on the next line, which dereferences balanceResp.
        balanceResp = (BalanceResp) getIntent().getSerializableExtra("data");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_cash;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_get_all_cash:
                // Fills in the whole balance as text and puts the cursor after it; for 35.5 the
                // text is "35.5" and the selection index is 4.
                mEtMoney.setText(balanceResp.balance + "");
                mEtMoney.setSelection((balanceResp.balance + "").length());
                break;
            case R.id.cv_finish:
                String money = mEtMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(this,"请输入提现金额");
                    break;
                }

                try {
                    double value = Double.parseDouble(money);
                    // Amounts below 1, such as "0.5", are refused with a toast and no dialog.
                    if (value < 1) {
                        showToast("输入的金额不得低于1元");
                        break;
                    }
                    // The typed text, not the parsed value, is passed on, so the dialog and the
                    // request carry exactly what the user entered.
                    showPasswordDialog(money);
                } catch (NumberFormatException e) {
                    // If the text does not parse as a double, the exception is only logged and no
                    // dialog opens.
                    e.printStackTrace();
                }
                break;
        }
    }
}
