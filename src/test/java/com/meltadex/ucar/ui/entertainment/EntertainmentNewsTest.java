package com.meltadex.ucar.ui.entertainment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.fragment.tab.EntertainFragment;
import com.meltadex.ucar.ui.club.Rows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Job 37: the entertainment tab lists news; a member opens one and comments on it. */
@RunWith(RobolectricTestRunner.class)
public class EntertainmentNewsTest {

    static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
        return v;
    }

    @Test
    public void memberReadsNewsAndComments() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000003");
        // The old tab, shown in the tab screen as a host would show it.
        HomeTabActivity host = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        EntertainFragment tab = new EntertainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Host.settle();
        shadowOf(host).clearNextStartedActivities();
        RecyclerView list = (RecyclerView) laidOut(tab.getView().findViewById(R.id.super_recycle_view));
        assertTrue(Host.visibleTexts(list).toString(), Host.visibleTexts(list).contains("京郊自驾路线推荐"));
        list.findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(EntertainDetailActivity.class.getName(), next.getComponent().getClassName());

        EntertainDetailActivity detail = Robolectric.buildActivity(EntertainDetailActivity.class, next).setup().get();
        Host.settle();
        ((EditText) detail.findViewById(R.id.et_comments)).setText("路线不错");
        detail.findViewById(R.id.fl_send_comments).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("评论成功"));

        detail.findViewById(R.id.tv_comment_cnt_layout).performClick();
        CommentListActivity comments = Robolectric.buildActivity(CommentListActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(laidOut(comments.findViewById(R.id.super_recycle_view))).contains("路线不错"));
        List<com.meltadex.ucar.model.Comments> stored = Rows.api()
                .getCommentList("10003", next.getIntExtra("newsid", 0) + "", "news", 10, 0)
                .toBlocking().first().getData().commentlist;
        assertEquals("路线不错", stored.get(0).content);
    }
}
