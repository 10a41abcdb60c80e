package com.meltadex.ucar.ui.club.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 45: an owner adds a car-use experience with a cover and two photos. */
@RunWith(RobolectricTestRunner.class)
public class CarUseExperienceTest {

    private static View header(NewAddExpActivity add, int id) {
        ListView list = (ListView) add.findViewById(R.id.listView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(0).findViewById(id);
    }

    /** Chooses "from the album" in the photo sheet and returns the given files from the picker. */
    private static void fromAlbum(NewAddExpActivity add, String... names) throws Exception {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_3).performClick();
        Intent picker = shadowOf(add).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        for (String n : names) picked.add(ActivityPhotosTest.photo(n));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Host.settle();
    }

    @Test
    public void ownerAddsAnExperience() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        Robolectric.buildActivity(HomeTabActivity.class, new Intent().putExtra("selectIndex", 1)).setup();   // the club tab
        Host.settle();
        CarInfor car = new CarInfor();
        car.carid = "111";
        car.bought = 1;
        NewUseCarExpActivity exps = Robolectric.buildActivity(NewUseCarExpActivity.class,
                new Intent().putExtra("clubId", "1").putExtra("data", car)).setup().get();
        Host.settle();
        exps.findViewById(R.id.fl_add_exp).performClick();
        NewAddExpActivity add = Robolectric.buildActivity(NewAddExpActivity.class,
                shadowOf(exps).getNextStartedActivity()).setup().get();

        add.findViewById(R.id.fl_right).performClick();
        assertTrue(ShadowToast.showedToast("封面不能为空"));
        header(add, R.id.iv_bg).performClick();
        fromAlbum(add, "cover.jpg");
        header(add, R.id.iv_header_add).performClick();
        fromAlbum(add, "p1.jpg", "p2.jpg");
        ((EditText) header(add, R.id.et_exp_title)).setText("冬季用车心得");
        ((EditText) header(add, R.id.et_exp_content)).setText("提前热车，胎压调高");
        add.findViewById(R.id.fl_right).performClick();
        add.findViewById(R.id.tv_commit).performClick();
        assertTrue(ShadowToast.showedToast("请选择经验类型"));
        add.findViewById(R.id.tv_type_1).performClick();
        add.findViewById(R.id.tv_commit).performClick();
        Host.settle();

        Intent detail = shadowOf(add).getNextStartedActivity();
        assertEquals(NewExpDetailActivity.class.getName(), detail.getComponent().getClassName());
        Experience stored = Rows.api()
                .getExpDetail(detail.getStringExtra("expid"), "10002", "1").toBlocking().first().getData().expinfo;
        assertEquals("冬季用车心得", stored.title);
        assertEquals(2, stored.photolist.size());
        assertEquals("冬季用车心得", Rows.api()
                .getCarExperience(0, 10, 0, "10002", "1").toBlocking().first().getData().explist.get(0).title);
    }
}
