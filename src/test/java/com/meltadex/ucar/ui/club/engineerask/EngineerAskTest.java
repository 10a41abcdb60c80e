package com.meltadex.ucar.ui.club.engineerask;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.ui.club.ClubGuideActivity;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;

/** Job 17: a club member asks the brand engineer in the expert IM group. */
@RunWith(RobolectricTestRunner.class)
public class EngineerAskTest {

    /** The text messages the user sees in the group, oldest first. */
    public static String lastText(String user, String group) {
        List<TIMMessage> msgs = IMWorld.conv(IMWorld.conversationOf(user, TIMConversationType.Group, group), true).messages;
        return ((TIMTextElem) msgs.get(msgs.size() - 1).getElement(0)).getText();
    }

    /** A row of the backend stand-in's store (table, id), as it now holds it, or null. */
    public static JsonObject row(String table, String id) throws Exception {
        Field f = BackendServer.class.getDeclaredField("store");
        f.setAccessible(true);
        Object store = f.get(BackendCTApplication.server);
        Method get = store.getClass().getDeclaredMethod("get", String.class, String.class);
        get.setAccessible(true);
        return (JsonObject) get.invoke(store, table, id);
    }

    @Test
    public void memberIsMatchedToTheEngineerAndAsks() throws Exception {
        ServiceFragment tab = ServiceTabTest.serviceTab("13800000003");
        ServiceTabTest.clickExpert(tab, "张工程师");
        Host.settle();
        Intent next = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ClubGuideActivity.class.getName(), next.getComponent().getClassName());

        ClubGuideActivity guide = Robolectric.buildActivity(ClubGuideActivity.class, next).setup().get();
        guide.findViewById(R.id.tv_btn).performClick();
        next = shadowOf(guide).getNextStartedActivity();
        EngineerAskActivity ask = Robolectric.buildActivity(EngineerAskActivity.class, next).setup().get();
        Host.settle();
        assertEquals("张工程师", ((TextView) ask.findViewById(R.id.tv_engineer)).getText().toString());
        JsonObject member = row("members", "3/10003");
        assertEquals(1, member.get("only").getAsInt());

        ask.input.setText("刹车有异响怎么办");
        Rows.find(ask.input, "发送").performClick();
        Host.settle();
        assertEquals("刹车有异响怎么办", lastText("ucar10004", "ucar3"));
        ask.listView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        ask.listView.layout(0, 0, 1080, 4000);
        assertEquals(1, Collections.frequency(Host.visibleTexts(ask.listView), "刹车有异响怎么办"));
    }
}
