package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.club.buycar.BuyCarFinishActivity;
import com.meltadex.ucar.ui.club.buycar.BuyCarSecondActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The car forms (buying and registering a car) refuse to go on while a required field is empty, as their code checks. */
@RunWith(RobolectricTestRunner.class)
public class CarFormRulesTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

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

        BuyCarTimeActivity time = ClubScreens.start(BuyCarTimeActivity.class, withCar);
        time.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast("请选择购车时间"));

        BuyCarSecondActivity second = ClubScreens.start(BuyCarSecondActivity.class, withCar);
        second.findViewById(R.id.tv_next).performClick();
        assertTrue(ShadowToast.showedToast("请填写购车价格"));
        assertNull(shadowOf(second).getNextStartedActivity());

        BuyCarFinishActivity finish = ClubScreens.start(BuyCarFinishActivity.class, withCar);
        finish.findViewById(R.id.tv_finish).performClick();
        assertTrue(ShadowToast.showedToast("请选择购车地点"));
        Host.settle();
        assertEquals(0, Rows.api().getUserCarList(me.userid, "0").toBlocking().first().getData().carlist.size());
    }
}
