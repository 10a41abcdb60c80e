/*
 * Runs one instant-messaging conversation screen, either one-to-one (C2C) or group, for the id in
 * the "identify" intent extra. initData reads the extras, builds a ChatPresenter and wires the
 * ChatInput panel to this activity. It then calls setupMessageList, which attaches a ChatAdapter
 * over the shared messages list and sets the title and right button by conversation type, and
 * starts the presenter last. The presenter calls back into showMessage, which appends a new
 * message at the bottom or prepends a page of history at the top. Input actions arrive in the
 * send* methods, which obtain runtime permissions natively or through RxPermissions and then
 * launch pickers. onActivityResult first hands a result to any callback stored in resultCallbacks,
 * and otherwise turns picker results into messages sent through the presenter.
 */
package com.meltadex.ucar.ui.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.ClubMemberResp;
import com.meltadex.ucar.http.protocal.EmojiResp;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.chat.AtMessageReq;
import com.meltadex.ucar.model.chat.CustomMessage;
import com.meltadex.ucar.model.chat.EmotionBean;
import com.meltadex.ucar.model.chat.EmotionMessage;
import com.meltadex.ucar.model.chat.GroupTipMessage;
import com.meltadex.ucar.model.chat.ImageMessage;
import com.meltadex.ucar.model.chat.LocationMessage;
import com.meltadex.ucar.model.chat.Message;
import com.meltadex.ucar.model.chat.MessageFactory;
import com.meltadex.ucar.model.chat.SendLocation;
import com.meltadex.ucar.model.chat.TextMessage;
import com.meltadex.ucar.model.chat.VideoMessage;
import com.meltadex.ucar.model.chat.VoiceMessage;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.emoji.EmojiBean;
import com.meltadex.ucar.presenter.club.GroupAdminCallback;
import com.meltadex.ucar.presenter.club.GroupAdminPresenter;
import com.meltadex.ucar.ask.contract.EmojiPresenter;
import com.meltadex.ucar.ask.contract.EmojiView;
import com.meltadex.ucar.account.UserInfoPresenter;
import com.meltadex.ucar.account.UserInfoView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.WXTakePhotoActivity;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter2;
import com.meltadex.ucar.ui.chat.emoji.EmoticonLibraryActivity;
import com.meltadex.ucar.ui.chat.redpack.SendRedPackActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.AudioPlayer;
import com.meltadex.ucar.util.AudioRecorder;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
import com.meltadex.ucar.widget.dialog.PermissionDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageOfflinePushSettings;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.qcloud.emoji.AtModule;
import com.tencent.qcloud.emoji.FavEmotion;
import com.tencent.qcloud.emoji.MyFavEmotions;
import com.tencent.qcloud.presentation.presenter.ChatPresenter;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;
import com.tencent.qcloud.ui.ActivityStarter;
import com.tencent.qcloud.ui.ChatInput;
import com.tencent.qcloud.ui.VoiceSendingView;
import com.yanzhenjie.album.Album;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * ChatView and ActivityStarter let ChatInput and ChatPresenter call back into this screen, while
 * EmojiView, GroupAdminCallback and UserInfoView receive the async results of the emoji,
 * group-admin and user-info presenters created here.
 */
