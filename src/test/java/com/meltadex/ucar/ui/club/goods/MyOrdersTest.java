package com.meltadex.ucar.ui.club.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointInfor;
import com.meltadex.ucar.model.club.AppointServerReq;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.maintenance.AppointDetailActivity;
import com.meltadex.ucar.widget.dialog.PayMoneyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Job 27: an unpaid goods order is paid from my orders and its timeline shown; a paid booking is cancelled and refunded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyOrdersTest {

    private static GoodsDetailBean item(String detailid) {
        GoodsDetailBean b = new GoodsDetailBean();
        b.detailid = detailid;
        b.count = 1;
        return b;
    }

    private static void payByBalance(UCarApi api, String tradeNo) {
        CreateRedPackResp pay = new CreateRedPackResp();
        pay.type = 2;
        pay.bisid = tradeNo;
        pay.pwd = "123456";
        api.sendRedPackByBalance("10002", pay).toBlocking().first();
    }

    @Test
    public void payGoodsOrderThenCancelBooking() {
        BackendCTApplication.logIn("13800000002");
        UCarApi api = Rows.api();
        AddressBean addr = new AddressBean();
        addr.name = "李四";
        addr.phone = "13800000002";
        addr.plate = "京A12345";
        // A goods order left unpaid, and a paid booking, placed as GoodsOrderActivity and ServerAppointActivity do.
        OrderGoodsReq goods = new OrderGoodsReq();
        goods.addr = addr;
        goods.suborders = Collections.singletonList(item("10031"));
        goods.suborders.get(0).count = 2;
        String goodsNo = api.createGoodsOrder("10002", "1", goods).toBlocking().first().getData().trade_no;
        AppointServerReq booking = new AppointServerReq();
        booking.addr = addr;
        booking.aptInfo = new AppointInfor();
        booking.aptInfo.aptdate = System.currentTimeMillis() + 24L * 3600 * 1000;
        booking.suborders = Collections.singletonList(item("10021"));
        String bookingNo = api.createServerOrder("10002", "1", booking).toBlocking().first().getData().trade_no;
        payByBalance(api, bookingNo);

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", 0)).setup().get();
        Host.settle();
        View row = Rows.itemWithText(orders.getWindow().getDecorView(), "黑色");
        assertTrue(Host.visibleTexts(row).contains("未付款"));
        row.findViewById(R.id.tv_pay_now).performClick();
        Host.settle();
        PayMoneyDialog pay = (PayMoneyDialog) ShadowDialog.getLatestDialog();
        assertEquals("98.00", ((TextView) pay.findViewById(R.id.tv_money)).getText().toString());
        Rows.payByBalance("123456");
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, api.getInsureOrderDetail(goodsNo, "10002").toBlocking().first().getData().order.status);
        assertEquals(363.0, api.getBalance("10002").toBlocking().first().getData().balance, 0.001);
        row = Rows.itemWithText(orders.getWindow().getDecorView(), "黑色");
        assertTrue(Host.visibleTexts(row).contains("已付款"));
        // Not received yet, so not open to review: the grey review button takes no click.
        assertFalse(row.findViewById(R.id.tv_review).isClickable());
        row.findViewById(R.id.tv_logistics).performClick();
        LogisticsActivity logistics = Robolectric.buildActivity(LogisticsActivity.class,
                shadowOf(orders).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(logistics.getWindow().getDecorView()).contains("付款成功"));

        orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("position", 1)).setup().get();
        Host.settle();
        Rows.clickText(orders.getWindow().getDecorView(), "精致洗车");
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(AppointDetailActivity.class.getName(), next.getComponent().getClassName());
        AppointDetailActivity detail = Robolectric.buildActivity(AppointDetailActivity.class, next).setup().get();
        Host.settle();
        TextView action = detail.findViewById(R.id.tv_action);
        assertEquals("取消预约", action.getText().toString());
        action.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertEquals(402.0, api.getBalance("10002").toBlocking().first().getData().balance, 0.001);
        assertEquals(103, api.getInsureOrderDetail(bookingNo, "10002").toBlocking().first().getData().order.status);
    }
}
