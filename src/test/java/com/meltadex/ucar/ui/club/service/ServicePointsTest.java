package com.meltadex.ucar.ui.club.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.fragment.HomeNearFragment;
import com.meltadex.ucar.ui.roadbook.RoadBookTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 47: the map of service points near me, with its card pager, and navigation to a point. */
@RunWith(RobolectricTestRunner.class)
public class ServicePointsTest {

    /** Logged in, home seen, the phone at Tiananmen; the free car wash map with its cards laid out. */
    private static HomeTabActivity home;

    private static FeeCleanCarActivity carWashMap() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        home = RoadBookTest.home();
        RoadBookTest.at(39.915, 116.404);
        Host.settle();
        FeeCleanCarActivity map = Robolectric.buildActivity(FeeCleanCarActivity.class).setup().get();
        Host.settle();
        layOut(map.findViewById(R.id.recycle_view));
        return map;
    }

    private static void layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    @Test
    public void nearbyPointsAreCardsNearestFirstAndACardNavigatesThere() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        FeeCleanCarActivity map = carWashMap();
        RecyclerView cards = map.findViewById(R.id.recycle_view);
        assertEquals(3, cards.getAdapter().getItemCount());
        List<String> first = Host.visibleTexts(cards.getChildAt(0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("京城大众4S店", "会员9折", "保养送洗车")));

        cards.getChildAt(0).findViewById(R.id.iv_location).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("cancel", "gaode"), Host.visibleTexts(chooser.getWindow().getDecorView()));
        chooser.findViewById(R.id.tv_gaode).performClick();
        Intent navi = shadowOf(map).getNextStartedActivity();
        assertEquals("amapuri://route/plan/?sourceApplication=UCar&slat=39.915&slon=116.404&sname=我的位置"
                + "&dlat=39.91&dlon=116.46&dname=京城大众4S店&dev=0&t=0", navi.getData().toString());

        // The nearby page of the home screen shows the same points as cards.
        HomeNearFragment near = new HomeNearFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, near).commitNow();
        Host.settle();
        RecyclerView nearCards = near.getView().findViewById(R.id.recycle_view);
        layOut(nearCards);
        assertEquals(3, nearCards.getAdapter().getItemCount());
        assertTrue(Host.visibleTexts(nearCards.getChildAt(0)).contains("京城大众4S店"));
    }

    @Test
    public void withoutAMapAppACardCannotNavigate() {
        FeeCleanCarActivity map = carWashMap();
        RecyclerView cards = map.findViewById(R.id.recycle_view);
        cards.getChildAt(0).findViewById(R.id.iv_location).performClick();
        assertEquals("您手机上还没安装任何地图工具", ShadowToast.getTextOfLatestToast());
    }
}
