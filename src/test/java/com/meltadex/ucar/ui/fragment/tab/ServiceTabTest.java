package com.meltadex.ucar.ui.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.MainActivity;
import com.meltadex.ucar.ui.chat.GroupSettingActivity;
import com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareActivity;
import com.meltadex.ucar.ui.club.maintenance.CustomMaintenanceActivity;
import com.meltadex.ucar.ui.club.service.ReserveServiceActivity;
import com.meltadex.ucar.ui.club.service.ServiceHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 16: the service tab lists the expert categories and opens the club services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    /** From the launcher to the home tabs as phone, then the service tab (2). */
    public static ServiceFragment serviceTab(String phone) {
        Host.grantPermissions();
        BackendCTApplication.logIn(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.settle();
        Host.advance(2000);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Host.settle();
        home.selectTab(2);
        Host.settle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ServiceFragment) return (ServiceFragment) f;
        }
        throw new AssertionError("no service tab");
    }

    /** Clicks the row of the expert category list (recycle_view) that shows text. */
    public static void clickExpert(ServiceFragment tab, String text) {
        RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Host.visibleTexts(row).contains(text)) {
                row.findViewById(R.id.ll_item).performClick();
                return;
            }
        }
        throw new AssertionError("no expert row " + text + " in " + Host.visibleTexts(list));
    }

    private static Intent openService(ServiceFragment tab, int position) {
        GridView grid = (GridView) tab.getView().findViewById(R.id.grid_view);
        grid.performItemClick(null, position, position);
        return shadowOf(tab.getActivity()).getNextStartedActivity();
    }

    @Test
    public void memberSeesExpertsAndOpensMaintenance() {
        ServiceFragment tab = serviceTab("13800000003");

        assertTrue(Host.visibleTexts(tab.getView()).contains("张工程师"));
        Intent next = openService(tab, 3);   // 养修服务
        assertEquals(ServiceHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("clubId"));

        // The member may book a maintenance there.
        ServiceHomeActivity home = Robolectric.buildActivity(ServiceHomeActivity.class, next).setup().get();
        Host.settle();
        home.findViewById(R.id.recycle_view).findViewById(R.id.rl_maint).performClick();
        CustomMaintenanceActivity maint = Robolectric.buildActivity(CustomMaintenanceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        maint.findViewById(R.id.tv_buy_now).performClick();
        Host.settle();
        assertEquals(ReserveServiceActivity.class.getName(),
                shadowOf(maint).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberWhoQuitsHisClubNoLongerOpensMemberServices() {
        ServiceFragment tab = serviceTab("13800000003");
        HomeTabActivity home = (HomeTabActivity) tab.getActivity();
        // He quits club 1 from its settings, opened from the club tab.
        home.selectTab(1);
        Host.settle();
        home.findViewById(R.id.ll_setting).performClick();
        GroupSettingActivity setting = Robolectric.buildActivity(GroupSettingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.btn_exit_club).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();

        home.selectTab(2);
        Host.settle();
        assertEquals(null, openService(tab, 2));   // 福利活动
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您还未加入车友会，请先加入车友会"));
    }

    @Test
    public void nonMemberOpensOnlyTheInsuranceComparison() {
        ServiceFragment tab = serviceTab("13900000004");   // a new user

        assertEquals(null, openService(tab, 2));   // 福利活动
        assertTrue(Host.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("您还未加入车友会，请先加入车友会"));
        clickExpert(tab, "张工程师");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(tab.getActivity()).getNextStartedActivity());

        Intent next = openService(tab, 0);   // 车险比价
        assertEquals(InsuranceCompareActivity.class.getName(), next.getComponent().getClassName());
    }
}
