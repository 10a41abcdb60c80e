package com.meltadex.ucar.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.CustomMessageResp;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.club.Rows;
import com.amap.api.maps.MapView;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMLocationElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 10: the club group chat sends a text and receives another member's; the Messages tab follows. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** Logs phone's user in by SMS code and logs the user into IM as MainActivity does. */
    public static String logIn(String phone) {
        Host.grantPermissions();
        String userId = BackendCTApplication.logIn(phone).userid;
        TIMManager.getInstance().login("ucar" + userId, "sig", null);
        Host.settle();
        return userId;
    }

    /** Logs in and opens club 1's group chat, as NewClubFragment's ll_chat does. */
    public static ChatActivity openClubChat(String phone) {
        logIn(phone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "ucar1").putExtra("type", TIMConversationType.Group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, i).setup().get();
        Host.settle();
        return chat;
    }

    /** Another member sends a text into club 1's group. */
    public static void sendAs(String imUser, String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        IMWorld.conversationOf(imUser, TIMConversationType.Group, "ucar1").sendMessage(m, null);
        Host.settle();
    }

    /** The summaries of the messages a chat list holds. */
    public static List<String> summaries(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Message) adapter.getItem(i)).getSummary());
        }
        return out;
    }

    @Test
    public void clubChatSendsAndReceives() {
        logIn("13800000002");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeTabActivity.class).putExtra("selectIndex", 3)).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Host.settle();
        ChatActivity chat = openClubChat("13800000002");

        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        input.editText.setText("周六一起洗车");
        Rows.find(input, "发送").performClick();
        Host.settle();
        Rows.find(input, "+").performClick();
        Rows.find(input, "位置").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        SendLocationActivity map = Robolectric.buildActivity(SendLocationActivity.class, pick).setup().get();
        Host.settle();
        map.findViewById(R.id.fl_right).performClick();
        shadowOf(chat).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        Host.settle();
        sendAs("ucar10003", "好的，我也去");

        ListView list = (ListView) chat.findViewById(R.id.list);
        assertEquals(Arrays.asList("周六一起洗车", "[位置]", "好的，我也去"), summaries(list.getAdapter()));
        TIMLocationElem at = (TIMLocationElem) ((Message) list.getAdapter().getItem(1)).getMessage().getElement(0);
        assertEquals(39.91, at.getLatitude(), 0.01);
        assertEquals(116.40, at.getLongitude(), 0.01);
        list.getAdapter().getView(1, null, list).findViewById(R.id.rightMessage).performClick();
        OpenLocationActivity shown = Robolectric.buildActivity(OpenLocationActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        assertEquals(at.getLatitude(), ((MapView) shown.findViewById(R.id.amap_view)).getMap().getCameraPosition().target.latitude, 1e-9);
        assertEquals("", input.getText().toString());
        assertEquals(3, IMWorld.conv(IMWorld.conversationOf("ucar10003", TIMConversationType.Group, "ucar1"), false).messages.size());

        ListAdapter rows = ((ListView) home.findViewById(R.id.chat_list_view)).getAdapter();
        Conversation row = ((DiscussionBean) rows.getItem(0)).conversation;
        assertEquals("北京高尔夫车友会", row.getName());
        assertEquals("好的，我也去", row.getLastMessageSummary());
    }

    @Test
    public void emptyTextAndTooShortVoiceAreNotSent() {
        ChatActivity chat = openClubChat("13800000002");
        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        input.editText.setText("a");
        input.editText.setText("");
        assertEquals(View.GONE, Rows.find(input, "发送").getVisibility());
        assertEquals(View.VISIBLE, Rows.find(input, "+").getVisibility());

        Rows.find(input, "语音").performClick();
        View talk = Rows.find(input, "按住 说话");
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Host.settle();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void atMemberPickedInTheGroupIsReportedToTheServer() {
        ChatActivity chat = openClubChat("13800000002");
        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        input.editText.append("@");
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        AtMemberActivity members = Robolectric.buildActivity(AtMemberActivity.class, pick).setup().get();
        Host.settle();
        ((ListView) members.findViewById(R.id.listView)).performItemClick(null, 5, 5);
        shadowOf(chat).receiveResult(pick, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        input.editText.append("周六见");
        Rows.find(input, "发送").performClick();
        Host.settle();

        assertEquals(Arrays.asList("@小李 周六见"), summaries(((ListView) chat.findViewById(R.id.list)).getAdapter()));
        CustomMessageResp log = Rows.api()
                .getCustomMessage("1", "1", 0, 0).toBlocking().first().getData();
        assertEquals("10003", log.chatloglist.get(0).atuserid);
        CustomChatActivity custom = Robolectric.buildActivity(CustomChatActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CustomChatActivity.class).putExtra("clubId", "1").putExtra("fromClubId", "1")).setup().get();
        Host.settle();
        assertTrue(Host.visibleTexts(custom.getWindow().getDecorView()).contains("老王"));
    }

    @Test
    public void expertGroupAnswerNeedsAnAddressee() {
        logIn("13800000004");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("identify", "ucar3")
                .putExtra("grouptype", 11).putExtra("role", TIMGroupMemberRoleType.Owner);
        GroupChatActivity room = Robolectric.buildActivity(GroupChatActivity.class, i).setup().get();
        Host.settle();
        ChatInput input = (ChatInput) room.findViewById(R.id.input_panel);
        input.editText.setText("先检查机油");
        Rows.find(input, "发送").performClick();
        Host.settle();
        assertEquals("请选择要回答的人", ShadowToast.getTextOfLatestToast());
        assertTrue(IMWorld.conversations("ucar10004").isEmpty());
    }
}
