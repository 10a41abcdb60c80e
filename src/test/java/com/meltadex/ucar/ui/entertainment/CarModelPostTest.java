package com.meltadex.ucar.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
}
