package com.meltadex.ucar.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.fragment.tab.SettingFragment;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.widget.dialog.TimeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 28: Mine tab header → personal information → a new nickname and birthday reach the backend, the name the header. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    /** The Mine tab (SettingFragment) of a HomeTabActivity opened on it. */
    public static View mineTab(HomeTabActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine tab");
    }

    public static ActivityController<HomeTabActivity> homeOnMine() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        ActivityController<HomeTabActivity> c = Robolectric.buildActivity(HomeTabActivity.class,
                new Intent().putExtra("selectIndex", 4)).setup();
        Host.settle();
        return c;
    }

    @Test
    public void newNicknameIsSavedAndShownInTheHeader() {
        ActivityController<HomeTabActivity> c = homeOnMine();
        View mine = mineTab(c.get());
        String before = ((TextView) mine.findViewById(R.id.tv_name)).getText().toString();
        mine.findViewById(R.id.iv_avatar).performClick();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(UserInformationActivity.class.getName(), next.getComponent().getClassName());

        UserInformationActivity info = Robolectric.buildActivity(UserInformationActivity.class, next).setup().get();
        Host.settle();
        assertEquals(before, ((TextView) info.findViewById(R.id.tv_user_nick_name)).getText().toString());
        info.findViewById(R.id.ll_nick_name).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(info).getNextStartedActivityForResult();
        EditUserInformationActivity editor = Robolectric.buildActivity(EditUserInformationActivity.class, edit.intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_nick_name)).setText("老司机");
        editor.findViewById(R.id.tv_commit).performClick();
        shadowOf(info).receiveResult(edit.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Host.settle();
        assertEquals("老司机", BackendRows.user("10002").get("name").getAsString());
        info.findViewById(R.id.ll_age).performClick();
        TimeDialog birthday = (TimeDialog) ShadowDialog.getLatestDialog();
        birthday.setPickerDate(DateUtils.parseDate("1990-05-20", "yyyy-MM-dd"));
        birthday.findViewById(R.id.btnSubmit).performClick();
        Host.settle();
        assertEquals("1990-05-20", BackendRows.user("10002").get("dob").getAsString());

        c.pause().resume();
        Host.settle();
        assertEquals("老司机", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void emptyNicknameIsRefused() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        EditUserInformationActivity editor = Robolectric.buildActivity(EditUserInformationActivity.class,
                new Intent().putExtra("tag", "nick_name").putExtra("resultCode", 5).putExtra("value", "")).setup().get();
        editor.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());
        assertEquals(false, editor.isFinishing());
    }
}
