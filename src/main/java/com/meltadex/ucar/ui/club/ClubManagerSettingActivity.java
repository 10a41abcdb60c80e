/*
 * Lets a club manager change one member of a Tencent IM group: grant or revoke the admin role,
 * mute or unmute them, or remove them. initData reads the group id, user id and role from the
 * intent, sets the admin toggle and starts an asynchronous read of the member's mute state. After
 * that, initSwitchListeners turns each toggle change into a modifyMemberInfo call, and the
 * kick-out label opens a confirmation dialog that calls deleteGroupMember. Every SDK call sends
 * both ids with the "ucar" prefix. A successful role change is also posted on EventBus and sent to
 * the app server.
 */
package com.meltadex.ucar.ui.club;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.EventMessage;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.model.chat.SetManager;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.CommonUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.imsdk.ext.group.TIMGroupMemberResult;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubManagerSettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /* 踢出群 */
    @BindView(R.id.tv_kick_out)
    TextView mTvKickOut;
    /* 管理员开关 */
    @BindView(R.id.switch_btn_manager)
    ToggleButton mTGBManager;
    /* 禁言开关 */
    @BindView(R.id.switch_btn_no_speak)
    ToggleButton mTGBNoSpeak;
    /* 踢出群对话框 */
    private ChooseDialog exitDialog;
    /* 群号 */
    private String groupId;
    /* 用户ID */
    private String userId;
    /* 用户角色 */
    private int role = 0;
    @Override
    public int getLayoutId() {
        return R.layout.avtivity_club_manager_setting;
    }
    /**
     * 设置成员禁言，管理员开关打开时解除禁言
     *
     * @param time 禁言时长
     */
    private void setMemberSilence(long time) {
        // Both the group id and the user id get the "ucar" prefix, the same form used by every IM
        // call in this class.
        final TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam("ucar" + groupId, "ucar" + userId);
        // Worked cases: admin off with mute on sends 500000, admin off with mute off sends 0, and
        // admin on sends 0 whatever the mute switch shows.
        if (!mTGBManager.isChecked()) {
            param.setSilence(time);
        } else {
            // 0 表示解除禁言
            param.setSilence(0L);
        }
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On any failure only the mute toggle is reset to unchecked. The listener is still
                // attached, so if the switch was checked this fires onCheckedChanged(false) and
                // sends a further unmute request.
                mTGBNoSpeak.setChecked(false);
                
            }
            @Override
            public void onSuccess() {            
            }
        });
    }
    /**
     * 设置管理员
     */
    private void setMemberRole(TIMGroupMemberRoleType timGroupMemberRole) {
        // The role sent is read from the admin toggle's state at call time: checked sends Admin,
        // unchecked sends Normal.
        TIMGroupManagerExt.ModifyMemberInfoParam param = new TIMGroupManagerExt.ModifyMemberInfoParam("ucar" + groupId, "ucar" + userId);
        param.setRoleType(mTGBManager.isChecked() ? TIMGroupMemberRoleType.Admin : TIMGroupMemberRoleType.Normal);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(param, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // Restores the toggle from the role read at start. The listener stays attached, so
                // if the state actually changes this setChecked calls setMemberRole again.
                if (role == 1) {
                    mTGBManager.setChecked(true);
                } else {
                    mTGBManager.setChecked(false);
                }
                // Error code 10004 gets its own message string, and every other code shares the
                // generic one.
                switch (code) {
                    case 10004:
                        showToast(getString(R.string.group_member_manage_set_type_err));
                        break;
                    default:
                        showToast(getString(R.string.group_member_manage_set_err));
                }
            }
            @Override
            public void onSuccess() {
                //发送事件
                EventMessage msg = new EventMessage();
                // The event is posted before the server sync starts, so subscribers learn of the
                // IM change whatever the later request returns.
                msg.type = 5;
                EventBus.getDefault().post(msg);
                //同步到服务器
                SetManager manager = new SetManager();
                // The server request carries three values: the club id derived from the group id,
                // the signed-in user as operator, and setflag read again from the toggle (1 for
                // admin, 0 for normal).
                manager.clubid = CommonUtils.toClubId(groupId);
                manager.opuserid = session.getUserId();
                manager.setflag = mTGBManager.isChecked() ? 1 : 0;
                // Neither outcome of this server call touches the UI. Only the IM result above
                // decides what the user sees.
                api.setManager(userId, manager)
                    .map(new ApiClient.ResultExtractor())
                    .compose(new ApiClient.SchedulerTransformer())
                    .subscribe(new CallbackSubscriber<>(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                            //设置网络成功
                        }
                        
                        @Override
                        public void onFailure(Throwable t) {
                            //设置网络失败
                        }
                    }));
            }
        });
    }
    
    /* 读取成员禁言状态 */
    private void loadMemberSilence() {
        // The query names exactly one prefixed member, so the reply's first entry is the only one
        // read.
        List list = new ArrayList();
        list.add("ucar" + userId);
        TIMGroupManagerExt.getInstance().getGroupMembersInfo("ucar" + groupId, list, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onError(int i, String s) {
                // An error is only logged. The mute switch keeps its current state, and the
                // listeners attached in initData stay in place.
                Log.e("", "" + i + "" + s);
            }
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfoList) {
                if (timGroupMemberInfoList.size() > 0) {
                    // Shown without its listener, so showing the state sends no new mute request.
                    mTGBNoSpeak.setOnCheckedChangeListener(null);
                    // getSilenceSeconds is compared with the current Unix time in seconds, so it
                    // is treated as the moment the mute ends. For example, a value 100 s ahead of
                    // now checks the switch, while 0 or any past value clears it.
                    if (timGroupMemberInfoList.get(0).getSilenceSeconds() >= System.currentTimeMillis() / 1000) {
                        mTGBNoSpeak.setChecked(true);
                    } else {
                        mTGBNoSpeak.setChecked(false);
                    }
                    // Reattaches both listeners after the state is shown, replacing the ones
                    // initData set.
                    initSwitchListeners();
                }
            }
        });
    }
    /**
     * Because these listeners stay attached, any setChecked call that changes a state also sends a
     * request. That is why loadMemberSilence detaches the mute listener before it applies the
     * fetched state.
     */
    private void initSwitchListeners() {
        // 禁言
        mTGBNoSpeak.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The checked state chooses the time argument: 500000 when muting, 0 when
                    // unmuting. setMemberSilence still replaces it with 0 when the admin toggle is
                    // on.
                    setMemberSilence(500000L);
                } else {
                    setMemberSilence(0);
                }
            }
        });
        // 管理员开关
        mTGBManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setMemberRole(TIMGroupMemberRoleType.Admin);
                } else {
                    setMemberRole(TIMGroupMemberRoleType.Normal);
                }
            }
        });
    }
    /* 初始化踢出群对话框 */
    private void initKickOutDialog() {
        // The dialog is built once in initData and reused for every tap on the kick-out label.
        // Either button dismisses it first.
        exitDialog = new ChooseDialog(ClubManagerSettingActivity.this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View chooseView) {
                switch (chooseView.getId()) {
                    case R.id.sure_exit:   // 确认踢出
                        exitDialog.dismiss();
                        // Removal targets a single prefixed user id, so the reply is read from its
                        // first element only.
                        final List<String> deleteUserIdList = new ArrayList<>();
                        deleteUserIdList.add("ucar" + userId);
                        TIMGroupManagerExt.DeleteMemberParam param = new TIMGroupManagerExt.DeleteMemberParam("ucar" + groupId, deleteUserIdList);
                        param.setReason("");
                        //将成员踢出群聊
                        TIMGroupManagerExt.getInstance().deleteGroupMember(param, new TIMValueCallBack<List<TIMGroupMemberResult>>() {
                            @Override
                            public void onError(int i, String s) {
                            }
                            @Override
                            public void onSuccess(List<TIMGroupMemberResult> timGroupMemberResults) {
                                // The first member result's code decides the feedback: 0 and 1
                                // each show a toast, 2 does nothing, and onError above stays
                                // silent.
                                if (timGroupMemberResults.get(0).getResult() == 0) {
                                    showToast("");
                                } else if (timGroupMemberResults.get(0).getResult() == 1) {
                                    showToast("");
                                } else if (timGroupMemberResults.get(0).getResult() == 2) {
                                }
                            }
                        });
                        break;
                    case R.id.cancel_exit:          // 取消
                        exitDialog.dismiss();
                        break;
                }
            }
        }, "是否确认把他踢出去", null);
    }
    @OnClick(R.id.tv_kick_out)
    public void KickOut() {   // 踢出群
        // Uses the dialog built in initKickOutDialog, so this click depends on initData having
        // already run.
        CommonUtils.showDialog(exitDialog);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        mTvTitle.setText("");
        groupId = getIntent().getStringExtra("groupId");
        userId = getIntent().getStringExtra("userId");
        role = getIntent().getIntExtra("role", 0);
        // Starts the asynchronous mute-state read. Its callback attaches the listeners again once
        // the switch shows the fetched state.
        loadMemberSilence();
        // Roles above 1 count as admin here. These setChecked calls run before initSwitchListeners
        // below, so setting the toggle from the intent sends no role request.
        if (role > 1) {
            mTGBManager.setChecked(true);
        } else {
            mTGBManager.setChecked(false);
        }
        initSwitchListeners();
        initKickOutDialog();
    }
    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }
}
