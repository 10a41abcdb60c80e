package com.meltadex.ucar.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.chat.GroupSettingActivity;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.ui.club.buycar.AddBuyCarInformationActivity;
import com.meltadex.ucar.ui.club.buycar.BuyCarDetailActivity;
import com.meltadex.ucar.ui.club.buycar.BuyCarFinishActivity;
import com.meltadex.ucar.ui.club.buycar.BuyCarSecondActivity;
import com.meltadex.ucar.ui.club.buycar.ChooseBuyCarAddressActivity;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 8: my car's card opens the three purchase-record steps; the car card then shows them. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        T a = ClubScreens.start(type, i);
        Host.settle();
        return a;
    }

    /** A bought car as the certification flow stores it. */
    public static CarInfor golf(String userId) {
        CarInfor car = new CarInfor();
        car.userid = userId;
        car.carid = "111";
        car.bid = "1";
        car.sid = "11";
        car.bought = 1;
        car.outercolor = "白色,FFFFFF";
        car.innercolor = "黑色,000000";
        return car;
    }

    @Test
    public void ownerRecordsPurchaseDetails() {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000004");
        Rows.api().addUserCar(golf(me.userid)).toBlocking().first();

        MyCarListActivity list = ClubScreens.start(MyCarListActivity.class, null);
        Host.settle();
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        ClubScreens.tapRow(pager, "大众 高尔夫", R.id.ll_bg);
        assertEquals(Arrays.asList("cancel", "sure"), Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        AddBuyCarInformationActivity first = next(list, AddBuyCarInformationActivity.class);

        first.findViewById(R.id.rl_buy_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        first.findViewById(R.id.rl_wait_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        first.findViewById(R.id.rl_car_get).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        first.findViewById(R.id.tv_next).performClick();
        BuyCarSecondActivity second = next(first, BuyCarSecondActivity.class);

        ((EditText) second.findViewById(R.id.et_luo_price)).setText("139800");
        ((EditText) second.findViewById(R.id.et_extra_price)).setText("5000");
        ((EditText) second.findViewById(R.id.et_plate_price)).setText("500");
        second.findViewById(R.id.tv_next).performClick();
        BuyCarFinishActivity third = next(second, BuyCarFinishActivity.class);

        third.findViewById(R.id.ll_buy_address).performClick();
        Intent pick = shadowOf(third).peekNextStartedActivityForResult().intent;
        ChooseBuyCarAddressActivity dealer = next(third, ChooseBuyCarAddressActivity.class);
        ((ListView) dealer.findViewById(R.id.listView)).performItemClick(null, 1, 1);
        shadowOf(third).receiveResult(pick, shadowOf(dealer).getResultCode(), shadowOf(dealer).getResultIntent());
        ((EditText) third.findViewById(R.id.et_buy_advise)).setText("周末去店里谈价更划算");
        third.findViewById(R.id.tv_finish).performClick();
        Host.settle();
        BuyCarDetailActivity detail = next(third, BuyCarDetailActivity.class);

        ViewPager cards = (ViewPager) detail.findViewById(R.id.viewpager);
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        assertTrue(Host.visibleTexts(cards).toString(), Host.visibleTexts(cards).contains("周末去店里谈价更划算"));
        CarInfor saved = Rows.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.get(0);
        assertEquals("139800", saved.price);
        assertEquals("401", saved.dealerid);
        assertEquals(1, saved.got);
        assertEquals("周末去店里谈价更划算", saved.badvise);
    }

    @Test
    public void carOfAClubIsKeptOthersAreDeleted() {
        Host.grantPermissions();
        ClubScreens.logIn("13800000003");
        Rows.api().addUserCar(golf("10003")).toBlocking().first();
        CarInfor camry = golf("10003");
        camry.carid = "211";
        camry.bid = "2";
        camry.sid = "21";
        Rows.api().addUserCar(camry).toBlocking().first();

        MyCarListActivity list = ClubScreens.start(MyCarListActivity.class, null);
        Host.settle();
        ViewPager pager = (ViewPager) list.findViewById(R.id.viewpager);
        // The pages follow the backend's list.
        int golfPage = Rows.api().getUserCarList("10003", "0").toBlocking().first().getData().carlist.get(0).carid.equals("111") ? 0 : 1;
        pager.setCurrentItem(golfPage);
        list.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("该车已加入车友会，请先退会"));

        pager.setCurrentItem(1 - golfPage);
        list.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Host.settle();
        List<CarInfor> left = Rows.api().getUserCarList("10003", "0").toBlocking().first().getData().carlist;
        assertEquals(1, left.size());
        assertEquals("111", left.get(0).carid);
    }

    @Test
    public void carCanBeDeletedAfterLeavingItsClub() {
        Host.grantPermissions();
        ClubScreens.logIn("13800000003");
        Rows.api().addUserCar(golf("10003")).toBlocking().first();
        ActivityController<MyCarListActivity> list = Robolectric.buildActivity(MyCarListActivity.class).setup();
        Host.settle();

        // The member leaves club 1 from its group settings, then comes back to his cars.
        ClubBean club = Rows.api().getUserAllClubs("10003").toBlocking().first().getData().clublist.get(0);
        list.pause();
        GroupSettingActivity setting = ClubScreens.start(GroupSettingActivity.class, new Intent()
                .putExtra("clubBean", club).putExtra("userRole", TIMGroupMemberRoleType.Normal));
        setting.findViewById(R.id.btn_exit_club).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        list.resume();
        Host.settle();

        list.get().findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Host.settle();
        list.pause().stop().destroy();
        assertEquals(0, Rows.api().getUserCarList("10003", "0").toBlocking().first().getData().carlist.size());
    }
}
