package com.meltadex.ucar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.setting.BackendRows;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the tab shell reports the device's location to the backend and obeys a force-offline. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabShellTest {

    @Test
    public void everyNinthFixIsReportedToTheBackend() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Host.settle();

        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here);
        JsonObject user = BackendRows.user("10002");
        Host.advance(8_000); // the first eight fixes: nothing sent yet
        assertEquals(39.915, user.get("lat").getAsDouble(), 1e-6);
        Host.advance(1_000); // the ninth
        assertEquals(31.2304, user.get("lat").getAsDouble(), 1e-6);
        assertEquals(121.4737, user.get("lon").getAsDouble(), 1e-6);

        // The car moves on: nine more fixes within the minute send nothing.
        Location further = new Location(here);
        further.setLatitude(30.0);
        further.setTime(here.getTime() + 9_000);
        further.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(further);
        Host.advance(9_000);
        assertEquals(30.0, home.session.getSecret().lat, 1e-6);
        assertEquals(31.2304, user.get("lat").getAsDouble(), 1e-6);
    }

    @Test
    public void loginElsewhereShowsTheOfflineDialogAndLeadsToLogin() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        TIMManager.getInstance().login("ucar10002", "sig", new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Host.settle();
        IMWorld.loginElsewhere("ucar10002");
        Host.advance(200);
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(Host.visibleTexts(tip.getWindow().getDecorView()).contains("您的账号于另一台设备上登录"));
        tip.findViewById(R.id.tv_confirm).performClick();
        assertEquals(RegisterLoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
