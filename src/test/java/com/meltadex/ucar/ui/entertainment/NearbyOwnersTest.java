package com.meltadex.ucar.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.tencent.imsdk.IMWorld;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job 14: a club member sees fellow members on the map and in the list, asks one for friendship, opens a profile. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi") // a phone's 1080 px map: at zoom 14 it spans the 2 km to the holder
public class NearbyOwnersTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    static void tapMarker(MapView map, String title) {
        AMap aMap = map.getMap();
        for (Marker m : aMap.getMapScreenMarkers()) {
            if (title.equals(m.getTitle())) {
                Point p = aMap.getProjection().toScreenLocation(m.getPosition());
                long t = SystemClock.uptimeMillis();
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
                map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
                return;
            }
        }
        throw new AssertionError("no marker " + title + " among " + aMap.getMapScreenMarkers().size());
    }

    /** The member logs in, gets a location fix and taps "在你周围有" on the club tab: the screen's intent. */
    static Intent nearbyIntent() {
        Host.grantPermissions();
        ClubScreens.logIn("13800000003");
        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.42);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.advance(3000);
        home.onTabSelect(1);
        Host.settle();
        NewClubFragment club = ClubScreens.fragment(home, NewClubFragment.class);
        ClubScreens.tapRow((RecyclerView) club.getView().findViewById(R.id.recycle_view), "在你周围有", R.id.rl_near_by);
        return shadowOf(home).getNextStartedActivity();
    }

    static NearByProfileActivity openNearby() {
        NearByProfileActivity near = ClubScreens.start(NearByProfileActivity.class, nearbyIntent());
        Host.settle();
        return near;
    }

    @Test
    public void memberFindsClubOwnersNearby() {
        NearByProfileActivity near = openNearby();
        assertEquals(2, ((GridView) near.findViewById(R.id.gv_user_icon)).getAdapter().getCount());
        RecyclerView list = (RecyclerView) near.findViewById(R.id.fl_container).findViewById(R.id.recycle_view);
        ClubScreens.tapRow(list, "老王", R.id.ll_bg);
        // Each row (小李, 老王) shows the owner's series and model: his car in his default club 1.
        assertEquals(2, Collections.frequency(Host.visibleTexts(list), "高尔夫  2023款 高尔夫 280TSI 舒适版"));
        Intent profile = shadowOf(near).getNextStartedActivity();
        assertEquals(NewUserCenterActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10002", profile.getStringExtra("userId"));

        tapMarker((MapView) near.findViewById(R.id.map), "10002");
        Host.settle();
        assertEquals("老王", ((TextView) near.findViewById(R.id.tv_name)).getText().toString());
        near.findViewById(R.id.iv_top_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("消息已发送"));
        assertEquals(1, IMWorld.user("ucar10002").futures.size());
    }

    @Test
    public void cancellingTheFilterKeepsOwnersOnTheMap() {
        NearByProfileActivity near = openNearby();
        AMap map = ((MapView) near.findViewById(R.id.map)).getMap();
        int shown = map.getMapScreenMarkers().size();
        near.findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        Host.settle();
        // The owners and the member himself stay on the map after the dialog is cancelled.
        assertTrue(shown > 1);
        assertEquals(shown, map.getMapScreenMarkers().size());
    }

    @Test
    public void nearbyListShowsAgainAfterTheScreenIsRecreated() {
        ActivityController<NearByProfileActivity> c = Robolectric.buildActivity(NearByProfileActivity.class, nearbyIntent()).setup();
        try {
            Host.settle();
            // A rotation: the system saves the screen and builds it again, its list fragment too.
            NearByProfileActivity near = c.recreate().get();
            Host.settle();
            RecyclerView list = (RecyclerView) near.findViewById(R.id.fl_container).findViewById(R.id.recycle_view);
            ClubScreens.tapRow(list, "老王", R.id.ll_bg);
            assertEquals(2, Collections.frequency(Host.visibleTexts(list), "高尔夫  2023款 高尔夫 280TSI 舒适版"));
        } finally {
            c.pause().stop().destroy();
        }
    }
}
