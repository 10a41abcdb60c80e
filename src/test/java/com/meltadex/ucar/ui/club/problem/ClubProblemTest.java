package com.meltadex.ucar.ui.club.problem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.club.engineerask.EngineerAskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 41: a club member asks in the club Q&A, and the engineer answers. */
@RunWith(RobolectricTestRunner.class)
public class ClubProblemTest {

    /** The club's question list as its host would start it, for a member of club 1. */
    static ClubProblemListActivity problemList(String phone) {
        Host.grantPermissions();
        BackendCTApplication.logIn(phone);
        ClubBean club = new ClubBean();
        club.clubid = "1";
        club.member = 1;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ClubProblemListActivity.class)
                .putExtra("clubId", "1").putExtra("club", club);
        ClubProblemListActivity list = Robolectric.buildActivity(ClubProblemListActivity.class, i).setup().get();
        Host.settle();
        return list;
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        Host.settle();
        return a;
    }

    @Test
    public void memberAsksWithATagAndTheEngineerAnswers() throws Exception {
        ClubProblemListActivity list = problemList("13800000003");
        assertTrue(Host.visibleTexts(list.findViewById(R.id.recycle_view)).contains("早上冷车启动发动机有哒哒声"));
        list.findViewById(R.id.iv_publish).performClick();
        CreateProblemActivity create = next(list, CreateProblemActivity.class);

        create.findViewById(R.id.ll_tag).performClick();
        ProblemFlagActivity flags = next(create, ProblemFlagActivity.class);
        ((View) Rows.find(flags.findViewById(R.id.tf_layout), "保养").getParent()).performClick();
        flags.findViewById(R.id.fl_right).performClick();
        shadowOf(create).receiveResult(new Intent(create, ProblemFlagActivity.class), 300, shadowOf(flags).getResultIntent());
        ((EditText) create.findViewById(R.id.et_problem_subtitle)).setText("轮胎多久换一次");
        create.findViewById(R.id.fl_right).performClick();
        Host.settle();

        NewProblemDetailActivity detail = next(create, NewProblemDetailActivity.class);
        assertTrue(Host.visibleTexts(detail.getWindow().getDecorView()).contains("保养"));
        String askId = detail.getIntent().getStringExtra("askId");
        JsonObject ask = EngineerAskTest.row("asks", askId);
        assertEquals("轮胎多久换一次", ask.get("subtitle").getAsString());
        assertEquals("10003", ask.get("userid").getAsString());

        // The engineer opens the question and answers it.
        BackendCTApplication.logIn("13800000004");
        detail = Robolectric.buildActivity(NewProblemDetailActivity.class, detail.getIntent()).setup().get();
        Host.settle();
        detail.findViewById(R.id.btn_my_answer).performClick();
        ReplyProblemActivity reply = next(detail, ReplyProblemActivity.class);
        ((EditText) reply.findViewById(R.id.et_answer)).setText("一般4万公里或4年更换");
        reply.findViewById(R.id.fl_right).performClick();
        Host.settle();
        assertTrue(reply.isFinishing());
        assertEquals(1, EngineerAskTest.row("asks", askId).get("answcnt").getAsInt());

        detail = Robolectric.buildActivity(NewProblemDetailActivity.class, detail.getIntent()).setup().get();
        Host.settle();
        View answers = detail.findViewById(R.id.super_recycle_view);
        answers.measure(0, 0);
        answers.layout(0, 0, 1000, 4000);
        assertTrue(Host.visibleTexts(answers).toString(), Host.visibleTexts(answers).contains("一般4万公里或4年更换"));
    }

    @Test
    public void aQuestionWithoutDescriptionOrTagIsRefused() {
        ClubProblemListActivity list = problemList("13800000003");
        list.findViewById(R.id.iv_publish).performClick();
        CreateProblemActivity create = next(list, CreateProblemActivity.class);

        create.findViewById(R.id.fl_right).performClick();
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_problem_subtitle)).setText("轮胎多久换一次");
        create.findViewById(R.id.fl_right).performClick();
        Host.settle();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(create).getNextStartedActivity());
    }
}
