package com.meltadex.ucar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;
import com.meltadex.ucar.ui.club.activities.WelfareDetailActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the launcher screen starts, asks the backend for its settings and routes the user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void guestChoosesBetweenLoginAndLookingAround() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_login_register).getVisibility());

        main.findViewById(R.id.tv_register_or_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RegisterLoginActivity.class.getName(), next.getComponent().getClassName());

        main.findViewById(R.id.tv_no_login).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewSearchClubActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void savedLoginGoesHomeWithFiveTabs() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        Host.advance(2000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());

        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, next).setup().get();
        Host.settle();
        assertEquals(5, ((com.meltadex.ucar.widget.tablayout.CommonTabLayout)
                home.findViewById(R.id.com_tab_layout)).getTabCount());

        // The next start shows the splash ad home cached; a tap opens the welfare activity it advertises.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        again.findViewById(R.id.iv_adv).performClick();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals(WelfareDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("502", next.getStringExtra("actId"));
    }
}
