package com.meltadex.ucar.ui.club.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.OrderGoodsListResp;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 24: a service at a 4S shop is booked for a time, the order created and paid from the balance. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {

    @Test
    public void bookServicePayByBalance() {
        BackendCTApplication.logIn("13800000002");
        // As MaintDetailActivity starts it for one of the shop's services.
        ServerAppointActivity appoint = Robolectric.buildActivity(ServerAppointActivity.class, new Intent()
                .putExtra("manId", "901").putExtra("prodId", "1001").putExtra("detailId", "10011")
                .putExtra("clubId", "1")).setup().get();
        Host.settle();
        assertEquals("京城大众4S店", ((TextView) appoint.findViewById(R.id.tv_server_name)).getText().toString());
        ((EditText) appoint.findViewById(R.id.et_car_num)).setText("A12345");
        ((EditText) appoint.findViewById(R.id.et_real_name)).setText("张三");
        Rows.pickTomorrow(appoint.findViewById(R.id.ll_date));

        appoint.findViewById(R.id.ll_appointment).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        assertEquals("459.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("123456");
        assertEquals(AppointSuccessActivity.class.getName(),
                shadowOf(appoint).getNextStartedActivity().getComponent().getClassName());
        assertEquals(41.0, Rows.api().getBalance("10002").toBlocking().first().getData().balance, 0.001);
        OrderGoodsListResp orders = Rows.api().getGoodsOrderList("10002", 1, 0, 10).toBlocking().first().getData();
        assertEquals(1, orders.orderlist.size());
        assertTrue(orders.orderlist.get(0).addr.plate.endsWith("A12345"));
    }
}
