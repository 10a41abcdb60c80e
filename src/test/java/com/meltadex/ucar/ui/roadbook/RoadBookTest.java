package com.meltadex.ucar.ui.roadbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.MainActivity;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.setting.SettingActivity;
import com.meltadex.ucar.ui.setting.TestActivity;
import com.meltadex.ucar.util.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 33: a road book from the list, its detail, "use" and the emulated navigation to its end. */
@RunWith(RobolectricTestRunner.class)
public class RoadBookTest {

    /** Hears the voice clips the screens ask to play. */
    public static class Voices {
        final List<String> played = new ArrayList<>();

        @Subscribe
        public void onEvent(ModeEvent e) {
            if (e.mode == 2) played.add(e.url);
        }
    }

    /**
     * A saved login starts the app as its launcher does (which also takes the media base from the
     * backend) and goes on to the home screen; returns it.
     */
    public static HomeTabActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        Host.advance(2000);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle();
        return home;
    }

    /** The phone's GPS and network fixes put the user at lat, lon. */
    public static void at(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
        }
    }

    @Test
    public void roadBookNavigationReachesItsEndAndPlaysTheVoicePoint() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        // The Debug switch (DebugActivity) shows the emulator toggle on the "use" screen.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putBoolean("Debug", true);
        home();
        at(39.915, 116.404);
        Host.settle();

        // The Mine tab's row starts it with a bare intent (SettingFragment.startPage(10)) for beta users.
        RoadBookActivity list = Robolectric.buildActivity(RoadBookActivity.class).setup().get();
        Host.settle();
        RecyclerView rv = list.findViewById(R.id.recycle_view);
        assertEquals(1, rv.getAdapter().getItemCount());
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        assertEquals(1101, toDetail.getIntExtra("wid", 0));
        // The full list (iv_all_lu_shu) opens the same road book from its first row.
        list.findViewById(R.id.iv_all_lu_shu).performClick();
        RoadBookListActivity all = Robolectric.buildActivity(RoadBookListActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        Host.settle();
        Rows.clickText(all.findViewById(R.id.recycle_view), "京郊长城之旅");
        assertEquals(1101, shadowOf(all).getNextStartedActivity().getIntExtra("wid", 0));

        RoadBookDetailActivity detail = Robolectric.buildActivity(RoadBookDetailActivity.class, toDetail).setup().get();
        Host.settle();
        assertEquals("京郊长城之旅", ((TextView) detail.findViewById(R.id.tv_road_book_title)).getText().toString());
        // The map screen copies the shipped map style asset before styling its map.
        assertTrue(new java.io.File(detail.getFilesDir(), "style.data").exists());
        // The main points' rows show each point's subtitle and address with its distance.
        RecyclerView points = detail.findViewById(R.id.recycle_view);
        points.measure(0, 0);
        points.layout(0, 0, 1080, 1920);
        View start = Rows.itemWithText(points, "天安门");
        assertEquals("起点", ((TextView) start.findViewById(R.id.tv_subtitle)).getText().toString());
        assertEquals("北京市东城区长安街距你950米", ((TextView) start.findViewById(R.id.tv_address_desc)).getText().toString());
        assertEquals("0人点赞", ((TextView) detail.findViewById(R.id.tv_like_cnt)).getText().toString());
        detail.findViewById(R.id.btn_like).performClick();
        Host.settle();
        assertEquals("1人点赞", ((TextView) detail.findViewById(R.id.tv_like_cnt)).getText().toString());
        assertEquals(1, new ApiClient(detail).getApi().getVoteList("10002", "1101", "roadmap", 5)
                .toBlocking().first().getData().count);
        detail.findViewById(R.id.tv_action).performClick();
        Intent toUse = shadowOf(detail).getNextStartedActivity();

        UseRoadBookActivity use = Robolectric.buildActivity(UseRoadBookActivity.class, toUse).setup().get();
        Host.settle();
        assertEquals("八达岭长城", ((TextView) use.findViewById(R.id.tv_end)).getText().toString());
        assertEquals("昌平服务区", ((TextView) use.findViewById(R.id.tv_near_way)).getText().toString());
        // Choosing the way point lists the points with their addresses.
        use.findViewById(R.id.tv_edit).performClick();
        ChooseWayPointActivity choose = Robolectric.buildActivity(ChooseWayPointActivity.class,
                shadowOf(use).getNextStartedActivity()).setup().get();
        RecyclerView ways = choose.findViewById(R.id.listView);
        ways.measure(0, 0);
        ways.layout(0, 0, 1080, 1920);
        assertEquals("京藏高速昌平段    距你27.0km", ((TextView) Rows.itemWithText(ways, "昌平服务区")
                .findViewById(R.id.tv_point_address)).getText().toString());
        ((android.widget.CheckBox) use.findViewById(R.id.cb_emulator)).setChecked(true);
        use.findViewById(R.id.tv_navi).performClick();
        Intent toNavi = shadowOf(use).getNextStartedActivity();
        assertNotNull(toNavi);

        Voices voices = new Voices();
        EventBus.getDefault().register(voices);
        RoadBookNaviActivity navi = Robolectric.buildActivity(RoadBookNaviActivity.class, toNavi).setup().get();
        Host.settle();
        assertEquals("59.5", ((TextView) navi.findViewById(R.id.tv_mile)).getText().toString());
        Host.advance(2 * 3600 * 1000);
        EventBus.getDefault().unregister(voices);
        // Passing the voice point on the way asked for its clip; at the end what is left is under 30 m.
        assertTrue(voices.played.toString(), voices.played.contains("http://media.example/rp_4"));
        assertTrue(Double.parseDouble(((TextView) navi.findViewById(R.id.tv_mile)).getText().toString()) <= 30);
    }

    @Test
    public void theMineRowOpensRoadBooksOnlyForBetaUsers() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        HomeTabActivity home = home();
        ((android.view.ViewGroup) home.findViewById(R.id.com_tab_layout)).getChildAt(4).performClick();
        Host.settle();
        home.findViewById(R.id.ll_karting).performClick();
        assertEquals("暂未开放！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void voicePointTestFromSettingsDrivesToTheCityPoint() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        home();
        at(31.3185, 120.7);
        Host.settle();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Host.settle();
        settings.findViewById(R.id.ll_voice).performClick();
        TestActivity test = Robolectric.buildActivity(TestActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        Host.settle();
        ((android.widget.CheckBox) test.findViewById(R.id.cb_voice)).setChecked(true);
        test.findViewById(R.id.tv_navigation_1).performClick();
        Intent toNavi = shadowOf(test).getNextStartedActivity();

        Voices voices = new Voices();
        EventBus.getDefault().register(voices);
        Robolectric.buildActivity(RouteNaviActivity.class, toNavi).setup();
        Host.advance(600 * 1000);
        EventBus.getDefault().unregister(voices);
        assertEquals(Arrays.asList("http://voice.example/sz_1"), voices.played);
    }
}
