package com.meltadex.ucar.ui.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.model.chat.Message;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.List;

/**
 * Test set-up for the club chats: club 1's IM group "ucar1" as the app's server makes it with the
 * club (holder 10002, member 10003), and the IM login MainActivity makes after a saved login.
 */
final class ClubGroup {
    private ClubGroup() {
    }

    /** Logs in by SMS code as phone's user, makes club 1's group and logs that user into IM. */
    static String logIn(String phone) {
        String userId = BackendCTApplication.logIn(phone).userid;
        IMWorld.createGroup("ucar1", "Public", "北京高尔夫车友会", "ucar10002");
        IMWorld.addGroupMember("ucar1", "ucar10003", TIMGroupMemberRoleType.Normal);
        IMWorld.setProfile("ucar10002", "会长", "");
        IMWorld.setProfile("ucar10003", "车友", "");
        TIMManager.getInstance().login("ucar" + userId, "sig", null);
        Host.settle();
        return userId;
    }

    /** Another member sends a text into club 1's group. */
    static void sendAs(String imUser, String text) {
        TIMMessage m = new TIMMessage();
        TIMTextElem e = new TIMTextElem();
        e.setText(text);
        m.addElement(e);
        IMWorld.conversationOf(imUser, TIMConversationType.Group, "ucar1").sendMessage(m, null);
        Host.settle();
    }

    /** The summaries of the messages a chat list holds. */
    static List<String> summaries(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((Message) adapter.getItem(i)).getSummary());
        }
        return out;
    }

    /** The first view under root that shows text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
