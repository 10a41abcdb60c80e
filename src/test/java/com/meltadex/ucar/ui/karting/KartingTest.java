package com.meltadex.ucar.ui.karting;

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
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.roadbook.RoadBookTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 39: karting home with my venue, races and rank; the season ranking; one race's laps; the live board. */
@RunWith(RobolectricTestRunner.class)
public class KartingTest {

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 老王, logged in with permissions granted, on the karting home. */
    private static KartingMainActivity kartingHome() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        RoadBookTest.home();
        KartingMainActivity main = Robolectric.buildActivity(KartingMainActivity.class).setup().get();
        Host.settle();
        return main;
    }

    @Test
    public void myKartingScoresRankingAndRaceDetail() {
        KartingMainActivity main = kartingHome();
        RecyclerView list = main.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Header: the venue of my last race with its season, my best lap, its rank, my laps and races.
        assertEquals("极速卡丁车馆", text(list, R.id.tv_club_name));
        assertEquals("2024春季赛本赛季", text(list, R.id.tv_choose_shop));
        assertEquals("45.320 ", text(list, R.id.tv_best_score));
        assertEquals("1", text(list, R.id.tv_ranking));
        assertEquals("8", text(list, R.id.tv_circle_cnt));
        assertEquals("1", text(list, R.id.tv_game_cnt));

        list.findViewById(R.id.ll_ranking).performClick();
        Intent toRanking = shadowOf(main).getNextStartedActivity();
        assertEquals(903, toRanking.getIntExtra("placeid", 0));
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class, toRanking).setup().get();
        Host.settle();
        assertEquals("第1名", ((TextView) ranking.findViewById(R.id.tv_rate)).getText().toString());
        RecyclerView rates = ranking.findViewById(R.id.recycle_view);
        rates.measure(0, 0);
        rates.layout(0, 0, 1080, 1920);
        // Both drivers of the venue are ranked, the fastest first.
        assertEquals(2, rates.getAdapter().getItemCount());
        assertEquals("老王", Host.visibleTexts(rates).get(0));

        list.findViewById(R.id.ll_bg).performClick();
        Intent toDetail = shadowOf(main).getNextStartedActivity();
        ScoreDetailActivity detail = Robolectric.buildActivity(ScoreDetailActivity.class, toDetail).setup().get();
        Host.settle();
        List<String> laps = Host.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(laps.toString(), laps.containsAll(Arrays.asList("47.100 s", "45.320 s", "第1名 / 7号车 / 第8圈", "老王")));

        // The live board of the venue's latest show, over the websocket: last laps as the karts come, then best laps sorted.
        list.findViewById(R.id.ll_score).performClick();
        ScoreActivity live = Robolectric.buildActivity(ScoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View rows = live.findViewById(R.id.list_view);
        for (int i = 0; i < 10 && !Host.visibleTexts(rows).contains("老王"); i++) Host.settle();
        assertEquals("比赛已结束", text(live.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(Arrays.asList("9号车", "小李", "/第2圈", "48.050 s", "7号车", "老王", "/第2圈", "45.320 s"), Host.visibleTexts(rows));
        Rows.clickText(live.getWindow().getDecorView(), "实时排名");
        Host.settle();
        assertEquals(Arrays.asList("7号车", "老王", "45.320 s", "0", "9号车", "小李", "48.050 s", "0"), Host.visibleTexts(rows));
    }

    /** From the karting home, the live board with its best laps (实时排名) shown. */
    private static ActivityController<ScoreActivity> liveBest(KartingMainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycle_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.ll_score).performClick();
        ActivityController<ScoreActivity> live = Robolectric.buildActivity(ScoreActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        for (int i = 0; i < 10 && !Host.visibleTexts(live.get().findViewById(R.id.list_view)).contains("老王"); i++) Host.settle();
        Rows.clickText(live.get().getWindow().getDecorView(), "实时排名");
        Host.settle();
        return live;
    }

    /** Taps the like button on 老王's row of the live board. */
    private static void likeLaoWang(View rows) {
        View row = Rows.find(rows, "老王");
        while (row.getParent() != rows) row = (View) row.getParent();
        row.findViewById(R.id.ll_vote).performClick();
    }

    @Test
    public void aLikeWithdrawnOnTheLiveBoardCanBeGivenAgain() {
        KartingMainActivity main = kartingHome();
        // He likes 老王's best lap and leaves the board; back on it, the count starts from 0 again.
        ActivityController<ScoreActivity> first = liveBest(main);
        likeLaoWang(first.get().findViewById(R.id.list_view));
        Host.settle();
        first.pause().stop().destroy();
        View rows = liveBest(main).get().findViewById(R.id.list_view);
        likeLaoWang(rows);   // withdraws his like
        Host.settle();
        likeLaoWang(rows);   // likes it again
        Host.settle();
        assertEquals(Arrays.asList("7号车", "老王", "45.320 s", "1", "9号车", "小李", "48.050 s", "0"), Host.visibleTexts(rows));
    }

    @Test
    public void theHomeKeyClosesTheLiveBoardUntilItComesBack() throws InterruptedException {
        KartingMainActivity main = kartingHome();
        ActivityController<ScoreActivity> live = liveBest(main);
        TextView title = live.get().findViewById(R.id.tv_title);
        // He presses Home: the board's socket is closed and the screen goes to the background.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Host.settle();
        live.pause().stop();
        // Every board the server sends sets the title, so a blanked title shows whether one came.
        title.setText("");
        Thread.sleep(3000);   // past the 2 s after which a dropped socket is opened again
        Host.settle();
        assertEquals("", title.getText().toString());
        // Back on the board, it is connected and live again.
        live.restart().resume();
        for (int i = 0; i < 10 && title.getText().length() == 0; i++) Host.settle();
        assertEquals("比赛已结束", title.getText().toString());
        live.pause().stop().destroy();
    }

    @Test
    public void aRaceTheBackendDoesNotKnowIsRefusedWithItsMessage() {
        BackendCTApplication.logIn("13800000002");
        Intent open = new Intent().putExtra("flowid", 1).putExtra("showid", 99).putExtra("kartid", 0).putExtra("userid", 10002L);
        Robolectric.buildActivity(ScoreDetailActivity.class, open).setup();
        Host.settle();
        assertEquals("成绩不存在", ShadowToast.getTextOfLatestToast());
    }
}
