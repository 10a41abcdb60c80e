/*
 * Lets the user link an Alipay account by entering an account and a real name, then confirming
 * with a payment password. Text watchers on both fields keep the finish card highlighted and
 * clickable only while both fields are non-empty. Tapping the card opens a confirmation dialog
 * built once in initData, and confirming with a non-empty password sends the bind request. On
 * success the activity posts a BindAliEvent, returns the account to its caller with result code
 * 2048 and finishes.
 */
package com.meltadex.ucar.ui.setting.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.BindAliEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.alipay.BindAliReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.CommitBindAliDialog;

import org.greenrobot.eventbus.EventBus;

/**绑定支付宝
 * */
public class BindAliPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.cv_finish)
    CardView mCvFinish;
    @BindView(R.id.et_ali_pay_account)
    EditText mEtAliAccount;
    @BindView(R.id.et_user_name)
    EditText mEtName;
    /**
     * Created once in initData and reused for every tap on the finish card. Its password field is
     * read in the sure handler.
     */
    private CommitBindAliDialog bindDialog;//绑定账户
    private String titleText = "绑定账号";
    private String messageText = "绑定支付宝账号需要验证支付密码";

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_alipay;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        initView();
        initBindDialog();
    }

    /**
     * 初始化绑定确认对话框
     */
    private void initBindDialog() {
        bindDialog = new CommitBindAliDialog(this, R.style.MyDialogStyle,titleText,messageText,
                new CommitBindAliDialog.CommitBindAliDialogListener() {
                    @Override
                    public void onButtonClick(View view) {
                        // Clicks from any view other than cancel and sure fall through the switch
                        // and do nothing.
                        switch (view.getId()) {
                            case R.id.rl_cancel://取消
                                bindDialog.dismiss();
                                break;
                            case R.id.rl_sure://确定
                                // The dialog closes before the password is checked, so an empty
                                // entry only shows a toast and the user must tap the finish card
                                // again.
                                bindDialog.dismiss();
                                String pass = bindDialog.mEtPass.getText().toString();
                                if(pass.length()>0){
                                    bindAccount(pass);
                                }else{
                                    ToastUtils.showToast(BindAliPayActivity.this,"请输入支付密码");
                                }
                                break;
                        }
                    }
                });
    }

    /**绑定账户
     * */
    private void bindAccount(String pass) {
        // req is final so the success callback can read the submitted account after the request
        // completes.
        final BindAliReq req = new BindAliReq();
        // The fields are read at send time, and their text is sent exactly as typed, without
        // trimming.
        req.bindali = mEtAliAccount.getText().toString();
        req.realname = mEtName.getText().toString();
        req.pass=pass;
        api.bindAliPay(session.getUserId(),req)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure the activity stays open with the inputs intact.
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                    }

                    @Override
                    public void onSuccess(Object resp) {
                        //绑定成功
                        BindAliEvent controlEvent = new BindAliEvent();
                        // The event carries type 1 and the bound account to any EventBus
                        // subscribers before the activity closes.
                        controlEvent.type = 1;
                        controlEvent.account = req.bindali;
                        EventBus.getDefault().post(controlEvent);
                        Intent i = new Intent();
                        i.putExtra("account",req.bindali);
                        // The caller receives result code 2048, with the account under the key
                        // "account".
                        setResult(2048,i);
                        finish();
                    }
                }));

    }

    /**
     * 初始化界面
     */
    private void initView() {
        mTvTitle.setText("绑定账户");
        mFlBack.setOnClickListener(this);
        mCvFinish.setOnClickListener(this);

        // Each watcher reads the other field's current text, so the card state always reflects
        // both inputs. Only afterTextChanged does any work.
        mEtAliAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = mEtName.getText().toString();
                updateSubmitState(s.toString(),name);
            }
        });

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String account = mEtAliAccount.getText().toString();
                updateSubmitState(account,s.toString());
            }
        });
    }

    /** 更新提交状态**/
    private void updateSubmitState(String account,String name) {
        // Example: account "a" with an empty name grays the card and makes it unclickable, and
        // filling in the name re-enables it.
        if(account.length()>0 && name.length()>0){
            mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.home_table_selected));
            mCvFinish.setClickable(true);
        }else{
            mCvFinish.setCardBackgroundColor(getResources().getColor(R.color.wallet_gray));
            mCvFinish.setClickable(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.cv_finish:
                // Opens the same dialog instance on every tap.
                DialogUtils.showInputDialog(bindDialog);
                break;
        }
    }
}
