package com.meltadex.ucar.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.chat.emoji.CustomCropViewActivity;
import com.meltadex.ucar.ui.club.NewSearchClubActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;

/** Job 2: sign up by SMS code, then the first-run profile (avatar cropped and uploaded, name, gender). */
@RunWith(RobolectricTestRunner.class)
public class SignUpLoginTest {

    @Before
    public void forgetFileProviderFolders() throws ReflectiveOperationException {
        Host.forgetFileProviderFolders();
    }

    @Test
    public void newUserSignsUpByCodeAndCompletesProfile() throws Exception {
        Host.grantPermissions();
        RegisterLoginActivity login = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000011");
        login.findViewById(R.id.tv_get_code).performClick();
        Host.settle();
        ((EditText) login.findViewById(R.id.et_verify)).setText(BackendCTApplication.server.issuedCode("13900000011"));
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(EditProfileAvatarActivity.class.getName(), next.getComponent().getClassName());

        EditProfileAvatarActivity edit = Robolectric.buildActivity(EditProfileAvatarActivity.class, next).setup().get();
        // The avatar is taken with the camera, which writes through the content Uri it is handed.
        edit.findViewById(R.id.iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(edit).getNextStartedActivityForResult();
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.meltadex.provider", photo.getScheme() + "://" + photo.getAuthority());
        try (OutputStream out = edit.getContentResolver().openOutputStream(photo)) {
            Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CustomCropViewActivity.class.getName(), crop.intent.getComponent().getClassName());

        CustomCropViewActivity cropper = Robolectric.buildActivity(CustomCropViewActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.fl_finish).performClick();
        Host.settle();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Host.settle();

        ((EditText) edit.findViewById(R.id.et_name)).setText("新车友");
        edit.findViewById(R.id.iv_gender_female).performClick();
        edit.findViewById(R.id.tv_commit).performClick();
        Host.settle();
        next = shadowOf(edit).getNextStartedActivity();
        assertEquals(NewSearchClubActivity.class.getName(), next.getComponent().getClassName());

        JsonObject user = BackendRows.userByPhone("13900000011");
        assertEquals("新车友", user.get("name").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertNotNull(BackendRows.table("res").get(user.get("avatar").getAsString()));
    }

    @Test
    public void wrongCodeAndProfileWithoutAvatarAreRefused() {
        RegisterLoginActivity login = Robolectric.buildActivity(RegisterLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1380000");
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_get_code).performClick();
        Host.settle();
        ((EditText) login.findViewById(R.id.et_verify)).setText("000000".equals(
                BackendCTApplication.server.issuedCode("13800000002")) ? "111111" : "000000");
        login.findViewById(R.id.tv_login).performClick();
        Host.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // WeChat sign-in ends in its stand-in, which answers "cancelled": the login screen says so.
        login.findViewById(R.id.iv_wx_login).performClick();
        Intent fromWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(com.meltadex.ucar.wxapi.WXEntryActivity.class, fromWeChat).setup();
        Host.advance(6_000);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());

        // A new user's first-run profile is refused without an avatar.
        BackendCTApplication.logIn("13900000012");
        EditProfileAvatarActivity edit = Robolectric.buildActivity(EditProfileAvatarActivity.class).setup().get();
        ((EditText) edit.findViewById(R.id.et_name)).setText("新车友");
        edit.findViewById(R.id.iv_gender_male).performClick();
        edit.findViewById(R.id.tv_commit).performClick();
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertEquals("", BackendRows.userByPhone("13900000012").get("name").getAsString());
    }

    @Test
    public void cameraShotTakenWhileTheProfileScreenWasRecreatedIsCropped() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13900000013");
        ActivityController<EditProfileAvatarActivity> c = Robolectric.buildActivity(EditProfileAvatarActivity.class).setup();
        c.get().findViewById(R.id.iv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(c.get()).getNextStartedActivityForResult();
        // The system recreates the screen while the camera app is in front (rotation, low memory).
        EditProfileAvatarActivity edit = c.recreate().get();
        shadowOf(edit).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CustomCropViewActivity.class.getName(), crop.getComponent().getClassName());
        assertNotNull(crop.getStringExtra("path"));
    }
}
