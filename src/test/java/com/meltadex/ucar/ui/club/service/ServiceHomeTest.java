package com.meltadex.ucar.ui.club.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.model.FindRedPackBean;
import com.meltadex.ucar.model.chat.RedPackCreateBean;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.goods.AppointSuccessActivity;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.ui.club.maintenance.CommitAppointActivity;
import com.meltadex.ucar.ui.club.maintenance.CustomMaintenanceActivity;
import com.meltadex.ucar.ui.setting.wallet.SetPayPassOrAliActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service home lists the 4S shops; self-maintenance items are picked and priced, a shop chosen (then booked and paid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServiceHomeTest {

    /** From the service home, picks the self-maintenance items (¥220) and the shop: the booking form is up. */
    private static CommitAppointActivity bookingForm() {
        CarInfor car = new CarInfor();
        car.carid = "1";
        ServiceHomeActivity home = Robolectric.buildActivity(ServiceHomeActivity.class, new Intent()
                .putExtra("clubId", "1").putExtra("userRole", 400).putExtra("carInfo", car)).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(home.findViewById(R.id.recycle_view)).contains("京城大众4S店"));
        home.findViewById(R.id.recycle_view).findViewById(R.id.rl_maint).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CustomMaintenanceActivity.class.getName(), next.getComponent().getClassName());

        CustomMaintenanceActivity maint = Robolectric.buildActivity(CustomMaintenanceActivity.class, next).setup().get();
        Host.settle();
        assertEquals("合计：￥220.00", ((TextView) maint.findViewById(R.id.tv_money)).getText().toString());
        maint.findViewById(R.id.tv_buy_now).performClick();
        Host.settle();
        next = shadowOf(maint).getNextStartedActivity();
        assertEquals(ReserveServiceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(220.0, next.getDoubleExtra("allMoney", 0), 0.001);

        ReserveServiceActivity shops = Robolectric.buildActivity(ReserveServiceActivity.class, next).setup().get();
        Host.settle();
        Rows.itemWithText(shops.findViewById(R.id.recycle_view), "京城大众4S店").findViewById(R.id.btn_reserve).performClick();
        next = shadowOf(shops).getNextStartedActivity();
        assertEquals(CommitAppointActivity.class.getName(), next.getComponent().getClassName());

        CommitAppointActivity commit = Robolectric.buildActivity(CommitAppointActivity.class, next).setup().get();
        Host.settle();
        assertEquals("京城大众4S店", ((TextView) commit.findViewById(R.id.tv_server_name)).getText().toString());
        return commit;
    }

    @Test
    public void pickMaintenanceItemsThenShop() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        CommitAppointActivity commit = bookingForm();
        // Job 24 from here: the booking form refuses an empty plate, then books and pays.
        commit.findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请填写车牌号码", ShadowToast.getTextOfLatestToast());
        ((EditText) commit.findViewById(R.id.et_car_num)).setText("A12345");
        ((EditText) commit.findViewById(R.id.et_real_name)).setText("张三");
        ((EditText) commit.findViewById(R.id.et_phone)).setText("13800000002");
        commit.findViewById(R.id.tv_buy_now).performClick();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        Rows.pickTomorrow(commit.findViewById(R.id.tv_time));
        commit.findViewById(R.id.tv_buy_now).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        assertEquals("220.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("123456");
        assertEquals(AppointSuccessActivity.class.getName(),
                shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(280.0, Rows.api().getBalance("10002").toBlocking().first().getData().balance, 0.001);
    }

    @Test
    public void payPasswordSetOnTheWayThenTheSameOrderIsPaid() {
        Host.grantPermissions();
        // 张工程师 has no pay password; 老王 sends him ¥250 in a red packet, which he takes.
        BackendCTApplication.logIn("13800000002");
        RedPackCreateBean red = new RedPackCreateBean();
        red.amount = 250;
        red.limit = 1;
        CreateRedPackResp made = Rows.api().createRedPack("10002", "10004", 1, red).toBlocking().first().getData();
        made.pwd = "123456";
        Rows.api().sendRedPackByBalance("10002", made).toBlocking().first();
        BackendCTApplication.logIn("13800000004");
        FindRedPackBean grab = new FindRedPackBean();
        grab.redid = made.redid;
        Rows.api().findRedPack("10004", grab).toBlocking().first();

        CommitAppointActivity commit = bookingForm();
        ((EditText) commit.findViewById(R.id.et_car_num)).setText("A12345");
        ((EditText) commit.findViewById(R.id.et_real_name)).setText("张工");
        ((EditText) commit.findViewById(R.id.et_phone)).setText("13800000004");
        Rows.pickTomorrow(commit.findViewById(R.id.tv_time));
        commit.findViewById(R.id.tv_buy_now).performClick();
        Host.settle();
        ShadowActivity.IntentForResult set = shadowOf(commit).getNextStartedActivityForResult();
        assertEquals(SetPayPassOrAliActivity.class.getName(), set.intent.getComponent().getClassName());
        SetPayPassOrAliActivity pass = Robolectric.buildActivity(SetPayPassOrAliActivity.class, set.intent).setup().get();
        pass.findViewById(R.id.tv_get_code).performClick();
        Host.settle();
        ((EditText) pass.findViewById(R.id.et_code)).setText(BackendCTApplication.server.issuedCode("13800000004"));
        ((EditText) pass.findViewById(R.id.et_password_pay)).setText("246810");
        pass.findViewById(R.id.cv_finish).performClick();
        Host.settle();
        shadowOf(commit).receiveResult(set.intent, shadowOf(pass).getResultCode(), shadowOf(pass).getResultIntent());
        Host.settle();

        // Back on the form, the pay dialog is up for the order already placed.
        assertTrue("no pay dialog after the password was set", ShadowDialog.getLatestDialog() instanceof PayMoneyDialog);
        assertEquals("220.00", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("246810");
        assertEquals(AppointSuccessActivity.class.getName(),
                shadowOf(commit).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30.0, Rows.api().getBalance("10004").toBlocking().first().getData().balance, 0.001);
        OrderGoodsListResp orders = Rows.api().getGoodsOrderList("10004", 1, 0, 10).toBlocking().first().getData();
        assertEquals(1, orders.orderlist.size());
        assertEquals(100, orders.orderlist.get(0).status);
    }
}
