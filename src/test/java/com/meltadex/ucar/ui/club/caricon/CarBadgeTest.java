package com.meltadex.ucar.ui.club.caricon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.ClubLevel;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.ui.fragment.tab.NewClubFragment;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Job 44: a member whose badge certification failed uploads new photos and is sent to share. */
@RunWith(RobolectricTestRunner.class)
public class CarBadgeTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    @Test
    public void memberReuploadsBadgePhotos() throws IOException {
        Host.grantPermissions();
        ClubScreens.logIn("13800000003");
        // On the club tab, a member who has not bought is sent to the club's badge product.
        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, null);
        Host.settle();
        home.onTabSelect(1);
        Host.settle();
        ClubScreens.fragment(home, NewClubFragment.class).getView().findViewById(R.id.tv_apply_status).performClick();
        assertEquals("1007", shadowOf(home).getNextStartedActivity().getStringExtra("proId"));
        // Nothing in the app starts this screen: started as its host would, with the club id.
        GetClubCarIconActivity badge = ClubScreens.start(GetClubCarIconActivity.class,
                new Intent().putExtra("clubId", "1"));
        Host.settle();
        TextView status = (TextView) badge.findViewById(R.id.tv_status);
        assertEquals("认证失败，请重新上传照片", status.getText().toString());
        status.performClick();
        Intent next = shadowOf(badge).getNextStartedActivity();
        UploadCarIconImageActivity upload = ClubScreens.start(UploadCarIconImageActivity.class, next);

        GridView grid = (GridView) upload.findViewById(R.id.gv_layout);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_photo).performClick();
        Host.settle();
        Intent pick = shadowOf(upload).getNextStartedActivity();
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"front.jpg", "badge.jpg"}) {
            File f = new File(upload.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            }
            chosen.add(f.getPath());
        }
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        Host.settle();
        assertEquals(3, grid.getAdapter().getCount());
        upload.findViewById(R.id.tv_cert).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(ShareCarIconActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());

        ClubLevel level = Rows.api().getCMmemberLevels("10003", "1").toBlocking().first().getData().clublevel;
        assertEquals(1, level.auth);
        String[] sent = level.markids.split(",");
        assertEquals(2, sent.length);
        assertNotNull(BackendCTApplication.server.media(sent[0]));
    }
}
