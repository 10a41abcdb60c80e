package com.meltadex.ucar.ui.club.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.maintenance.CommitAppointActivity;
import com.meltadex.ucar.ui.club.maintenance.CustomMaintenanceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 23: the service home lists the 4S shops; self-maintenance items are picked and priced, then a shop chosen. */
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
    }
}
