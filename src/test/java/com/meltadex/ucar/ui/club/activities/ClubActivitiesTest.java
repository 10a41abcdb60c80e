package com.meltadex.ucar.ui.club.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.widget.dialog.PayOrSignUpDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 34: a member browses the club's activities, opens one and signs up, paying from the wallet, then cancels and is refunded. */
@RunWith(RobolectricTestRunner.class)
public class ClubActivitiesTest {

    static ClubBean club1() {
        ClubBean club = new ClubBean();
        club.clubid = "1";
        club.name = "北京高尔夫车友会";
        return club;
    }

    @Test
    public void memberSignsUpForAnActivityAndPaysFromTheWallet() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        ActivitiesMainActivity list = Robolectric.buildActivity(ActivitiesMainActivity.class,
                new Intent().putExtra("club", club1())).setup().get();
        Host.settle();
        // The newest activities are shown first; the member picks the trip, the third card.
        android.support.v7.widget.RecyclerView rows = (android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycle_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 4000, 2000);
        rows.scrollToPosition(2);
        rows.measure(0, 0);
        rows.layout(0, 0, 4000, 2000);
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_bg).performClick();
        assertEquals("长城自驾一日游", ((TextView) list.findViewById(R.id.tv_activity_theme)).getText().toString());

        list.findViewById(R.id.tv_status).performClick();
        Host.settle();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ActivitiesDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, next).setup().get();
        Host.settle();
        assertEquals("我要报名", ((TextView) detail.findViewById(R.id.tv_sign_action)).getText().toString());

        detail.findViewById(R.id.ll_sign_action).performClick();
        next = shadowOf(detail).getNextStartedActivity();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, next).setup().get();
        Host.settle();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("李四");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000003");
        signUp.findViewById(R.id.switch_btn_contribute).performClick();
        signUp.findViewById(R.id.tv_sign_action).performClick();
        Host.settle();
        // The pay sheet opens for 50.00 less the coins' 0.50; the member pays from the wallet with the pay password.
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("49.50", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("654321");
        assertTrue(signUp.isFinishing());

        assertEquals(30.5, Rows.api().getBalance("10003").toBlocking().first().getData().balance, 0.001);
        assertEquals(1, Rows.api().getActDetails("10003", "501").toBlocking().first().getData().useract.status);

        // The organiser sees the fee in the activity's data.
        BackendCTApplication.logIn("13800000002");
        ActivitiesDetailActivity own = Robolectric.buildActivity(ActivitiesDetailActivity.class, new Intent()
                .putExtra("actId", "501").putExtra("club", club1()).putExtra("userRole", 3)).setup().get();
        Host.settle();
        own.findViewById(R.id.iv_money).performClick();
        ActivitiesDataActivity data = Robolectric.buildActivity(ActivitiesDataActivity.class,
                shadowOf(own).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(data.getWindow().getDecorView()).toString(),
                Host.visibleTexts(data.getWindow().getDecorView()).contains("49.5"));
        assertTrue(Host.visibleTexts(data.getWindow().getDecorView()).contains("成人：1  儿童：0"));

        // The organiser signs up too; the member cancels from his sign-ups, is refunded, and his fee leaves the money.
        own.findViewById(R.id.ll_sign_action).performClick();
        signUp = Robolectric.buildActivity(SignUpActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        Host.settle();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("张三");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000002");
        signUp.findViewById(R.id.tv_sign_action).performClick();
        Host.settle();
        Rows.payByBalance("123456");
        BackendCTApplication.logIn("13800000003");
        MyActListActivity mine = Robolectric.buildActivity(MyActListActivity.class).setup().get();
        Host.settle();
        Rows.itemWithText(mine.findViewById(R.id.recycle_view), "长城自驾一日游").findViewById(R.id.tv_cancel_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertEquals(80.0, Rows.api().getBalance("10003").toBlocking().first().getData().balance, 0.001);
        BackendCTApplication.logIn("13800000002");
        own.findViewById(R.id.iv_money).performClick();
        data = Robolectric.buildActivity(ActivitiesDataActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(data.getWindow().getDecorView()).toString(),
                Host.visibleTexts(data.getWindow().getDecorView()).contains("50.0"));
    }

    @Test
    public void memberWhoLeftWithoutPayingIsOfferedThePaySheet() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        Intent open = new Intent().putExtra("actId", "501").putExtra("club", club1());
        ActivitiesDetailActivity detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, open).setup().get();
        Host.settle();
        detail.findViewById(R.id.ll_sign_action).performClick();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle();
        ((EditText) signUp.findViewById(R.id.et_name)).setText("李四");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000003");
        signUp.findViewById(R.id.tv_sign_action).performClick();
        Host.settle();
        // The member closes the pay sheet and leaves; opened again, the activity shows him unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.fl_close).performClick();
        detail = Robolectric.buildActivity(ActivitiesDetailActivity.class, open).setup().get();
        Host.settle();
        assertEquals("未付款", ((TextView) detail.findViewById(R.id.tv_sign_action)).getText().toString());
        // Tapping it offers the pay sheet, not a second sign-up.
        detail.findViewById(R.id.ll_sign_action).performClick();
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof PayOrSignUpDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpNeedsNameAndValidPhoneAndAnOpenActivity() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        String closed = ActivityPhotosTest.closedActivity(Rows.api());
        BackendCTApplication.logIn("13800000003");
        Intent open = new Intent().putExtra("clubId", "1")
                .putExtra("model", Rows.api().getActDetails("10003", closed).toBlocking().first().getData().activity);
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, open).setup().get();
        Host.settle();
        signUp.findViewById(R.id.tv_sign_action).performClick();
        assertTrue(ShadowToast.showedToast("请填写真实姓名"));
        ((EditText) signUp.findViewById(R.id.et_name)).setText("李四");
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("12345");
        signUp.findViewById(R.id.tv_sign_action).performClick();
        assertTrue(ShadowToast.showedToast("请输入正确格式的联系方式"));
        ((EditText) signUp.findViewById(R.id.et_phone)).setText("13800000003");
        signUp.findViewById(R.id.tv_sign_action).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("报名已截止"));
        assertEquals(null, Rows.api().getActDetails("10003", closed).toBlocking().first().getData().useract);
    }
}
