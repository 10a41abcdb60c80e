package com.meltadex.ucar.ui.club.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: a welfare activity is found, signed up for, paid from the balance and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Test
    public void signUpPayByBalanceThenCancel() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        UCarApi api = Rows.api();
        // The club tab of HomeTabActivity loads the user's clubs into the session.
        AppContextHolder.dataManager.setClubs(api.getUserAllClubs("10002").toBlocking().first().getData().clublist);

        WelfareActivity list = Robolectric.buildActivity(WelfareActivity.class,
                new Intent().putExtra("clubId", "1")).setup().get();
        Host.settle();
        // The second row opens the second activity: its intro shows, and its free sign-up completes.
        Rows.clickText(list.findViewById(R.id.recycle_view), "车友会免费洗车福利");
        Intent second = shadowOf(list).getNextStartedActivity();
        assertEquals("502", second.getStringExtra("actId"));
        WelfareDetailActivity free = Robolectric.buildActivity(WelfareDetailActivity.class, second).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(free.findViewById(R.id.recycle_view)).contains("报名即可到店免费洗车一次"));
        free.findViewById(R.id.ll_act_action).performClick();
        ActSignUpActivity freeSignUp = Robolectric.buildActivity(ActSignUpActivity.class,
                shadowOf(free).getNextStartedActivity()).setup().get();
        ((EditText) freeSignUp.findViewById(R.id.et_real_name)).setText("张三");
        freeSignUp.findViewById(R.id.tv_appoint).performClick();
        Host.settle();
        assertTrue(freeSignUp.isFinishing());

        Rows.clickText(list.findViewById(R.id.recycle_view), "会员保养套餐福利");
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(WelfareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("actId"));

        WelfareDetailActivity detail = Robolectric.buildActivity(WelfareDetailActivity.class, next).setup().get();
        Host.settle();
        assertEquals("我要参加", ((TextView) detail.findViewById(R.id.tv_action)).getText().toString());
        detail.findViewById(R.id.ll_act_action).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActSignUpActivity.class.getName(), next.getComponent().getClassName());

        ActSignUpActivity signUp = Robolectric.buildActivity(ActSignUpActivity.class, next).setup().get();
        assertEquals("13800000002", ((EditText) signUp.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) signUp.findViewById(R.id.et_real_name)).setText("张三");
        signUp.findViewById(R.id.tv_appoint).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        assertEquals("100.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("123456");
        assertTrue(signUp.isFinishing());
        assertEquals(400.0, api.getBalance("10002").toBlocking().first().getData().balance, 0.001);
        assertEquals(1, api.getActDetails("10002", "503").toBlocking().first().getData().useract.status);

        MyActListActivity mine = Robolectric.buildActivity(MyActListActivity.class).setup().get();
        Host.settle();
        View row = Rows.itemWithText(mine.findViewById(R.id.recycle_view), "会员保养套餐福利");
        assertTrue(Host.visibleTexts(row).contains("已报名"));
        row.findViewById(R.id.tv_cancel_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertFalse(Host.visibleTexts(mine.findViewById(R.id.recycle_view)).contains("会员保养套餐福利"));
        assertEquals(500.0, api.getBalance("10002").toBlocking().first().getData().balance, 0.001);
    }

    /** Opens the sign-up form for activity 503 as WelfareDetailActivity does, for a logged-in club member. */
    private static ActSignUpActivity signUpForm(String userId) {
        UCarApi api = Rows.api();
        AppContextHolder.dataManager.setClubs(api.getUserAllClubs(userId).toBlocking().first().getData().clublist);
        Intent intent = new Intent().putExtra("clubId", "1")
                .putExtra("data", api.getActDetails(userId, "503").toBlocking().first().getData().activity);
        return Robolectric.buildActivity(ActSignUpActivity.class, intent).setup().get();
    }

    @Test
    public void emptyNameWrongPayPasswordAndUnpaidAlipayAreRefused() {
        BackendCTApplication.logIn("13800000002");
        ActSignUpActivity signUp = signUpForm("10002");
        signUp.findViewById(R.id.tv_appoint).performClick();
        Host.settle();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Rows.api().getActDetails("10002", "503").toBlocking().first().getData().useract);

        ((EditText) signUp.findViewById(R.id.et_real_name)).setText("张三");
        signUp.findViewById(R.id.tv_appoint).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        Rows.payByBalance("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
        assertFalse(signUp.isFinishing());
        assertEquals(500.0, Rows.api().getBalance("10002").toBlocking().first().getData().balance, 0.001);
        assertEquals(0, Rows.api().getActDetails("10002", "503").toBlocking().first().getData().useract.status);

        // Alipay instead: the stand-in answers unpaid (4000), so the sign-up stays unpaid.
        pay.findViewById(R.id.ll_balance).performClick();
        assertEquals(View.VISIBLE, pay.mLlAliPay.getVisibility());
        pay.mLlAliPay.performClick();
        Host.settle();
        assertEquals("请确认安装了支付宝客户端再来支付", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        assertEquals(0, Rows.api().getActDetails("10002", "503").toBlocking().first().getData().useract.status);
    }

    @Test
    public void balanceTooSmallIsRefused() {
        BackendCTApplication.logIn("13800000003");
        ActSignUpActivity signUp = signUpForm("10003");
        ((EditText) signUp.findViewById(R.id.et_real_name)).setText("王五");
        signUp.findViewById(R.id.tv_appoint).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        assertEquals("钱包余额：80.00 元", ((TextView) pay.findViewById(R.id.tv_balance)).getText().toString());
        pay.findViewById(R.id.ll_balance).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.mLlPass.getVisibility());
        assertEquals(80.0, Rows.api().getBalance("10003").toBlocking().first().getData().balance, 0.001);
    }
}
