package com.meltadex.ucar.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.entertain.CarModelBean;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.ui.fragment.CarModelFragment;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 38: a member publishes a car-model post with two photos from the car-model feed. */
@RunWith(RobolectricTestRunner.class)
public class CarModelPostTest {

    @Test
    public void memberPublishesACarModelPost() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        CarModelActivity feed = Robolectric.buildActivity(CarModelActivity.class,
                new Intent().putExtra("type", 10).putExtra("clubid", "1")).setup().get();
        Host.settle();
        feed.findViewById(R.id.fl_right).performClick();
        Intent next = shadowOf(feed).getNextStartedActivity();
        assertEquals(PublishBeautyActivity.class.getName(), next.getComponent().getClassName());

        PublishBeautyActivity publish = Robolectric.buildActivity(PublishBeautyActivity.class, next).setup().get();
        publish.findViewById(R.id.fl_right).performClick();
        assertTrue(ShadowToast.showedToast("至少上传一张图片"));
        Host.advance(600);
        Intent picker = shadowOf(publish).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ActivityPhotosTest.photo("m1.jpg"));
        picked.add(ActivityPhotosTest.photo("m2.jpg"));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Host.settle();
        ((EditText) publish.findViewById(R.id.et_desc)).setText("车展上的新车");
        publish.findViewById(R.id.fl_right).performClick();
        Host.settle();

        Intent shown = shadowOf(publish).getNextStartedActivity();
        assertEquals(EntertainDetailActivity.class.getName(), shown.getComponent().getClassName());
        NewsModel stored = Rows.api()
                .getNewsDetail(shown.getIntExtra("newsid", 0)).toBlocking().first().getData().detail;
        assertEquals("车展上的新车", stored.summary);
        assertEquals(10, stored.type);
        assertEquals(2, stored.resids.split(",").length);
    }

    @Test
    public void memberRetakesAPhotoAfterChangingTheVideoCover() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        CarModelActivity feed = Robolectric.buildActivity(CarModelActivity.class,
                new Intent().putExtra("type", 20).putExtra("clubid", "1")).setup().get();
        Host.settle();
        feed.findViewById(R.id.fl_right).performClick();
        PublishLuxuryCarActivity publish = Robolectric.buildActivity(PublishLuxuryCarActivity.class,
                shadowOf(feed).getNextStartedActivity()).setup().get();
        Host.advance(600);
        // The capture screen opens by itself and records a video; the member changes its cover.
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[256]);
        }
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 16, new Intent()
                .putExtra("path", ActivityPhotosTest.photo("clip.jpg")).putExtra("url", clip.getAbsolutePath()).putExtra("res_type", "video"));
        Host.settle();
        publish.findViewById(R.id.tv_change_face).performClick();
        ArrayList<String> face = new ArrayList<>();
        face.add(ActivityPhotosTest.photo("face.jpg"));
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", face));
        Host.settle();
        // He re-takes and captures a photo instead, then publishes it.
        publish.findViewById(R.id.tv_re_take).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), 16, new Intent()
                .putExtra("path", ActivityPhotosTest.photo("shot.jpg")).putExtra("res_type", "image"));
        Host.settle();
        ((EditText) publish.findViewById(R.id.et_desc)).setText("路边的跑车");
        publish.findViewById(R.id.fl_right).performClick();
        Host.settle();

        assertFalse(ShadowToast.showedToast("至少上传一张图片"));
        Intent shown = shadowOf(publish).getNextStartedActivity();
        assertEquals(EntertainDetailActivity.class.getName(), shown.getComponent().getClassName());
        NewsModel stored = Rows.api()
                .getNewsDetail(shown.getIntExtra("newsid", 0)).toBlocking().first().getData().detail;
        assertEquals(0, stored.video);
        assertEquals(1, stored.resids.split(",").length);
    }

    static void touch(RecyclerView list, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void memberTapsTheFeedWhileAPullReloadsIt() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        CarModelBean post = new CarModelBean();
        post.type = 10;
        post.summary = "车展上的新车";
        post.fromclubid = "1";
        Rows.api().publishBeauty("10003", post).toBlocking().first(); // his earlier post in the feed
        CarModelActivity feed = Robolectric.buildActivity(CarModelActivity.class,
                new Intent().putExtra("type", 10).putExtra("clubid", "1")).setup().get();
        Host.settle();
        RecyclerView list = (RecyclerView) EntertainmentNewsTest.laidOut(ClubScreens.fragment(feed, CarModelFragment.class)
                .getView().findViewById(R.id.super_recycle_view));
        View row = list.findViewById(R.id.ll_item);
        int[] at = new int[2], origin = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + row.getWidth() / 2f, y = at[1] - origin[1] + row.getHeight() / 2f;
        // A pull down from the empty column starts a reload; on the next frame he taps where the post was.
        touch(list, MotionEvent.ACTION_DOWN, 900, 40);
        touch(list, MotionEvent.ACTION_MOVE, 900, 800);
        touch(list, MotionEvent.ACTION_UP, 900, 800);
        EntertainmentNewsTest.laidOut(list);
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        touch(list, MotionEvent.ACTION_UP, x, y);
        Host.settle();
        EntertainmentNewsTest.laidOut(list).findViewById(R.id.ll_item).performClick();
        assertEquals(EntertainDetailActivity.class.getName(),
                shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
    }
}
