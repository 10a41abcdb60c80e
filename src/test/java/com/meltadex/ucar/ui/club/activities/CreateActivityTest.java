package com.meltadex.ucar.ui.club.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.widget.dialog.TimeDialog;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Job 35: the organiser builds an activity (cover, theme, times, fee, deadline, one step) and creates it. */
@RunWith(RobolectricTestRunner.class)
public class CreateActivityTest {

    private static View row(ListView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        return list.getChildAt(position).findViewById(id);
    }

    /** Picks a time in the latest time dialog and confirms it. */
    private static void pick(String time) throws Exception {
        TimeDialog dialog = (TimeDialog) ShadowDialog.getLatestDialog();
        dialog.setPickerDate(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time));
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /** Runs a setting screen the create screen started and hands its result back. */
    private static Activity settingScreen(Activity create, Class<? extends Activity> type) {
        Intent started = shadowOf(create).getNextStartedActivity();
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void back(Activity create, Activity setting, int requestCode) {
        Intent started = setting.getIntent();
        shadowOf(create).receiveResult(started, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
    }

    static ActivitiesCreateActivity openCreate() {
        return Robolectric.buildActivity(ActivitiesCreateActivity.class, new Intent()
                .putExtra("club", ClubActivitiesTest.club1()).putExtra("clubId", "1").putExtra("userRole", 3))
                .setup().get();
    }

    @Test
    public void organiserCreatesAnActivity() throws Exception {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        ActivitiesCreateActivity create = openCreate();
        ListView list = (ListView) create.findViewById(R.id.listView);

        // Cover from a template.
        row(list, 0, R.id.ll_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        Intent covers = shadowOf(create).getNextStartedActivity();
        assertEquals(ActCoverModelActivity.class.getName(), covers.getComponent().getClassName());
        shadowOf(create).receiveResult(covers, 16, new Intent().putExtra("resid", "cover_3"));

        ((EditText) row(list, 0, R.id.et_activities_theme)).setText("春季踏青");
        ((EditText) row(list, 0, R.id.et_activities_content)).setText("一起去郊外");

        row(list, 0, R.id.ll_setting_time).performClick();
        Activity times = settingScreen(create, ActivitiesTimeSettingActivity.class);
        times.findViewById(R.id.ll_begin_time).performClick();
        pick(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
        assertTrue(ShadowToast.showedToast("开始时间不能低于当前时间"));
        times.findViewById(R.id.ll_begin_time).performClick();
        pick("2027-05-01 08:00");
        times.findViewById(R.id.ll_end_time).performClick();
        pick("2027-05-02 18:00");
        times.findViewById(R.id.fl_right).performClick();
        back(create, times, 256);

        row(list, 0, R.id.ll_setting_money).performClick();
        Activity money = settingScreen(create, ActivitiesMoneySettingActivity.class);
        ((EditText) money.findViewById(R.id.et_adult)).setText("60");
        money.findViewById(R.id.fl_right).performClick();
        back(create, money, 257);

        row(list, 0, R.id.ll_setting_sign).performClick();
        Activity sign = settingScreen(create, ActivitiesSignUpSettingActivity.class);
        sign.findViewById(R.id.ll_deal_line_time).performClick();
        pick("2027-04-30 12:00");
        sign.findViewById(R.id.fl_right).performClick();
        back(create, sign, 272);

        // One step: name, time and a place chosen on the map.
        ((EditText) row(list, 1, R.id.et_step_name)).setText("集合出发");
        row(list, 1, R.id.ll_time).performClick();
        pick("2027-05-01 09:00");
        row(list, 1, R.id.ll_address).performClick();
        Intent map = shadowOf(create).getNextStartedActivity();
        SendLocation place = new SendLocation();
        place.title = "奥林匹克公园";
        place.lat = 40.0;
        place.lon = 116.39;
        shadowOf(create).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("location", place).putExtra("pcq", "北京市朝阳区"));

        assertEquals("奥林匹克公园", ((TextView) row(list, 1, R.id.et_address)).getText().toString());
        create.findViewById(R.id.tv_create).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("活动创建成功"));
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(ActivitiesDetailActivity.class.getName(), detail.getComponent().getClassName());

        ActivityModel saved = Rows.api().getActDetails("10002", detail.getStringExtra("actId"))
                .toBlocking().first().getData().activity;
        assertEquals("春季踏青", saved.title);
        assertEquals("cover_3", saved.cover);
        assertEquals(60.0, saved.adultfee, 0.001);
        assertEquals(saved.starttime, saved.actstarttime);
        assertEquals("奥林匹克公园", saved.marks.get(0).place);

        // The organiser edits the open activity's content from the detail, which then shows it and the step once.
        ActivitiesDetailActivity shown = Robolectric.buildActivity(ActivitiesDetailActivity.class, detail).setup().get();
        Host.settle();
        shown.findViewById(R.id.tv_edit).performClick();
        ActivitiesCreateActivity edit = Robolectric.buildActivity(ActivitiesCreateActivity.class,
                shadowOf(shown).getNextStartedActivity()).setup().get();
        ((EditText) row((ListView) edit.findViewById(R.id.listView), 0, R.id.et_activities_content)).setText("一起去郊外烧烤");
        edit.findViewById(R.id.tv_create).performClick();
        Host.settle();
        View steps = shown.findViewById(R.id.recycle_view);
        steps.measure(0, 0);
        steps.layout(0, 0, 1080, 8000);
        List<String> texts = Host.visibleTexts(steps);
        assertTrue(texts.toString(), texts.contains("一起去郊外烧烤"));
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "集合出发"));
    }

    @Test
    public void activityWithoutCoverOrThemeIsRefused() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        ActivitiesCreateActivity create = openCreate();
        ListView list = (ListView) create.findViewById(R.id.listView);
        create.findViewById(R.id.tv_create).performClick();
        assertTrue(ShadowToast.showedToast("请上传活动封面"));

        row(list, 0, R.id.ll_add_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), 16, new Intent().putExtra("resid", "cover_3"));
        create.findViewById(R.id.tv_create).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("请输入活动主题"));
        assertEquals(3, Rows.api().getActivityList("10002", "1", -1, 0, 10)
                .toBlocking().first().getData().activities.size());
    }
}
