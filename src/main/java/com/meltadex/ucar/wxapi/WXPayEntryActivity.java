/*
 * Shows the result of a payment round-trip. initData and onNewIntent hand the intent to the
 * IWXAPI, which calls onReq or onResp on this activity. onResp keeps the response, sets success,
 * cancel or failure text, and starts a five-second countdown that shows the seconds left. When the
 * countdown ends, the response is posted on the default EventBus and the screen closes. A tap on
 * the back frame cancels the countdown and closes without posting.
 */
package com.meltadex.ucar.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {


    private IWXAPI api5;

    private PayCloseTimer countdown;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        api5 = session.getWxApi();
        // The API parses the launching intent and calls back onResp with the payment result, if
        // the intent carries one.
        api5.handleIntent(getIntent(), this);
        mFlBack.setOnClickListener(this);
        mTvTitle.setText("支付结果");
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    public void onClick(View view) {
        // Only the back frame gets this listener here, and the id check makes taps from any other
        // view do nothing.
        switch (view.getId()) {
            case R.id.fl_back:
                // countdown is null until a response has arrived, so an early back tap only
                // finishes.
                if (countdown != null) {
                    countdown.cancel();
                }
                finish();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before it is handled.
        setIntent(intent);
        api5.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    private BaseResp resp;

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            mTvStatus.setText("支付成功");
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mTvStatus.setText("取消支付");
        } else {
            mTvStatus.setText("支付失败");
        }

        // 5000 ms with a 1000 ms interval gives about five onTick updates, then onFinish.
        countdown = new PayCloseTimer(5000, 1000);
        countdown.start();
    }

    // Shows the remaining seconds, then hands the response on and closes the screen
    class PayCloseTimer extends CountDownTimer {

        public PayCloseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // resp is assigned in onResp before the timer starts, so a timer started there always
            // posts and finishes.
            if (resp != null) {
                EventBus.getDefault().post(resp);
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 2700 ms left shows as "2s".
            mTvTime.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
