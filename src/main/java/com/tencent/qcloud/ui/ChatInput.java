package com.tencent.qcloud.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltadex.ucar.ui.chat.AtMemberActivity;
import com.meltadex.ucar.ui.chat.emoji.MyEmoticonActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.emoji.AtModule;
import com.tencent.qcloud.emoji.AtUserProfile;
import com.tencent.qcloud.emoji.FavEmotion;
import com.tencent.qcloud.emoji.MyFavAdapter;
import com.tencent.qcloud.emoji.MyFavEmotions;
import com.tencent.qcloud.emoji.StickerAdapter;
import com.tencent.qcloud.emoji.StickerCategory;
import com.tencent.qcloud.emoji.StickerItem;
import com.tencent.qcloud.emoji.StickerManager;
import com.tencent.qcloud.presentation.viewfeatures.ChatView;

import java.util.ArrayList;
import java.util.List;

/**
 * The input bar under a chat: text field with send button, hold-to-talk voice button, emoticon
 * panel (favourite emoticons and stickers) and the "more" panel (album, camera, video, location,
 * file, red packet). Every action is handed to the ChatView.
 *
 * In a group chat typing "@" opens the member picker (through the ActivityStarter, request code
 * 2048); the picked members are written into the text and their ids go with the message through
 * ChatView.sendAt. The "+" cell of the favourites opens the user's emoticons (request code 1024),
 * and the list comes back to updateFavEmotion.
 */
