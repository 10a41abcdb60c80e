package com.meltadex.ucar.ui.karting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.OffServerBean;
import com.meltadex.ucar.ui.club.goods.OffLineServerDetailActivity;
import com.meltadex.ucar.ui.roadbook.RoadBookTest;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 40: from the venue's page, buy a karting ticket and find it among my e-tickets. */
@RunWith(RobolectricTestRunner.class)
public class KartingTicketTest {

    /** Logged in as the holder of club 1, from the venue page to the ticket order; the pay dialog is open. */
    private static OrderTicketActivity orderOneTicket() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        RoadBookTest.home();
        OffServerBean venue = new OffServerBean();
        venue.manid = "903";
        venue.name = "极速卡丁车馆";
        Intent open = new Intent().putExtra("data", venue).putExtra("clubId", "1");
        OffLineServerDetailActivity shop = Robolectric.buildActivity(OffLineServerDetailActivity.class, open).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(shop.getWindow().getDecorView()).contains("单人10分钟"));
        assertEquals("8.3折", ((android.widget.TextView) shop.findViewById(R.id.tv_discount_price)).getText().toString());
        shop.findViewById(R.id.ll_appointment).performClick();

        OrderTicketActivity order = Robolectric.buildActivity(OrderTicketActivity.class,
                shadowOf(shop).getNextStartedActivity()).setup().get();
        Host.settle();
        order.findViewById(R.id.btn_add).performClick();
        assertEquals("￥200.00 ", ((android.widget.TextView) order.findViewById(R.id.tv_all_money)).getText().toString());
        order.findViewById(R.id.tv_pay).performClick();
        Host.settle();
        return order;
    }

    private static List<?> unusedTickets() {
        return Rows.api().getTickets("10002", 0, 0, 10).toBlocking().first().getData().tickets;
    }

    private static double balance() {
        return Rows.api().getBalance("10002").toBlocking().first().getData().balance;
    }

    @Test
    public void buyTwoTicketsByBalanceAndSeeThemAsETickets() {
        OrderTicketActivity order = orderOneTicket();
        Rows.payByBalance("123456");

        Intent toTickets = shadowOf(order).getNextStartedActivity();
        assertEquals(ETicketActivity.class.getName(), toTickets.getComponent().getClassName());
        ETicketActivity tickets = Robolectric.buildActivity(ETicketActivity.class, toTickets).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(tickets.getWindow().getDecorView()).contains("卡丁车单圈体验票"));
        assertEquals(2, unusedTickets().size());
        assertEquals(300.0, balance(), 0.001);
    }

    @Test
    public void wrongPayPasswordIsRefusedAndAlipayLeavesTheTicketUnpaid() {
        OrderTicketActivity order = orderOneTicket();
        Dialog pay = ShadowDialog.getLatestDialog();
        Rows.payByBalance("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());

        pay.findViewById(R.id.ll_balance).performClick();
        pay.findViewById(R.id.ll_ali_pay_type).performClick();
        Host.settle();
        assertEquals("请确认安装了支付宝客户端再来支付", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(order).getNextStartedActivity());
        assertEquals(0, unusedTickets().size());
        assertEquals(500.0, balance(), 0.001);
    }
}
