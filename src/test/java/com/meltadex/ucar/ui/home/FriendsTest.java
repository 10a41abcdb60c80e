package com.meltadex.ucar.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.chat.FriendshipManageMessageActivity;
import com.meltadex.ucar.ui.club.ClubScreens;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.ext.sns.TIMAddFriendRequest;
import com.tencent.imsdk.ext.sns.TIMFriendshipManagerExt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Job 15: a friend request is accepted, the friend appears in the drawer; a user is found by 车盟号. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @After
    public void closeScreens() {
        ClubScreens.closeAll();
    }

    /** The drawer's friend list (the club tab holds another list under the same id). */
    static RecyclerView drawerList(HomeTabActivity home) {
        ViewGroup drawer = (ViewGroup) home.findViewById(R.id.drawerlayout);
        return (RecyclerView) drawer.getChildAt(drawer.getChildCount() - 1).findViewById(R.id.recycle_view);
    }

    static HomeTabActivity messagesTab() {
        HomeTabActivity home = ClubScreens.start(HomeTabActivity.class, null);
        Host.settle();
        home.onTabSelect(3);
        return home;
    }

    /** As the other user's device does from a profile or the map: a friend request. */
    static void requestFriendship(String fromPhone, String toUserId) {
        ClubScreens.logIn(fromPhone);
        TIMFriendshipManagerExt.getInstance().addFriend(
                Collections.singletonList(new TIMAddFriendRequest("ucar" + toUserId)), null);
        Host.settle();
    }

    @Test
    public void acceptedFriendShowsInDrawerAndProfile() {
        Host.grantPermissions();
        requestFriendship("13800000003", "10002");
        ClubScreens.logIn("13800000002");

        FriendshipManageMessageActivity requests = ClubScreens.start(FriendshipManageMessageActivity.class, null);
        Host.settle();
        ListView rows = (ListView) requests.findViewById(R.id.list);
        ClubScreens.tapRow(rows, "小李", R.id.tv_agree);
        Host.settle();
        assertEquals(1, IMWorld.user("ucar10002").friends.size());

        HomeTabActivity home = messagesTab();
        home.findViewById(R.id.fl_left).performClick();
        ClubScreens.tapRow(drawerList(home), "小李", R.id.ll_item);
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals("10003", profile.getStringExtra("userId"));
        NewUserCenterActivity center = ClubScreens.start(NewUserCenterActivity.class, profile);
        Host.settle();
        assertEquals("小李", ((TextView) center.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_delete_friends).getVisibility());

        home.findViewById(R.id.fl_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_club_number)).setText("10001");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_search).performClick();
        Host.settle();
        Intent stranger = shadowOf(home).getNextStartedActivity();
        assertEquals("10001", stranger.getStringExtra("userId"));
        center = ClubScreens.start(NewUserCenterActivity.class, stranger);
        Host.settle();
        assertEquals(View.GONE, center.findViewById(R.id.tv_delete_friends).getVisibility());
    }

    @Test
    public void unknownUserIsRefused() {
        Host.grantPermissions();
        ClubScreens.logIn("13800000002");
        HomeTabActivity home = messagesTab();
        home.findViewById(R.id.fl_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_club_number)).setText("13911112222");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_search).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("没有找到该用户"));

        home.findViewById(R.id.fl_right).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_club_number)).setText("99999");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_search).performClick();
        Host.settle();
        assertTrue(ShadowToast.showedToast("该用户不存在"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
