/*
 * Lets the user compose a red pack and pay for it. The amount, the count for groups, a comment and
 * up to two receiving conditions are gathered and sent to the server, which returns an id. The
 * balance is then fetched and a payment dialog offers Alipay, WeChat or balance-with-password.
 * Alipay runs PayTask on a worker thread, reports to payHandler and then to the server. WeChat
 * hands a signed request to wxApi, and the outcome comes back through onEvent. Each success path
 * calls setResult(600) with tag "success" and finishes. createRedPack must succeed first, because
 * every payment request sends redPackId.
 */
package com.meltadex.ucar.ui.chat.redpack;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.AliSignResp;
import com.meltadex.ucar.http.protocal.BalanceResp;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.WxSignResp;
import com.meltadex.ucar.model.PayResult;
import com.meltadex.ucar.model.chat.AliSignBean;
import com.meltadex.ucar.model.chat.RedPackCreateBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.DecimalInputFilter;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.widget.dialog.RedPackOptionsDialog;
import com.meltadex.ucar.widget.dialog.RedPayFaildDialog;
import com.jungly.gridpasswordview.GridPasswordView;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity itself is the TextWatcher for mEtMoney and the click listener for the back,
 * condition, add-condition and send views, all of them wired in readScreenSize.
 */
public class SendRedPackActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    /**
     * These fields are filled by SendRedPackActivity$$ViewBinder and nulled by its unbind;
     * initData already uses them, so binding has to happen before it runs.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_count)
    LinearLayout mLlCount;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.tv_member_count)
    TextView mTvMemberNum;
    @BindView(R.id.et_money)
    EditText mEtMoney;
    @BindView(R.id.tv_option_tip)
    TextView mTvOptionTip;
    @BindView(R.id.rl_condition_1)
    RelativeLayout mRlCondition1;
    @BindView(R.id.tv_red_pack_type_1)
    TextView mTvType1;
    @BindView(R.id.rl_condition_2)
    RelativeLayout mRlCondition2;
    @BindView(R.id.tv_red_pack_type_2)
    TextView mTvType2;
    @BindView(R.id.ll_add_condition)
    LinearLayout mLlAddCondition;
    @BindView(R.id.et_red_pack_comment)
    EditText mEtComment;
    @BindView(R.id.tv_input_money)
    TextView mTvMoney;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    /**
     * Only "group" and "C2C" are handled; with any other value the send button click does nothing.
     */
    private String chatType;
    private long memberNum;
    private RedPackOptionsDialog<String> optionsDialog;
    /**
     * The number of counted condition slots, from 0 to 2; it rises once per slot (guarded by
     * conditionIndexMap) and is reset to 0 by the "normal" option.
     */
    private int conditionCount = 0;
    /**
     * Keys are "type1" and "type2"; a key's presence means that slot has already been counted in
     * conditionCount.
     */
    private HashMap<String, Integer> conditionIndexMap = new HashMap<>();
    /**
     * Holds the "name operator value" text for each slot; applyConditions parses it, and
     * initImStatusListener uses its size to choose the pay dialog title.
     */
    private HashMap<String, String> conditionTextMap = new HashMap<>();
    /**
     * Set when the user picks the normal option; it skips applyConditions and changes the payment
     * subject in buildAliSignBean.
     */
    private boolean normalMode = false;
    /**
     * These three lists are parallel: conditionNames[i] owns operatorLists[i], and
     * valueLists[i][j] holds the values for operator j; they are filled in
     * clearSemiTransparentStatusBar.
     */
    private ArrayList<String> conditionNames = new ArrayList<>();
    private ArrayList<ArrayList<String>> operatorLists = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> valueLists = new ArrayList<>();
    private String targetId;
    /**
     * Stays empty until createRedPack succeeds; it is then sent as bisid in the Alipay, WeChat and
     * balance requests.
     */
    private String redPackId = "";
    private PayMoneyDialog payMoneyDialog;
    private int payType = 1;
    /**
     * Tracks whether the balance password panel is showing, so a second tap on the balance row
     * hides it again.
     */
    private boolean passwordShown = false;
    private RedPayFaildDialog payFailedDialog;
    private IWXAPI wxApi;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registers for the WeChat BaseResp events handled by onEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        statusBarHelper.applyStatusBarTint(R.color.red_pack_red);
        mToolbar.setBackground(getResources().getDrawable(R.color.red_pack_red));
        // Fills the condition option lists; it must run before any condition dialog opens or
        // applyConditions indexes conditionNames.
        clearSemiTransparentStatusBar();
        // readScreenSize calls equals on chatType, so the launching intent must supply this extra.
        chatType = getIntent().getStringExtra("chatType");
        memberNum = getIntent().getLongExtra("memberNum", 0);
        targetId = getIntent().getStringExtra("identify");
        // Must come after chatType and memberNum are read, since the method branches on the first
        // and shows the second.
        readScreenSize();
    }

    /**
     * Builds the same sign bean as the Alipay path and asks the session for WeChat parameters. On
     * success it hands the built request to wxApi; the payment result arrives later in onEvent,
     * not here.
     */
    private void requestWxSign(String amount) {
        AliSignBean bean = buildAliSignBean(amount);
        session.fetchWxSign(bean, new ResultCallback<WxSignResp>() {
            @Override
            public void onFailure(Throwable ex) {
                payMoneyDialog.dismiss();
                ErrorToaster.handleErrorWithFallback(instance, ex, null);
            }

            @Override
            public void onSuccess(WxSignResp signBean) {
                payMoneyDialog.dismiss();
                // sendReq reports whether the request could be handed to WeChat; only a false
                // return shows the failure toast here.
                boolean success = wxApi.sendReq(AppHelper.buildPayRequest(signBean));
                // Shows an "opening WeChat" loading dialog that closes itself after 2 seconds.
                isMainProcess();
                if (!success) {
                    showToast("支付失败！");
                }
            }
        });
    }

    /**
     * amount and balance arrive as formatted strings for display, and type is the dialog's title
     * text. isBalanceEnough decides whether the balance row opens the password panel or only shows
     * a toast. Each call creates a new payMoneyDialog, and the callbacks use that field.
     */
    private void showPayDialog(final String amount, final String balance, String type, final boolean isOpen, final boolean isBalanceEnough) {
        // Resets the method to 1 each time the dialog is rebuilt.
        payType = 1;
        payMoneyDialog = new PayMoneyDialog(this, R.style.MyDialogStyle, type, amount, balance, new PayMoneyDialog.PayClickListener() {
            @Override
            public void onPayClick(View view) {
                switch (view.getId()) {
                    case R.id.fl_close:
                        payMoneyDialog.dismiss();
                        break;
                    case R.id.ll_ali_pay_type: {
                        payType = 1;
                        startAliPay(amount);
                        break;
                    }
                    case R.id.ll_wx_pay: {
                        payType = 2;
                        requestWxSign(amount);
                        break;
                    }
                    // Tapping the balance row switches between the Alipay/WeChat list and the
                    // 6-digit password panel.
                    case R.id.ll_balance:
                        if (isBalanceEnough) {
                            if (passwordShown) {
                                passwordShown = false;
                                hiddenKeyBords(view);
                                // The password is cleared when the panel is hidden, so reopening
                                // it starts with empty input.
                                payMoneyDialog.mGPassView.clearPassword();
                                payMoneyDialog.mLlAliPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLine.setVisibility(View.VISIBLE);
                                payMoneyDialog.mLlPass.setVisibility(View.GONE);
                            } else {
                                //余额支付
                                passwordShown = true;
                                payMoneyDialog.mLlAliPay.setVisibility(View.GONE);
                                payMoneyDialog.mLlWXPay.setVisibility(View.GONE);
                                payMoneyDialog.mLine.setVisibility(View.GONE);
                                payMoneyDialog.mLlPass.setVisibility(View.VISIBLE);

                            }
                        } else {
                            showToast("余额不足");
                        }
                        break;
                    default:
                        break;
                }
            }
        }, new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Payment is sent only when the finished input is exactly 6 characters long.
                if (psw.length() == 6) {
                    payWithBalance(psw);
                }
            }
        });
        DialogUtils.showPayDialog(payMoneyDialog);
    }

    /**
     * which is the slot being edited (1 or 2), and showNormal is passed on to the dialog
     * unchanged. The selection callback's three indices address conditionNames, operatorLists[i]
     * and valueLists[i][i1].
     */
    private void showConditionDialog(boolean showNormal, final int which) {
        optionsDialog = new RedPackOptionsDialog<>(this, R.style.MyDialogStyleBottom, "红包领取条件",
                showNormal, 0, false, true, conditionNames, operatorLists, valueLists, new RedPackOptionsDialog.OnOptionsSelectedListener() {
            @Override
            public void onOptionsSelected(int i, int i1, int i2) {
                String conditionName = conditionNames.get(i);
                String operator = operatorLists.get(i).get(i1);
                String value = valueLists.get(i).get(i1).get(i2);
                if (conditionCount <= 2) {
                    normalMode = false;
                    //条件收起
                    if (which == 2) {
                        mLlAddCondition.setVisibility(View.GONE);
                        mRlCondition2.setVisibility(View.VISIBLE);
                        if (conditionTextMap.containsKey("type2")) {
                            conditionTextMap.remove("type2");
                        }
                        // The text is joined with single spaces, for example "电量 大于 30%", and
                        // applyConditions splits on spaces to read the name, operator and value at
                        // indices 0 to 2.
                        conditionTextMap.put("type2", conditionName + " " + operator + " " + value);
                        mTvType2.setText(conditionName + " " + operator + " " + value);
                    } else {
                        // After slot 1 is edited, the add row is shown only if slot 2 has not been
                        // counted yet.
                        if (!conditionIndexMap.containsKey("type2")) {
                            mLlAddCondition.setVisibility(View.VISIBLE);
                        } else {
                            mLlAddCondition.setVisibility(View.GONE);
                        }
                        if (conditionTextMap.containsKey("type1")) {
                            conditionTextMap.remove("type1");
                        }
                        conditionTextMap.put("type1", conditionName + " " + operator + " " + value);
                        mRlCondition1.setVisibility(View.VISIBLE);
                        mTvType1.setText(conditionName + " " + operator + " " + value);
                    }
                    // Reselecting a slot that is already counted replaces its text but leaves
                    // conditionCount unchanged.
                    if (!conditionIndexMap.containsKey("type" + which)) {
                        conditionCount++;
                        conditionIndexMap.put("type" + which, which);
                    }
                }
            }
        }, new RedPackOptionsDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view) {
                switch (view.getId()) {
                    // Delete removes this slot's text and count and shows the add row again, so
                    // the user can pick a new condition.
                    case R.id.tvDelete:
                        if (which == 1) {
                            conditionTextMap.remove("type1");
                            mRlCondition1.setVisibility(View.GONE);
                        } else if (which == 2) {
                            conditionTextMap.remove("type2");
                            mRlCondition2.setVisibility(View.GONE);
                        }
                        if (conditionCount > 0) {
                            conditionCount--;
                            conditionIndexMap.remove("type" + which);
                        }
                        mLlAddCondition.setVisibility(View.VISIBLE);
                        break;
                    // The normal option drops all conditions, reuses slot 1 to show the normal
                    // label and hides the add row; sending then skips applyConditions.
                    case R.id.tvNormal:
                        normalMode = true;
                        conditionTextMap.clear();
                        conditionIndexMap.clear();
                        conditionCount = 0;
                        mRlCondition1.setVisibility(View.VISIBLE);
                        mRlCondition2.setVisibility(View.GONE);
                        mTvType2.setText("");
                        mTvType1.setText(R.string.red_pack_normal);
                        mLlAddCondition.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        DialogUtils.showOptionsDialog(optionsDialog);
    }

    /**
     * The parameter sets only clickability; the drawable gives the enabled or disabled look.
     */
    private void setSendButtonState(boolean isFaceToFace, Drawable drawable) {
        this.mBtnSend.setClickable(isFaceToFace);
        this.mBtnSend.setBackground(drawable);
    }

    /**
     * 检验红包条件是否冲突并将条件加入红包对象
     *
     * @param bean 红包对象
     * @return 是否产生冲突
     */
    private boolean applyConditions(RedPackCreateBean bean) {
        // Parses each stored "name operator value" text and writes gender, bat or level into the
        // bean. Entries are compared by name against conditionNames, so the list order (gender,
        // charge, level) is part of the contract. With 0 or more than 2 entries it returns false
        // and leaves the bean unchanged. A true result means a conflict toast has already been
        // shown.
        boolean result = false;
        String[] type1Condition, type2Condition;
        int batNum;
        if (conditionTextMap.size() == 1) {
            if (conditionTextMap.containsKey("type1")) {
                type1Condition = conditionTextMap.get("type1").split(" ");
                type2Condition = null;
            } else {
                // When only slot 2 holds text, it is treated as the single condition.
                type1Condition = conditionTextMap.get("type2").split(" ");
                type2Condition = null;
            }
        } else if (conditionTextMap.size() == 2) {
            type1Condition = conditionTextMap.get("type1").split(" ");
            type2Condition = conditionTextMap.get("type2").split(" ");
        } else {
            return false;
        }
        if (type2Condition == null || type2Condition.length == 0) {
            if (type1Condition[0].equals(conditionNames.get(0))) {
                // Gender is coded as 1 for "帅哥" and 2 for "美女".
                if (type1Condition[2].equals("帅哥")) {
                    bean.gender = 1;
                } else if (type1Condition[2].equals("美女")) {
                    bean.gender = 2;
                }
            } else if (type1Condition[0].equals(conditionNames.get(1))) {
                // Strips the percent sign, so "30%" becomes 30.
                batNum = Integer.parseInt(type1Condition[2].replace("%", ""));
                if (type1Condition[1].equals("大于")) {
                    // "%1f" means width 1 with the default 6 decimals, so 30 gives "0.300000,1";
                    // bat is a "lower,upper" fraction range.
                    bean.bat = String.format("%1f", batNum / 100.0) + "," + "1";
                } else {
                    // A "less than" bound sets the range from 0 up to the value, e.g. 30% gives
                    // "0,0.300000".
                    bean.bat = "0" + "," + String.format("%1f", batNum / 100.0);
                }
            } else if (type1Condition[0].equals(conditionNames.get(2))) {
                int level = Integer.parseInt(type1Condition[2].replace("级", ""));
                if (type1Condition[1].equals("大于")) {
                    // "Greater than" gives an open-ended range with 99999999 as the upper bound;
                    // any other operator stores the level alone.
                    bean.level = level + "," + 99999999;
                } else {
                    bean.level = level + "";
                }
            }
        } else {
            if (type2Condition.length > 0) {
                if (type1Condition[0].equals(conditionNames.get(0))) {
                    if (type2Condition[0].equals(conditionNames.get(0))) {
                        // Two gender conditions pass only when both pick the same value; otherwise
                        // it is a conflict and the method returns true.
                        if (type1Condition[2].equals(type2Condition[2]) && type1Condition[2].equals("帅哥")) {
                            bean.gender = 1;
                        } else if (type1Condition[2].equals(type2Condition[2]) && type1Condition[2].equals("美女")) {
                            bean.gender = 2;
                        } else {
                            ToastUtils.showToast(this, "条件冲突，请重新选择");
                            result = true;
                            return result;
                        }
                    } else {
                        // A gender first slot paired with a different condition sets both fields
                        // independently.
                        if (type1Condition[2].equals("帅哥")) {
                            bean.gender = 1;
                        } else if (type1Condition[2].equals("美女")) {
                            bean.gender = 2;
                        }
                        if (type2Condition[0].equals(conditionNames.get(1))) {
                            int batNum2 = Integer.parseInt(type2Condition[2].replace("%", ""));
                            if (type2Condition[1].equals("大于")) {
                                bean.bat = String.format("%1f", batNum2 / 100.0) + "," + "1";
                            } else {
                                bean.bat = "0" + "," + String.format("%1f", batNum2 / 100.0);
                            }
                        } else if (type2Condition[0].equals(conditionNames.get(2))) {
                            int level2 = Integer.parseInt(type2Condition[2].replace("级", ""));
                            if (type2Condition[1].equals("大于")) {
                                bean.level = level2 + "," + 99999999;
                            } else {
                                bean.level = level2 + "";
                            }
                        }
                    }
                } else if (type1Condition[0].equals(conditionNames.get(1))) {
                    batNum = Integer.parseInt(type1Condition[2].replace("%", ""));
                    if (type2Condition[0].equals(conditionNames.get(1))) {
                        int batNum2 = Integer.parseInt(type2Condition[2].replace("%", ""));
                        // Two "greater than" bounds keep the larger one: 30% and 50% give
                        // "0.500000,1".
                        if (type1Condition[1].equals("大于")) {
                            if (type2Condition[1].equals("大于")) {
                                if (batNum > batNum2) {
                                    bean.bat = String.format("%1f", batNum / 100.0) + "," + "1";
                                } else {
                                    bean.bat = String.format("%1f", batNum2 / 100.0) + "," + "1";
                                }
                            } else if (type2Condition[1].equals("小于")) {
                                // "Greater 30%" with "less 70%" gives "0.300000,0.700000"; if the
                                // lower bound is not below the upper one, it is a conflict.
                                if (batNum < batNum2) {
                                    bean.bat = String.format("%1f", batNum / 100.0) + "," + String.format("%1f", batNum2 / 100.0);
                                } else {
                                    result = true;
                                    ToastUtils.showToast(this, "条件冲突，请重新选择");
                                    return result;
                                }
                            }
                        } else if (type1Condition[1].equals("小于")) {
                            // Two "less than" bounds keep the smaller upper bound: 40% and 20%
                            // give "0,0.200000".
                            if (type2Condition[1].equals("小于")) {
                                if (batNum < batNum2) {
                                    bean.bat = 0 + "," + String.format("%1f", batNum / 100.0);
                                } else {
                                    bean.bat = 0 + "," + String.format("%1f", batNum2 / 100.0);
                                }
                            } else if (type2Condition[1].equals("大于")) {
                                // Here slot 1 holds the upper bound and slot 2 the lower one, and
                                // they are written lower first.
                                if (batNum > batNum2) {
                                    // 下限在前，上限在后
                                    bean.bat = String.format("%1f", batNum2 / 100.0) + "," + String.format("%1f", batNum / 100.0);
                                } else {
                                    result = true;
                                    ToastUtils.showToast(this, "条件冲突，请重新选择");
                                    return result;
                                }
                            }
                        }
                    } else {
                        // A charge first slot paired with a different condition sets bat from slot
                        // 1, then fills gender or level from slot 2.
                        if (type1Condition[1].equals("大于")) {
                            bean.bat = String.format("%1f", batNum / 100.0) + "," + "1";
                        } else {
                            bean.bat = "0" + "," + String.format("%1f", batNum / 100.0);
                        }
                        if (type2Condition[0].equals(conditionNames.get(0))) {
                            if (type2Condition[2].equals("帅哥")) {
                                bean.gender = 1;
                            } else if (type2Condition[2].equals("美女")) {
                                bean.gender = 2;
                            }
                        } else if (type2Condition[0].equals(conditionNames.get(2))) {
                            int level2 = Integer.parseInt(type2Condition[2].replace("级", ""));
                            if (type2Condition[1].equals("大于")) {
                                bean.level = level2 + "," + 99999999;
                            } else {
                                bean.level = level2 + "";
                            }
                        }
                    }
                } else if (type1Condition[0].equals(conditionNames.get(2))) {
                    // The level is parsed by stripping "级", so "12级" becomes 12.
                    int level = Integer.parseInt(type1Condition[2].replace("级", ""));
                    if (type2Condition[0].equals(conditionNames.get(2))) {
                        int level2 = Integer.parseInt(type2Condition[2].replace("级", ""));
                        if (type1Condition[1].equals("大于")) {
                            if (type2Condition[1].equals("大于")) {
                                // Two "greater than" levels keep the larger as the lower bound.
                                if (level > level2) {
                                    bean.level = level + "," + 99999999;
                                } else {
                                    bean.level = level2 + "," + 99999999;
                                }
                            } else if (type2Condition[1].equals("小于")) {
                                if (level < level2) {
                                    bean.bat = level + "," + level2;
                                } else {
                                    result = true;
                                    ToastUtils.showToast(this, "条件冲突，请重新选择");
                                    return result;
                                }
                            }
                        } else if (type1Condition[1].equals("等于")) {
                            // An "等于" level paired with a "大于" level is accepted only when the
                            // equal value exceeds the other's bound.
                            if (type2Condition[1].equals("大于")) {
                                if (level > level2) {
                                    bean.level = level + "";
                                } else {
                                    result = true;
                                    ToastUtils.showToast(this, "条件冲突，请重新选择");
                                    return result;
                                }
                            } else if (type2Condition[1].equals("等于")) {
                                // Two "等于" levels must match exactly.
                                if (level == level2) {
                                    bean.level = level + "";
                                } else {
                                    result = true;
                                    ToastUtils.showToast(this, "条件冲突，请重新选择");
                                    return result;
                                }
                            }
                        }
                    } else {
                        // A level first slot paired with a different condition sets level from
                        // slot 1, then fills gender or bat from slot 2.
                        if (type1Condition[1].equals("大于")) {
                            bean.level = level + "," + 99999999;
                        } else {
                            bean.level = level + "";
                        }
                        if (type2Condition[0].equals(conditionNames.get(0))) {
                            if (type2Condition[2].equals("帅哥")) {
                                bean.gender = 1;
                            } else if (type2Condition[2].equals("美女")) {
                                bean.gender = 2;
                            }
                        } else if (type2Condition[0].equals(conditionNames.get(1))) {
                            int batNum2 = Integer.parseInt(type2Condition[2].replace("%", ""));
                            if (type2Condition[1].equals("大于")) {
                                bean.bat = String.format("%1f", batNum2 / 100.0) + "," + "1";
                            } else {
                                bean.bat = "0" + "," + String.format("%1f", batNum2 / 100.0);
                            }
                        }
                    }
                }
            }
        }
        // Reaching the end means no conflict; a field stays unset when no condition named it.
        return result;
    }

    /**
     * Posts the bean to the server and stores the returned redid. Only on success does it go on to
     * initImStatusListener, which fetches the balance and opens the pay dialog; a failure shows
     * the error and stops the flow.
     */
    private void createRedPack(final RedPackCreateBean bean) {
        api.createRedPack(session.getUserId(), targetId, bean.targettype, bean)
                .map(new ApiClient.ResultExtractor<CreateRedPackResp>())
                .compose(new ApiClient.SchedulerTransformer<CreateRedPackResp>())
                .subscribe(new CallbackSubscriber<CreateRedPackResp>(new ResultCallback<CreateRedPackResp>() {
                    @Override
                    public void onFailure(Throwable ex) {
                        ErrorToaster.handleErrorWithFallback(SendRedPackActivity.this, ex, null);
                    }

                    @Override
                    public void onSuccess(CreateRedPackResp bean) {
                        redPackId = bean.redid;
                        initImStatusListener();
                    }
                }));
    }

    /**
     * Shared by the Alipay and WeChat paths. It uses the current redPackId, so it has to run after
     * createRedPack has succeeded.
     */
    private AliSignBean buildAliSignBean(String amount) {
        AliSignBean bean = new AliSignBean();
        bean.type = 1;
        bean.bisid = redPackId;
        bean.amount = amount;
        if (normalMode) {
            bean.subject = "普通红包";
        } else {
            bean.subject = "车盟红包";
        }
        return bean;
    }

    /**
     * Asks the server for an Alipay sign string, then runs PayTask.pay on a new thread. The raw
     * result string is passed back through payHandler with what 16.
     */
    private void startAliPay(final String amount) {
        AliSignBean bean = buildAliSignBean(amount);

        api.getAliSign(session.getUserId(), bean)
                .map(new ApiClient.ResultExtractor<AliSignResp>())
                .compose(new ApiClient.SchedulerTransformer<AliSignResp>())
                .subscribe(new CallbackSubscriber<AliSignResp>(new ResultCallback<AliSignResp>() {
                    @Override
                    public void onFailure(Throwable ex) {

                    }

                    @Override
                    public void onSuccess(final AliSignResp result) {
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SendRedPackActivity.this);
                                String data = alipay.pay(result.sign, true);
                                Message msg = new Message();
                                msg.obj = data;
                                // 16 is the only case payHandler handles.
                                msg.what = 16;
                                payHandler.sendMessage(msg);
                            }
                        };
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }));
    }

    /**
     * Pays from the balance using the red pack id and the 6-digit password. On success it closes
     * the dialog, sets the result and finishes; on failure it clears the password boxes so the
     * user can retry.
     */
    private void payWithBalance(String psw) {
        // CreateRedPackResp is reused as the request body here.
        CreateRedPackResp bean = new CreateRedPackResp();
        bean.type = 1;
        bean.bisid = redPackId;
        bean.pwd = psw;
        api.sendRedPackByBalance(session.getUserId(), bean)
                .map(new ApiClient.ResultExtractor<Object>())
                .compose(new ApiClient.SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable ex) {
                        Log.e("tag", "红包发送失败");
                        payMoneyDialog.mGPassView.clearPassword();
                        ErrorToaster.handleErrorWithFallback(SendRedPackActivity.this, ex, null);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        Log.e("tag", "红包发送成功");
                        payMoneyDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("tag", "success");
                        setResult(600, intent);
                        finish();
                    }
                }));
    }

    /**
     * Built without a Looper argument, so it is tied to the thread that creates the activity, and
     * Alipay results come back there from the worker thread.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 16: {
                    // Parses the raw string returned by PayTask.pay to get its status.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful Alipay status is still reported to the server; only a
                        // successful reply there finishes the activity, and a failed reply opens
                        // the pay-failed dialog.
                        api.getAliCallBack(session.getUserId(), payResult)
                                .map(new ApiClient.ResultExtractor<Object>())
                                .compose(new ApiClient.SchedulerTransformer<Object>())
                                .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                                    @Override
                                    public void onFailure(Throwable ex) {
                                        payMoneyDialog.dismiss();
                                        showPayFailedDialog();
                                        Log.e("tag", "支付失败");
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        payMoneyDialog.dismiss();
                                        Intent intent = new Intent();
                                        intent.putExtra("tag", "success");
                                        setResult(600, intent);
                                        finish();
                                        Log.e("tag", "支付成功");
                                    }
                                }));
                    } else {
                        // Status 4000 shows a toast asking the user to make sure the Alipay client
                        // is installed; any other non-success status does nothing.
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showToast(SendRedPackActivity.this, "请确认安装了支付宝客户端再来支付");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Builds the option tree used by the condition dialog and by applyConditions. Index 0 is
     * gender (operator "等于", values 帅哥/美女). Index 1 is charge ("大于"/"小于", 10% to 90%). Index 2 is
     * level ("大于", 1级 to 98级).
     */
    private void clearSemiTransparentStatusBar() {
        conditionNames.add("性别");
        conditionNames.add("电量");
        conditionNames.add("等级");
        ArrayList<String> operator1 = new ArrayList<>();
        operator1.add("等于");
        ArrayList<String> operator2 = new ArrayList<>();
        operator2.add("大于");
        operator2.add("小于");
        ArrayList<String> operator3 = new ArrayList<>();
        operator3.add("大于");
        operatorLists.add(operator1);
        operatorLists.add(operator2);
        operatorLists.add(operator3);
        ArrayList<ArrayList<String>> operatorList1 = new ArrayList<>();
        ArrayList<String> sexs = new ArrayList<>();
        sexs.add("帅哥");
        sexs.add("美女");
        operatorList1.add(sexs);
        valueLists.add(operatorList1);
        ArrayList<ArrayList<String>> operatorList2 = new ArrayList<>();
        ArrayList<String> values2 = new ArrayList<>();
        // i runs from 1 to 9, giving "10%" up to "90%" in steps of 10.
        for (int i = 1; i < 10; i++) {
            values2.add(10 * i + "%");
        }
        operatorList2.add(values2);
        // The same value list is added for each of the two operators, so every operator index has
        // values.
        operatorList2.add(values2);
        valueLists.add(operatorList2);
        ArrayList<ArrayList<String>> operatorList3 = new ArrayList<>();
        ArrayList<String> values3 = new ArrayList<>();
        // i runs from 1 to 98, giving "1级" to "98级".
        for (int i = 1; i < 99; i++) {
            values3.add(i + "级");
        }
        operatorList3.add(values3);
        operatorList3.add(values3);
        valueLists.add(operatorList3);
    }

    /**
     * Wires the listeners, puts the money field through DecimalInputFilter and starts the send
     * button disabled. It then adjusts the layout for group or C2C. Because it reads chatType, it
     * must run after initData has set it.
     */
    private void readScreenSize() {
        mEtMoney.addTextChangedListener(this);
        InputFilter[] filters = {new DecimalInputFilter()};
        mEtMoney.setFilters(filters);
        mTvTitle.setText(R.string.red_pack_send);
        mFlBack.setOnClickListener(this);
        mRlCondition1.setOnClickListener(this);
        mRlCondition2.setOnClickListener(this);
        mLlAddCondition.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);
        setSendButtonState(false, getResources().getDrawable(R.drawable.btn_red_radius_5dp_normal));
        mRlCondition2.setVisibility(View.GONE);
        mLlAddCondition.setVisibility(View.GONE);
        // Groups show the member count and a tip; C2C hides the count row and condition slot 1, so
        // a C2C pack never carries conditions.
        if (chatType.equals("group")) {
            mTvType1.setText(R.string.get_red_pack_money_limit);
            mTvMemberNum.setVisibility(View.VISIBLE);
            mTvOptionTip.setVisibility(View.VISIBLE);
            mTvMemberNum.setText("本群共" + memberNum + "人");
        } else if (chatType.equals("C2C")) {
            mLlCount.setVisibility(View.GONE);
            mTvMemberNum.setVisibility(View.GONE);
            mTvOptionTip.setVisibility(View.GONE);
            mRlCondition1.setVisibility(View.GONE);
        }
        // Watches the count field. Here the local `money` holds the count text and `count` holds
        // the money text; the total label always comes from the money field.
        mEtCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                String count = mEtMoney.getText().toString();
                // An empty money field is shown as 0.00 instead of being parsed.
                if (count.length() == 0) {
                    count = "0";
                }
                mTvMoney.setText(String.format("%.2f ", Double.parseDouble(count)));
                // A group needs both fields filled to enable sending; C2C needs only this field.
                if (chatType.equals("group")) {
                    if (count.length() > 0 && money.length() > 0) {
                        setSendButtonState(true, getResources().getDrawable(R.drawable.btn_red_radius_5dp_select));
                    } else {
                        setSendButtonState(false, getResources().getDrawable(R.drawable.btn_red_radius_5dp_normal));
                    }
                } else if (chatType.equals("C2C")) {
                    if (money.length() > 0) {
                        setSendButtonState(true, getResources().getDrawable(R.drawable.btn_red_radius_5dp_select));
                    } else {
                        setSendButtonState(false, getResources().getDrawable(R.drawable.btn_red_radius_5dp_normal));
                    }
                }
            }
        });
    }

    /**
     * C2C send path. It builds a single pack (limit 1, targettype 1) with the default blessing
     * when the comment is empty, and creates it. An amount below 0.01 is dropped without any
     * toast.
     */
    private void registerCloseDialogReceiver() {
        String money1 = mEtMoney.getText().toString();
        if (money1.length() == 0) {
            ToastUtils.showToast(this, "请输入红包金额");
        } else {
            double amount = Double.parseDouble(money1);
            if (amount >= 0.01) {
                RedPackCreateBean bean = new RedPackCreateBean();
                bean.limit = 1;
                bean.amount = amount;
                String comment = mEtComment.getText().toString();
                if (comment.length() == 0) {
                    bean.comment = "恭喜发财，大吉大利！";
                } else {
                    bean.comment = comment;
                }
                bean.rpsubtype = 0;
                bean.fromid = session.getUserId();
                bean.fromtype = 1;
                bean.targetid = targetId;
                bean.targettype = 1;
                createRedPack(bean);
            }
        }
    }

    /**
     * Group send path. The per-pack amount is the total divided by the count: 1.00 over 3 gives
     * about 0.33 and passes, while 0.05 over 10 gives 0.005 and is rejected with a toast.
     */
    private void unregisterCloseDialogReceiver() {
        String money1 = mEtMoney.getText().toString();
        String count = mEtCount.getText().toString();
        if (count.length() == 0) {
            ToastUtils.showToast(this, "请输入红包个数");
        } else if (money1.length() == 0) {
            ToastUtils.showToast(this, "请输入红包金额");
        } else {
            double total = Double.parseDouble(money1);
            double single = total / Integer.parseInt(count);
            // With a count of "0" the double division gives Infinity or NaN, but the count > 0
            // test still routes it to the minimum-amount toast.
            if (Integer.parseInt(count) > 0 && single >= 0.01) {
                RedPackCreateBean bean = new RedPackCreateBean();
                bean.limit = Integer.parseInt(count);
                bean.amount = total;
                String comment = mEtComment.getText().toString();
                if (comment.length() == 0) {
                    bean.comment = "恭喜发财,大吉大利!";
                } else {
                    bean.comment = comment;
                }
                bean.rpsubtype = 0;
                bean.fromid = session.getUserId();
                bean.fromtype = 1;
                bean.targetid = targetId;
                // 2 marks a group target, versus 1 on the C2C path; createRedPack also passes this
                // value to the API as its own argument.
                bean.targettype = 2;
                if (normalMode) {
                    createRedPack(bean);
                } else {
                    // A conflict stops the send; applyConditions has already shown the toast.
                    boolean conflict = applyConditions(bean);
                    if (!conflict) {
                        createRedPack(bean);
                    }
                }
            } else {
                ToastUtils.showToast(this, "每个红包最低金额不能低于0.01元");
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_red_pack;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Watches the money field. It keeps the total label at two decimals ("0.00" when empty) and
     * enables the send button with the same rules as the count watcher.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String money = s.toString();
        if (chatType.equals("group")) {
            String count = mEtCount.getText().toString();
            if (count.length() > 0 && money.length() > 0) {
                mTvMoney.setText(String.format("%.2f ", Double.parseDouble(money)));
                setSendButtonState(true, getResources().getDrawable(R.drawable.btn_red_radius_5dp_select));
            } else {
                if (money.length() > 0) {
                    mTvMoney.setText(String.format("%.2f ", Double.parseDouble(money)));
                } else {
                    mTvMoney.setText("0.00");
                }
                setSendButtonState(false, getResources().getDrawable(R.drawable.btn_red_radius_5dp_normal));
            }
        } else if (chatType.equals("C2C")) {
            if (money.length() > 0) {
                mTvMoney.setText(String.format("%.2f ", Double.parseDouble(money)));
                setSendButtonState(true, getResources().getDrawable(R.drawable.btn_red_radius_5dp_select));
            } else {
                mTvMoney.setText("0.00");
                setSendButtonState(false, getResources().getDrawable(R.drawable.btn_red_radius_5dp_normal));
            }
        }
    }

    /**
     * Slot 1 opens its dialog with showNormal true only when two conditions are set; slot 2 always
     * passes true. The add row edits slot 1 if slot 2 already has text, otherwise slot 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.rl_condition_1:
                if (conditionCount == 2) {
                    showConditionDialog(true, 1);
                } else {
                    showConditionDialog(false, 1);
                }
                break;
            case R.id.rl_condition_2:
                showConditionDialog(true, 2);
                break;
            case R.id.ll_add_condition:
                if (conditionTextMap.containsKey("type2")) {
                    showConditionDialog(false, 1);
                } else {
                    showConditionDialog(false, 2);
                }
                break;
            case R.id.btn_send:
                // Groups go to unregisterCloseDialogReceiver and C2C to
                // registerCloseDialogReceiver; each one validates the input and then calls
                // createRedPack.
                if (chatType.equals("group")) {
                    this.unregisterCloseDialogReceiver();
                } else if (chatType.equals("C2C")) {
                    this.registerCloseDialogReceiver();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initData so this activity stops getting events after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives WeChat payment responses through EventBus. errCode 0 finishes with the same success
     * result as the other payment paths, -2 is ignored silently, and any other code shows a
     * failure toast.
     */
    @Subscribe
    public void onEvent(BaseResp resp) {
        if (resp.errCode == 0) {
            Intent intent = new Intent();
            intent.putExtra("tag", "success");
            setResult(600, intent);
            finish();
        } else if (resp.errCode != -2) {
            showToast("支付失败");
        }
    }

    /**
     * Runs after the red pack is created. It compares the balance with the entered amount: balance
     * 5.00 and amount 3.00 leave 2.00, which counts as enough. With enough balance and a pay
     * password set, the balance option is enabled. Enough balance but no password opens
     * SetPayPassOrAliActivity with request code 1024 instead. Too little balance shows the dialog
     * with the balance option disabled.
     */
    private void initImStatusListener() {
        session.fetchBalance(session.getUserId(), new ResultCallback<BalanceResp>() {
            @Override
            public void onFailure(Throwable ex) {

            }

            @Override
            public void onSuccess(BalanceResp bean) {
                // The amount is read from the field again when the callback arrives, not taken
                // from the bean that was sent.
                double money = Double.parseDouble(mEtMoney.getText().toString());
                double balance = bean.balance - money;
                if (balance >= 0) {
                    if (bean.haspaypass) {
                        // Any stored condition text gives the "车盟红包" title; none gives "普通红包".
                        if (conditionTextMap.size() > 0) {
                            showPayDialog(String.format("%.2f", money), String.format("%.2f ", bean.balance), "车盟红包", true, true);
                        } else {
                            showPayDialog(String.format("%.2f", money), String.format("%.2f ", bean.balance), "普通红包", true, true);
                        }
                    } else {
                        Intent intent = new Intent(SendRedPackActivity.this, SetPayPassOrAliActivity.class);
                        intent.putExtra("tag", "pass");
                        startActivityForResult(intent, 1024);
                    }
                } else {
                    if (conditionTextMap.size() > 0) {
                        showPayDialog(String.format("%.2f", money), String.format("%.2f ", bean.balance), "车盟红包", false, false);
                    } else {
                        showPayDialog(String.format("%.2f", money), String.format("%.2f ", bean.balance), "普通红包", false, false);
                    }
                }
            }
        });
    }

    // 显示“正在打开微信”提示，2 秒后关闭
    private void isMainProcess() {
        // Skips the dialog if the activity is already destroyed, because the WeChat callback can
        // arrive late.
        if (!isDestroyed()) {
            final LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            dialog.setMessage("正在打开微信...");
            // The new Handler posts to the current thread's looper and dismisses the dialog after
            // 2000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dialog.dismiss();
                }
            }, 2000);
        }
    }

    /**
     * Shown only when the server rejects a successful Alipay result; its sure button just closes
     * it and leaves the activity open.
     */
    private void showPayFailedDialog() {
        payFailedDialog = new RedPayFaildDialog(this, R.style.MyDialogStyle, new RedPayFaildDialog.ClickListener() {
            @Override
            public void onSureClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_sure:
                        payFailedDialog.dismiss();
                        break;
                    default:
                        break;
                }

            }
        });
        DialogUtils.showFailedDialog(payFailedDialog);
    }
}
