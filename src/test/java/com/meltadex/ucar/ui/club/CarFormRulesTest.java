package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.club.buycar.BuyCarFinishActivity;
import com.meltadex.ucar.ui.club.buycar.BuyCarSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The car forms (jobs 7 and 8) refuse to go on while a required field is empty, as their code checks. */
@RunWith(RobolectricTestRunner.class)
public class CarFormRulesTest {

    @Test
    public void emptyRequiredFieldsAreRefused() {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000021");
        CarInfor car = new CarInfor();
        car.userid = me.userid;
        car.carid = "111";
        car.bid = "1";
        car.sid = "11";
        car.bdate = "2026-12-01";
        Intent withCar = new Intent().putExtra("data", car).putExtra("clubId", "1").putExtra("fromTag", "CheckClub");

        BuyCarTimeActivity time = Robolectric.buildActivity(BuyCarTimeActivity.class, withCar).setup().get();
        time.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择购车时间", ShadowToast.getTextOfLatestToast());

        BuyCarSecondActivity second = Robolectric.buildActivity(BuyCarSecondActivity.class, withCar).setup().get();
        second.findViewById(R.id.tv_next).performClick();
        assertEquals("请填写购车价格", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(second).getNextStartedActivity());

        BuyCarFinishActivity finish = Robolectric.buildActivity(BuyCarFinishActivity.class, withCar).setup().get();
        finish.findViewById(R.id.tv_finish).performClick();
        assertEquals("请选择购车地点", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertEquals(0, ClubScreens.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.size());
    }
}
