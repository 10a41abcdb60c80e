package com.meltadex.ucar.ui.chat.redpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.chat.ChatTest;
import com.meltadex.ucar.ui.club.Rows;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 12: a red packet paid from the balance reaches the club chat and another member grabs it. */
@RunWith(RobolectricTestRunner.class)
public class RedPackTest {

    private static double balance(String userId) {
        return Rows.api().getBalance(userId)
                .toBlocking().first().getData().balance;
    }

    /** Opens the club chat, taps "+" then 红包, fills ¥1 × 2 and sends: the pay dialog is up. */
    private static SendRedPackActivity composeInClubChat() {
        ChatActivity chat = ChatTest.openClubChat("13800000002");
        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        Rows.find(input, "+").performClick();
        Rows.find(input, "红包").performClick();
        Intent i = shadowOf(chat).getNextStartedActivityForResult().intent;
        SendRedPackActivity send = Robolectric.buildActivity(SendRedPackActivity.class, i).setup().get();
        ((EditText) send.findViewById(R.id.et_count)).setText("2");
        ((EditText) send.findViewById(R.id.et_money)).setText("1");
        send.findViewById(R.id.btn_send).performClick();
        Host.settle();
        return send;
    }

    @Test
    public void sentByBalanceThenGrabbedByAMember() {
        SendRedPackActivity send = composeInClubChat();
        Rows.payByBalance("123456");
        assertEquals(600, shadowOf(send).getResultCode());
        assertEquals(499.0, balance("10002"), 0.001);
        ChatActivity chat = (ChatActivity) ChatActivity.instance3;
        assertEquals(Arrays.asList("[地图红包]"), ChatTest.summaries(((ListView) chat.findViewById(R.id.list)).getAdapter()));

        ChatActivity other = ChatTest.openClubChat("13800000003");
        ListView list = (ListView) other.findViewById(R.id.list);
        View bubble = list.getAdapter().getView(0, null, list);
        bubble.findViewById(R.id.image).performClick();
        Host.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_open).performClick();
        Host.settle();
        Intent got = shadowOf(other).getNextStartedActivity();
        assertEquals(OthersGetRedPackActivity.class.getName(), got.getComponent().getClassName());
        OthersGetRedPackActivity detail = Robolectric.buildActivity(OthersGetRedPackActivity.class, got).setup().get();
        Host.settle();
        List<String> shown = Host.visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("已领取1/2个") && shown.contains("小李"));
        assertTrue(balance("10003") > 80.0);
    }

    @Test
    public void wrongPayPasswordIsRefusedWithItsMessage() {
        SendRedPackActivity send = composeInClubChat();
        Rows.payByBalance("111111");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(500.0, balance("10002"), 0.001);
        assertFalse(send.isFinishing());
    }
}
