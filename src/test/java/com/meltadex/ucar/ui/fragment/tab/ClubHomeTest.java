package com.meltadex.ucar.ui.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.JoinStatusReq;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.ChangeClubActivity;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 5: the club tab shows the user's club; ChangeClubActivity switches to another club. */
@RunWith(RobolectricTestRunner.class)
public class ClubHomeTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    @Test
    public void holderSeesClubAndSwitchesToAnother() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        UCarApi api = Rows.api();
        api.joinGroup("2", "", "10002", "211", 0, new JoinStatusReq()).toBlocking().first();

        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, null);
        Host.settle();
        home.onTabSelect(1);
        Host.settle();
        NewClubFragment club = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewClubFragment) club = (NewClubFragment) f;
        }
        TextView name = (TextView) club.getView().findViewById(R.id.tv_club_name);
        TextView status = (TextView) club.getView().findViewById(R.id.tv_apply_status);
        // No club picked yet: the first club joined is the default.
        assertEquals("北京高尔夫车友会", name.getText().toString());
        assertEquals("已是会员", status.getText().toString());

        club.getView().findViewById(R.id.ll_club).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ChangeClubActivity.class.getName(), next.getComponent().getClassName());
        ChangeClubActivity change = ClubScreens.start(ChangeClubActivity.class, next);
        ListView list = (ListView) change.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        int second = -1;
        for (int i = 0; i < 2; i++) {
            if ("2".equals(((ClubBean) list.getAdapter().getItem(i)).clubid)) second = i;
        }
        list.performItemClick(null, second, second);
        Host.settle();
        // A member who has not bought may claim the badge.
        assertEquals("上海凯美瑞车友会", name.getText().toString());
        assertEquals("领取车标", status.getText().toString());
        for (ClubBean c : api.getUserAllClubs("10002").toBlocking().first().getData().clublist) {
            assertEquals(c.clubid.equals("2") ? 1 : 0, c.def);
        }
    }
}
