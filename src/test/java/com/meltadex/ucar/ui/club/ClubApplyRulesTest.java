package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.chat.GroupManageMessageActivity;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;
import com.meltadex.ucar.util.PrefsHelper;
import com.tencent.imsdk.IMWorld;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Rules of joining: a refused application is what the applicant's club tab shows, and keeps them out of the group. */
@RunWith(RobolectricTestRunner.class)
public class ClubApplyRulesTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    /** A new user picks club 1 in the club search and applies as a would-be buyer. */
    static String applyToClubOne(String phone) {
        LoginResp me = ClubScreens.logIn(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(me.userid + "clubid", "1").commit();
        ClubCheckActivity check = ClubScreens.start(ClubCheckActivity.class, CarCertifyTest.clubCheck());
        check.findViewById(R.id.tv_want_car).performClick();
        check.findViewById(R.id.btn_next).performClick();
        Host.settle();
        assertEquals("审核中", applyStatus());
        return phone;
    }

    /** The holder opens 车友审核, taps refuse on the application and confirms. */
    static void holderRefuses() {
        ClubScreens.logIn("13800000002");
        GroupManageMessageActivity review = ClubScreens.start(GroupManageMessageActivity.class, null);
        Host.settle();
        ClubScreens.tapRow((RecyclerView) review.findViewById(R.id.recycle_view), "", R.id.tv_refuse);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Host.settle();
    }

    static String applyStatus() {
        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, null);
        Host.settle();
        home.onTabSelect(1);
        Host.settle();
        NewClubFragment club = ClubScreens.fragment(home, NewClubFragment.class);
        assertEquals("北京高尔夫车友会", ((TextView) club.getView().findViewById(R.id.tv_club_name)).getText().toString());
        return ((TextView) club.getView().findViewById(R.id.tv_apply_status)).getText().toString();
    }

    @Test
    public void refusedApplicantSeesRefusal() {
        Host.grantPermissions();
        String phone = applyToClubOne("13900000012");
        holderRefuses();
        LoginResp me = ClubScreens.logIn(phone);
        assertEquals("未通过", applyStatus());
        assertFalse(IMWorld.group("ucar1").members.containsKey("ucar" + me.userid));
    }
}
