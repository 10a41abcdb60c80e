/*
 * Shows a QR-code payment page for an insurance order taken from the intent extras "data" and
 * "trade_no". initData wires the click listeners, reads the extras, creates the reporter and
 * confirm dialog, then renders the QR image and the status texts. The button labels double as
 * state: onClick compares the left and right label text to decide whether to open the confirm
 * dialog or launch WeChat. Confirming reports the trade number through PaySuccessReporter. A
 * non-null result posts a refresh event, sets status 2 and re-renders. Saving the QR code
 * downloads it on a worker thread and hands the bitmap to the main-thread Handler through a shared
 * field and message codes 16 and 17.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent3;
import com.meltadex.ucar.presenter.club2.PayListener;
import com.meltadex.ucar.presenter.club2.PaySuccessReporter;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;

import org.greenrobot.eventbus.EventBus;

public class ErCodePayActivity extends BaseActivity implements View.OnClickListener, PayListener{

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.er_code_loading)
    ImageView mIvLoading;
    @BindView(R.id.er_code)
    ImageView mIvErCode;
    @BindView(R.id.tv_hint1)
    TextView mTvHint1;
    @BindView(R.id.btn_center)
    TextView saveQrBtn;
    @BindView(R.id.tv_process)
    TextView mTvProcess;
    @BindView(R.id.tv_hint2)
    TextView mTvHint2;
    @BindView(R.id.tv_hint3)
    TextView mTvHint3;
    @BindView(R.id.tv_hint4)
    TextView mTvHint4;
    @BindView(R.id.fl_ke_fu)
    FrameLayout mFlKeFu;

    @BindView(R.id.btn_left)
    TextView mTvLeft;
    @BindView(R.id.btn_right)
    TextView mTvRight;
    @BindView(R.id.ll_hint)
    LinearLayout mLlHint;

    private ChooseDialog mDialog; //完成退出提示弹框
    private MyInsPriceModel mInsPrice;
    private String mTradeNo;
    private Bitmap mQrBitmap;
    /**
     * Set by the status rendering below and read when the center button is clicked.
     */
    private int payMode; //0 订单处理中;1 可保存二维码

    @Override
    public int getLayoutId() {
        return R.layout.activity_er_code_pay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("二维码支付页面");
        mFlBack.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        saveQrBtn.setOnClickListener(this);
        mTvProcess.setOnClickListener(this);
        mFlKeFu.setOnClickListener(this);
        // When this extra is absent, registerCloseDialogReceiver renders nothing and the views
        // keep their layout state.
        mInsPrice = (MyInsPriceModel) getIntent().getSerializableExtra("data");
        mTradeNo = getIntent().getStringExtra("trade_no");

        // This activity is passed as the listener, so onPayResult is called back after
        // reportPaySuccess.
        mPresenter = new PaySuccessReporter(this, this);
        // Despite its name, this builds mDialog, which must exist before the left button can show
        // it.
        readScreenSize();
        // Renders the QR image and the status texts from mInsPrice.
        registerCloseDialogReceiver();


    }

    private PaySuccessReporter mPresenter;

    private void readScreenSize() {
        mDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                // Cancel only closes the dialog, while confirm closes it and reports the payment
                // through requestExitOrder.
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        mDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        mDialog.dismiss();
                        requestExitOrder();
                        break;
                }
            }

        }, "支付完成?", "请在微信扫码支付后，点击完成按钮，小秘书将尽快为您核单");
    }

    private void registerCloseDialogReceiver() {
        if (mInsPrice != null) {
            // While the QR URL is empty, the loading image stands in for the code; otherwise Glide
            // loads the URL into mIvErCode with a color placeholder.
            if (DialogUtils.isEmpty(mInsPrice.PICCQRcodePayment)) {
                mIvLoading.setVisibility(View.VISIBLE);
                mIvErCode.setVisibility(View.GONE);
            } else {
                mIvLoading.setVisibility(View.GONE);
                mIvErCode.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(mInsPrice.PICCQRcodePayment)
                        .fitCenter()
                        .placeholder(R.color.random_1)
                        .into(mIvErCode);
            }
            // Formats to two decimals, so a saveprice of 1234.5 shows as "￥1234.50".
            mTvHint3.setText(String.format("￥%.2f", mInsPrice.saveprice));
            unregisterCloseDialogReceiver();
        }
    }

    /**
     * Maps status and fstat onto labels and visibility, and can be rerun after status changes, as
     * onPayResult does.
     */
    private void unregisterCloseDialogReceiver() {
        int status = mInsPrice.status;
        int fstat = mInsPrice.fstat;
        // Hint2 starts hidden and is shown again only for status 1.
        mTvHint2.setVisibility(View.GONE);
        // Status 0 means the code is not ready yet, so the center button becomes "view order",
        // which finishes the page.
        if (status == 0) {
            mTvHint1.setText("二维码生成后将短信通知您");
            mTvHint1.setTextColor(Color.parseColor("#676E7D"));
            saveQrBtn.setText("查看保险订单");
            payMode = 0;
            mTvLeft.setText("订单处理中");
            mTvHint3.setVisibility(View.GONE);
            mTvHint4.setVisibility(View.GONE);
        } else {
            mTvHint1.setText("车辆所有人微信绑定的银行卡支付（不要用余额支付）");
            mTvHint1.setTextColor(Color.parseColor("#FE4070"));
            saveQrBtn.setText("保存二维码");
            payMode = 1;
            mTvHint3.setVisibility(View.VISIBLE);
            mTvHint4.setVisibility(View.VISIBLE);
            if (status == 1) {
                // This exact text is what onClick matches before opening the confirm dialog.
                mTvLeft.setText("付款完成");
                mTvHint2.setVisibility(View.VISIBLE);
                mLlHint.setVisibility(View.VISIBLE);
            } else if (status == 2 || status == 8) {
                mTvLeft.setText("保险核单中...");
            } else if (status == 20){
               mTvLeft.setText("保单已完成");
            } else  {
               mTvLeft.setText("保单处理中...");
            }
        }

        // fstat only matters for statuses 3 to 29. For example, status 20 with fstat 3 shows "已结算"
        // and hides hints 2 to 4. For status 2, or 30 and above, mTvRight keeps whatever text it
        // already had.
        if (status > 2 && status < 30) {
            if (fstat == 1 || fstat == 2) {
                mTvRight.setText("优惠结算中");
            } else if (fstat == 3) {
                mTvRight.setText("已结算");
                mTvHint2.setVisibility(View.GONE);
                mTvHint3.setVisibility(View.GONE);
                mTvHint4.setVisibility(View.GONE);
            } else {
                // This exact text is what onClick matches before opening WeChat.
                mTvRight.setText("去微信支付");
            }
        }
    }


    private void initImStatusListener() {
        Intent intent = new Intent(this, PayProcessActivity.class);
        startActivity(intent);
    }

    @Override
    public void onPayResult(Object result) {
        if (result == null) return; // refused: PaySuccessReporter has shown why
        RefreshEvent3 refreshEvent3 = new RefreshEvent3();
        refreshEvent3.type = RefreshEvent3.EventType.PAYREFRESH;
        // Notifies other EventBus subscribers that payment state changed.
        EventBus.getDefault().post(refreshEvent3);

        showToast("已通知小秘书，尽快为您核单");
        // Status 2 turns the left label into "保险核单中...", so it no longer matches "付款完成" and the
        // confirm dialog cannot be reopened.
        mInsPrice.status = 2;
        unregisterCloseDialogReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_center:
                // payMode 0 means the order is still processing, so the button just closes the
                // page; otherwise it saves the QR image.
                if (payMode == 0) {
                    finish();
                }else{
                    loadQrBitmap();
                }
                break;
            case R.id.tv_process:
                initImStatusListener();
                break;
            case R.id.btn_left:
                // The label text decides the action, so it must stay in step with the strings set
                // in unregisterCloseDialogReceiver.
                boolean canSure = mTvLeft.getText().toString().equals("付款完成");
                if (canSure) {
                    DialogUtils.showDialog(mDialog);
                }
                break;
            case R.id.btn_right:
                boolean canJump = mTvRight.getText().toString().equals("去微信支付");
                if (canJump) {
                    isMainProcess();
                }
                break;
        }
    }

    private void isMainProcess() {
        // Any failure while opening WeChat is printed and ignored, and the page stays as it is.
        try {
            session.getWxApi().openWXApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestExitOrder() {
        // Only the trade number is filled in before the request goes to the reporter, whose result
        // comes back through onPayResult.
        ExitOrderResp exitOrderResp = new ExitOrderResp();
        exitOrderResp.tradeno = mTradeNo;
        mPresenter.reportPaySuccess(exitOrderResp);
    }

    private void loadQrBitmap() {
        // The download runs off the main thread. The bitmap is passed back through mQrBitmap, and
        // the message code tells the Handler whether it arrived.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = mInsPrice.PICCQRcodePayment;
                mQrBitmap = BitmapUtils.downloadBitmap(url);
                if (mQrBitmap != null) {
                    mHandler.sendEmptyMessage(16);
                } else {
                    mHandler.sendEmptyMessage(17);
                }

            }
        }).start();
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 16 means a bitmap was downloaded, so it is saved to the gallery; code 17
                // means the download returned null.
                case 16:
                    if (mQrBitmap != null) {
                        BitmapUtils.saveImageToGallery(ErCodePayActivity.this, mQrBitmap, null);
                        showToast("保存图片成功！");
                    } else {
                        showToast("保存图片失败！");
                    }
                    break;
                case 17:
                    showToast("获取网络图片失败！");
                    break;
            }
        }
    };

}
