package com.meltadex.ucar.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.activities.ActivityPhotosTest;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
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

    /** The gallery of club 1 and, from its add button, the add-photo screen. */
    private static CarInformationActivity gallery() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        Intent open = new Intent().putExtra("clubId", "1").putExtra("carId", "c1");
        CarInformationActivity gallery = Robolectric.buildActivity(CarInformationActivity.class, open).setup().get();
        Host.settle();
        gallery.findViewById(R.id.fl_right).performClick();
        return gallery;
    }

    @Test
    public void memberAddsCarPhotosToTheClubGallery() throws Exception {
        CarInformationActivity gallery = gallery();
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

    @Test
    public void aPhotoTakenWhileThePickerWasRecreatedIsAdded() throws Exception {
        AddCarPhotoActivity add = Robolectric.buildActivity(AddCarPhotoActivity.class,
                shadowOf(gallery()).getNextStartedActivity()).setup().get();
        Host.settle();
        GridView grid = (GridView) add.findViewById(R.id.gv_out_color);
        int before = grid.getAdapter().getCount();
        grid.performItemClick(null, 0, 0);
        Intent picker = shadowOf(add).getNextStartedActivity();
        // The device has a camera app; the picker's first cell hands the photo over to it.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(add.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<MultiImageSelectorActivity> selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, picker).setup();
        ViewGroup picked = (ViewGroup) ((ViewGroup) selector.get().findViewById(android.R.id.content)).getChildAt(0);
        ((GridView) picked.getChildAt(1)).performItemClick(null, 0, 0);
        Intent capture = shadowOf(selector.get()).getNextStartedActivityForResult().intent;
        // While the camera is in front, the system recreates the picker; then the camera writes its photo.
        selector.recreate();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(new File(selector.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).createNewFile());
        shadowOf(selector.get()).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(add).receiveResult(picker, shadowOf(selector.get()).getResultCode(), shadowOf(selector.get()).getResultIntent());
        Host.settle();
        assertEquals(before + 1, grid.getAdapter().getCount());
    }
}
