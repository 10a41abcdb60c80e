package com.meltadex.ucar.ui.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.UCarApi;
import com.meltadex.ucar.model.club.ActTravelsReq;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.activities.TravelDetailActivity;
import com.meltadex.ucar.ui.club.activities.WelfareDetailActivity;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the home tab lists the open activities in its strip and the published travel notes below. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Test
    public void homeTabShowsOpenActivitiesAndPublishedNotes() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        // The organiser of activity 501 has published a travel note for it.
        ActTravelsReq note = new ActTravelsReq();
        note.actid = "501";
        note.title = "长城游记";
        note.starttime = 4102358400000L;
        note.endtime = 4102444800000L;
        UCarApi api = Rows.api();
        api.publishOrsaveTravels("10002", "501", 1, note).toBlocking().first();

        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        Host.settle();
        View tab = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
        RecyclerView strip = (RecyclerView) tab.findViewById(R.id.recycle_view_act);
        assertEquals(3, strip.getAdapter().getItemCount());
        // The first row (activity 503, begun 2023-11-14) shows its start date.
        assertTrue(((TextView) strip.findViewById(R.id.tv_act_time)).getText().toString().startsWith("2023.11.1"));
        RecyclerView notes = (RecyclerView) tab.findViewById(R.id.recycle_view);
        notes.measure(0, 0);
        notes.layout(0, 0, 1080, 4000);
        assertTrue(Host.visibleTexts(notes).toString(), Host.visibleTexts(notes).contains("长城游记"));

        strip.findViewById(R.id.ll_item).performClick();
        assertEquals(WelfareDetailActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        notes.findViewById(R.id.rl_item).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TravelDetailActivity.class.getName(), next.getComponent().getClassName());
        TravelDetailActivity detail = Robolectric.buildActivity(TravelDetailActivity.class, next).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(detail.findViewById(R.id.recycle_view)).contains("长城游记"));
    }
}
