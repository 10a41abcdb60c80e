package com.meltadex.ucar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;
import com.meltadex.ucar.ui.setting.MyVideoActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.ui.club.Rows;
import com.tencent.imsdk.IMWorld;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;

/** Job 46: an owner publishes a snapshot; another member finds it among his hot shots and likes it. */
@RunWith(RobolectricTestRunner.class)
public class SnapshotTest {

    @Test
    public void snapshotIsPublishedListedAndLiked() throws Exception {
        Host.grantPermissions();
        ClubScreens.logIn("13800000002");
        Robolectric.buildActivity(HomeTabActivity.class, new Intent().putExtra("selectIndex", 1)).setup();   // the club tab
        Host.settle();
        // A press of over three seconds on the capture screen hands the recording to the send screen.
        TakePhotoAndVideoActivity capture = Robolectric.buildActivity(TakePhotoAndVideoActivity.class).setup().get();
        View take = capture.findViewById(R.id.shoot_button);
        take.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(4200);
        take.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        Host.settle();
        Intent recorded = shadowOf(capture).getNextStartedActivity();
        assertEquals(TakeSuccessActivity.class.getName(), recorded.getComponent().getClassName());
        assertTrue(recorded.getStringExtra("path").endsWith(".mp4"));

        // The send screen, given a photo as the capture screen hands it over.
        Intent shot = new Intent().putExtra("path", ActivityPhotosTest.photo("shot.jpg"))
                .putExtra("multipartkey", "image").putExtra("restype", 101).putExtra("capturetime", 1700000000000L);
        TakeSuccessActivity send = Robolectric.buildActivity(TakeSuccessActivity.class, shot).setup().get();
        Host.settle();
        send.findViewById(R.id.ll_type_1).performClick();
        send.findViewById(R.id.btn_send).performClick();
        Host.settle();
        Intent shown = shadowOf(send).getNextStartedActivity();
        assertEquals(HomeImageListDetailActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("ucar1", IMWorld.conversations("ucar10003").get(0).getPeer());   // shared to the default club's group

        BackendCTApplication.logIn("13800000003");
        MyVideoActivity hot = Robolectric.buildActivity(MyVideoActivity.class, new Intent()
                .putExtra("userId", "10002").putExtra("name", "张三")).setup().get();
        Host.settle();
        RecyclerView grid = (RecyclerView) hot.findViewById(R.id.my_video);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 3000);
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewById(R.id.iv_my_video).performClick();
        Intent open = shadowOf(hot).getNextStartedActivity();
        assertEquals(shown.getStringExtra("resid"), open.getStringExtra("resid"));

        HomeImageListDetailActivity detail = Robolectric.buildActivity(HomeImageListDetailActivity.class, open).setup().get();
        Host.settle();
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_support_count)).getText().toString());
        assertEquals(DateUtils.formatTime(1700000000000L, "MM-dd HH:mm"), ((TextView) detail.findViewById(R.id.tv_take_photo_time)).getText().toString());
        detail.findViewById(R.id.btn_like).performClick();
        Host.settle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_support_count)).getText().toString());
        assertEquals(1, Rows.api()
                .getVoteList("10003", open.getStringExtra("resid"), "resid", 10).toBlocking().first().getData().count);
    }

    @Test
    public void theSwitchIconTurnsToTheOtherCamera() {
        Host.grantPermissions();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
        TakePhotoAndVideoActivity capture = Robolectric.buildActivity(TakePhotoAndVideoActivity.class).setup().get();
        capture.findViewById(R.id.iv_change).performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
