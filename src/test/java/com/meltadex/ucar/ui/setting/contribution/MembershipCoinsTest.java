package com.meltadex.ucar.ui.setting.contribution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.setting.MyProfileTest;
import com.meltadex.ucar.ui.setting.level.DailyTasksActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 29: Mine → contribution coins (balance, tasks) and Mine → membership levels. */
@RunWith(RobolectricTestRunner.class)
public class MembershipCoinsTest {

    @Test
    public void coinsTasksAndLevelsAreShown() {
        HomeTabActivity home = MyProfileTest.homeOnMine().get();
        View mine = MyProfileTest.mineTab(home);
        assertEquals("白银会员", ((TextView) mine.findViewById(R.id.tv_level)).getText().toString());

        mine.findViewById(R.id.ll_contribution).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        ContributionActivity coins = Robolectric.buildActivity(ContributionActivity.class, next).setup().get();
        Host.settle();
        assertEquals("200", ((TextView) coins.findViewById(R.id.tv_contribution_cnt)).getText().toString());
        assertEquals("累计贡献币 300", ((TextView) coins.findViewById(R.id.tv_sum_point)).getText().toString());
        coins.findViewById(R.id.fl_right).performClick();
        ContributionDescriptionActivity about = Robolectric.buildActivity(ContributionDescriptionActivity.class,
                shadowOf(coins).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(about.getWindow().getDecorView()).contains("黄金会员"));
        coins.findViewById(R.id.view_more_tasks).performClick();
        ContributionTaskActivity tasks = Robolectric.buildActivity(ContributionTaskActivity.class,
                shadowOf(coins).getNextStartedActivity()).setup().get();
        ListView list = tasks.findViewById(R.id.list_view);
        assertTrue(list.getAdapter().getCount() > 1);

        mine.findViewById(R.id.ll_club_member).performClick();
        next = shadowOf(home).getNextStartedActivity();
        CheMengMemberActivity member = Robolectric.buildActivity(CheMengMemberActivity.class, next).setup().get();
        Host.settle();
        List<String> shown = Host.visibleTexts(member.getWindow().getDecorView());
        assertTrue(shown.contains("白银会员"));
        assertTrue(shown.contains("100-199贡献值"));

        // The daily tasks screen, which nothing starts, opened as its host would.
        DailyTasksActivity daily = Robolectric.buildActivity(DailyTasksActivity.class).setup().get();
        Host.settle();
        assertTrue(((TextView) daily.findViewById(R.id.tv_level)).getText().toString().startsWith("lv."));
        assertTrue(((ListView) daily.findViewById(R.id.listView)).getAdapter().getCount() > 0);
    }
}
