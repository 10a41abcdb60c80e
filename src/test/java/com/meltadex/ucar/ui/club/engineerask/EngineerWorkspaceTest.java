package com.meltadex.ucar.ui.club.engineerask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.meltadex.ucar.model.club.JoinStatusReq;
import com.meltadex.ucar.ui.club.Rows;
import com.meltadex.ucar.ui.fragment.tab.ServiceFragment;
import com.meltadex.ucar.ui.fragment.tab.ServiceTabTest;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 18: the engineer (role 3) answers in his expert group and writes the Q&A report. */
@RunWith(RobolectricTestRunner.class)
public class EngineerWorkspaceTest {

    /** User 10002 joins the expert group 3 through the API and asks there. */
    static void ownerAsksInExpertGroup(String question) {
        BackendCTApplication.logIn("13800000002");
        Rows.api()
                .joinGroup("3", "1", "10002", "", 0, new JoinStatusReq()).toBlocking().first();
        TIMMessage m = new TIMMessage();
        TIMTextElem text = new TIMTextElem();
        text.setText(question);
        m.addElement(text);
        IMWorld.conversationOf("ucar10002", TIMConversationType.Group, "ucar3").sendMessage(m, null);
    }

    @Test
    public void engineerWritesTheReportFromTheChat() throws Exception {
        ownerAsksInExpertGroup("保养周期多久");
        ServiceFragment tab = ServiceTabTest.serviceTab("13800000004");
        ServiceTabTest.clickExpert(tab, "张工程师");
        EngineerAskActivity chat = Robolectric.buildActivity(EngineerAskActivity.class,
                shadowOf(tab.getActivity()).getNextStartedActivity()).setup().get();
        Host.settle();
        assertEquals("在线", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        chat.findViewById(R.id.fl_right).performClick();
        AskGroupMemberActivity members = Robolectric.buildActivity(AskGroupMemberActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        Host.settle();
        ClubScreens.tapRow((ViewGroup) members.findViewById(R.id.recycle_view), "老王", R.id.tv_at);
        assertEquals("10002", shadowOf(members).getResultIntent().getStringExtra("userid"));
        chat.listView.measure(0, 0);
        chat.listView.layout(0, 0, 1000, 3000);
        View row = chat.listView.getChildAt(chat.listView.getChildCount() - 1);
        assertTrue(Host.visibleTexts(row).contains("保养周期多久"));
        row.findViewById(R.id.iv_more_left).performClick();

        Intent next = shadowOf(chat).getNextStartedActivity();
        EditAskReportActivity edit = Robolectric.buildActivity(EditAskReportActivity.class, next).setup().get();
        Host.settle();
        // 10002 joined the expert group without a car: the report shows his car in his default club 1.
        assertEquals("高尔夫2023款 高尔夫 280TSI 舒适版", ((TextView) edit.findViewById(R.id.tv_car_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_user_quest)).setText("保养周期多久");
        ((EditText) edit.findViewById(R.id.et_answer)).setText("每5000公里保养一次");
        ((View) Rows.find(edit.findViewById(R.id.tg_flow), "保养").getParent()).performClick();
        edit.findViewById(R.id.tv_need).performClick();
        Host.settle();

        next = shadowOf(edit).getNextStartedActivity();
        AskReportDetailActivity report = Robolectric.buildActivity(AskReportDetailActivity.class, next).setup().get();
        Host.settle();
        assertEquals("每5000公里保养一次", ((TextView) report.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("编辑问答报告", ((TextView) report.findViewById(R.id.tv_edit)).getText().toString());

        HomeTabActivity home = (HomeTabActivity) tab.getActivity();
        home.selectTab(4);
        Host.settle();
        View myAsks = home.findViewById(R.id.ll_my_ask);   // shown for role 3 only
        assertEquals(View.VISIBLE, myAsks.getVisibility());
        myAsks.performClick();
        EngineerAskListActivity list = Robolectric.buildActivity(EngineerAskListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(list.findViewById(R.id.recycle_view)).toString(),
                Host.visibleTexts(list.findViewById(R.id.recycle_view)).contains("保养周期多久"));
        assertTrue(Host.visibleTexts(list.findViewById(R.id.recycle_view)).contains("到店处理   每5000公里保养一次"));
        JsonObject essence = null;
        for (int id = 20001; essence == null && id < 20200; id++) {
            JsonObject a = EngineerAskTest.row("asks", String.valueOf(id));
            if (a != null && "保养周期多久".equals(a.get("title").getAsString())) essence = a;
        }
        assertEquals("10002", essence.get("userid").getAsString());
        assertEquals("10004", essence.get("tuserid").getAsString());
    }

    @Test
    public void onlyAnEngineerMayTakeOverAQuestion() {
        Host.grantPermissions();
        BackendCTApplication.logIn("13800000002");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AskReportDetailActivity.class)
                .putExtra("clubid", "3").putExtra("fromuserid", "10003").putExtra("askid", "701");
        AskReportDetailActivity report = Robolectric.buildActivity(AskReportDetailActivity.class, i).setup().get();
        Host.settle();
        assertEquals("我来处理", ((TextView) report.findViewById(R.id.tv_edit)).getText().toString());
        report.findViewById(R.id.tv_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_exit).performClick();
        Host.settle();
        assertEquals("只有专家可以设置提问人", ShadowToast.getTextOfLatestToast());
    }
}