public class ChatInput extends LinearLayout {

    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, NONE
    }

    private static final int REQUEST_AT = 2048;
    private static final int REQUEST_FAV = 1024;
    private static final int CELLS_PER_PAGE = 8;

    /** The text field; screens read and edit it directly. */
    public MyEditText editText;

    private final TextView btnVoiceToggle;
    private final TextView btnHoldToTalk;
    private final TextView btnEmoticon;
    private final TextView btnMore;
    private final TextView btnSend;
    private final ViewPager emoticonPanel;
    private final LinearLayout morePanel;
    private final TextView btnRedPack;
    private final TextView btnFile;

    private ChatView chatView;
    private ActivityStarter activityStarter;
    private String identify;
    private TIMConversationType type;
    private int groupType;
    private InputMode inputMode = InputMode.NONE;
    private MyFavEmotions favEmotions;
    /** Ids of the members picked with "@" for the text being written. */
    private final List<String> atUserIds = new ArrayList<>();
    private boolean voiceCancelled;

    public ChatInput(Context context) {
        this(context, null);
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(6);
        bar.setPadding(pad, pad, pad, pad);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        btnVoiceToggle = button("语音");
        bar.addView(btnVoiceToggle);

        editText = new MyEditText(context);
        editText.setMaxLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        btnHoldToTalk = button("按住 说话");
        btnHoldToTalk.setVisibility(GONE);
        bar.addView(btnHoldToTalk, new LayoutParams(0, dp(40), 1));

        btnEmoticon = button("表情");
        bar.addView(btnEmoticon);
        btnMore = button("+");
        bar.addView(btnMore);
        btnSend = button("发送");
        btnSend.setVisibility(GONE);
        bar.addView(btnSend);

        emoticonPanel = new ViewPager(context);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));

        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setVisibility(GONE);
        morePanel.setPadding(pad, pad, pad, pad);
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        morePanel.addView(moreItem("相册", new Runnable() {
            public void run() {
                chatView.sendImage();
            }
        }));
        morePanel.addView(moreItem("拍照", new Runnable() {
            public void run() {
                chatView.sendPhoto();
            }
        }));
        morePanel.addView(moreItem("视频", new Runnable() {
            public void run() {
                chatView.sendVideo();
            }
        }));
        morePanel.addView(moreItem("位置", new Runnable() {
            public void run() {
                chatView.sendLocation();
            }
        }));
        btnFile = moreItem("文件", new Runnable() {
            public void run() {
                chatView.sendFile();
            }
        });
        morePanel.addView(btnFile);
        btnRedPack = moreItem("红包", new Runnable() {
            public void run() {
                chatView.sendRedPack();
            }
        });
        morePanel.addView(btnRedPack);

        setupListeners();
        setViewVisibility(VISIBLE);
    }

    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    private TextView button(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setPadding(dp(8), dp(6), dp(8), dp(6));
        return tv;
    }

    private TextView moreItem(String text, final Runnable action) {
        TextView tv = button(text);
        tv.setLayoutParams(new LayoutParams(0, dp(64), 1));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    action.run();
                }
            }
        });
        return tv;
    }

    private void setupListeners() {
        btnVoiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
            }
        });
        btnEmoticon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });
        btnMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
            }
        });
        btnSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView == null) {
                    return;
                }
                if (atUserIds.isEmpty()) {
                    chatView.sendText();
                } else {
                    chatView.sendAt(new ArrayList<>(atUserIds));
                    atUserIds.clear();
                    setText("");
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setInputMode(InputMode.TEXT);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && type == TIMConversationType.Group) {
                    pickAtMembers();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                btnMore.setVisibility(hasText ? GONE : VISIBLE);
                if (!hasText) {
                    atUserIds.clear();
                }
                if (chatView != null && hasText) {
                    chatView.sending();
                }
            }
        });
        btnHoldToTalk.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (chatView == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        voiceCancelled = false;
                        btnHoldToTalk.setText("松开 发送");
                        chatView.startSendVoice();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Sliding up out of the button cancels the recording.
                        voiceCancelled = event.getY() < -dp(50);
                        btnHoldToTalk.setText(voiceCancelled ? "松开手指，取消发送" : "松开 发送");
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        btnHoldToTalk.setText("按住 说话");
                        if (voiceCancelled || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            chatView.cancelSendVoice();
                        } else {
                            chatView.endSendVoice();
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    /** Opens the group member picker; the picked members come back to onAtPicked. */
    private void pickAtMembers() {
        if (activityStarter == null || identify == null) {
            return;
        }
        Intent intent = new Intent(getContext(), AtMemberActivity.class);
        intent.putExtra("identify", identify);
        activityStarter.startActivityForResult(REQUEST_AT, intent, new ActivityStarter.IResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (data != null && data.getSerializableExtra("data") instanceof AtModule) {
                    onAtPicked((AtModule) data.getSerializableExtra("data"));
                }
            }
        });
    }

    private void onAtPicked(AtModule at) {
        Editable text = editText.getText();
        // The "@" typed to open the picker is followed by the first name.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < at.profile.size(); i++) {
            AtUserProfile p = at.profile.get(i);
            names.append(i == 0 ? "" : "@").append(p.name).append(' ');
            atUserIds.add(p.userid);
        }
        text.append(names);
        editText.setSelection(text.length());
    }

    private void openMyEmoticons() {
        if (activityStarter == null) {
            return;
        }
        Intent intent = new Intent(getContext(), MyEmoticonActivity.class);
        activityStarter.startActivityForResult(REQUEST_FAV, intent, new ActivityStarter.IResultCallback() {
            @Override
            public void onResult(int requestCode, int resultCode, Intent data) {
                if (data != null && data.getSerializableExtra("data") instanceof MyFavEmotions) {
                    updateFavEmotion((MyFavEmotions) data.getSerializableExtra("data"));
                }
            }
        });
    }

    // ------------------------------------------------------------------ public API

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public void setActivityStarter(ActivityStarter starter) {
        this.activityStarter = starter;
    }

    /** Peer of the conversation (the group id for "@"). */
    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public void setType(TIMConversationType type) {
        this.type = type;
    }

    /** The app's group kind (e.g. 20: expert Q&A group); kept for the screens' own rules. */
    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    /**
     * Shows or hides the one-to-one extras: voice, emoticons and red packets. Group screens hide
     * them (their chat has text, pictures, video, location and files).
     */
    public void setViewVisibility(int visibility) {
        btnVoiceToggle.setVisibility(visibility);
        btnEmoticon.setVisibility(visibility);
        btnRedPack.setVisibility(visibility);
        btnFile.setVisibility(visibility == VISIBLE ? GONE : VISIBLE);
        if (visibility != VISIBLE && (inputMode == InputMode.VOICE || inputMode == InputMode.EMOTICON)) {
            setInputMode(InputMode.NONE);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /** Closes the emoticon and more panels. */
    public void closeMore() {
        if (inputMode == InputMode.MORE || inputMode == InputMode.EMOTICON) {
            setInputMode(InputMode.NONE);
        }
    }

    public void setInputMode(InputMode mode) {
        inputMode = mode;
        boolean voice = mode == InputMode.VOICE;
        btnHoldToTalk.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        btnVoiceToggle.setText(voice ? "键盘" : "语音");
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        } else {
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
            if (mode != InputMode.NONE) {
                editText.clearFocus();
            }
        }
        if (mode == InputMode.EMOTICON) {
            buildEmoticonPages();
        }
    }

    /** The user's favourite emoticons, shown first in the emoticon panel. */
    public void updateFavEmotion(MyFavEmotions emotions) {
        this.favEmotions = emotions;
        if (inputMode == InputMode.EMOTICON) {
            buildEmoticonPages();
        }
    }

    // ------------------------------------------------------------------ emoticon panel

    private void buildEmoticonPages() {
        final List<View> pages = new ArrayList<>();
        final List<FavEmotion> favs = favEmotions == null ? null : favEmotions.emotions;
        int favCells = (favs == null ? 0 : favs.size()) + 1;
        for (int start = 0; start < favCells; start += CELLS_PER_PAGE) {
            final int pageStart = start;
            GridView grid = grid();
            grid.setAdapter(new MyFavAdapter(getContext(), favs, pageStart));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    int slot = pageStart + position;
                    if (slot == 0) {
                        openMyEmoticons();
                    } else if (chatView != null && favs != null && slot - 1 < favs.size()) {
                        FavEmotion e = favs.get(slot - 1);
                        chatView.sendFav(e.resid, "fav", String.valueOf(e.emoid), e.info);
                    }
                }
            });
            pages.add(grid);
        }
        for (StickerCategory category : StickerManager.getInstance().getCategories()) {
            final List<StickerItem> stickers = category.getStickers();
            for (int start = 0; start < stickers.size(); start += CELLS_PER_PAGE) {
                final int pageStart = start;
                GridView grid = grid();
                grid.setAdapter(new StickerAdapter(getContext(), category, pageStart));
                grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        StickerItem item = stickers.get(pageStart + position);
                        if (chatView != null) {
                            chatView.sendSticker(item.getCategory(), item.getName());
                        }
                    }
                });
                pages.add(grid);
            }
        }
        TextView shop = button("表情商店");
        shop.setTextColor(Color.parseColor("#176EFB"));
        shop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatView != null) {
                    chatView.openEmoticon();
                }
            }
        });
        pages.add(shop);
        emoticonPanel.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private GridView grid() {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(4);
        grid.setVerticalSpacing(dp(8));
        grid.setGravity(Gravity.CENTER);
        return grid;
    }
}