public class ChatActivity extends BaseActivity implements EmojiView
        , GroupAdminCallback, UserInfoView, ChatView, ActivityStarter {
    /**
     * Read from the launch intent's "identify" extra in initData and read again in onResume.
     */
    public static String identify;
    /**
     * Points at the most recent instance to run initData or onResume; onDestroy compares against
     * it before clearing identify.
     */
    public static ChatActivity instance3 = null;
    private ChatInput chatInput;
    private ClubAdminAdapter2 memberAdapter;
    private VoiceSendingView voiceSendingView;
    private EmojiPresenter emojiPresenter;
    private MyFavEmotions favEmotions;
    private ChatPresenter presenter;
    private UserInfoPresenter userPresenter;
    private GroupAdminPresenter chatRoomPresenter;
    private TIMConversationType conversationType;
    private ClubBean club;
    /**
     * Sum of the male and female counts from loadClubMembers; it stays 0 for C2C chats and until
     * that request succeeds, and is handed to the red-pack screen.
     */
    private long memberCount;
    private String groupName;
    private String chatType;
    private AudioRecorder voiceRecorder = new AudioRecorder();
    /**
     * Set by openCamera before the capture intent starts; the camera branch of onActivityResult
     * reads photoFile's path back, so both must still hold the same capture when the result
     * arrives.
     */
    private Uri photoUri;
    private File photoFile;
    private ChatAdapter adapter;
    private List<Message> messages = new ArrayList<>();
    /**
     * Filled by startActivityForResult(int, Intent, IResultCallback) and keyed by request code;
     * onActivityResult removes the entry, so each callback fires at most once and wins over the
     * request-code branches below.
     */
    private HashMap<Integer, IResultCallback> resultCallbacks = new HashMap<>();
    /**
     * Request codes for onActivityResult. The permission codes 100 to 104 used in
     * onRequestPermissionsResult come back through a separate callback, so sharing the value 100
     * with the camera does not clash.
     */
    private final int requestCodeCamera = 100;
    private final int requestCodeAlbum = 200;
    private final int requestCodeLocation = 500;
    private final int requestCodeRedPack = 600;
    private final int requestCodeVideo = 400;
    /**
     * Paths from the last album pick, passed back to the picker as its checked list; sendImage
     * clears it first, so each pick starts with nothing checked.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Member id remembered by a long press in a group chat; while non-empty, sendText also posts
     * an at-notification, and only a successful notification resets it to empty.
     */
    private String atUserId = "";
    /**
     * Starts as Normal and is replaced by loadClubMembers with the role derived from the club
     * info; the adapter gets whatever value is held when setupMessageList builds it.
     */
    private TIMGroupMemberRoleType userRole = TIMGroupMemberRoleType.Normal;
    private PermissionDialog permissionDialog;
    /**
     * initData casts the "type" extra back to TIMConversationType, so type must be a real enum
     * value; the id is read back as a string.
     */
    public static void start(Context context, String id, TIMConversationType type, String groupType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", id);
        intent.putExtra("type", type);
        intent.putExtra("groupType", groupType);
        context.startActivity(intent);
    }

    /**
     * Assigned by ChatActivity$$ViewBinder and set to null again by its unbind; they are
     * package-private so that class can write them directly.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_engineer_reply)
    LinearLayout mLlEngineerReply;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.fl_shop)
    FrameLayout mFlShop;
    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The EventBus registration here is undone in onDestroy; while it lasts, onEvent can close
        // this screen.
        applyStatusBarColor();
        //注册event
        EventBus.getDefault().register(this);
        instance3 = ChatActivity.this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        identify = getIntent().getStringExtra("identify");
        // setupMessageList switches on conversationType, so a launch without the "type" extra
        // makes that switch throw a NullPointerException.
        conversationType = (TIMConversationType) getIntent().getSerializableExtra("type");
        // Only the exact value "ChatRoom" selects chat-room mode below; null or any other value
        // gets the normal input panel with favourite emotions.
        chatType = getIntent().getStringExtra("chatType");

        mFlShop.setVisibility(View.GONE);
        initPermissionDialog();
        // For these three fixed ids the right-hand icon is hidden; for every other id it is shown.
        if(DialogUtils.toSafeString(identify).equals("64985869513831")
                || DialogUtils.toSafeString(identify).equals("62022508523779")
                || DialogUtils.toSafeString(identify).equals("60047136357277")
                ){
            mIvRight.setVisibility(View.GONE);
        }else{
            mIvRight.setVisibility(View.VISIBLE);
        }
        // The presenter is created before ChatInput and the list listeners that use it, but
        // presenter.start waits until the end of initData, after setupMessageList has built the
        // adapter that showMessage updates.
        presenter = new ChatPresenter(this, identify, conversationType);
        chatInput = (ChatInput) findViewById(R.id.input_panel);
        chatInput.setChatView(this);
        chatInput.setActivityStarter(this);
        chatInput.setIdentify(identify);
        chatInput.setType(conversationType);

        if (chatType != null && chatType.equals("ChatRoom")) {
            chatInput.setViewVisibility(View.GONE);
            mRecycleView.setVisibility(View.VISIBLE);
            // In chat-room mode the input panel is hidden and page 1 of the group's admins is
            // requested; onGroupAdminsLoaded fills the horizontal strip.
            chatRoomPresenter = new GroupAdminPresenter(this, this);
            mRecycleView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            chatRoomPresenter.loadGroupAdmins(DialogUtils.toSafeString(identify), 1);
        } else {
            chatInput.setViewVisibility(View.VISIBLE);
            mRecycleView.setVisibility(View.GONE);
            emojiPresenter = new EmojiPresenter(this, this);
            // Favourite emotions cached in the session are reused when non-empty; otherwise they
            // are fetched, and showEmojiList stores them in the session for the next time.
            if (session.getFavEmotions() != null && session.getFavEmotions().emotions.size() > 0) {
                chatInput.updateFavEmotion(session.getFavEmotions());
            } else {
                emojiPresenter.loadEmojiList();
            }
        }

        // Hides the soft keyboard with the clicked view's window token, keeps the window's input
        // state hidden and clears the text field's focus before finishing.
        mFlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) ChatActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                chatInput.editText.clearFocus();
                finish();
            }
        });
        setupMessageList();
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        presenter.start();
    }

    /**
     * Builds the adapter over the shared messages list, wires avatar click and long press plus the
     * list's touch and scroll listeners, then sets the title and right button by conversation
     * type.
     */
    private void setupMessageList() {

        // Group chats pass their id to the adapter; C2C chats pass the literal "0".
        String groupId = conversationType == TIMConversationType.Group ?
                DialogUtils.toSafeString(identify) : "0";
        adapter = new ChatAdapter(this, messages, chatType, userRole, groupId,
                new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                switch (view.getId()) {
                    // Only a tap on a left avatar is handled. In group chats the user centre also
                    // gets the group id, name and role, and groupName is still null if
                    // loadClubMembers has not succeeded yet.
                    case R.id.leftAvatar:
                        // Any exception while reading the sender profile is printed and the tap
                        // does nothing.
                        try {
                            Intent intent = new Intent(ChatActivity.this, NewUserCenterActivity.class);
                            //聊天信息点击头像
                            if (conversationType == TIMConversationType.Group) {
                                intent.putExtra("groupId", DialogUtils.toSafeString(identify));
                                intent.putExtra("groupName", groupName);
                                intent.putExtra("userRole", userRole);
                            }
                            intent.putExtra("userId",
                                    DialogUtils.toSafeString(messages.get(position).getMessage().getSenderProfile().getIdentifier()));
                            ChatActivity.this.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        }, new ChatAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                //长按头像
                if (presenter.getConversation().getType() == TIMConversationType.Group) {
                    atUserId = messages.get(position).getMessage().getSenderGroupMemberProfile().getUser();
                    chatInput.setText(chatInput.getText() + "@" + messages.get(position).getMessage().getSenderProfile().getNickName() + " ");
                }
            }
        });
        listView.setAdapter(adapter);
        // With TRANSCRIPT_MODE_NORMAL the list follows new rows only when its last row is already
        // visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        // Any touch-down on the list collapses the input panel to NONE; returning false lets the
        // list still scroll and take clicks.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        chatInput.setInputMode(ChatInput.InputMode.NONE);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        // When scrolling stops with row 0 first, older history is requested, anchored on the
        // oldest loaded message or on null when the list is empty; the page arrives in
        // showMessage(List), which prepends it.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            // First visible index last reported by onScroll, read when the scroll state becomes
            // idle.
            private int firstVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && firstVisible == 0) {
                    presenter.getMessage(messages.size() > 0 ? messages.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                firstVisible = firstVisibleItem;
            }
        });
        registerForContextMenu(listView);

        // Only C2C and Group are handled; other conversation types keep the title and right button
        // as laid out.
        switch (conversationType) {
            case C2C:
                // The literal id "admin" gets a fixed title without a profile request; any other
                // C2C id has its name loaded into the title through showUserInfo.
                if (identify != null && identify.equals("admin")) {
                    mTvTitle.setText("Admin");
                } else {
                    userPresenter = new UserInfoPresenter(this, this);
                    userPresenter.loadUserInfo(DialogUtils.toSafeString(identify));
                }
                mLlEngineerReply.setVisibility(View.GONE);
                mIvRight.setImageResource(R.mipmap.tabbar_contacts);
                // In C2C the click listener sits on the icon itself; in Group it sits on the
                // surrounding frame.
                mIvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChatActivity.this, NewUserCenterActivity.class);
                        intent.putExtra("userId", DialogUtils.toSafeString(identify));
                        ChatActivity.this.startActivity(intent);
                    }
                });
                break;

            case Group:
                mIvRight.setImageResource(R.mipmap.add_group40);
                mTvTitle.setText("消息");
                mLlEngineerReply.setVisibility(View.GONE);
                // Until this request succeeds, club stays null, so openGroupMembers does nothing,
                // and groupName, userRole and memberCount keep their defaults.
                loadClubMembers();
                mFlRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openGroupMembers();
                    }
                });
                break;
        }
    }

    private void openGroupMembers() {
        // The club goes in as a Serializable under "data", together with chatType.
        if (club != null) {
            Intent intent = new Intent(ChatActivity.this, GroupMemberActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("data", club);
            intent.putExtra("chatType", chatType);
            intent.putExtras(mBundle);
            ChatActivity.this.startActivity(intent);
        }
    }

    private void loadClubMembers() {
        // Requests page 0 of the club's default members for the current user; failures go to
        // ErrorToaster with no fallback.
        api.getClubDefaultMember(DialogUtils.toSafeString(identify), 0, session.getUserId())
                .map(new ResultExtractor<ClubDefaultMemberResp>())
                .compose(new SchedulerTransformer<ClubDefaultMemberResp>())
                .subscribe(new CallbackSubscriber<ClubDefaultMemberResp>(new ResultCallback<ClubDefaultMemberResp>() {
                    @Override
                    public void onSuccess(ClubDefaultMemberResp resp) {
                        // Fields change only when clubinfo is present; for example malecnt 12 and
                        // femalecnt 9 give memberCount 21.
                        if (resp.clubinfo != null) {
                            club = resp.clubinfo;
                            groupName = resp.clubinfo.name;
                            userRole = AppHelper.toImRole(resp.clubinfo);
                            memberCount = resp.ana.malecnt + resp.ana.femalecnt;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(ChatActivity.this, e, null);
                    }
                }));

    }

    /**
     * Allows up to 5 images in 3 columns with a camera tile, pre-checks selectedPhotos, and
     * returns under requestCodeAlbum.
     */
    private void openAlbum() {
        Album.album(this)
                .toolBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.actionbar_bg))
                .statusBarColor(android.support.v4.content.ContextCompat.getColor(this, R.color.actionbar_bg))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.actionbar_bg)).selectCount(5)
                .columnCount(3).camera(true).checkedList(selectedPhotos)
                .start(requestCodeAlbum);
    }

    /**
     * RxPermissions path for the camera; a denial dismisses the permission dialog and shows a
     * toast pointing to system settings.
     */
    private void requestCameraPermission() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            openCamera();
                        } else {
                            DialogUtils.dismissDialog(permissionDialog);
                            showToast("请去系统设置打开摄像头的权限");
                        }
                    }
                });
    }

    /**
     * Creates a temp image file and a Uri for it, then asks the camera app to write the photo
     * there. Nothing starts when no app handles the capture intent, and any exception becomes a
     * toast.
     */
    private void openCamera() {
        try {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if (captureIntent.resolveActivity(getPackageManager()) != null) {
                photoFile = FileUtil.createTempFile(FileUtil.FileType.IMG);
                if (photoFile != null) {
                    photoUri = DialogUtils.getFileUri(this, photoFile);
                }
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(captureIntent, requestCodeCamera);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("无法启动相机");
        }
    }

    /**
     * The result comes back under requestCodeLocation with a SendLocation in the "location" extra.
     */
    private void openLocationPicker() {
        Intent intent = new Intent(this, SendLocationActivity.class);
        intent.putExtra("tag", "sendlocation");
        startActivityForResult(intent, requestCodeLocation);
    }

    /**
     * The confirm button dismisses the dialog and opens the app settings; cancel only dismisses
     * it.
     */
    private void initPermissionDialog() {
        permissionDialog = new PermissionDialog(ChatActivity.this, R.style.MyDialogStyle, new PermissionDialog.PermissionDialogListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        permissionDialog.dismiss();
                        DialogUtils.openAppSettings(ChatActivity.this);
                        break;
                    case R.id.tv_cancel:
                        permissionDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * The screen's result must carry non-empty "path" and "url" extras, which onActivityResult
     * turns into a video message.
     */
    private void openVideoRecorder() {
        Intent intent = new Intent(ChatActivity.this,
                WXTakePhotoActivity.class);
        intent.putExtra("RESULT_CODE", requestCodeVideo);
        intent.putExtra("FEATURES",
                258);
        ChatActivity.this.startActivityForResult(intent, requestCodeVideo);
    }

    /**
     * Only the admin list of the response goes into the horizontal strip; a null response leaves
     * it empty.
     */
    @Override
    public void onGroupAdminsLoaded(ClubMemberResp resp) {
        if (resp != null) {
            memberAdapter = new ClubAdminAdapter2(this, resp.admin);
            mRecycleView.setAdapter(memberAdapter);
        }
    }

    /**
     * Copies each EmojiBean's emoid, info and resid into a FavEmotion. It then stores the set in
     * the session so initData can skip the request next time, and pushes it to the input panel.
     */
    @Override
    public void showEmojiList(EmojiResp response) {
        if (response != null) {
            favEmotions = new MyFavEmotions();
            List<FavEmotion> emotions = new ArrayList<>();
            for (EmojiBean data : response.facelist) {

                FavEmotion emotion = new FavEmotion();
                emotion.emoid = data.emoid;
                emotion.info = data.info;
                emotion.resid = data.resid;
                emotions.add(emotion);
            }
            favEmotions.emotions = emotions;
            session.setFavEmotions(favEmotions);
            chatInput.updateFavEmotion(favEmotions);
        }
    }

    @Override
    public void showUserInfo(UserProfileResp resp) {
        if (resp != null) {
            // Appending "" turns a null name into the text "null" instead of throwing.
            String str = resp.profile.name + "";
            mTvTitle.setText(str);
        }
    }

    /**
     * Hides the recording overlay and stops the recorder without building a message.
     */
    @Override
    public void cancelSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
    }

    /**
     * Empties the shared list without notifying the adapter; the next notifyDataSetChanged shows
     * the change.
     */
    @Override
    public void clearAllMessage() {
        messages.clear();
    }

    @Override
    public void endSendVoice() {
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        voiceRecorder.stopRecording();
        // A duration below 1 is refused with a toast; for example 0 is refused, while 1 or more is
        // sent as a voice message with the recorder's file path.
        if (voiceRecorder.getDuration() < 1) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else {
            Message message = new VoiceMessage(voiceRecorder.getDuration(), voiceRecorder.getFilePath());
            presenter.sendMessage(message.getMessage());
        }
    }

    /**
     * A stored callback wins: its entry is removed first, so it is used up even when no reply is
     * built. For 1024 the reply carries the session's favourite emotions whatever the result. For
     * 2048 it forwards data's AtModule, and nothing is reported when data is null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        final IResultCallback callback = resultCallbacks.remove(requestCode);
        if (callback != null) {
            switch (requestCode) {
                case 1024: {
                    Intent i = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", session.getFavEmotions());
                    i.putExtras(bundle);
                    callback.onResult(requestCode, resultCode, i);
                    break;
                }
                case 2048: {
                    if (data != null) {
                        Intent i = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (AtModule) data.getSerializableExtra("data"));
                        i.putExtras(bundle);
                        callback.onResult(requestCode, resultCode, i);
                    }
                    break;
                }
            }
        } else {
            if (requestCode == requestCodeCamera) {
                if (resultCode == RESULT_OK && photoUri != null) {
                    // The captured file is compressed with 1280 passed to BitmapUtils and its own
                    // path as target. sendImageFile checks the returned file and sends the
                    // original path.
                    File file = BitmapUtils.compressImage(new File(photoFile.getPath()),
                            photoFile.getPath(), 1280);
                    sendImageFile(file, photoFile.getPath());

                }
            } else if (requestCode == requestCodeAlbum) {
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Each picked path is compressed the same way and sent as its own image
                        // message, in picker order.
                        selectedPhotos = Album.parseResult(data);
                        for (String path : selectedPhotos) {
                            File file = BitmapUtils.compressImage(new File(path), path, 1280);
                            sendImageFile(file, path);
                        }
                    }
                }
            } else if (requestCode == requestCodeLocation) {
                // The location and red-pack branches act on any non-null data, whatever the
                // resultCode.
                if (data != null) {
                    SendLocation location = (SendLocation) data.getSerializableExtra("location");
                    if (location != null) {
                        Message message = new LocationMessage(location.title, location.lat, location.lon);
                        presenter.sendMessage(message.getMessage());
                    }
                }

            } else if (requestCode == requestCodeRedPack) {
                if (data != null) {
                    // Closes the more panel and refreshes the list; no message is sent here.
                    chatInput.closeMore();
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == requestCodeVideo) {
                if (data != null) {
                    String shownPath = data.getStringExtra("path");
                    String mediaId = data.getStringExtra("url");
                    // Both extras must be non-empty; "url" is used as the media id and "path" as
                    // the shown path.
                    if (!TextUtils.isEmpty(shownPath) && !TextUtils.isEmpty(mediaId)) {
                        Message message = new VideoMessage(mediaId, shownPath);
                        presenter.sendMessage(message.getMessage());
                    }
                }

            }

        }
    }

    private void sendImageFile(File file, String path) {
        // Missing or empty files are refused with a toast.
        if (!file.exists() || file.length() <= 0) {
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes; for example a 12 MB file is refused.
        // The message is built from path, and file is used only for these checks.
        if (file.length() > 10 * 1024 * 1024) {
            Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            return;
        }
        Message message = new ImageMessage(path, true);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册event
        EventBus.getDefault().unregister(this);
        // Stopping the presenter pairs with presenter.start at the end of initData.
        presenter.stop();
        // identify is static, so it is cleared when the screen that last set it is destroyed.
        if (instance3 == this) {
            identify = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Claims the static identify and instance3 again for this instance, so returning to it
        // after another ChatActivity ran points them back here.
        instance3 = ChatActivity.this;
        identify = getIntent().getStringExtra("identify");
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        // Only quitting a club or a chat room closes the screen; every other event type is
        // ignored.
        if (event.type == ClubEvent.EventType.QUIT_CLUB ||
                event.type == ClubEvent.EventType.QUIT_CHATROOM) {
            this.finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground marks the conversation read and stops any voice playback.
        presenter.readMessages();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //在这处理各种申请权限的结果
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 100) {
                openAlbum();
            } else if (requestCode == 101) {
                openCamera();
            } else if (requestCode == 102) {
                openLocationPicker();
            } else if (requestCode == 103) {
                openVideoRecorder();
            } else if (requestCode == 104) {
                voiceSendingView.setVisibility(View.VISIBLE);
                voiceSendingView.showRecording();
                voiceRecorder.startRecording();
            }
        } else {
            DialogUtils.dismissDialog(permissionDialog);
        }
    }

    @Override
    public void onSendMessageFail(int code, String desc, final TIMMessage message) {

        // Finds the failed message in the list by unique id. Only code 80001 changes anything,
        // setting the chat_content_bad description on the matching row and refreshing; other codes
        // leave the list as it is.
        long id = message.getMsgUniqueId();
        for (Message msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        msg.setDesc(getString(R.string.chat_content_bad));
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {

        // Offline push is enabled on the returned message object, and then the message is added to
        // the list through showMessage.
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        message.setOfflinePushSettings(settings);
        showMessage(message);
    }

    @Override
    public void openEmoticon() {
        startActivity(new Intent(ChatActivity.this, EmoticonLibraryActivity.class));
    }

    @Override
    public void sendAt(List<String> atUserIds) {
        //只发at消息
        Message message = new TextMessage(chatInput.getText());
        presenter.sendMessage(message.getMessage());
        AtMessageReq req = new AtMessageReq();
        req.ids.addAll(atUserIds);
        api.sendAtMsg(DialogUtils.toSafeString(identify), session.getUserId(), 4, req)
                .map(new ResultExtractor<Object>())
                .compose(new SchedulerTransformer<Object>())
                .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object resp) {

                    }

                    @Override
                    public void onFailure(Throwable e) {

                    }
                }));
        chatInput.setText("");
    }

    @Override
    public void sendFav(String resid, String gid, String fid, String info) {
        // Copies resid, gid, fid and info into an EmotionBean and sends it as an emotion message.
        EmotionBean emotion = new EmotionBean();
        emotion.resid = resid;
        emotion.gid = gid;
        emotion.fid = fid;
        emotion.info = info;
        Message message = new EmotionMessage(emotion);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sendFile() {

    }

    @Override
    public void sendImage() {
        selectedPhotos.clear();
        // On API 23 and above the permission is asked either natively, with the answer arriving in
        // onRequestPermissionsResult under code 100, or through RxPermissions. Below API 23
        // permissions are granted at install, so the album opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.shouldUseNativePermissions()) {
                int hasWriteContactsPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                } else {
                    openAlbum();
                }
            } else {
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    openAlbum();
                                } else {
                                    DialogUtils.dismissDialog(permissionDialog);
                                }
                            }
                        });
            }
        } else {
            openAlbum();
        }
    }

    @Override
    public void sendLocation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.shouldUseNativePermissions()) {
                // Only coarse location is checked, but both coarse and fine are requested together
                // under code 102.
                int hasWriteContactsPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION}, 102);
                } else {
                    openLocationPicker();
                }
            } else {
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    openLocationPicker();
                                } else {
                                    DialogUtils.dismissDialog(permissionDialog);
                                }
                            }
                        });
            }
        } else {
            openLocationPicker();
        }
    }

    @Override
    public void sendPhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.shouldUseNativePermissions()) {
                // Only CAMERA is checked, but CAMERA and WRITE_EXTERNAL_STORAGE are requested
                // under code 101; the RxPermissions branch asks for CAMERA alone through
                // requestCameraPermission.
                int hasWriteContactsPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    openCamera();
                }
            } else {
                requestCameraPermission();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void sendRedPack() {
        Intent intent = new Intent(ChatActivity.this, SendRedPackActivity.class);
        // memberCount is 0 unless loadClubMembers has succeeded; the red-pack result comes back
        // under requestCodeRedPack.
        intent.putExtra("memberNum",  memberCount);
        if (conversationType == TIMConversationType.Group) {
            intent.putExtra("chatType", "group");
        } else {
            intent.putExtra("chatType", "C2C");
        }
        intent.putExtra("identify", DialogUtils.toSafeString(identify));
        ChatActivity.this.startActivityForResult(intent, requestCodeRedPack);
    }

    @Override
    public void sendSticker(String stickerId, String packId) {
        Message message = new EmotionMessage(stickerId, packId);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sendText() {
        // Without a pending at-target the text is just sent and the input cleared. With one, the
        // text is sent and an at-notification for that single member is posted. atUserId is reset
        // only on success, so after a failure the next text notifies the same member again.
        if (atUserId == null || atUserId.equals("")) {
            Message message = new TextMessage(chatInput.getText());
            presenter.sendMessage(message.getMessage());
            chatInput.setText("");
        } else {
            Message message = new TextMessage(chatInput.getText());
            presenter.sendMessage(message.getMessage());
            AtMessageReq req = new AtMessageReq();
            List<String> l = new ArrayList<>();
            l.add(DialogUtils.toSafeString(atUserId));
            req.ids.addAll(l);
            api.sendAtMsg(DialogUtils.toSafeString(identify), session.getUserId(), 4, req)
                    .map(new ResultExtractor<Object>())
                    .compose(new SchedulerTransformer<Object>())
                    .subscribe(new CallbackSubscriber<Object>(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object resp) {

                            atUserId = "";
                        }

                        @Override
                        public void onFailure(Throwable e) {

                        }
                    }));
            chatInput.setText("");
        }
    }

    @Override
    public void sendVideo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (DialogUtils.shouldUseNativePermissions()) {
                // Only CAMERA is checked before CAMERA and RECORD_AUDIO are requested together
                // under code 103.
                int hasWriteContactsPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO}, 103);
                } else {
                    openVideoRecorder();
                }
            } else {
                RxPermissions.getInstance(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    openVideoRecorder();
                                } else {
                                    DialogUtils.dismissDialog(permissionDialog);
                                }

                            }
                        });
            }

        } else {
            openVideoRecorder();
        }
    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    @Override
    public void showMessage(TIMMessage message) {

        // A null message only refreshes the list.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            // Group join tips are dropped before the conversation is marked read.
            if (MessageFactory.getMessage(message) instanceof GroupTipMessage &&
                    ((TIMGroupTipsElem) message.getElement(0)).getTipsType() == TIMGroupTipsType.Join) {
                return;
            }
            presenter.readMessages();
            Message mMessage = MessageFactory.getMessage(message);

            if (mMessage != null) {
                // Custom messages not sent from the server return after the call below without
                // being added to the list.
                if (mMessage instanceof CustomMessage &&
                        !((CustomMessage) mMessage).isSendFromServer()) {
                    com.k.a.a_2.a();
                    return;
                }
                // setHasTime receives the previous last message, or null for the first message in
                // the list; the new row is then appended and the list jumps to the end.
                if (messages.size() == 0) {
                    mMessage.setHasTime(null);
                } else {
                    mMessage.setHasTime(messages.get(messages.size() - 1).getMessage());
                }
                messages.add(mMessage);
                adapter.notifyDataSetChanged();
                listView.setSelection(adapter.getCount() - 1);
            }
        }
    }

    @Override
    public void showMessage(List<TIMMessage> message) {
        // Iterates a copy so removing join tips does not disturb the loop; the removals are made
        // on the passed list itself.
        List<TIMMessage> temp = new ArrayList<>();
        temp.addAll(message);
        for (TIMMessage e : temp) {
            if (MessageFactory.getMessage(e) instanceof GroupTipMessage &&
                    ((TIMGroupTipsElem) e.getElement(0)).getTipsType() == TIMGroupTipsType.Join) {
                message.remove(e);
            }
        }
        int currSize = 0;
        for (int i = 0; i < message.size(); ++i) {
            Message mMessage = MessageFactory.getMessage(message.get(i));
            // Null conversions, deleted messages and custom messages not sent from the server are
            // skipped and not counted in currSize.
            if (mMessage == null || message.get(i).status() == TIMMessageStatus.HasDeleted) {
                continue;
            }
            if (mMessage instanceof CustomMessage &&
                    !((CustomMessage) mMessage).isSendFromServer()) {
                continue;
            }
            currSize++;
            // Each kept message is inserted at index 0, so the page lands above the existing rows
            // in reverse input order. For example, input [m0, m1, m2] gives [m2, m1, m0, old
            // rows]. Every message but the last gets setHasTime with its successor in the input,
            // which ends up directly above it.
            if (i != message.size() - 1) {
                mMessage.setHasTime(message.get(i + 1));
                messages.add(0, mMessage);
            } else {
                messages.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // currSize counts the rows actually added, so selecting it keeps the row that was on top
        // before the load at the top of the view.
        listView.setSelection(currSize);
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator message) {

    }

    @Override
    public void startActivityForResult(int requestCode, Intent i, IResultCallback callback) {
        if (callback != null) {
            resultCallbacks.put(requestCode, callback);
        }
        startActivityForResult(i, requestCode);
    }

    @Override
    public void startSendVoice() {
        // Once RECORD_AUDIO is available, shows the recording overlay and starts the recorder. The
        // native path waits for code 104 in onRequestPermissionsResult, which repeats the same
        // three steps, and endSendVoice or cancelSendVoice ends the recording.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.shouldUseNativePermissions()) {
                int hasWriteContactsPermission = android.support.v4.content.ContextCompat.checkSelfPermission(this,
                        Manifest.permission.RECORD_AUDIO);
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 104);
                } else {
                    voiceSendingView.setVisibility(View.VISIBLE);
                    voiceSendingView.showRecording();
                    voiceRecorder.startRecording();
                }
            } else {
                RxPermissions.getInstance(this).request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    voiceSendingView.setVisibility(View.VISIBLE);
                                    voiceSendingView.showRecording();
                                    voiceRecorder.startRecording();
                                } else {
                                    DialogUtils.dismissDialog(permissionDialog);
                                }

                            }
                        });
            }

        } else {
            voiceSendingView.setVisibility(View.VISIBLE);
            voiceSendingView.showRecording();
            voiceRecorder.startRecording();
        }
    }
}
