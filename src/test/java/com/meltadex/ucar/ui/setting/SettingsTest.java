package com.meltadex.ucar.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.DebugActivity;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 32: Mine → settings → set a password by SMS code → log out → log in again with it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void setPasswordLogOutAndLogInWithIt() {
        HomeTabActivity home = MyProfileTest.homeOnMine().get();
        MyProfileTest.mineTab(home).findViewById(R.id.fl_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        assertEquals("未设置", ((TextView) settings.findViewById(R.id.tv_pass_type)).getText().toString());

        settings.findViewById(R.id.ll_set_pass).performClick();
        ShadowActivity.IntentForResult set = shadowOf(settings).getNextStartedActivityForResult();
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class, set.intent).setup().get();
        change.findViewById(R.id.tv_get_code).performClick();
        Host.settle();
        ((EditText) change.findViewById(R.id.et_verify)).setText(BackendCTApplication.server.issuedCode("13800000002"));
        ((EditText) change.findViewById(R.id.et_password)).setText("drive2026");
        change.findViewById(R.id.tv_submit).performClick();
        Host.settle();
        assertEquals("drive2026", BackendRows.user("10002").get("password").getAsString());
        shadowOf(settings).receiveResult(set.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertEquals("已设置", ((TextView) settings.findViewById(R.id.tv_pass_type)).getText().toString());

        settings.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("reLogin", main.getStringExtra("tag"));
        assertTrue(home.isFinishing());

        RegisterLoginActivity login = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        login.findViewById(R.id.tv_change_login_type).performClick();
        ((EditText) login.findViewById(R.id.et_password)).setText("drive2026");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyUpdateDebugPasscodeAndFeedbackRules() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        MyPrivacyActivity privacy = Robolectric.buildActivity(MyPrivacyActivity.class).setup().get();
        ListView list = privacy.findViewById(R.id.listView);
        shadowOf(list).performItemClick(2); // 关闭
        Host.settle();
        String conf = confOf("10002");
        assertTrue(conf, conf.contains("\"privacy\":100"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_update).performClick();
        Host.settle();
        assertEquals("当前已经是最新版本了", ShadowToast.getTextOfLatestToast());

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.tv_current_version).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the click debouncer resets
        }
        Dialog passcode = ShadowDialog.getLatestDialog();
        ((EditText) passcode.findViewById(R.id.et_club_number)).setText("wrong");
        passcode.findViewById(R.id.rl_search).performClick();
        assertNull(shadowOf(about).getNextStartedActivity());
        for (int i = 0; i < 5; i++) {
            about.findViewById(R.id.tv_current_version).performClick();
            shadowOf(Looper.getMainLooper()).idle(); // the click debouncer resets
        }
        passcode = ShadowDialog.getLatestDialog();
        ((EditText) passcode.findViewById(R.id.et_club_number)).setText("<DEBUG_PASSCODE>");
        passcode.findViewById(R.id.rl_search).performClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        feedback.findViewById(R.id.fl_right).performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) feedback.findViewById(R.id.et_contact)).setText("13800000002");
        feedback.findViewById(R.id.fl_right).performClick();
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
    }

    /** The settings value the backend holds for a user (data/userconf). */
    private static String confOf(String userid) {
        try {
            java.lang.reflect.Field f = BackendCTApplication.server.getClass().getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(BackendCTApplication.server);
            java.lang.reflect.Field c = store.getClass().getDeclaredField("conf");
            c.setAccessible(true);
            return String.valueOf(((java.util.Map<?, ?>) c.get(store)).get("userid_" + userid));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
