package com.meltadex.ucar.ui.club.goods;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.app.AppContextHolder;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.CreateRedPackResp;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.AppointInfor;
import com.meltadex.ucar.model.club.AppointServerReq;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Job 27, the club-admin order lists nothing starts: hosted as a club screen would host them, the
 * club's holder sees a member's paid goods order and booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubOrdersTest {

    private static String placeAndPay(UCarApi api, boolean booking) {
        AddressBean addr = new AddressBean();
        addr.name = "小李";
        addr.phone = "13800000003";
        GoodsDetailBean item = new GoodsDetailBean();
        item.detailid = booking ? "10021" : "10031";
        item.count = 1;
        String tradeNo;
        if (booking) {
            AppointServerReq req = new AppointServerReq();
            req.addr = addr;
            req.aptInfo = new AppointInfor();
            req.suborders = Collections.singletonList(item);
            tradeNo = api.createServerOrder("10003", "1", req).toBlocking().first().getData().trade_no;
        } else {
            OrderGoodsReq req = new OrderGoodsReq();
            req.addr = addr;
            req.suborders = Collections.singletonList(item);
            tradeNo = api.createGoodsOrder("10003", "1", req).toBlocking().first().getData().trade_no;
        }
        CreateRedPackResp pay = new CreateRedPackResp();
        pay.type = 2;
        pay.bisid = tradeNo;
        pay.pwd = "654321";
        api.sendRedPackByBalance("10003", pay).toBlocking().first();
        return tradeNo;
    }

    private static View host(Fragment fragment) {
        // The club order lists are order pages like MyOrderActivity's, so that screen hosts them here.
        FragmentActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.settle();
        return fragment.getView();
    }

    @Test
    public void holderSeesMembersGoodsOrderAndBooking() {
        BackendCTApplication.logIn("13800000003");
        placeAndPay(Rows.api(), false);
        placeAndPay(Rows.api(), true);

        BackendCTApplication.logIn("13800000002");
        ClubGoodsOrderFragment goods = new ClubGoodsOrderFragment();
        Bundle args = new Bundle();
        args.putString("clubId", "1");
        goods.setArguments(args);
        View list = host(goods);
        assertTrue(Host.visibleTexts(list).contains("黑色"));
        assertTrue(Host.visibleTexts(list).contains("小李"));

        // ClubServiceOrderFragment lists the bookings of the session's default club.
        AppContextHolder.dataManager.setDefaultClubId("1");
        list = host(new ClubServiceOrderFragment());
        assertTrue(Host.visibleTexts(list).contains("五座轿车"));
    }
}
