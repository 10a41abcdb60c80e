/*
 * Runs a group chat screen on the Tencent IM SDK: ChatPresenter loads history and reports sent or
 * received messages through the ChatView callbacks, which convert them with MessageFactory into
 * the shared messages list shown by ChatAdapter. Input actions from ChatInput pass a group-type
 * check, may ask for permissions, and launch a picker or capture screen; onActivityResult then
 * builds and sends the message. In group type 11, outgoing messages get an extra custom element
 * carrying club id, role and at-target, and non-Normal senders also post an at request through
 * AtMessagePresenter. At-targets live in atUserIds and atNameMap, set by long-pressing a message
 * and cleared when the input empties. initData must read the intent extras before views, adapter
 * and presenters are built.
 */
package com.meltadex.ucar.ui.chat;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.ask.contract.AtMessagePresenter;
import com.meltadex.ucar.ask.contract.AtMessageView;
import com.meltadex.ucar.presenter.club.GroupAdminCallback;
import com.meltadex.ucar.presenter.club.GroupAdminPresenter;
import com.meltadex.ucar.http.protocal.ClubMemberResp;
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
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.WXTakePhotoActivity;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter2;
import com.meltadex.ucar.ui.club.service.ServiceHomeActivity;
import com.meltadex.ucar.util.AudioPlayer;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.FileUtil;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class GroupChatActivity extends BaseActivity implements View.OnClickListener, AtMessageView, GroupAdminCallback, ChatView {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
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
    private ChatPresenter chatPresenter;
    private ChatInput chatInput;
    private ChatAdapter chatAdapter;
    /**
     * Shared list backing ChatAdapter, earliest message at index 0; showMessage(TIMMessage)
     * appends at the end, history pages and the welcome card are inserted at index 0.
     */
    private List<Message> messages = new ArrayList<>();
    /**
     * Group id of the conversation; DialogUtils.parseId(identify) is the key used for admin
     * loading, the adapter and matching the session's clubs.
     */
    private String identify;
    /**
     * From the "grouptype" extra, 0 when absent; 11 turns on the club answer flow (at-target
     * guard, custom element, at requests), while 10 and 11 also choose the welcome card text.
     */
    private int groupType;
    private GroupAdminPresenter memberPresenter;
    private AtMessagePresenter atPresenter;
    /**
     * From the "role" extra; it decides the role value written by addClubElement and whether at
     * requests go out. Null when the extra is absent, and null matches none of the enum
     * comparisons.
     */
    private TIMGroupMemberRoleType memberRole;
    /**
     * At-targets for the next message. A long press leaves exactly one id here, and addClubElement
     * reads index 0.
     */
    private List<String> atUserIds = new ArrayList<>();
    private HashMap<String, String> atNameMap = new HashMap<>();
    /**
     * club.clubid, or "0" when the screen opened without a club; written as fromclubid and passed
     * to the service screen.
     */
    private String clubId;
    /**
     * Preselection for the album picker and, after it returns, the paths it chose.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Target file of the camera capture; photoUri must be non-null for a capture result to be
     * sent.
     */
    private File photoFile;
    private Uri photoUri;
    private ClubAdminAdapter2 adminAdapter;
    private ClubBean club;
    /**
     * The user's car matching this club's bid and sid, found by readNotices; stays null when
     * nothing matches and is passed as is to ServiceHomeActivity.
     */
    private CarInfor carInfo = null;
    /**
     * Activity result codes. The permission codes 100 to 103 in onRequestPermissionsResult come
     * through a separate callback, so sharing 100 with REQUEST_IMAGE_CAPTURE causes no clash.
     */
    private final int REQUEST_IMAGE_CAPTURE = 100;
    private final int REQUEST_ALBUM = 200;
    private final int REQUEST_FILE = 300;
    private final int REQUEST_VIDEO = 400;
    private final int REQUEST_LOCATION = 500;


    /**
     * Checks file, the compressed image, but sends path. A nonexistent or zero-byte file shows the
     * not-exist toast. A file over 10 * 1024 * 1024 = 10,485,760 bytes shows the too-large toast;
     * a 12,000,000-byte file would fail that second test.
     */
    private void sendImageFile(File file, String path) {
        if (file.exists() && file.length() > 0) {
            if (file.length() <= 10 * 1024 * 1024) {
                Message message = new ImageMessage(path, true);
                // The custom element must be attached before sendMessage so it travels inside the
                // same TIMMessage.
                addClubElement(message);
                chatPresenter.sendMessage(message.getMessage());
                // The at request follows the message only in group 11 and only for senders whose
                // role is not Normal.
                if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal) {
                    sendAtMessage();
                }
            } else {
                Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null path, when no file path could be resolved, does nothing at all. Unlike images, a
     * zero-byte file passes here; only the 10,485,760-byte ceiling applies.
     */
    private void sendFilePath(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() <= 10 * 1024 * 1024) {
                    Message message = new FileMessage(path);
                    addClubElement(message);
                    chatPresenter.sendMessage(message.getMessage());
                    if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal) {
                        sendAtMessage();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Decodes the payload as UTF-8 JSON and removes messages[0] when its "type" is 5, the same 5
     * passed to CustomMessage for the welcome card, so a reloaded page keeps a single card. The
     * caller passes the payload of messages[0] itself. Undecodable bytes, bad JSON or an absent
     * "type" are only logged, and nothing is removed.
     */
    private void handleCustomData(byte[] data) {
        try {
            String jsonStr = new String(data, "utf-8");
            JSONObject json = new JSONObject(jsonStr);
            int type = json.getInt("type");
            if (type == 5) {
                messages.remove(0);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void onMoreAction(int position, boolean isLeft) {

    }

    /**
     * Builds the screen after initData has read the extras: header, ChatInput tied to this
     * ChatView for the group conversation, visibility of the admin strip and shop button, the
     * message list, then the presenters. chatPresenter.start comes last, so history callbacks find
     * chatAdapter already created by readScreenSize.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("消息");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.add_group40);
        mFlBack.setOnClickListener(this);
        mFlShop.setOnClickListener(this);
        mFlRight.setOnClickListener(this);

        chatInput = (ChatInput) findViewById(R.id.input_panel);
        chatInput.setChatView(this);
        chatInput.setIdentify(identify);
        chatInput.setType(TIMConversationType.Group);
        chatInput.setViewVisibility(View.GONE);
        chatInput.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the input drops every at-target. In group 11 a non-Normal member must
                // then long-press a message again before the next send is allowed.
                if (s.toString().length() == 0) {
                    atNameMap.clear();
                    atUserIds.clear();
                }
            }
        });
        chatInput.setGroupType(groupType);

        // Without a club the shop button is hidden and the admin strip keeps its layout
        // visibility. With a club, group 11 shows the shop instead of the admins, and other types
        // show the admins instead of the shop.
        if (club == null) {
            mFlShop.setVisibility(View.GONE);
        } else {
            if (groupType == 11) {
                mRecycleView.setVisibility(View.GONE);
                mFlShop.setVisibility(View.VISIBLE);
            } else {
                mRecycleView.setVisibility(View.VISIBLE);
                mFlShop.setVisibility(View.GONE);
            }
        }
        readScreenSize();

        chatPresenter = new ChatPresenter(this, identify, TIMConversationType.Group);
        memberPresenter = new GroupAdminPresenter(this, this);
        // Horizontal strip for the admin list; its adapter is set later in onGroupAdminsLoaded.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecycleView.setLayoutManager(layoutManager);
        memberPresenter.loadGroupAdmins(DialogUtils.parseId(identify), 1);

        atPresenter = new AtMessagePresenter(this, this);
        chatPresenter.start();
    }

    /**
     * Creates ChatAdapter over the shared messages list with memberRole and the parsed group id,
     * then wires the list's touch, scroll and long-press handling. It needs memberRole, so it must
     * run after the extras are read.
     */
    private void readScreenSize() {
        chatAdapter = new ChatAdapter(this, messages, "ChatRoom", memberRole, DialogUtils.parseId(identify), new ChatAdapter.OnItemClickListener() {
            /**
             * @param position 聊天消息在列表中的位置，最早加入的消息位置为0
             */
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more_left:
                        onMoreAction(position, true);
                        break;
                    case R.id.iv_more_right:
                        onMoreAction(position, false);
                        break;
                    default:
                        break;
                }
            }
        }, new ChatAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // In a group conversation, the sender of the pressed message becomes the only
                // at-target: both collections are cleared, the sender id maps to "@nickname", and
                // "@nickname " is appended to the current input. For example, input "hi" and
                // sender nickname "nick" give "hi@nick " and a one-id atUserIds.
                if (chatPresenter.getConversation().getType() == TIMConversationType.Group) {
                    atUserIds.clear();
                    atNameMap.clear();
                    atNameMap.put(messages.get(position).getMessage().getSenderGroupMemberProfile().getUser(), "@" + messages.get(position).getMessage().getSenderProfile().getNickName());
                    atUserIds.add(messages.get(position).getMessage().getSenderGroupMemberProfile().getUser());
                    chatInput.setText(chatInput.getText().toString()
                            + "@" + messages.get(position).getMessage().getSenderProfile().getNickName() + " ");
                }
            }
        });
        listView.setAdapter(chatAdapter);
        // TRANSCRIPT_MODE_NORMAL scrolls to new rows only when the list is already showing its
        // bottom.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch-down closes the keyboard and input panels; returning false leaves
                // scrolling and item clicks to the list.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //隐藏软键盘和功能栏
                        chatInput.setInputMode(ChatInput.InputMode.NONE);
                        break;
                }
                return false;
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Cached from onScroll, because onScrollStateChanged does not receive the first
            // visible position.
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // When scrolling stops with row 0 at the top, older history is requested, anchored
                // on the earliest message or on null when the list is empty.
                if (scrollState == SCROLL_STATE_IDLE && firstVisibleItem == 0) {
                    // A custom message at the head whose payload isSupportedMessage accepts is
                    // removed first, so the anchor becomes the next message in the list.
                    if (messages.size() > 0 && messages.get(0) instanceof CustomMessage) {
                        byte[] data = ((TIMCustomElem) messages.get(0).getMessage().getElement(0)).getData();
                        if (isSupportedMessage(data)) {
                            messages.remove(0);
                        }
                    }
                    chatPresenter.getMessage(messages.size() > 0 ?
                            messages.get(0).getMessage() : null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
            }
        });
        registerForContextMenu(listView);
    }

    /**
     * Keeps the first of the user's cars whose bid and sid equal the club's, compared as strings
     * ("" + club.bid). Nothing is searched without a club or when the role is NotMember.
     */
    private void readNotices() {
        if (club != null && memberRole != TIMGroupMemberRoleType.NotMember) {
            List<CarInfor> carInfors = session.getUserCarList();
            for (CarInfor item : carInfors) {
                if (item.bid != null && item.sid != null && item.bid.equals("" + club.bid) && item.sid.equals("" + club.sid)) {
                    carInfo = item;
                    break;
                }
            }
        }
    }

    /**
     * Opens the album picker for up to 5 images in 3 columns with a camera tile, preselecting
     * selectedPaths, which sendImage empties first. The choice returns under REQUEST_ALBUM.
     */
    private void showDeleteDialog() {
        com.yanzhenjie.album.Album.album(this).toolBarColor(ContextCompat.getColor(this, R.color.actionbar_bg))
                .statusBarColor(ContextCompat.getColor(this, R.color.actionbar_bg))
                .navigationBarColor(android.support.v4.app.ActivityCompat.getColor(this, R.color.actionbar_bg)).selectCount(5).columnCount(3).camera(true).checkedList(selectedPaths)
                .start(REQUEST_ALBUM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_shop:
                // The service screen gets the club id, the role converted by
                // AppHelper.toRoleLevel, and carInfo, which can be null.
                Intent intent0 = new Intent(this, ServiceHomeActivity.class);
                intent0.putExtra("clubId", clubId);
                intent0.putExtra("userRole", AppHelper.toRoleLevel(memberRole));
                Bundle bundle0 = new Bundle();
                bundle0.putSerializable("carInfo", carInfo);
                intent0.putExtras(bundle0);
                startActivity(intent0);
                break;
            case R.id.fl_back:
                // The keyboard is hidden and input focus cleared before the activity finishes.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                chatInput.editText.clearFocus();
                finish();
                break;
            case R.id.fl_right:
                openGroupMembers();
                break;
        }
    }

    /**
     * Launches a camera app only if one resolves ACTION_IMAGE_CAPTURE, asking it to write into a
     * new temporary image file exposed through DialogUtils.getUriForFile. The result returns under
     * REQUEST_IMAGE_CAPTURE and is read back from photoFile. A launch failure shows a toast
     * instead.
     */
    private void initImStatusListener() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                photoFile = FileUtil.createTempFile(FileUtil.FileType.IMG);
                if (photoFile != null) {
                    photoUri = DialogUtils.getUriForFile(this, photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            showToast("无法启动相机");
        }
    }

    /**
     * Opens the location picker; the chosen SendLocation comes back under REQUEST_LOCATION in the
     * "location" extra.
     */
    private void isMainProcess() {
        Intent intent2 = new Intent(this, SendLocationActivity.class);
        intent2.putExtra("tag", "sendlocation");
        startActivityForResult(intent2, REQUEST_LOCATION);
    }

    /**
     * Sends every current at-target id with the group id. The lists are not cleared here, so the
     * same targets apply to the next message.
     */
    private void sendAtMessage() {
        AtMessageReq req = new AtMessageReq();
        req.ids.addAll(atUserIds);
        atPresenter.sendAtMessage(req, identify);
    }

    /**
     * REQUEST_VIDEO goes both as the request code and as the RESULT_CODE extra; onActivityResult
     * reads "path" and "url" from the returned intent.
     */
    private void startVideoRecord() {
        Intent intent = new Intent(this, WXTakePhotoActivity.class);
        intent.putExtra("RESULT_CODE", REQUEST_VIDEO);
        intent.putExtra("FEATURES", 258);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    /**
     * Acts only in group 11. It appends a custom element of JSON with fromclubid plus the role:
     * Normal writes role 0 only. Admin and Owner also write atmsgid and the parsed first at-target
     * as atuserid, with role 1 or 2. Any other non-Normal role writes atmsgid and atuserid without
     * a role key.
     */
    private void addClubElement(Message message) {
        if (groupType == 11) {
            // For own messages the element is appended even when building the JSON threw, and then
            // carries whatever data was set before the failure.
            if (message.isSelf()) {
                TIMCustomElem elem = new TIMCustomElem();
                JSONObject object = new JSONObject();
                try {
                    object.put("fromclubid", clubId);
                    if (memberRole != TIMGroupMemberRoleType.Normal) {
                        object.put("atmsgid", message.getMessage().getMsgId());
                        // get(0) throws on an empty list; the send entry points refuse to start in
                        // group 11 for non-Normal roles until a target exists.
                        object.put("atuserid", DialogUtils.parseId(atUserIds.get(0)));
                        if (memberRole == TIMGroupMemberRoleType.Admin) {
                            object.put("role", 1);
                        } else if (memberRole == TIMGroupMemberRoleType.Owner) {
                            object.put("role", 2);
                        }
                    } else {
                        object.put("role", 0);
                    }
                    elem.setData(object.toString().getBytes());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                message.getMessage().addElement(elem);
            } else {
                // A message that already holds more than one element gets its element at index 1
                // appended again. Otherwise a fresh element is built as above and appended only if
                // the JSON was built without error.
                if (message.getMessage().getElementCount() > 1) {
                    TIMCustomElem elem2 = (TIMCustomElem) message.getMessage().getElement(1);
                    message.getMessage().addElement(elem2);
                } else {
                    TIMCustomElem elem = new TIMCustomElem();
                    JSONObject object = new JSONObject();
                    try {
                        object.put("fromclubid", clubId);
                        if (memberRole != TIMGroupMemberRoleType.Normal) {
                            object.put("atmsgid", message.getMessage().getMsgId());
                            object.put("atuserid", DialogUtils.parseId(atUserIds.get(0)));
                            if (memberRole == TIMGroupMemberRoleType.Admin) {
                                object.put("role", 1);
                            } else if (memberRole == TIMGroupMemberRoleType.Owner) {
                                object.put("role", 2);
                            }
                        } else {
                            object.put("role", 0);
                        }
                        elem.setData(object.toString().getBytes());
                        message.getMessage().addElement(elem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Finds the session club whose clubid equals the parsed group id and opens the member list
     * with it, "ChatRoom" and groupType; with no match the tap does nothing.
     */
    private void openGroupMembers() {
        ClubBean clubBean = null;
        Iterator<ClubBean> mEvents = session.getClubs().iterator();
        while (mEvents.hasNext()) {
            ClubBean club = mEvents.next();
            if (club.clubid.equals(DialogUtils.parseId(identify))) {
                clubBean = club;
                break;
            }
        }

        if (clubBean != null) {
            Intent intent = new Intent(this, GroupMemberActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", clubBean);
            intent.putExtra("chatType", "ChatRoom");
            intent.putExtra("groupType", groupType);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Registers with EventBus, undone in onDestroy. It then reads the club, identify, grouptype
     * and role extras before readNotices and clearSemiTransparentStatusBar, since both depend on
     * those values.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        club = (ClubBean) getIntent().getSerializableExtra("club");
        if (club == null) {
            clubId = "0";
        } else {
            clubId = club.clubid;
        }
        identify = getIntent().getStringExtra("identify");
        groupType = getIntent().getIntExtra("grouptype", 0);
        memberRole = (TIMGroupMemberRoleType) getIntent().getSerializableExtra("role");
        readNotices();
        clearSemiTransparentStatusBar();
    }

    /**
     * A null response leaves the admin strip without an adapter.
     */
    @Override
    public void onGroupAdminsLoaded(ClubMemberResp data) {
        if (data != null) {
            adminAdapter = new ClubAdminAdapter2(this, data.admin);
            mRecycleView.setAdapter(adminAdapter);
        }
    }

    @Override
    public void showAtMessageResult(Object data) {

    }

    @Override
    public void cancelSendVoice() {

    }

    /**
     * ChatAdapter is not notified here; the rows change on the next notifyDataSetChanged.
     */
    @Override
    public void clearAllMessage() {
        messages.clear();
    }

    @Override
    public void endSendVoice() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture results are used only when RESULT_OK and photoUri is set. The image is
        // compressed by BitmapUtils.compressImage with 1280, and the message keeps photoFile's
        // path.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && photoUri != null) {
                sendImageFile(BitmapUtils.compressImage(new File(photoFile.getPath()), photoFile.getPath(), 1280), photoFile.getPath());
            }
        } else if (requestCode == REQUEST_ALBUM) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The picker result replaces selectedPaths. Each path is compressed and sent as
                // its own message, and in group 11 each one gets its own at request.
                selectedPaths = com.yanzhenjie.album.Album.parseResult(data);
                if (selectedPaths.size() > 0) {
                    for (String item : selectedPaths) {
                        sendImageFile(BitmapUtils.compressImage(new File(item), item, 1280), item);
                    }
                }
            }
        } else if (requestCode == REQUEST_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                Uri originalUri = data.getData();
                String path = FileUtil.getPathFromUri(this, originalUri);
                // sendFilePath ignores a null path, so an unresolved Uri sends nothing.
                sendFilePath(path);
            }
        } else if (requestCode == REQUEST_LOCATION) {
            // Location and video results are accepted whenever data is present; resultCode is not
            // checked for these two.
            if (data != null) {
                SendLocation location = (SendLocation) data.getSerializableExtra("location");
                if (location != null) {
                    Message message = new LocationMessage(location.title, location.lat, location.lon);
                    addClubElement(message);
                    chatPresenter.sendMessage(message.getMessage());
                    if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal) {
                        sendAtMessage();
                    }
                }
            }
        } else if (requestCode == REQUEST_VIDEO) {
            if (data != null) {
                // The video message is built from the returned url and local path and then goes
                // through the same club element and at request steps as other media.
                String videoPath = data.getStringExtra("path");
                String link = data.getStringExtra("url");
                Message message = new VideoMessage(link, videoPath);
                addClubElement(message);
                chatPresenter.sendMessage(message.getMessage());
                if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal) {
                    sendAtMessage();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration made in initData and stops chatPresenter.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        chatPresenter.stop();
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        // Leaving the club or its chat room closes this screen.
        if (event.type == ClubEvent.EventType.QUIT_CLUB
                || event.type == ClubEvent.EventType.QUIT_CHATROOM) {
            finish();
        }
    }

    /**
     * 页面暂停，通知会话一次消息已读
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Audio playback is also stopped when the screen pauses.
        chatPresenter.readMessages();
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the platform permission path lands here, and only the first grant result is
        // checked. Codes map 100 to album, 101 to camera, 102 to location and 103 to video. A
        // denial or an empty result shows the permission dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == 100) {
                showDeleteDialog();
            } else if (requestCode == 101) {
                initImStatusListener();
            } else if (requestCode == 102) {
                isMainProcess();
            } else if (requestCode == 103) {
                startVideoRecord();
            }
        } else {
            DialogUtils.showPermissionDialog(GroupChatActivity.this);
        }
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        // Matches the failed message by unique id. Code 80001 sets the content-bad description and
        // refreshes the list; other codes change nothing. The loop goes on scanning after a match.
        long id = message.getMsgUniqueId();
        for (Message msg : messages) {
            if (msg.getMessage().getMsgUniqueId() == id) {
                switch (code) {
                    case 80001:
                        //发送内容包含敏感词
                        msg.setDesc(getString(R.string.chat_content_bad));
                        chatAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;

                }
            }
        }
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        // Offline push is enabled on the returned message object, which is then appended through
        // showMessage like an incoming one.
        TIMMessageOfflinePushSettings ps = new TIMMessageOfflinePushSettings();
        ps.setEnabled(true);
        message.setOfflinePushSettings(ps);
        showMessage(message);
    }

    @Override
    public void openEmoticon() {

    }

    /**
     * 发送@消息
     */
    @Override
    public void sendAt(List<String> userIds) {

    }

    @Override
    public void sendFav(String title, String desc, String icon, String url) {

    }

    /**
     * 发送文件
     */
    @Override
    public void sendFile() {
        // The same guard opens sendImage, sendLocation, sendPhoto, sendVideo and sendText: in
        // group 11 a member whose role is not Normal must first pick an at-target by long-pressing
        // a message, because addClubElement reads atUserIds[0].
        if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
            return;
        }
        // System content picker for any MIME type; the chosen Uri returns under REQUEST_FILE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_FILE);
    }

    /**
     * 发送图片
     */
    @Override
    public void sendImage() {
        if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
        } else {
            // Emptied so the album picker starts with nothing preselected.
            selectedPaths.clear();
            // From API level M, DialogUtils.useSystemPermissionCheck chooses the platform request,
            // answered in onRequestPermissionsResult under code 100, or RxPermissions. Below M,
            // permissions are granted at install and the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (DialogUtils.useSystemPermissionCheck()) {
                    int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    } else {
                        showDeleteDialog();
                    }
                } else {
                    com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                            .request(new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE})
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        showDeleteDialog();
                                    } else {
                                        DialogUtils.showPermissionDialog(GroupChatActivity.this);
                                    }
                                }
                            });
                }
            } else {
                showDeleteDialog();
            }
        }
    }

    @Override
    public void sendLocation() {
        if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.useSystemPermissionCheck()) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, 102);
                } else {
                    isMainProcess();
                }
            } else {
                com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                        .request(android.Manifest.permission.ACCESS_COARSE_LOCATION
                                , android.Manifest.permission.ACCESS_FINE_LOCATION)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    isMainProcess();
                                } else {
                                    DialogUtils.showPermissionDialog(GroupChatActivity.this);
                                }
                            }
                        });
            }
        } else {
            isMainProcess();
        }
    }

    @Override
    public void sendPhoto() {
        if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.useSystemPermissionCheck()) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                } else {
                    initImStatusListener();
                }
            } else {
                com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                        .request(new String[]{android.Manifest.permission.CAMERA})
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    initImStatusListener();
                                } else {
                                    showToast("请去系统设置打开摄像头的权限");
                                }
                            }
                        });
            }
        } else {
            initImStatusListener();
        }
    }

    @Override
    public void sendRedPack() {

    }

    @Override
    public void sendSticker(String path, String desc) {

    }

    @Override
    public void sendText() {
        if (groupType == 11) {
            // Normal members may send in group 11 without a target, since addClubElement then
            // writes role 0 and never reads atUserIds.
            if (memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
                showToast("请选择要回答的人");
                return;
            }
            Message message = new TextMessage(chatInput.getText());
            addClubElement(message);
            chatPresenter.sendMessage(message.getMessage());
            // The first target's "@nickname " is put back into the input with the cursor at its
            // end, and atUserIds is kept, so the next message addresses the same person.
            if (atUserIds.size() > 0) {
                chatInput.setText(atNameMap.get(atUserIds.get(0)) + " ");
                chatInput.editText.setSelection(chatInput.editText.getText().length());
            } else {
                chatInput.setText("");
            }
            // Here the at request depends only on role; for non-Normal roles the guard above has
            // already ensured a target exists.
            if (memberRole != TIMGroupMemberRoleType.Normal) {
                sendAtMessage();
            }
        } else {
            // Other group types attach no custom element. The input is cleared, and an at request
            // goes out only when targets were chosen.
            Message message = new TextMessage(chatInput.getText());
            chatPresenter.sendMessage(message.getMessage());
            chatInput.setText("");
            if (atUserIds.size() > 0) {
                sendAtMessage();
            }
        }
    }

    @Override
    public void sendVideo() {
        if (groupType == 11 && memberRole != TIMGroupMemberRoleType.Normal && atUserIds.size() == 0) {
            showToast("请选择要回答的人");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DialogUtils.useSystemPermissionCheck()) {
                int permissionCheck = ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO}, 103);
                } else {
                    startVideoRecord();
                }
            } else {
                com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                        .request(android.Manifest.permission.CAMERA
                                , android.Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean granted) {
                                if (granted) {
                                    startVideoRecord();
                                } else {
                                    DialogUtils.showPermissionDialog(GroupChatActivity.this);
                                }
                            }
                        });
            }
        } else {
            startVideoRecord();
        }
    }

    @Override
    public void sending() {

    }

    @Override
    public void showDraft(TIMMessageDraft draft) {

    }

    /**
     * 收到新消息
     */
    @Override
    public void showMessage(TIMMessage message) {
        // A null message only refreshes the list, and group tips of type Join are dropped before
        // anything else happens.
        if (message == null) {
            chatAdapter.notifyDataSetChanged();
        } else if (MessageFactory.getMessage(message) instanceof GroupTipMessage
                && ((TIMGroupTipsElem) message.getElement(0)).getTipsType() == TIMGroupTipsType.Join) {
            // 有人加入，不显示
            return;
        } else {
            // Every other message marks the conversation as read before it is converted.
            chatPresenter.readMessages();
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // 自定义消息过滤，仅显示由服务器发来的消息
                if (mMessage instanceof CustomMessage
                        && !((CustomMessage) mMessage).isSendFromServer()) {
                    com.k.a.a_2.a();
                } else {
                    // 有新消息
                    if (messages.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messages.get(messages.size() - 1).getMessage());
                    }
                    messages.add(mMessage);
                    chatAdapter.notifyDataSetChanged();
                    listView.setSelection(chatAdapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void showMessage(List<TIMMessage> message) {
        // Iterating this copy while removing Join tips from the caller's list avoids a
        // ConcurrentModificationException. The local name shadows the field, so the screen list is
        // reached as this.messages.
        List<TIMMessage> messages = new ArrayList<>();
        messages.addAll(message);
        for (TIMMessage item : messages) {
            if (MessageFactory.getMessage(item) instanceof GroupTipMessage
                    && ((TIMGroupTipsElem) item.getElement(0)).getTipsType() == TIMGroupTipsType.Join) {
                message.remove(item);
            }
        }
        int position = 0;
        // Items that fail conversion or are marked HasDeleted are skipped, as are custom messages
        // not sent from the server. Each kept item is inserted at index 0, so message.get(i + 1)
        // ends up directly above it and decides its time header. For example, batch [c, b, a]
        // becomes a, b, c at the head, with c compared to b and b to a; the last batch item gets
        // no reference.
        for (int i = 0; i < message.size(); i++) {
            Message mMessage = MessageFactory.getMessage(message.get(i));
            if (mMessage != null && message.get(i).status() != TIMMessageStatus.HasDeleted) {
                if (!(mMessage instanceof CustomMessage) || ((CustomMessage) mMessage).isSendFromServer()) {
                    // Counts only kept batch items, for the selection restored below.
                    position++;
                    if (i != message.size() - 1) {
                        mMessage.setHasTime(message.get(i + 1));
                    }
                    // 加到头部
                    this.messages.add(0, mMessage);
                }
            }
        }
        // This size is the local copy, taken before Join tips were removed; a page of fewer than
        // 10 gets the welcome card on top.
        if (messages.size() < 10) {
            // 增加欢迎消息
            if (this.messages.size() > 0 && this.messages.get(0) instanceof CustomMessage) {
                // The payload of the current head goes to handleCustomData, which drops an earlier
                // welcome card, type 5, before a new one is inserted.
                byte[] data = ((TIMCustomElem) this.messages.get(0).getMessage().getElement(0)).getData();
                handleCustomData(data);
            }
            CustomGroupBean bean = new CustomGroupBean();
            // The card carries the profile name from the session. groupType 10 and 11 each set
            // their own title and intro, and any other type leaves both unset.
            bean.name = session.getSecret().profile.name;
            if (groupType == 10) {
                bean.grouptype = "购车问答";
                bean.groupintro = "这里有车友会老司机，为您解决选车、买车、提车等各种问题";
            } else if (groupType == 11) {
                bean.grouptype = "技师问答";
                bean.groupintro = "这里有专业技师，随时随地为您解答用车问题";
            }
            CustomMessage customMessage = new CustomMessage(5, bean);
            this.messages.add(0, customMessage);
        }
        chatAdapter.notifyDataSetChanged();
        // Selects the row just past the prepended items; after 4 kept older messages, row 4 is
        // selected, and the welcome card is not counted.
        listView.setSelection(position);
    }

    @Override
    public void showRevokeMessage(TIMMessageLocator locator) {

    }

    @Override
    public void startSendVoice() {
    }

}
