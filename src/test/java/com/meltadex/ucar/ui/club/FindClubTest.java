package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.LoginResp;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 6: a new user finds a club by keyword and applies to join it as a would-be buyer. */
@RunWith(RobolectricTestRunner.class)
public class FindClubTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    /** A newly registered user searches 高尔夫 and taps 北京高尔夫车友会, as after registration. */
    static NewSearchClubActivity pickGolfClub() {
        NewSearchClubActivity search = ClubScreens.start(NewSearchClubActivity.class,
                new Intent().putExtra("fromTag", "RegisterLoginActivity"));
        Host.settle();
        ((EditText) search.findViewById(R.id.search_view)).setText("高尔夫");
        search.findViewById(R.id.iv_search).performClick();
        Host.settle();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.super_recycle_view);
        ClubScreens.tapRow(list, "北京高尔夫车友会", R.id.ll_item);
        Host.settle();
        return search;
    }

    @Test
    public void newUserSearchesClubAndApplies() {
        Host.grantPermissions();
        LoginResp me = ClubScreens.logIn("13900000001");

        NewSearchClubActivity search = pickGolfClub();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());

        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, next);
        Host.settle();
        home.onTabSelect(1);
        Host.settle();
        NewClubFragment club = ClubScreens.fragment(home, NewClubFragment.class);
        TextView status = (TextView) club.getView().findViewById(R.id.tv_apply_status);
        assertEquals("北京高尔夫车友会", ((TextView) club.getView().findViewById(R.id.tv_club_name)).getText().toString());
        assertEquals("申请加入", status.getText().toString());

        status.performClick();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(ClubCheckActivity.class.getName(), next.getComponent().getClassName());
        ClubCheckActivity check = ClubScreens.start(ClubCheckActivity.class, next);
        check.findViewById(R.id.tv_want_car).performClick();
        check.findViewById(R.id.btn_next).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("消息已发送"));
        assertEquals(0, Rows.api().getApplyInfoStatus("1", me.userid).toBlocking().first().getData().applyinfo.status);
        assertEquals("审核中", status.getText().toString());
    }

    @Test
    public void guestBrowsesClubsOfABrandInACity() {
        NewSearchClubActivity search = ClubScreens.start(NewSearchClubActivity.class,
                new Intent().putExtra("fromTag", "MainActivity"));
        Host.settle();
        ClubScreens.tapRow((RecyclerView) search.findViewById(R.id.recycle_view), "丰田", R.id.ll_item);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("2", next.getStringExtra("bid"));
        SearchClubActivity brand = ClubScreens.start(SearchClubActivity.class, next);
        Host.settle();
        brand.findViewById(R.id.tv_city).performClick();
        ListView cities = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
        cities.performItemClick(null, 1, 1);
        Host.settle();
        RecyclerView clubs = (RecyclerView) brand.findViewById(R.id.super_recycle_view);
        ClubScreens.tapRow(clubs, "上海凯美瑞车友会", R.id.ll_title);
        Host.settle();
        next = shadowOf(brand).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("selectIndex", 0));
    }
}
