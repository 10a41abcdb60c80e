package com.meltadex.ucar.ui.chat;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.chat.Conversation;
import com.meltadex.ucar.model.chat.DiscussionBean;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.ui.ChatInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Job 10: the club group chat sends a text and receives another member's. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void clubChatSendsAndReceives() {
        Host.grantPermissions();
        ClubGroup.logIn("13800000002");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeTabActivity.class).putExtra("selectIndex", 3)).setup().get();
        Host.settle();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("identify", "ucar1").putExtra("type", TIMConversationType.Group);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, i).setup().get();
        Host.settle();

        ChatInput input = (ChatInput) chat.findViewById(R.id.input_panel);
        input.editText.setText("周六一起洗车");
        ClubGroup.withText(input, "发送").performClick();
        Host.settle();
        ClubGroup.sendAs("ucar10003", "好的，我也去");

        ListView list = (ListView) chat.findViewById(R.id.list);
        assertEquals(Arrays.asList("周六一起洗车", "好的，我也去"), ClubGroup.summaries(list.getAdapter()));
        assertEquals("", input.getText().toString());
        assertEquals("ucar1", IMWorld.conversations("ucar10003").get(0).getPeer());

        ListAdapter rows = ((ListView) home.findViewById(R.id.chat_list_view)).getAdapter();
        Conversation row = ((DiscussionBean) rows.getItem(0)).conversation;
        assertEquals("北京高尔夫车友会", row.getName());
        assertEquals("好的，我也去", row.getLastMessageSummary());
    }
}
