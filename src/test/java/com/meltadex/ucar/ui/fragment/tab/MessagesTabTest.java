package com.meltadex.ucar.ui.fragment.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.chat.ChatTest;
import com.meltadex.ucar.ui.chat.GroupManageMessageActivity;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Job 9: the Messages tab lists the club group first, then chats and request rows, with unread badges. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    private static List<String> rows(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Conversation c = ((DiscussionBean) adapter.getItem(i)).conversation;
            out.add(c.getClass().getSimpleName() + ":" + c.getType() + ":" + c.getUnreadNum());
        }
        return out;
    }

    private static void tap(ListView list, int row, int id) {
        list.getAdapter().getView(row, null, list).findViewById(id).performClick();
        Host.settle();
    }

    @Test
    public void listsReadsAndDeletes() {
        ChatTest.logIn("13800000001");
        TIMGroupManager.getInstance().applyJoinGroup("ucar1", "想加入", null);
        TIMFriendshipManagerExt.getInstance().addFriend(Collections.singletonList(new TIMAddFriendRequest("ucar10002")), null);
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText("在吗");
        m.addElement(e);
        IMWorld.conversationOf("ucar10003", TIMConversationType.C2C, "ucar10002").sendMessage(m, null);
        ChatTest.sendAs("ucar10003", "群里说一句");

        ChatTest.logIn("13800000002");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeTabActivity.class).putExtra("selectIndex", 3)).setup().get();
        Host.settle();
        ListView list = (ListView) home.findViewById(R.id.chat_list_view);
        assertEquals(Arrays.asList("NormalConversation:Group:1", "FriendshipConversation:null:1",
                "GroupManageConversation:null:1", "NormalConversation:C2C:1"), rows(list.getAdapter()));
        // A message of today is dated by its time of day.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(m.timestamp() * 1000)), ((TextView) list.getAdapter()
                .getView(3, null, list).findViewById(R.id.message_time)).getText().toString());
        View badge = ((CommonTabLayout) home.findViewById(R.id.com_tab_layout)).getMsgView(3);
        assertEquals(View.VISIBLE, badge.getVisibility());

        tap(list, 0, R.id.tv_read);
        tap(list, 3, R.id.tv_delete);
        assertEquals(Arrays.asList("NormalConversation:Group:0", "FriendshipConversation:null:1",
                "GroupManageConversation:null:1"), rows(list.getAdapter()));
        for (TIMConversation c : IMWorld.conversations("ucar10002")) {
            assertNotEquals(TIMConversationType.C2C, c.getType());
        }

        tap(list, 2, R.id.ll_conversion_bg);
        assertEquals(GroupManageMessageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
