/*
 * Shows the wallet balance and routes the cash-out button. initData registers on EventBus, starts
 * a balance fetch through the session and wires the listeners. The fetch callback caches the
 * BalanceResp, animates the amount, and enables the cash-out card only for a positive balance. The
 * cash-out tap opens GetCashActivity with the cached BalanceResp only when an Alipay account is
 * bound and a pay password exists; otherwise it opens PayManagerActivity. BindAliEvent posts from
 * the other wallet screens update the cached account and balance, and onDestroy unregisters.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.event.BindAliEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.widget.risenumber.RiseNumberTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Locale;

public class MyWalletActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.tv_money)
    RiseNumberTextView mTvMoney;
    @BindView(R.id.cv_tixian)
    CardView mCvTiXian;

    /**
     * Null until the balance fetch succeeds, which is why the cash-out tap checks it first.
     */
    private BalanceResp balanceResp;
    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mCvTiXian.setOnClickListener(this);

        mTvTitle.setText("我的钱包");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_more_dark);
    }

    private void readScreenSize() {
        session.fetchBalance(session.getToken(), new ResultCallback<BalanceResp>() {
            @Override
            public void onSuccess(BalanceResp data) {
                showBalance(data);
            }

            public void showBalance(BalanceResp data) {
                MyWalletActivity.this.balanceResp = data;
                if (data.balance > 0) {
                    // A positive balance is rounded to two decimals with a US locale so the
                    // separator is a dot; 12.3456 gives "12.35 ", and Float.parseFloat ignores the
                    // trailing space.
                    mTvMoney.withNumber(Float.parseFloat(String.format(Locale.US, "%.2f ",data.balance)))
                            .setDuration(2000)
                            .start();
                    mCvTiXian.setCardBackgroundColor(getResources().getColor(R.color.wallet_green));
                    mCvTiXian.setClickable(true);
                } else {
                    // A zero or negative balance shows "0.00" and disables the card.
                    mTvMoney.setText("0.00");
                    mCvTiXian.setCardBackgroundColor(getResources().getColor(R.color.wallet_gray));
                    mCvTiXian.setClickable(false);
                }
            }

            // A failed fetch leaves balanceResp null, so the cash-out tap does nothing.
            @Override
            public void onFailure(Throwable e) {

            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                startActivity(new Intent(this, PayManagerActivity.class));
                break;
            case R.id.cv_tixian:
                if (balanceResp == null) {
                    break;
                }
                // A bound account with no pay password, or a password with an empty account, still
                // goes to PayManagerActivity.
                if (balanceResp.bindali != null && balanceResp.bindali.length() > 0 && balanceResp.haspaypass) {
                    Intent intent = new Intent(this, GetCashActivity.class);
                    Bundle bundle = new Bundle();
                    // "data" is the key GetCashActivity reads in initData.
                    bundle.putSerializable("data", balanceResp);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, PayManagerActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData, so EventBus drops this activity when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(BindAliEvent event) {
        // Type 1 stores the new account, and type 0 clears it to empty so the next cash-out tap
        // goes to PayManagerActivity. Type 2 subtracts the withdrawn amount and animates to the
        // result, e.g. 100 minus 30.5 gives 69.5. Only type 2 changes the screen.
        if (event.type == 1) {
            balanceResp.bindali = event.account;
        } else if (event.type == 0) {
            balanceResp.bindali = "";
        } else if (event.type == 2) {
            double gap = balanceResp.balance - event.deduct;
            balanceResp.balance = gap;
            mTvMoney.withNumber((float) gap)
                    .setDuration(2000)
                    .start();
        }
    }
}
