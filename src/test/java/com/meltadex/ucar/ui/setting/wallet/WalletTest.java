package com.meltadex.ucar.ui.setting.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.setting.BackendRows;
import com.meltadex.ucar.ui.setting.MyProfileTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 30: Mine → wallet → bind Alipay with the pay password → withdraw to it. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void bindAlipayThenWithdraw() {
        HomeTabActivity home = MyProfileTest.homeOnMine().get();
        MyProfileTest.mineTab(home).findViewById(R.id.ll_wallet).performClick();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        Host.advance(2_500);
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());

        wallet.findViewById(R.id.fl_right).performClick();
        PayManagerActivity manager = Robolectric.buildActivity(PayManagerActivity.class,
                shadowOf(wallet).getNextStartedActivity()).setup().get();
        Host.settle();
        assertEquals("已设置", ((TextView) manager.findViewById(R.id.tv_pass_type)).getText().toString());
        assertEquals("未设置", ((TextView) manager.findViewById(R.id.tv_bind_type)).getText().toString());
        manager.findViewById(R.id.ll_tixian).performClick();
        ShadowActivity.IntentForResult bindIntent = shadowOf(manager).getNextStartedActivityForResult();
        BindAliPayActivity bind = Robolectric.buildActivity(BindAliPayActivity.class, bindIntent.intent).setup().get();
        ((EditText) bind.findViewById(R.id.et_ali_pay_account)).setText("pay@example.com");
        ((EditText) bind.findViewById(R.id.et_user_name)).setText("张三");
        bind.findViewById(R.id.cv_finish).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((EditText) confirm.findViewById(R.id.et_password)).setText("123456");
        confirm.findViewById(R.id.rl_sure).performClick();
        Host.settle();
        assertEquals("pay@example.com", BackendRows.table("wallets").get("10002").get("bindali").getAsString());
        shadowOf(manager).receiveResult(bindIntent.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        assertEquals("pay@example.com", ((TextView) manager.findViewById(R.id.tv_bind_type)).getText().toString());

        wallet.findViewById(R.id.cv_tixian).performClick();
        Intent cashIntent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(GetCashActivity.class.getName(), cashIntent.getComponent().getClassName());
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class, cashIntent).setup().get();
        ((EditText) cash.findViewById(R.id.et_money)).setText("100");
        cash.findViewById(R.id.cv_finish).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gv_pass)).setText("123456");
        Host.settle();
        assertEquals("提现成功", ShadowToast.getTextOfLatestToast());
        JsonObject w = BackendRows.table("wallets").get("10002");
        assertEquals(400.0, w.get("balance").getAsDouble(), 0.001);
        Host.advance(2_500);
        assertEquals("400.00", ((TextView) wallet.findViewById(R.id.tv_money)).getText().toString());

        manager.findViewById(R.id.ll_cash_flow).performClick();
        CashFlowActivity flow = Robolectric.buildActivity(CashFlowActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(flow.getWindow().getDecorView()).contains("提现到支付宝 pay@example.com"));
    }

    @Test
    public void withdrawalRulesAndAWrongPayPasswordAreRefused() {
        Host.grantPermissions();
        com.meltadex.ucar.app.BackendCTApplication.logIn("13800000003");
        BackendRows.table("wallets").get("10003").addProperty("bindali", "m@example.com");
        com.meltadex.ucar.http.protocal.BalanceResp balance = new com.meltadex.ucar.http.protocal.BalanceResp();
        balance.balance = 80;
        balance.bindali = "m@example.com";
        balance.haspaypass = true;
        GetCashActivity cash = Robolectric.buildActivity(GetCashActivity.class,
                new Intent().putExtra("data", balance)).setup().get();
        cash.findViewById(R.id.cv_finish).performClick();
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) cash.findViewById(R.id.et_money)).setText("0.5");
        cash.findViewById(R.id.cv_finish).performClick();
        assertEquals("输入的金额不得低于1元", ShadowToast.getTextOfLatestToast());

        ((EditText) cash.findViewById(R.id.et_money)).setText("50");
        cash.findViewById(R.id.cv_finish).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.gv_pass)).setText("111111");
        Host.settle();
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(80.0, BackendRows.table("wallets").get("10003").get("balance").getAsDouble(), 0.001);
        assertTrue(!cash.isFinishing());

        // A WeChat payment (its stand-in answers unpaid) ends on the shared result screen.
        com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(cash, "wx").sendReq(new com.tencent.mm.sdk.modelpay.PayReq());
        com.meltadex.ucar.wxapi.WXPayEntryActivity result = Robolectric.buildActivity(
                com.meltadex.ucar.wxapi.WXPayEntryActivity.class, shadowOf(cash).getNextStartedActivity()).setup().get();
        assertEquals("支付失败", ((TextView) result.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void payPasswordIsSetOnlyWithTheRightSmsCode() {
        Host.grantPermissions();
        com.meltadex.ucar.app.BackendCTApplication.logIn("13800000004");
        PayManagerActivity manager = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        Host.settle();
        assertEquals("未设置", ((TextView) manager.findViewById(R.id.tv_pass_type)).getText().toString());
        manager.findViewById(R.id.ll_tixian).performClick();
        assertEquals("请先去设置支付密码", ShadowToast.getTextOfLatestToast());

        manager.findViewById(R.id.ll_edit_pay_pass).performClick();
        ShadowActivity.IntentForResult set = shadowOf(manager).getNextStartedActivityForResult();
        SetPayPassOrAliActivity pass = Robolectric.buildActivity(SetPayPassOrAliActivity.class, set.intent).setup().get();
        pass.findViewById(R.id.tv_get_code).performClick();
        Host.settle();
        String code = com.meltadex.ucar.app.BackendCTApplication.server.issuedCode("13800000004");
        ((EditText) pass.findViewById(R.id.et_password_pay)).setText("246810");
        ((EditText) pass.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        pass.findViewById(R.id.cv_finish).performClick();
        Host.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(!pass.isFinishing());

        ((EditText) pass.findViewById(R.id.et_code)).setText(code);
        pass.findViewById(R.id.cv_finish).performClick();
        Host.settle();
        assertEquals("246810", BackendRows.table("wallets").get("10004").get("paypwd").getAsString());
        shadowOf(manager).receiveResult(set.intent, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        assertEquals("已设置", ((TextView) manager.findViewById(R.id.tv_pass_type)).getText().toString());
    }
}
