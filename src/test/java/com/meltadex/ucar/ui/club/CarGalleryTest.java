package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Job 42: a member adds exterior and interior photos of his car to the club car gallery. */
@RunWith(RobolectricTestRunner.class)
public class CarGalleryTest {

    private static void pickInto(AddCarPhotoActivity add, int grid, String name) throws Exception {
        GridView g = (GridView) add.findViewById(grid);
        g.performItemClick(null, 0, 0);
        Intent picker = shadowOf(add).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(ActivityPhotosTest.photo(name));
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Host.settle();
    }

    @Test
    public void memberAddsCarPhotosToTheClubGallery() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        Intent open = new Intent().putExtra("clubId", "1").putExtra("carId", "c1");
        CarInformationActivity gallery = Robolectric.buildActivity(CarInformationActivity.class, open).setup().get();
        Host.settle();
        gallery.findViewById(R.id.fl_right).performClick();
        Intent next = shadowOf(gallery).getNextStartedActivity();
        AddCarPhotoActivity add = Robolectric.buildActivity(AddCarPhotoActivity.class, next).setup().get();
        Host.settle();

        pickInto(add, R.id.gv_out_color, "out.jpg");
        add.findViewById(R.id.fl_right).performClick();
        assertTrue(ShadowToast.showedToast("至少上传1张内饰图片"));
        pickInto(add, R.id.gv_in_color, "in.jpg");
        ((EditText) add.findViewById(R.id.et_out_color)).setText("白色车身");
        add.findViewById(R.id.fl_right).performClick();
        Host.settle();
        assertEquals(CarPhotoDetailActivity.class.getName(),
                shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        assertEquals(2, Rows.api()
                .getCarInfor("1", 0, 10, null, null).toBlocking().first().getData().reslist.size());
        // The open gallery reloads on the publish's refresh event.
        assertEquals(2, ((GridView) gallery.findViewById(R.id.gv_car_photo)).getAdapter().getCount());
    }
}
