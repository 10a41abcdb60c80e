/*
 * Drives a chat screen where a user is matched with an engineer's club, joins it and talks in the
 * Tencent IM group named "ucar" plus the club id. Without a club id, initData polls
 * loadExpertMatch once per second on a Timer until showWaitEngineers receives a club. With one, it
 * loads club info for members or checks join status, which leads to joinGroup and then to club
 * info. Once clubModel is known, applyEngineerUi restarts the ChatPresenter and picks the owner or
 * member layout. Every message handed to chatPresenter.sendMessage first gets a custom element
 * from attachCustomElem, and messages is the list behind chatAdapter that the paging, arrival and
 * clearing callbacks all edit.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.ask.contract.AtMessagePresenter;
import com.meltadex.ucar.ask.contract.AtMessageView;
import com.meltadex.ucar.ask.contract.GroupJoinPresenter;
import com.meltadex.ucar.ask.contract.GroupJoinView;
import com.meltadex.ucar.presenter.club.ClubInfoCallback;
import com.meltadex.ucar.presenter.club.ClubInfoPresenter;
import com.meltadex.ucar.presenter.club.UpdateClubInfoCallback;
import com.meltadex.ucar.presenter.club.UpdateClubInfoPresenter;
import com.meltadex.ucar.http.protocal.JoinStatusResp;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;
import com.meltadex.ucar.model.chat.AtMessageReq;
import com.meltadex.ucar.model.chat.CustomGroupBean;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.chat.FileMessage;
import com.meltadex.ucar.model.chat.GroupTipMessage;
import com.meltadex.ucar.model.chat.ImageMessage;
import com.meltadex.ucar.model.chat.LocationMessage;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.MessageFactory;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.chat.TextMessage;
import com.meltadex.ucar.model.chat.VideoMessage;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.EngineerAskClubModel;
import com.meltadex.ucar.model.club.JoinStatusReq;
import com.meltadex.ucar.model.club.UpdateClubInfoReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.WXTakePhotoActivity;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.chat.SendLocationActivity;
import com.meltadex.ucar.util.AudioPlayer;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.OneOptionsDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.superrecycleview.superlibrary.recycleview.progressindicator.AVLoadingIndicatorView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.ChatInput;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class EngineerAskActivity extends BaseActivity implements View.OnClickListener,
        GroupJoinView, AtMessageView, ChatView, ClubInfoCallback, UpdateClubInfoCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView mAvLoading;
    @BindView(R.id.ll_engineer)
    LinearLayout mLlEngineer;
    @BindView(R.id.iv_avatar_1)
    ImageView mIvAvatar1;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.tv_engineer)
    TextView mTvEngineer;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.iv_exclusive)
    ImageView mIvExclusive;
    @BindView(R.id.rl_open_notify)
    RelativeLayout mRlNotify;
    @BindView(R.id.input_panel)
    ChatInput input;
    @BindView(R.id.list)
    ListView listView;

    /**
     * Page number for loadExpertMatch; showConfirmDialog resets it to 1 on an engineer switch and
     * each polling tick increments it before the request.
     */
    private int pageNum = 1;
    /**
     * Set to "0" in initData when the intent extra is empty; it goes into every custom element and
     * into the match, join and status requests.
     */
    private String fromClubId;
    private String clubId;
    private GroupJoinPresenter engineerAskPresenter;
    private ChatPresenter chatPresenter;
    private ClubInfoPresenter clubMemberPresenter;
    /**
     * Created by clearSemiTransparentStatusBar and cancelled by showWaitEngineers and onDestroy;
     * each new poll replaces both fields.
     */
    private Timer pageTimer;
    private TimerTask pageTimerTask;
    /**
     * From the "setOnly" extra; while quitAfterExit is false it makes showJoinStatus request only
     * = 1.
     */
    private boolean setOnlyFlag = false;
    private EngineerAskClubModel clubModel;
    private ChatAdapter chatAdapter;
    private UpdateClubInfoPresenter joinStatusPresenter;
    /**
     * Index picked in the online-status dialog, 0 or 1; the update request sends -1 for 0 and 1
     * for 1.
     */
    private int onlineStatus = 0;    //当前群主在线状态:离线
    private AtMessagePresenter chatCommandPresenter;
    private ChooseCoverDialog coverDialog;
    private ChooseDialog confirmDialog;
    /**
     * True while quitting is part of switching engineer; showQuitResult then keeps the screen open
     * and showJoinStatus asks for only = 0.
     */
    private boolean quitAfterExit;
    /**
     * 0 until applyEngineerUi runs, then 1 for the club owner and 2 for anyone else; onClick reads
     * it to decide what the right button opens.
     */
    private int userRole = 0;
    private List<String> atUserIds = new ArrayList<>();
    private HashMap<String, String> atUserNames = new HashMap<>();
    /**
     * Owner or Normal after applyEngineerUi, NotMember after an empty match result, and null
     * before either runs. Any value other than Normal, null included, requires a chosen target
     * before anything is sent.
     */
    private TIMGroupMemberRoleType memberRole;
    private boolean isMemberFlag;
    /**
     * Third argument of every timer-driven loadExpertMatch; stays "0" until an engineer switch
     * stores the club being left.
     */
    private String lastClubId = "0";
    /**
     * Shared with chatAdapter and ordered oldest first; index 0 is the top, where history pages
     * and the welcome card are inserted.
     */
    private List<Message> messages = new ArrayList<>();
    private String carId;
    private ArrayList<String> selectedImagePaths = new ArrayList<>();
    /**
     * Request codes matched in onActivityResult; the member screen uses 0x10, which must stay
     * distinct from these five.
     */
    private final int requestCamera = 100;
    private final int requestImages = 200;
    private final int requestFile = 300;
    private final int requestVideo = 400;
    private final int requestLocation = 500;
    /**
     * Filled by sendPhoto before the camera starts and read back when the capture result arrives.
     */
    private File cameraFile;
    private Uri cameraUri;
    private OneOptionsDialog<String> onlineStatusDialog;
    /**
     * Order matters: index 0 is offline and 1 is online, the same indexes onlineStatus holds.
     */
    private ArrayList<String> onlineStatusOptions = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_engineer_ask;
    }

    /**
     * 消息举报
     */
    private void openEditReport(Message message) {
        // Opens the report screen for the sender of the given message, passing the current club,
        // the sender id normalized by DialogUtils and an empty car id.
        Intent i = new Intent(this, EditAskReportActivity.class);
        i.putExtra("clubid", clubId);
        i.putExtra("fromuserid", DialogUtils.normalizeId(message.getMessage().getSenderProfile().getIdentifier()));
        i.putExtra("carid", "");
        startActivity(i);
    }

    /**
     * 发送图片消息
     */
    private void sendImageFile(File file, String path) {
        // Missing or empty files get the not-exist toast, and anything over 1024 * 1024 * 10 =
        // 10,485,760 bytes gets the too-large toast. Only then is an ImageMessage built from path.
        if (!file.exists() || file.length() <= 0) {
            Toast.makeText(EngineerAskActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        if (file.length() > 1024 * 1024 * 10) {
            Toast.makeText(EngineerAskActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            return;
        }
        Message message = new ImageMessage(path, true);

        attachCustomElem(message);

        chatPresenter.sendMessage(message.getMessage());

        // After the chat message, any role other than Normal also posts an at request naming every
        // id in atUserIds.
        if (memberRole != TIMGroupMemberRoleType.Normal) {
            sendAtMessage();
        }

    }

    /**
     * 发送文件消息
     */
    private void sendFileMessage(String filePath) {
        // A null path returns with no toast. An existing file over 10 MiB gets the too-large
        // toast, and a path with no file gets the not-exist toast.
        if (filePath == null) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            if (file.length() > 1024 * 1024 * 10) {
                Toast.makeText(EngineerAskActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                return;
            }
            Message message = new FileMessage(filePath);

            attachCustomElem(message);

            chatPresenter.sendMessage(message.getMessage());

            if (memberRole != TIMGroupMemberRoleType.Normal) {
                sendAtMessage();
            }

        } else {
            Toast.makeText(EngineerAskActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the confirm dialog for the two actions of the member sheet. Action 1 switches
     * engineer and action 2 only quits, and both end by quitting clubModel's club. Cancel just
     * closes the dialog.
     */
    private void showConfirmDialog(String content, String text, int action) {
        confirmDialog = new ChooseDialog(EngineerAskActivity.this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()) {
                    case R.id.cancel_exit:
                        confirmDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        confirmDialog.dismiss();
                        // Switching clears the chat and restarts matching from page 1 before the
                        // quit request goes out. The first request names the current club
                        // directly, and the timer ticks that follow use lastClubId.
                        if (action == 1) {
                            messages.clear();
                            chatAdapter.notifyDataSetChanged();
                            // Set before quitGroup so that showQuitResult, and any later
                            // showJoinStatus, see whether this quit is part of a switch.
                            quitAfterExit = true;
                            pageNum = 1;
                            // Stored before the timer starts so that every tick sends the club
                            // being left.
                            lastClubId = clubModel.clubid;
                            engineerAskPresenter.loadExpertMatch(fromClubId, pageNum, clubModel.clubid);
                            clearSemiTransparentStatusBar();
                        } else {
                            quitAfterExit = false;
                        }
                        ClubBean clubBean = new ClubBean();
                        clubBean.clubid = clubModel.clubid;
                        engineerAskPresenter.quitGroup(clubBean);
                        break;
                }
            }
        }, content, text);
        DialogUtils.showDialog(confirmDialog);
    }

    /**
     * 附加自定义数据elem
     */
    private void attachCustomElem(Message message) {
        // For a message sent by this user, builds JSON with fromclubid, clubtype 20 and a role: 0
        // for Normal, 1 for Admin, 2 for Owner. Non-normal roles also add atmsgid and atUserIds[0]
        // as atuserid. It is attached as a TIMCustomElem. The send paths check that atUserIds is
        // non-empty for such roles before reaching here.
        if (message.isSelf()) {
            TIMCustomElem elem = new TIMCustomElem();
            try {
                JSONObject group = new JSONObject();
                group.put("fromclubid", fromClubId);
                // Example for an owner with fromClubId "0":
                // {"fromclubid":"0","clubtype":20,"atmsgid":…,"atuserid":…,"role":2}. A NotMember
                // or null role gets the at fields but no role key.
                group.put("clubtype", 20);
                if (memberRole != TIMGroupMemberRoleType.Normal) {
                    group.put("atmsgid", message.getMessage().getMsgId());
                    group.put("atuserid", DialogUtils.normalizeId(atUserIds.get(0)));
                    if (memberRole == TIMGroupMemberRoleType.Admin) {
                        group.put("role", 1);
                    } else if (memberRole == TIMGroupMemberRoleType.Owner) {
                        group.put("role", 2);
                    }
                } else {
                    group.put("role", 0);
                }
                elem.setData(group.toString().getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            message.getMessage().addElement(elem);
        } else {
            // A message from someone else that already has two or more elements has element 1 cast
            // to a custom element and appended again. A single-element message gets a freshly
            // built payload instead.
            if (message.getMessage().getElementCount() > 1) {
                TIMCustomElem myElem = (TIMCustomElem) message.getMessage().getElement(1);
                message.getMessage().addElement(myElem);
            } else {
                TIMCustomElem elem = new TIMCustomElem();
                try {
                    JSONObject group = new JSONObject();
                    group.put("fromclubid", fromClubId);
                    group.put("clubtype", 20);
                    if (memberRole != TIMGroupMemberRoleType.Normal) {
                        group.put("atmsgid", message.getMessage().getMsgId());
                        group.put("atuserid", DialogUtils.normalizeId(atUserIds.get(0)));
                        if (memberRole == TIMGroupMemberRoleType.Admin) {
                            group.put("role", 1);
                        } else if (memberRole == TIMGroupMemberRoleType.Owner) {
                            group.put("role", 2);
                        }
                    } else {
                        group.put("role", 0);
                    }

                    elem.setData(group.toString().getBytes());
                    message.getMessage().addElement(elem);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 首条消息为6号自定义消息时将其移除
     */
    private void removeLeadingType6Message(byte[] bytes) {
        // Decodes the bytes as UTF-8 JSON and removes messages[0] when its "type" is 6. Data that
        // is not JSON or has no type is only logged, and the list is left unchanged. The caller
        // has already checked that the list is not empty.
        try {
            String content = new String(bytes, "UTF-8");
            JSONObject obj = new JSONObject(content);
            int type = obj.getInt("type");
            // showMessage(List) calls this just before inserting a new type 6 welcome card, so at
            // most one card sits at the top.
            if (type == 6) {
                messages.remove(0);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * MIUI, Flyme, or Android 6.0 and later (API 23) get the requested tint. Other systems always
     * get statusbarbg.
     */
    private void setStatusBarColor(int color) {
        if (StatusBarUtil.isMiuiRom() || StatusBarUtil.isFlymeRom() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarHelper.applyStatusBarTint(color);
        } else {
            statusBarHelper.applyStatusBarTint(R.color.statusbarbg);
        }
    }

    private void clearSemiTransparentStatusBar() {
        // Schedules polling that first runs after 1000 ms and then every 1000 ms: each tick
        // increments pageNum and calls loadExpertMatch with lastClubId. From initData's page 1,
        // the ticks send 2, 3, 4 and so on. Ticks run on the Timer's own thread rather than the UI
        // thread.
        pageTimer = new Timer();
        pageTimerTask = new TimerTask() {
            @Override
            public void run() {
                pageNum++;
                engineerAskPresenter.loadExpertMatch(fromClubId, pageNum, lastClubId);
            }
        };
        // Each call makes a new Timer and overwrites both fields, so only the latest one can be
        // cancelled through them.
        pageTimer.schedule(pageTimerTask, 1000, 1000);
    }

    private void readScreenSize() {
        // 聊天界面
        input.setChatView(this);
        // The conversation id and group type 20 must match the ChatPresenter's "ucar" + clubId
        // group, so clubId has to be assigned before this runs.
        input.setIdentify("ucar" + clubId);
        input.setType(TIMConversationType.Group);
        input.setViewVisibility(View.GONE);
        input.setGroupType(20);
        // 编辑内容监听
        input.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a fully empty input drops the chosen targets; deleting just the "@name"
                // text while other text remains keeps them.
                if (editable.toString().length() == 0) {
                    atUserNames.clear();
                    atUserIds.clear();
                }
            }
        });
    }

    private void registerCloseDialogReceiver() {
        // Called once from initData. It builds the dialogs and the list adapter before any network
        // request, so chatAdapter exists when the first callback arrives. Then it makes this
        // activity the click handler for avatar, back, title, right button and notification
        // banner.
        unregisterCloseDialogReceiver();
        initImStatusListener();
        mIvAvatar.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mLlTitle.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mRlNotify.setOnClickListener(this);
    }

    private void unregisterCloseDialogReceiver() {
        // Bottom sheet for non-owners: option 1 opens a switch confirm (action 1) and option 2 a
        // quit confirm (action 2).
        coverDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom,
                -1, "设置", "更换技师", "退群", new DialogClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_cancel:
                        coverDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        coverDialog.dismiss();
                        showConfirmDialog("温馨提示", "切换技师会退出当前群", 1);
                        break;
                    case R.id.tv_option_2:
                        coverDialog.dismiss();
                        showConfirmDialog("确定退出吗", null, 2);
                        break;
                }
            }
        });

        // Appends to the shared option list on every call, so the picker has exactly two entries
        // only if this runs once.
        onlineStatusOptions.add("离线");
        onlineStatusOptions.add("在线");
        onlineStatusDialog = new OneOptionsDialog<>(EngineerAskActivity.this, R.style.MyDialogStyleBottom, "设置在线状态",
                onlineStatus, false, onlineStatusOptions, new OneOptionsDialog.OptionsSelectListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                // onlineStatus is stored before the request so that onClubInfoUpdated can show the
                // chosen state; index 0 sends status -1 and index 1 sends status 1.
                onlineStatus = option1;
                UpdateClubInfoReq clubBean = new UpdateClubInfoReq();
                clubBean.clubid = clubId;
                if (option1 == 0) {
                    clubBean.status = -1;   //离线
                } else {
                    clubBean.status = 1;  //在线
                }
                joinStatusPresenter.updateClubInfo(clubBean);
            }
        });
    }

    private void initImStatusListener() {
        // The adapter keeps the same messages list, so every change to it needs
        // notifyDataSetChanged to show. A click on the left "more" icon opens the report screen
        // for that row.
        chatAdapter = new ChatAdapter(this, messages, "EngineerAsk", memberRole, clubId,
                new ChatAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_more_left:
                                openEditReport(messages.get(position));
                                break;
                        }
                    }
                }, new ChatAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // 判断是否是群聊天界面
                if (chatPresenter.getConversation().getType() == TIMConversationType.Group) {
                    // A long press in a group conversation replaces any earlier target with this
                    // row's sender and appends " @nickname " to the input. The member screen path
                    // instead adds at index 0 without clearing.
                    atUserIds.clear();
                    atUserNames.clear();
                    atUserNames.put(messages.get(position).getMessage().getSenderGroupMemberProfile().getUser(),
                            "@" + messages.get(position).getMessage().getSenderProfile().getNickName());
                    atUserIds.add(messages.get(position).getMessage().getSenderGroupMemberProfile().getUser());
                    input.setText(input.getText().toString() + " @" +
                            messages.get(position).getMessage().getSenderProfile().getNickName() + " ");
                    input.editText.setSelection(input.getText().length());
                }
            }
        });
        listView.setAdapter(chatAdapter);
        // Normal transcript mode scrolls to new rows only when the last row is already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touching the list collapses the input panel; returning false leaves the
                        // touch to the list so it still scrolls.
                        input.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            private int first;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with row 0 first, a leading custom message whose data
                // isSupportedMessage accepts is removed. Older history is then requested before
                // what is now messages[0]. Removing it first anchors paging on a real history
                // message and lets showMessage(List) put a fresh welcome card on top.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (first == 0) {
                        if (messages.get(0) instanceof CustomMessage) {
                            TIMCustomElem elem = (TIMCustomElem) messages.get(0).getMessage().getElement(0);
                            if (isSupportedMessage(elem.getData())) {
                                messages.remove(0);
                            }
                        }
                        // A null message is passed to getMessage only when the list is empty.
                        if (chatPresenter != null) {
                            TIMMessage timMessage = null;
                            if (messages.size() > 0) {
                                timMessage = messages.get(0).getMessage();
                            }

                            chatPresenter.getMessage(timMessage);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Keeps the latest first visible index so the idle check above can tell whether
                // the top is showing.
                this.first = firstVisibleItem;
            }
        });
        registerForContextMenu(listView);
    }

    // 进入群成员界面
    private void isMainProcess() {
        // Opens the member list for the owner with request code 0x10. onActivityResult turns the
        // returned userid and username into a reply target.
        Intent intent = new Intent(this, AskGroupMemberActivity.class);
        intent.putExtra("clubid", clubModel.clubid);
        startActivityForResult(intent, 0x10);
    }

    /**
     * Clears the list and starts a new ChatPresenter for "ucar" plus clubId, stopping the one a
     * previous call started; clubModel must already be set. If clubModel.userid is the current user, the role is Owner and userRole is
     * 1. Otherwise it is Normal with userRole 2 and the engineer card is shown.
     */
    private void applyEngineerUi() {
        messages.clear();
        if (chatPresenter != null) {
            chatPresenter.stop();
        }
        chatPresenter = new ChatPresenter(this, "ucar" + clubId, TIMConversationType.Group);
        chatPresenter.start();
        // The at-message presenter is created once and reused across engineer switches, while the
        // chat presenter is rebuilt each time.
        if (chatCommandPresenter == null) {
            chatCommandPresenter = new AtMessagePresenter(this, this);
        }
        mToolbar.setBackground(getResources().getDrawable(R.color.white));
        setStatusBarColor(R.color.white);
        input.setVisibility(View.VISIBLE);
        mLlTitle.setVisibility(View.VISIBLE);
        mRlLoading.setVisibility(View.GONE);
        mFlRight.setVisibility(View.VISIBLE);
        if (clubModel.only == 1) {
            mIvExclusive.setVisibility(View.VISIBLE);
        } else {
            mIvExclusive.setVisibility(View.GONE);
        }
        if (clubModel.userid.equals(session.getUserId())) {
            memberRole = TIMGroupMemberRoleType.Owner;
            chatAdapter.setShowEdit(true);

            mLlEngineer.setVisibility(View.GONE);
            mLlTitle.setClickable(true);
            mIvArrow.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(R.mipmap.add_group40);
            userRole = 1;
            // The owner's title shows online only for status exactly 1, while the member card
            // below treats any status of 0 or more as online.
            if (clubModel.status == 1) {
                mTvTitle.setText("在线");
            } else {
                mTvTitle.setText("离线");
            }

        } else {
            chatAdapter.setShowEdit(false);

            memberRole = TIMGroupMemberRoleType.Normal;
            userRole = 2;
            mTvTitle.setText(clubModel.name);

            Glide.with(this)
                    .load(DialogUtils.buildAvatarUrl(clubModel.avatar, 160))
                    .transform(new BitmapTransformation[]{new CircleTransform(this)})
                    .placeholder(R.mipmap.placeholder)
                    .into(mIvAvatar1);
            mTvEngineer.setText(clubModel.username);
            if (!TextUtils.isEmpty(clubModel.intro)) {
                mTvDesc.setText(clubModel.intro);
            }
            // Negative status, as sent when the owner picks offline, shows the offline line icon.
            if (clubModel.status >= 0) {
                mIvLine.setImageResource(R.mipmap.icon_line_on);
            } else {
                mIvLine.setImageResource(R.mipmap.icon_line_off);
            }

            mLlEngineer.setVisibility(View.VISIBLE);
            mLlTitle.setClickable(false);
            mIvArrow.setVisibility(View.GONE);
            mIvRight.setImageResource(R.mipmap.icon_setting_dark);
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendText() {
        // Any role other than Normal must have a target chosen, or a toast appears and nothing is
        // sent. The at request goes out after the chat message.
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        Message message = new TextMessage(input.getText());

        attachCustomElem(message);

        chatPresenter.sendMessage(message.getMessage());
        // With a target, the input is reset to that target's "@nickname " so the next reply goes
        // to the same user. Without one it is emptied.
        if (atUserIds.size() > 0) {
            input.setText(atUserNames.get(atUserIds.get(0)) + " ");
            input.editText.setSelection(input.editText.getText().length());
        } else {
            input.setText("");
        }

        if (memberRole != TIMGroupMemberRoleType.Normal) {
            sendAtMessage();
        }
    }

    // 发送@消息
    private void sendAtMessage() {
        // Sends every id in atUserIds, not just index 0, addressed to the "ucar" + clubId group.
        AtMessageReq req = new AtMessageReq();
        req.ids.addAll(atUserIds);
        chatCommandPresenter.sendAtMessage(req, "ucar" + clubId);
    }

    @Override
    public void sendImage() {
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        // The previous selection is cleared before the picker opens. It allows up to 5 images with
        // the camera tile hidden.
        if (selectedImagePaths != null && !selectedImagePaths.isEmpty()) {
            selectedImagePaths.clear();
        }
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("max_select_count", 5);
        intent.putExtra("select_count_mode", 1);
        if (selectedImagePaths != null && selectedImagePaths.size() > 0) {
            intent.putExtra("default_list", selectedImagePaths);
        }
        startActivityForResult(intent, requestImages);
    }

    @Override
    public void sendAt(List<String> keys) {

    }

    @Override
    public void sendSticker(String groupName, String stickerPath) {

    }

    @Override
    public void sendFav(String groupName, String groupIcon, String groupIntro, String allow) {

    }

    @Override
    public void sendRedPack() {

    }

    @Override
    public void sendLocation() {
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        Intent intent = new Intent(this, SendLocationActivity.class);
        intent.putExtra("tag", "sendlocation");
        startActivityForResult(intent, requestLocation);
    }

    @Override
    public void sendVideo() {
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        // Video needs both camera and microphone permission; if they are refused, only a toast is
        // shown.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            openTakeVideo();
                        } else {
                            showToast("请去系统设置打开摄像头和麦克风的权限");
                        }
                    }
                });
    }

    private void openTakeVideo() {
        Intent videoIntent = new Intent(this, WXTakePhotoActivity.class);
        videoIntent.putExtra("RESULT_CODE", requestVideo);
        videoIntent.putExtra("FEATURES", 0x0102);
        startActivityForResult(videoIntent, requestVideo);
    }

    @Override
    public void sendPhoto() {
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean result) {
                        if (result) {
                            try {
                                // Capture starts only if some app handles ACTION_IMAGE_CAPTURE.
                                // The temp file's uri goes in EXTRA_OUTPUT so the photo is written
                                // to cameraFile, which onActivityResult then compresses and sends.
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                                    cameraFile = FileUtil.createTempFile(FileUtil.FileType.IMG);
                                    if (cameraFile != null) {
                                        cameraUri = DialogUtils.getFileUri(EngineerAskActivity.this, cameraFile);
                                    }
                                    // An ActivityNotFoundException while starting capture is
                                    // caught and shown as a toast rather than crashing.
                                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                                    startActivityForResult(cameraIntent, requestCamera);
                                }
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                showToast("无法启动相机");
                            }
                        } else {
                            showToast("请去系统设置打开摄像头的权限");
                        }
                    }
                });
    }

    @Override
    public void sendFile() {
        if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        // Accepts any MIME type; onActivityResult resolves the returned uri to a path through
        // FileUtil before sending.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, requestFile);
    }

    @Override
    public void openEmoticon() {

    }

    @Override
    public void startSendVoice() {

    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public void cancelSendVoice() {

    }

    @Override
    public void initData(Bundle bundle) {
        setStatusBarColor(R.color.statusbar_gray);
        EventBus.getDefault().register(this);
        fromClubId = getIntent().getStringExtra("fromclubid");
        if (TextUtils.isEmpty(fromClubId)) {
            fromClubId = "0";
        }
        clubId = getIntent().getStringExtra("clubid");
        setOnlyFlag = getIntent().getBooleanExtra("setOnly", false);
        isMemberFlag = getIntent().getBooleanExtra("isMember", false);
        engineerAskPresenter = new GroupJoinPresenter(this, this);
        joinStatusPresenter = new UpdateClubInfoPresenter(this, this);
        clubMemberPresenter = new ClubInfoPresenter(this, this);
        registerCloseDialogReceiver();

        // Three starts. With no club id it polls for a match. A known member loads club info.
        // Anyone else gets a join-status check, and the two branches with a club id configure the
        // input at once.
        if (TextUtils.isEmpty(clubId)) {
            engineerAskPresenter.loadExpertMatch(fromClubId, pageNum, lastClubId);
            clearSemiTransparentStatusBar();
        } else {
            if (isMemberFlag) {
                clubMemberPresenter.loadClubInfo(clubId);
            } else {
                engineerAskPresenter.loadJoinStatus(clubId, fromClubId);
            }
            readScreenSize();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The member result is inserted at index 0 so it becomes the atuserid of the next custom
        // element, and " @name" is appended to the text. An empty userid changes nothing.
        if (requestCode == 0x10 && data != null) {
            String talkId = data.getStringExtra("userid");
            String talkname = data.getStringExtra("username");
            if (!TextUtils.isEmpty(talkId)) {
                // Unlike a long press, earlier targets stay in the list behind the new one.
                atUserIds.add(0, talkId);
                atUserNames.put(talkId, "@" + talkname);
                input.editText.setText(input.editText.getText().toString() + " @" + talkname);
                input.editText.setSelection(input.editText.getText().length());
            }
        } else if (requestCode == requestCamera) {      //拍照获取图片
            if (resultCode == RESULT_OK && cameraUri != null) {
                File file = new File(cameraFile.getPath());
                file = BitmapUtils.compressImage(file, cameraFile.getPath(), 1280);
                sendImageFile(file, cameraFile.getPath());
            }
        } else if (requestCode == requestImages) { // 选择图片
            if (resultCode == RESULT_OK && data != null) {
                selectedImagePaths.clear();
                selectedImagePaths = data.getStringArrayListExtra("select_result");
                // Each picked path is compressed with limit 1280 and sent as its own message.
                // Three images therefore make three chat messages and, for non-normal roles, three
                // at requests.
                for (String path : selectedImagePaths) {
                    File file = new File(path);
                    file = BitmapUtils.compressImage(file, path, 1280);
                    sendImageFile(file, path);
                }
            }
        } else if (requestCode == requestFile) { // 选择文件
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                sendFileMessage(FileUtil.getPathFromUri(this, uri));
            }
        } else if (requestCode == requestLocation) {
            // Location needs only a non-null result intent carrying a SendLocation; resultCode is
            // not checked here.
            if (data != null) {
                SendLocation location = (SendLocation) data.getSerializableExtra("location");
                if (location != null) {
                    Message message = new LocationMessage(location.title, location.lat, location.lon);

                    attachCustomElem(message);

                    chatPresenter.sendMessage(message.getMessage());
                    if (memberRole != TIMGroupMemberRoleType.Normal) {
                        sendAtMessage();
                    }
                }
            }
        } else if (requestCode == requestVideo && data != null) {
            // The "url" extra becomes the video path and "path" the image path of the
            // VideoMessage.
            String imgPath = data.getStringExtra("path");
            String videoPath = data.getStringExtra("url");
            Message message = new VideoMessage(videoPath, imgPath);

            attachCustomElem(message);

            chatPresenter.sendMessage(message.getMessage());
            if (memberRole != TIMGroupMemberRoleType.Normal) {
                sendAtMessage();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Back hides the keyboard and clears input focus before finishing.
        switch (view.getId()) {
            case R.id.fl_back:
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                input.editText.clearFocus();
                finish();
                break;
            case R.id.fl_right:
                // userRole 1, the owner, opens the member list, and 2 opens the switch/quit sheet.
                // 0, before applyEngineerUi, does nothing.
                if (userRole == 1) {
                    isMainProcess();
                } else if (userRole == 2) {
                    DialogUtils.showBottomDialog(coverDialog);
                }
                break;
            case R.id.ll_title:
                DialogUtils.showBottomDialog(onlineStatusDialog);
                break;
            case R.id.rl_open_notify:
                DialogUtils.openNotificationSettings(this);
                break;
        }
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        // Offline push is enabled on the sent message object before it is added to the list.
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        message.setOfflinePushSettings(settings);
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, final TIMMessage msg) {
        // Finds the listed message with the same unique id. Code 80001 sets the description the
        // adapter shows, and other codes change nothing.
        long id = msg.getMsgUniqueId();
        for (Message message : messages) {
            if (message.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        message.setDesc(getString(R.string.chat_content_bad));
                        chatAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    // 根据TIMMessage创建并显示消息列表项,此处ui实现可自定义
    @Override
    public void showMessage(TIMMessage message) {
        // sdk返回空消息
        if (message == null) {
            chatAdapter.notifyDataSetChanged();
            return;
        }
        // Group join tips are dropped before anything else, so they never reach the list or
        // readMessages.
        if (MessageFactory.getMessage(message) instanceof GroupTipMessage) {
            TIMGroupTipsElem e = (TIMGroupTipsElem) message.getElement(0);
            if (e.getTipsType() == TIMGroupTipsType.Join) {
                return;
            }
        }

        // Marks the conversation read for every message shown here, whatever its type.
        chatPresenter.readMessages();

        Message chatMessage = MessageFactory.getMessage(message);

        if (chatMessage == null) {
            return;
        } else if (chatMessage instanceof CustomMessage && !((CustomMessage) chatMessage).isSendFromServer()) {
            com.k.a.a_2.a();
            return;
        }

        // setHasTime gets the previous last message, or null for the first row, so the new row can
        // compare against it.
        if (messages.size() == 0) {
            chatMessage.setHasTime(null);
        } else {
            chatMessage.setHasTime(messages.get(messages.size() - 1).getMessage());
        }

        messages.add(chatMessage);

        chatAdapter.notifyDataSetChanged();
        listView.setSelection(chatAdapter.getCount() - 1);

    }

    // 根据TIMMessage创建并显示消息列表项,此处ui实现可自定义
    @Override
    public void showMessage(List<TIMMessage> message) {
        // The copy is iterated while join tips are removed from the original. Removing from the
        // list being iterated would throw ConcurrentModificationException.
        List<TIMMessage> list = new ArrayList<>();
        list.addAll(message);
        for (TIMMessage mm : list) {
            if (MessageFactory.getMessage(mm) instanceof GroupTipMessage) {
                TIMGroupTipsElem e = (TIMGroupTipsElem) mm.getElement(0);
                if (e.getTipsType() == TIMGroupTipsType.Join) {
                    message.remove(mm);
                }
            }
        }

        // Counts rows actually inserted. Null, deleted and custom messages not sent from the
        // server are skipped and not counted.
        int cutNum = 0;

        // The page is newest first, and each row is inserted at index 0. For [m0, m1, m2] the top
        // becomes m2, m1, m0 above the older contents, and each row compares time with the older
        // message at i + 1.
        for (int i = 0; i < message.size(); ++i) {
            // TIMMessage转Message子类
            Message mMessage = MessageFactory.getMessage(message.get(i));

            if (mMessage == null) {
                continue;
            } else if (message.get(i).status() == TIMMessageStatus.HasDeleted) {
                //过滤掉已删除的消息
                continue;
            } else if (mMessage instanceof CustomMessage && !((CustomMessage) mMessage).isSendFromServer()) {
                continue;
            }
            ++cutNum;
            // 控制加载消息时是否显示时间
            if (i != message.size() - 1) {
                mMessage.setHasTime(message.get(i + 1));
                messages.add(0, mMessage);
            } else {
                messages.add(0, mMessage);
            }
        }

        // 本次获取的消息少于10条时，在顶部插入欢迎消息
        if (list.size() < 10) {
            // 移除首条6号自定义消息
            if (messages.size() > 0) {
                if (messages.get(0) instanceof CustomMessage) {
                    byte[] data = ((TIMCustomElem) messages.get(0).getMessage().getElement(0)).getData();
                    removeLeadingType6Message(data);
                }
            }

            if (clubModel != null) {
                CustomGroupBean bean = new CustomGroupBean();
                bean.name = "欢迎车友进群";
                // Non-owners get an intro chosen by status of 0 or more; the owner's card carries
                // only the name.
                if (!clubModel.userid.equals(session.getUserId())) {
                    if (clubModel.status >= 0) {
                        bean.groupintro = "有问题可直接询问哦！";
                    } else {
                        bean.groupintro = "我暂时不在线，您可以先提问，我马上回来为您解答问题！";
                    }
                }
                CustomMessage customMessage = new CustomMessage(6, bean);
                messages.add(0, customMessage);
            }
        }

        chatAdapter.notifyDataSetChanged();
        // Selecting cutNum puts the row that was at the top before this page near the top again.
        listView.setSelection(cutNum);
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
    }

    @Override
    public void sending() {
    }

    @Override
    public void clearAllMessage() {
        // Empties the shared list without notifying the adapter; the change shows at the next
        // notifyDataSetChanged.
        messages.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer stops polling ticks from calling the presenter after the screen is
        // gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pageTimer != null) {
            pageTimer.cancel();
        }
        if (chatPresenter != null) {
            chatPresenter.stop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the conversation read and stops the shared audio player when the screen leaves the
        // foreground.
        if (chatPresenter != null) {
            chatPresenter.readMessages();
        }
        AudioPlayer.getInstance().stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so the banner hides after the user enables notifications in
        // system settings and comes back.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            mRlNotify.setVisibility(View.GONE);
        } else {
            mRlNotify.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showJoinStatus(JoinStatusResp resp) {
        // A member either reuses clubModel or loads it, and both paths end in applyEngineerUi. A
        // non-member is joined, with carId as onClubInfoLoaded last stored it.
        if (resp != null) {
            int only = 0;       //0-公开 1-独享
            if (resp.ismember == 1) {

                if (clubModel == null) {
                    clubMemberPresenter.loadClubInfo(clubId);
                } else {
                    applyEngineerUi();
                }

            } else {
                // A join during an engineer switch, or without the setOnly extra, asks for only =
                // 0; otherwise it asks for only = 1.
                if (quitAfterExit || !setOnlyFlag) {
                    only = 0;
                } else {
                    only = 1;
                }
                JoinStatusReq joinStatusReq = new JoinStatusReq();
                engineerAskPresenter.joinGroup(clubId, fromClubId, carId, only, joinStatusReq);
            }
        }
    }

    @Override
    public void showWaitEngineers(WaitEngineerResp resp) {
        // A returned club is adopted: clubId is set, the input is configured, polling stops and
        // join status is checked for it.
        if (resp != null) {
            if (resp.club != null) {
                clubModel = resp.club;
                clubId = clubModel.clubid;
                readScreenSize();
                pageTimer.cancel();
                pageTimerTask.cancel();
                engineerAskPresenter.loadJoinStatus(clubModel.clubid, fromClubId);
            } else {
                // Without a club the screen shows the waiting state and polling continues. A
                // non-empty server msg is appended locally as a text message and is not sent.
                memberRole = TIMGroupMemberRoleType.NotMember;
                mToolbar.setBackground(getResources().getDrawable(R.color.statusbar_gray));
                setStatusBarColor(R.color.statusbar_gray);
                input.setVisibility(View.GONE);
                mRlLoading.setVisibility(View.VISIBLE);
                mLlEngineer.setVisibility(View.GONE);
                mLlTitle.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(resp.msg)) {
                    Message message = new TextMessage(resp.msg, true);
                    messages.add(message);
                    chatAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // A null response stops polling.
            pageTimer.cancel();
            pageTimerTask.cancel();
        }
    }

    @Override
    public void showJoinResult(Object result) {
        // A successful join posts a REFRESH event and reloads club info. If clubModel already
        // exists, applyEngineerUi runs now and again when the info arrives.
        if (result != null) {
            // 广播
            ClubEvent clubEvent = new ClubEvent();
            clubEvent.type = ClubEvent.EventType.REFRESH;
            EventBus.getDefault().post(clubEvent);
            // The reload ends in onClubInfoLoaded, which refreshes clubModel, carId and clubId.
            clubMemberPresenter.loadClubInfo(clubId);
            if (clubModel != null) {
                applyEngineerUi();
            }
        }
    }

    @Override
    public void showQuitResult(Object result) {
        // Posts QUIT_CHATROOM with the normalized club id so other screens can react.
        if (result != null) {
            ClubEvent clubEvent = new ClubEvent();
            clubEvent.type = ClubEvent.EventType.QUIT_CHATROOM;
            clubEvent.clubId = DialogUtils.normalizeId(clubModel.clubid);
            EventBus.getDefault().post(clubEvent);
            // A plain quit closes the screen. During a switch it stays open because matching
            // already restarted in showConfirmDialog.
            if (!quitAfterExit) {
                finish();
            }
        }
    }

    @Override
    public void onClubInfoUpdated(Object result) {
        // The result is not examined; the title and clubModel.status follow the onlineStatus index
        // stored when the option was picked.
        if (onlineStatus == 0) {
            mTvTitle.setText("离线");
            clubModel.status = 0;
        } else {
            mTvTitle.setText("在线");
            clubModel.status = 1;
        }
    }

    @Override
    public void onClubInfoLoaded(WaitEngineerResp resp) {
        // Stores the club, car id and club id before applyEngineerUi, which needs clubModel and
        // builds the chat presenter from clubId.
        if (resp != null) {
            clubModel = resp.club;
            carId = clubModel.carid;
            clubId = clubModel.clubid;
            applyEngineerUi();
        }
    }


    // 发送@消息监听器
    @Override
    public void showAtMessageResult(Object result) {

    }

    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {

    }

}
