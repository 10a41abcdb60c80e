/*
 * Screen for one club or discussion group where the user sees its name and id, renames it, picks
 * how group messages are received, and leaves it. initData fills the labels from the intent and
 * builds the exit, rename and receive-option dialogs up front. The click handlers quit, edit and
 * showDialog only show those prebuilt dialogs. A rename goes to the app server, and a receive
 * option goes to the Tencent IM member settings and, on success, the session. Leaving quits on the
 * server, then starts the IM quit, updates the session's clubs and default club, posts a ClubEvent
 * and closes related screens. Only a chatType extra of "ChatRoom" selects discussion-group
 * behaviour; anything else, or none, is treated as a club.
 */
package com.meltadex.ucar.ui.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.club.BaseGroupModel;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.UpdateClubInfoReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.EditClubInforDialog;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupReceiveMessageOpt;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GroupSettingActivity extends BaseActivity {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name_type)
    TextView mTvNameType;
    @BindView(R.id.tv_club_name)
    TextView mTvClubName;
    @BindView(R.id.tv_id_type)
    TextView mTvIdType;
    @BindView(R.id.tv_club_id)
    TextView mTvClubId;
    @BindView(R.id.tv_club_setting)
    TextView mTvSetting;
    @BindView(R.id.ll_club_id)
    LinearLayout mLlClubId;
    @BindView(R.id.ll_msg_setting)
    LinearLayout mLlMsgSet;
    @BindView(R.id.btn_exit_club)
    Button mBtnExit;
    /**
     * Log tag used by the IM callbacks below.
     */
    private String tag = "GroupSettingActivity";
    /**
     * Text of the option last picked in the receive dialog; it reaches the session only once the
     * IM update succeeds.
     */
    private String selectedOption = "";
    /**
     * IM group id, built as "ucar" followed by the club id; used for IM calls and, through
     * DialogUtils.toClubId, for server requests and session lookups.
     */
    private String groupId;
    private TIMGroupReceiveMessageOpt receiveOption;
    private ClubBean club;
    /**
     * Caller's role from the intent; it gates quit, where owners are blocked, and edit, where only
     * roles other than Normal and NotMember may rename.
     */
    private TIMGroupMemberRoleType userRole;
    private EditClubInforDialog editDialog;
    private ChooseDialog exitDialog;
    private String chatType;
    private OneOptionsDialog optionsDialog;

    @OnClick
    public void finishActivity() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    /**
     * 读取 intent 参数并初始化界面文字
     */
    private void clearSemiTransparentStatusBar() {
        club = (ClubBean) getIntent().getSerializableExtra("clubBean");
        userRole = (TIMGroupMemberRoleType) getIntent().getSerializableExtra("userRole");
        // The intent must carry clubBean, since its clubid and name are read directly here and
        // later.
        groupId = "ucar" + club.clubid;
        chatType = getIntent().getStringExtra("chatType");

        //默认允许接收消息
        if (session.getGroupMessageSetting() != null && !session.getGroupMessageSetting().equals("")) {
            // The persisted receive option is shown when one is saved and non-empty; otherwise the
            // label falls back to the first option.
            mTvSetting.setText(session.getGroupMessageSetting());
        } else {
            mTvSetting.setText("接收消息");
        }

        //初始化退出dialog
        if (chatType != null && chatType.equals("ChatRoom")) {
            // Only the literal "ChatRoom" reaches this branch; a null or different chatType gets
            // the club wording and exit prompt.
            mTvTitle.setText("讨论组设置");
            mTvNameType.setText("讨论组名称");
            mTvIdType.setText("讨论组ID");
            mBtnExit.setText("退出讨论组");
            showExitDialog("是否确认离开讨论组");
        } else {
            mTvTitle.setText("群设置");
            mTvNameType.setText("车友会名称");
            mTvIdType.setText("车友会ID");
            mBtnExit.setText("退出车友会");
            showExitDialog("是否确认离开车友会");
        }

        mTvClubName.setText(club.name);
        mTvClubId.setText(DialogUtils.toClubId(club.clubid));
    }

    private void showExitDialog(String contentTxt) {

        // Built once per screen and reused by quit. Cancel only closes it, while confirm closes it
        // and then starts the server quit.
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        unregisterCloseDialogReceiver();
                        break;
                }
            }
        }, contentTxt, null);
    }

    /**
     * 初始化修改名称的dialog
     */
    private void readScreenSize() {

        // Built once in initData and reused by edit, which refills the text field each time the
        // dialog is shown.
        editDialog = new EditClubInforDialog(this, R.style.MyDialogStyle, new EditClubInforDialog.ClubClickCallback() {
            @Override
            public void onViewClicked(View v) {
                switch (v.getId()) {
                    case R.id.rl_cancel:
                        //点击取消
                        editDialog.dismiss();
                        break;
                    case R.id.rl_commit:
                        //点击确定
                        editDialog.dismiss();
                        // The text is read after dismiss; an empty name only shows a toast, and no
                        // request is sent.
                        String clubName = editDialog.mEtClubName.getText().toString();
                        if (null == clubName || clubName.equals("")) {
                            ToastUtils.showToast(GroupSettingActivity.this, "车友会名称不能为空");
                        } else {
                            updateClubName(clubName);
                        }
                        break;
                }
            }
        });
    }

    @OnClick
    public void showDialog() {
        DialogUtils.showBottomDialog(optionsDialog);
    }

    private void showReceiveOptionDialog(int pos) {
        // List order fixes the index mapping: position 0 is receive-and-notify and position 1 is
        // receive-without-alert. pos preselects one of them.
        final ArrayList options = new ArrayList();
        options.add("接收消息");
        options.add("接收但不提醒");
        optionsDialog = new OneOptionsDialog<String>(this, R.style.MyDialogStyleBottom, "消息提醒", pos, false, options, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int options1, int option2, int option3) {
                // options1 is the picked index; for example, 1 yields "接收但不提醒" and
                // ReceiveNotNotify. Both entries are matched below, so receiveOption is set before
                // the IM update starts.
                selectedOption = (String) options.get(options1);
                // The label changes immediately. The session value changes only if the IM call
                // succeeds, and that value is what the next opening of the screen shows.
                mTvSetting.setText(selectedOption);
                if (selectedOption.equals("接收消息")) {
                    receiveOption = TIMGroupReceiveMessageOpt.ReceiveAndNotify;
                } else if (selectedOption.equals("接收但不提醒")) {
                    receiveOption = TIMGroupReceiveMessageOpt.ReceiveNotNotify;
                }
                registerCloseDialogReceiver();
            }
        });
    }

    @OnClick
    public void quit() {
        // Owners get a toast instead of the confirmation dialog.
        if (userRole == TIMGroupMemberRoleType.Owner) {
            ToastUtils.showToast(this, "您是会长，不能退出该车友会");
        } else {
            DialogUtils.showDialog(exitDialog);
        }
    }

    @OnClick
    public void edit() {
        // Normal members and non-members get no response. Other roles see the editor prefilled
        // with club.name and the cursor placed at its end.
        if (userRole!=TIMGroupMemberRoleType.Normal&&userRole!=TIMGroupMemberRoleType.NotMember) {
            DialogUtils.showDialog(editDialog);
            editDialog.mEtClubName.setText(club.name);
            editDialog.mEtClubName.setSelection(club.name.length());
        }
    }

    private void updateClubName(final String name) {
        UpdateClubInfoReq req = new UpdateClubInfoReq();
        req.name = name;
        // The server request identifies the club through toClubId of groupId rather than
        // club.clubid directly.
        req.clubid = DialogUtils.toClubId(groupId);
        api.updateClubInfo(session.getUserId(), req).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {

                    @Override
                    public void onSuccess(Object obj) {
                        showToast("更新成功");
                        // On success only the visible name is refreshed; failures go to
                        // ErrorToaster with the fallback text given.
                        mTvClubName.setText(name);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, "更新失败");
                    }
                }));
    }

    /**
     * 把选择的接收消息选项提交到群成员设置
     */
    private void registerCloseDialogReceiver() {
        // The member setting is addressed by the same "ucar"-prefixed group id and the current
        // user id; receiveOption must already be set by the option listener.
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam("ucar" + club.clubid, session.getUserId());
        param.setReceiveMessageOpt(receiveOption);
        // The IM call is asynchronous and its result is only logged; selectedOption is persisted
        // only in onSuccess.
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Log.e(tag, "modify receive option failed. code:" + i + "|desc:" + s);
            }

            @Override
            public void onSuccess() {
                //把设置存续下来
                session.setGroupMessageSetting(selectedOption);
                Log.e(tag, "modify receive option succ");
            }
        });
    }

    /**
     * 退出车友会或讨论组
     */
    private void unregisterCloseDialogReceiver() {

        // The IM quit starts only after the server quit succeeds.
        api.quiteGroup(session.getUserId(), club).map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, "退出失败");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        // The IM quit is started but not awaited. The session updates, event and
                        // finish calls below run right after it is issued, whatever its outcome.
                        TIMGroupManager.getInstance().quitGroup(groupId, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {
                                Log.e(tag, "code" + i + "---" + s);
                            }

                            @Override
                            public void onSuccess() {


                            }
                        });
                        // Discussion groups only post the quit event. Session club membership and
                        // the default club are left untouched, and nothing is saved.
                        if (chatType!=null&&chatType.equals("ChatRoom")) {
                            initImStatusListener();
                        } else {
                            //退出车友会
                            List<ClubBean> clubs = session.getClubs();
                            // Removes the first session club whose id matches and posts QUIT_CLUB
                            // only when such a club is found; the loop stops at that match.
                            for (ClubBean cb : clubs) {
                                if (DialogUtils.toClubId(groupId).equals(cb.clubid)) {
                                    session.getClubs().remove(cb);
                                    initImStatusListener();
                                    break;
                                }
                            }
                            //重置车友会
                            if (DialogUtils.toClubId(groupId).equals(session.getDefaultClubId())) {
                                // Runs when the club just left was the default. Example: with
                                // clubs [A, B, C] and default A, leaving A leaves [B, C] and B
                                // becomes current and default. With no clubs left, both are
                                // cleared.
                                if (session.getClubs().size() > 0) {
                                    //设置另一个车友会为默认车友会
                                    session.setCurrentClub(session.getClubs().get(0));
                                    session.setDefaultClubId(session.getClubs().get(0).clubid);
                                } else {
                                    //删除默认车友会
                                    session.setDefaultClub((BaseGroupModel) null);
                                    session.setDefaultClubId(null);
                                }
                            }
                            session.save();
                        }
                        // The static member-list and chat screen references are finished as well,
                        // so the user does not return to screens of a group they have left.
                        if (GroupMemberActivity.instance4!=null){
                            GroupMemberActivity.instance4.finish();
                        }
                        if (ChatActivity.instance3!=null){
                            ChatActivity.instance3.finish();
                        }
                        GroupSettingActivity.this.finish();
                    }
                }));
    }

    /**
     * Posts a ClubEvent on the default EventBus with the club id and, by chatType, QUIT_CHATROOM
     * or QUIT_CLUB, for subscribers elsewhere to react to the quit.
     */
    private void initImStatusListener() {
        ClubEvent ce = new ClubEvent();
        if (chatType!=null&&chatType.equals("ChatRoom")) {
            ce.type = ClubEvent.EventType.QUIT_CHATROOM;
        } else {
            ce.type = ClubEvent.EventType.QUIT_CLUB;
        }
        ce.clubId = DialogUtils.toClubId(groupId);
        EventBus.getDefault().post(ce);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the label setup needs the bound views and builds the exit dialog, the
        // next call builds the rename dialog, and the last builds the option dialog. quit, edit
        // and showDialog assume all three exist.
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        readScreenSize();
        //默认接收消息
        showReceiveOptionDialog(0);
    }
}
