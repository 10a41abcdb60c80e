package com.meltadex.ucar.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.CompoundButton;

import com.meltadex.ucar.Host;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.BackendCTApplication;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.club.ClubManagerSettingActivity;
import com.meltadex.ucar.ui.club.Rows;
import com.tencent.imsdk.IMWorld;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 11: the holder approves a join request, sees the members by role and makes a member admin. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class GroupAdminTest {

    /** What GroupMemberActivity shows for club 1, opened as ChatActivity opens it. */
    private static List<String> members() {
        ClubBean club = Rows.api().getUserAllClubs("10002").toBlocking().first().getData().clublist.get(0);
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupMemberActivity.class).putExtra("data", club)).setup().get();
        Host.settle();
        return Host.visibleTexts(members.getWindow().getDecorView());
    }

    /** The settings of one member of club 1, opened as the holder taps them in the chat room's member list. */
    private static ClubManagerSettingActivity settingOf(String name) {
        ClubBean club = Rows.api().getUserAllClubs("10002").toBlocking().first().getData().clublist.get(0);
        GroupMemberActivity room = Robolectric.buildActivity(GroupMemberActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GroupMemberActivity.class).putExtra("data", club).putExtra("chatType", "ChatRoom")).setup().get();
        Host.settle();
        View list = room.findViewById(R.id.recycle_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        Rows.itemWithText(list, name).findViewById(R.id.ll_item).performClick();
        ClubManagerSettingActivity setting = Robolectric.buildActivity(ClubManagerSettingActivity.class,
                shadowOf(room).getNextStartedActivity()).setup().get();
        Host.settle();
        return setting;
    }

    /** 10001 applies to club 1; the holder opens the join requests. */
    private static GroupManageMessageActivity requestsAfterAnApplication() {
        BackendCTApplication.logIn("13800000001");
        ApplyClub apply = new ApplyClub();
        apply.applycity = "北京";
        Rows.api().applyClub("10001", "1", apply).toBlocking().first();

        ChatTest.logIn("13800000002");
        GroupManageMessageActivity requests = Robolectric.buildActivity(GroupManageMessageActivity.class).setup().get();
        Host.settle();
        return requests;
    }

    @Test
    public void holderApprovesListsAndSetsAnAdmin() {
        GroupManageMessageActivity requests = requestsAfterAnApplication();
        assertTrue(Host.visibleTexts(requests.getWindow().getDecorView()).contains("位置：北京   申请：北京高尔夫车友会"));
        requests.findViewById(R.id.tv_agree).performClick();
        Host.settle();
        assertEquals(TIMGroupMemberRoleType.Normal, IMWorld.group("ucar1").members.get("ucar10001").role);

        List<String> before = members();
        assertTrue(before.toString(), before.containsAll(Arrays.asList("群主", "老王", "车友", "小李", "车盟小助手")));
        assertFalse(before.contains("管理员"));

        // The holder taps the plain member 小李 in the chat room's member list; the admin switch starts off.
        ClubManagerSettingActivity setting = settingOf("小李");
        CompoundButton admin = (CompoundButton) setting.findViewById(R.id.switch_btn_manager);
        assertFalse(admin.isChecked());
        admin.setChecked(true);
        Host.settle();
        assertEquals(TIMGroupMemberRoleType.Admin, IMWorld.group("ucar1").members.get("ucar10003").role);
        assertEquals(2, Rows.api().getGroupAdmin("1", 0).toBlocking().first().getData().admin.size());
        assertTrue(members().contains("管理员"));
    }

    @Test
    public void openingAMutedMembersSettingsDoesNotMuteAgain() {
        ChatTest.logIn("13800000002");
        CompoundButton noSpeak = (CompoundButton) settingOf("小李").findViewById(R.id.switch_btn_no_speak);
        assertFalse(noSpeak.isChecked());
        noSpeak.setChecked(true);
        Host.settle();
        long until = IMWorld.group("ucar1").members.get("ucar10003").silenceUntil;
        assertTrue(until > IMWorld.now());

        // Later (settling takes real seconds, the IM clock's) the holder looks at 小李 again: muted, the end unmoved.
        Host.advance(60_000);
        noSpeak = (CompoundButton) settingOf("小李").findViewById(R.id.switch_btn_no_speak);
        assertTrue(noSpeak.isChecked());
        assertEquals(until, IMWorld.group("ucar1").members.get("ucar10003").silenceUntil);
    }

    @Test
    public void renameNeedsANameAndTheHolderCannotQuit() {
        ChatTest.logIn("13800000002");
        ClubBean club = Rows.api().getUserAllClubs("10002").toBlocking().first().getData().clublist.get(0);
        GroupSettingActivity setting = Robolectric.buildActivity(GroupSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GroupSettingActivity.class).putExtra("clubBean", club)
                        .putExtra("userRole", TIMGroupMemberRoleType.Owner)).setup().get();
        setting.findViewById(R.id.tv_club_name).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_club_name)).setText("");
        edit.findViewById(R.id.rl_commit).performClick();
        assertEquals("车友会名称不能为空", ShadowToast.getTextOfLatestToast());

        setting.findViewById(R.id.tv_club_name).performClick();
        ((EditText) edit.findViewById(R.id.et_club_name)).setText("高尔夫之家");
        edit.findViewById(R.id.rl_commit).performClick();
        Host.settle();
        assertEquals("高尔夫之家", Rows.api().getUserAllClubs("10002").toBlocking().first().getData().clublist.get(0).name);

        setting.findViewById(R.id.btn_exit_club).performClick();
        assertEquals("您是会长，不能退出该车友会", ShadowToast.getTextOfLatestToast());
        assertEquals(TIMGroupMemberRoleType.Owner, IMWorld.group("ucar1").members.get("ucar10002").role);
    }
}
