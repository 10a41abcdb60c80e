/*
 * Wraps a chat sound message so a list row can show a play/stop button, a duration label and a
 * tinted bar, and can play the recording. showMessage inflates the row, fills in the views and
 * wires the button. The click handler flips the shared isPlay flag and then either calls playVoice
 * or stops the shared AudioPlayer singleton. playVoice writes the sound element to a temporary
 * audio file; once that succeeds, it streams the file to the player and shrinks the bar over the
 * clip's duration. The views that playVoice touches are assigned in showMessage, so showMessage
 * must run first.
 */
package com.meltadex.ucar.model.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.ui.adapter.ChatAdapter;
import com.meltadex.ucar.util.AudioPlayer;
import com.meltadex.ucar.util.FileUtil;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMSoundElem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class VoiceMessage extends Message {
    private static final String TAG = VoiceMessage.class.getSimpleName();
    private ImageView mIvPlay;
    private FrameLayout mFlVoice;
    /**
     * Shared by the click handler and the animation end callback; it is true from the moment a tap
     * starts playback until a second tap or the animation's end clears it.
     */
    private boolean isPlay = false;
    private TextView mTvTime;

    /**
     * Builds an outgoing message holding a single sound element from a local path and a duration,
     * which showMessage and playVoice later read back as element 0.
     */
    public VoiceMessage(long duration, String path) {
        message = new TIMMessage();
        TIMSoundElem elem = new TIMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        message.addElement(elem);
    }

    public VoiceMessage(TIMMessage message) {
        this.message = message;
    }

    @Override
    public String getSummary() {
        return CTApplication.getContext().getString(R.string.summary_voice);
    }

    @Override
    public void save() {

    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context, final String chatType) {
        this.chatType = chatType;
        this.setContext(context);
        View view = LayoutInflater.from(context).inflate(R.layout.voice_message_layout, null);
        mIvPlay = (ImageView) view.findViewById(R.id.iv_btn);
        mFlVoice = (FrameLayout) view.findViewById(R.id.fl_voice_bg);
        mTvTime = (TextView) view.findViewById(R.id.tv_voice_time);
        // Reads element 0 as the sound element; for example, a duration of 12 shows as the label
        // 12’.
        long duration = ((TIMSoundElem)message.getElement(0)).getDuration();
        setImageBtnBg(R.mipmap.icon_voice_pasue_self, R.mipmap.icon_voice_pasue);
        mTvTime.setText(String.valueOf(duration) + "’");
        // Sent and received messages get different tints, both with alpha 0x90 in the #AARRGGBB
        // form.
        if (message.isSelf()) {
            mFlVoice.setBackgroundColor(Color.parseColor("#90D2E6FF"));
        } else {
            mFlVoice.setBackgroundColor(Color.parseColor("#90ffffff"));
        }
        clearView(viewHolder);
        getBubbleView(viewHolder, true, false).addView(view);
        // Starting sets the flag before the file is fetched, because playback begins later in a
        // callback. Stopping halts the shared player, restores the pause icon and hides the bar.
        mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isPlay) {
                    isPlay = true;
                    playVoice();
                    setImageBtnBg(R.mipmap.icon_voice_play_self, R.mipmap.icon_voice_play);
                    mFlVoice.setVisibility(View.VISIBLE);
                } else {
                    isPlay = false;
                    setImageBtnBg(R.mipmap.icon_voice_pasue_self, R.mipmap.icon_voice_pasue);
                    AudioPlayer.getInstance().stop();
                    mFlVoice.setVisibility(View.GONE);
                }
            }
        });
        showStatus(viewHolder);
    }


    private void playVoice() {
        final TIMSoundElem elem = (TIMSoundElem) message.getElement(0);
        // Each play writes to a newly created temporary audio file.
        final File tempAudio = FileUtil.createTempFile(FileUtil.FileType.AUDIO);
        elem.getSoundToFile(tempAudio.getAbsolutePath(), new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {
                try {
                    FileInputStream inputStream = new FileInputStream(tempAudio);
                    AudioPlayer.getInstance().play(inputStream);
                    // Scales the bar's width from 1 to 0 with the height fixed, pivoting on its
                    // right edge and vertical centre, so it shrinks toward the right while the
                    // clip plays.
                    ScaleAnimation animation = new ScaleAnimation(1, 0f,
                            1, 1f,
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    // Treats the element's duration as seconds: a 5-second clip animates for 5000
                    // ms.
                    animation.setDuration(elem.getDuration() * 1000);
                    mFlVoice.startAnimation(animation);
                    // When the animation ends, isPlay is reset and the pause icon restored, so the
                    // next tap starts playback again.
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isPlay = false;
                            setImageBtnBg(R.mipmap.icon_voice_pasue_self, R.mipmap.icon_voice_pasue);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    AudioPlayer.getInstance().setStopListener(new AudioPlayer.OnStopListener() {
                        @Override
                        public void onStop() {

                        }
                    });
                } catch (IOException e) {

                }
            }
        });
    }

    /**
     * Uses the first resource for messages the user sent and the second for received ones, so each
     * call passes the self and other variants of the same icon.
     */
    private void setImageBtnBg(int resId1, int resId2) {
        if (message.isSelf()) {
            mIvPlay.setImageResource(resId1);
        } else {
            mIvPlay.setImageResource(resId2);
        }
    }
}
