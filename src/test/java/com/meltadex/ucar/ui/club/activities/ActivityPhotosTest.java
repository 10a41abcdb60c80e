package com.meltadex.ucar.ui.club.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActPhotoModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.setting.MyProfileTest;
import com.meltadex.ucar.ui.setting.contribution.ContributionActivity;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Job 36: after sign-up has closed, the organiser uploads photos, then makes and publishes a travel note. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPhotosTest {

    /** A free activity of club 1, starting in a minute, which the organiser joined and whose sign-up has closed. */
    static String closedActivity(UCarApi api) {
        long now = System.currentTimeMillis();
        ActivityModel a = new ActivityModel();
        a.clubid = "1";
        a.title = "雁栖湖骑行";
        a.subtitle = "环湖一圈";
        // It starts within the day, however close to midnight the test runs: ActivitiesOverActivity
        // takes a start before today's 00:00 as not started.
        a.starttime = now + 60_000L;
        a.endtime = a.starttime + 93600_000L;
        a.deadline = now + 3600_000L;
        a.marks = new ArrayList<>();
        ActivityStep step = new ActivityStep();
        step.title = "集合";
        step.place = "雁栖湖";
        step.timeline = now - 3600_000L;
        a.marks.add(step);
        ActivityModel created = api.createActivity("10002", a).toBlocking().first().getData();
        ActivityStep join = new ActivityStep();
        join.realname = "张三";
        join.phone = "13800000002";
        api.signUpAct("10002", created.actid, "1", 0, join).toBlocking().first();
        created.deadline = now - 60_000L;
        api.updateActivity("10002", created).toBlocking().first();
        return created.actid;
    }

    public static String photo(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    @Test
    public void organiserUploadsPhotosAndPublishesATravelNote() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        UCarApi api = Rows.api();
        String actId = closedActivity(api);
        // Mine → 贡献币 shows the activity; sign-up has closed, so its card opens the finished-activity screen.
        HomeTabActivity home = MyProfileTest.homeOnMine().get();
        MyProfileTest.mineTab(home).findViewById(R.id.ll_contribution).performClick();
        ContributionActivity coins = Robolectric.buildActivity(ContributionActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        coins.findViewById(R.id.rl_act).performClick();
        Host.settle();
        Intent open = shadowOf(coins).getNextStartedActivity();
        assertEquals(ActivitiesOverActivity.class.getName(), open.getComponent().getClassName());
        ActivitiesOverActivity over = Robolectric.buildActivity(ActivitiesOverActivity.class, open).setup().get();
        Host.settle();
        over.findViewById(R.id.rl_upload).performClick();
        Intent picker = shadowOf(over).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo("a.jpg"));
        picked.add(photo("b.jpg"));
        shadowOf(over).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        Host.settle();

        assertEquals(2, api.getActPhotoDetail("10002", actId).toBlocking().first().getData().actphotos.size());
        ListView steps = (ListView) over.findViewById(R.id.recycle_view);
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 6000);
        assertTrue(Host.visibleTexts(steps).toString(), Host.visibleTexts(steps).contains("其他照片..."));

        // 生成游记: the editor starts from the activity; note and step covers are picked from the gallery.
        over.findViewById(R.id.ll_bottom_layout).performClick();
        Host.settle();
        CreateTravelsActivity note = Robolectric.buildActivity(CreateTravelsActivity.class,
                shadowOf(over).getNextStartedActivity()).setup().get();
        Host.settle();
        ListView marks = (ListView) note.findViewById(R.id.list_view);
        marks.measure(0, 0);
        marks.layout(0, 0, 1080, 6000);
        ActPhotoModel chosen = new ActPhotoModel();
        chosen.photolist.addAll(api.getActPhotoDetail("10002", actId).toBlocking().first().getData().actphotos);
        marks.getChildAt(0).findViewById(R.id.tv_change_face).performClick();
        shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), 16, new Intent().putExtra("model", chosen));
        marks.getChildAt(1).findViewById(R.id.iv_face).performClick();
        shadowOf(note).receiveResult(shadowOf(note).getNextStartedActivity(), 16, new Intent().putExtra("model", chosen));
        note.findViewById(R.id.btn_publish).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("发布成功"));
        TravelDetailActivity travel = Robolectric.buildActivity(TravelDetailActivity.class,
                shadowOf(note).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(travel.findViewById(R.id.recycle_view)).contains("雁栖湖骑行"));
        // The activity runs from 2 hours ago to a day from now: 1 day between, so 2 days.
        assertTrue(Host.visibleTexts(travel.findViewById(R.id.recycle_view)).toString(),
                Host.visibleTexts(travel.findViewById(R.id.recycle_view)).contains("活动时间:2天"));
        assertEquals("雁栖湖骑行", api.getHistoryAct("10003", 0, 10).toBlocking().first().getData().activities.get(0).title);
    }

    @Test
    public void memberWhoDidNotSignUpCannotUploadCheckInOrWriteTheNote() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        String actId = closedActivity(Rows.api());
        BackendCTApplication.logIn("13800000003");
        ActivityDetailResp detail = Rows.api().getActDetails("10003", actId).toBlocking().first().getData();
        ActivitiesOverActivity over = Robolectric.buildActivity(ActivitiesOverActivity.class, new Intent()
                .putExtra("data", detail).putExtra("actId", actId).putExtra("club", ClubActivitiesTest.club1()))
                .setup().get();
        Host.settle();
        over.findViewById(R.id.rl_upload).performClick();
        assertTrue(ShadowToast.showedToast("活动参与者才能上传"));
        over.findViewById(R.id.ll_bottom_layout).performClick();
        assertTrue(ShadowToast.showedToast("游记只能由会长或创建者生成"));
        // The backend refuses the check-in and the screen shows its message.
        ListView list = (ListView) over.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 6000);
        list.getChildAt(0).findViewById(R.id.iv_checkin).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("报名后才能签到"));
    }
}
