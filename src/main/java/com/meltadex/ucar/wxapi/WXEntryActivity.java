/*
 * Shows the result of an authorization round-trip. initData and onNewIntent pass the incoming
 * intent to the IWXAPI, which calls back onReq or onResp on this activity. onResp stores the
 * response, shows success, cancel or failure text, and starts a five-second countdown. When the
 * countdown ends, the stored response is posted on the default EventBus and the screen closes.
 * Tapping back cancels the countdown and closes without posting anything.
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

public class WXEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

    private IWXAPI api4;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        api4 = session.getWxApi();
        api4.handleIntent(getIntent(), this);
        mFlBack.setOnClickListener(this);
        mTvTitle.setText("授权结果");
    }

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.entry;
    }

    @Override
    public void onClick(View view) {
        // countdown stays null until onResp runs, so a back tap before any response only finishes
        // the activity.
        if (countdown != null) {
            countdown.cancel();
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before the API handles it.
        setIntent(intent);
        api4.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    private EntryCloseTimer countdown;
    private BaseResp resp;

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            mTvStatus.setText("授权成功");
        } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            mTvStatus.setText("取消授权");
        } else {
            mTvStatus.setText("授权失败");
        }

        // 5000 ms in 1000 ms steps gives about five onTick updates before onFinish posts the
        // response.
        countdown = new EntryCloseTimer(5000, 1000);
        countdown.start();
    }

    // Shows the remaining seconds, then hands the response on and closes the screen
    class EntryCloseTimer extends CountDownTimer {

        public EntryCloseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // onResp sets resp before it starts the timer, so the post and finish happen whenever
            // the timer was started by a response.
            if (resp != null) {
                EventBus.getDefault().post(resp);
                finish();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 4300 ms left shows as "4s".
            mTvTime.setText(millisUntilFinished / 1000 + "s");
        }
    }

}
