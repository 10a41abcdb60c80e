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
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.goods.AppointSuccessActivity;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;
import com.meltadex.ucar.ui.club.maintenance.CommitAppointActivity;
import com.meltadex.ucar.ui.club.maintenance.CustomMaintenanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The service home lists the 4S shops; self-maintenance items are picked and priced, a shop chosen (then booked and paid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServiceHomeTest {

    @Test
    public void pickMaintenanceItemsThenShop() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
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

        // Job 24 from here: the booking form refuses an empty plate, then books and pays.
        CommitAppointActivity commit = Robolectric.buildActivity(CommitAppointActivity.class, next).setup().get();
        Host.settle();
        assertEquals("京城大众4S店", ((TextView) commit.findViewById(R.id.tv_server_name)).getText().toString());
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
}
