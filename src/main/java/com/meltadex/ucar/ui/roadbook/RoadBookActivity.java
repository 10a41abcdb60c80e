/*
 * Road book home screen. It shows a horizontal list of road books loaded through
 * RoadBookPresenter, opens the detail, list and casual-look screens, and plays voice clips
 * requested over EventBus. initData registers for ModeEvent, builds the views and calls
 * loadRoadBook(0); showRoadBook fills the list when the presenter answers. onEvent routes event
 * modes either to playVoice or to readScreenSize, which releases the player. playVoice, its player
 * callbacks and onEvent share isPlaying, voiceUrl, cacheUrl and isTempVoice, so a clip requested
 * during playback waits and starts from the completion callback.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.mvp.roadbook.RoadBookPresenter;
import com.meltadex.ucar.mvp.roadbook.RoadBookView;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.model.navigation.RoadBookModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RoadBookAdapter;
import com.meltadex.ucar.util.AudioFocusManager;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.log.Logger;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoadBookActivity extends BaseActivity
        implements View.OnClickListener, RoadBookView, SuperBaseAdapter.OnItemClickListener {
    private RoadBookPresenter presenter;
    private List<RoadBookModel> roadBookList;
    private RoadBookAdapter adapter;
    /**
     * Sent as the voicelist of the GpsRouteResp passed to CasualLookActivity.
     */
    private List<GetGpsRouteModel> voiceList = new ArrayList<>();
    private AudioFocusManager audioFocusHelper = new AudioFocusManager();
    @BindView(R.id.iv_all_lu_shu)
    ImageView mIvAllLuShu;
    @BindView(R.id.iv_road_line)
    ImageView mIvRoadLine;
    @BindView(R.id.iv_look)
    ImageView mIvCasual;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private MediaPlayer mediaPlayer;
    /**
     * Last clip started; a repeat request for it is ignored unless isTempVoice is set.
     */
    private String voiceUrl;
    /**
     * Holds one waiting clip; a newer request during playback overwrites it, so only the latest
     * waiting clip plays.
     */
    private String cacheUrl;
    private boolean isCasual = false;
    /**
     * Set by mode 10 events and cleared by modes 9 and 4, or when a clip started under it
     * completes.
     */
    private boolean isTempVoice = false;
    /**
     * Time of the last accepted playVoice call, used for the 100 ms gate.
     */
    private long lastPlayTime = 0;
    private boolean isPlaying = false;

    /**
     * Requests within 100 ms of the previous accepted one are dropped, not queued. For example,
     * calls at 1000, 1050 and 1100 ms accept the first and third, because 1100 - 1000 = 100
     * passes. The time is recorded even when the request ends as a repeat or is queued.
     */
    private void playVoice(final String url) {
        if (lastPlayTime <= 0 || System.currentTimeMillis() - lastPlayTime >= 100) {
            lastPlayTime = System.currentTimeMillis();
            if (!isTempVoice && !TextUtils.isEmpty(voiceUrl) && voiceUrl.equals(url)) {
                Logger.debug("voice open musicPath=" + url + "voiceUrl ==" + voiceUrl);
                return;
            }
            if (isPlaying) {
                cacheUrl = url;
                Logger.debug("voice open cacheUrl=" + cacheUrl);
                return;
            }
            voiceUrl = url;
            cacheUrl = null;
            // Captured so the completion callback knows whether this clip was temporary, even if
            // isTempVoice has changed since.
            final boolean tempClip = isTempVoice;

            // The player is reused through reset and prepared asynchronously, so playback begins
            // in onPrepared. A failure here clears isPlaying so later requests are not queued
            // forever.
            try {
                isPlaying = true;
                if (mediaPlayer == null)
                    mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
                Logger.debug("voice open play=" + voiceUrl);
            } catch (Exception e) {
                isPlaying = false;
                e.printStackTrace();
                Logger.debug("voice open catch=" + voiceUrl);
            }
            // The session is told the outcome, so after a failed setup it sees false.
            session.setVoicePlaying(isPlaying);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger.debug("voice open completion=" + url + "\ncacheUrl==" + cacheUrl);
                    isPlaying = false;
                    // The posted mode 0 event reaches this activity's onEvent too, where no branch
                    // handles it.
                    if (tempClip) {
                        isTempVoice = false;
                        ModeEvent empty = new ModeEvent();
                        empty.mode = 0;
                        EventBus.getDefault().post(empty);
                    }
                    // Plays the waiting clip unless it equals the one just finished; the follow-up
                    // call passes through the same 100 ms gate. With nothing waiting, the player
                    // is released.
                    if (cacheUrl != null && cacheUrl.length() > 0) {
                        if (!cacheUrl.equals(voiceUrl))
                            playVoice(cacheUrl);
                    } else readScreenSize();
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer also call the completion listener, so a
                    // waiting clip still gets played after an error.
                    isPlaying = false;
                    return false;
                }
            });
            // Focus gain and loss start and pause the shared player. When requestFocus returns 3,
            // start is also called right away, in addition to the start in onPrepared.
            int audioFocus = audioFocusHelper.requestFocus(new AudioFocusManager.FocusCallback() {
                @Override
                public void onFocusGain() {
                    if (mediaPlayer != null) mediaPlayer.start();
                }

                @Override
                public void onFocusLoss() {
                    if (mediaPlayer != null) mediaPlayer.pause();
                }
            });
            if (audioFocus == 3) {
                if (mediaPlayer != null) mediaPlayer.start();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lu_shu;
    }

    /**
     * Builds the views and starts loading. The road line image is 177 dp wide, and its height
     * scales with the screen width by 269/177. Multiplying before the integer division keeps
     * precision: with screenWidth 1080 and 3 px per dp, 1080 * 807 / 531 = 1641.
     */
    private void clearSemiTransparentStatusBar() {
        roadBookList = new ArrayList<>();
        mIvAllLuShu.setOnClickListener(this);
        mIvCasual.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = mIvRoadLine.getLayoutParams();
        layoutParams.width = DialogUtils.dpToPx(177, this);
        layoutParams.height = screenWidth * DialogUtils.dpToPx(269, this)
                / DialogUtils.dpToPx(177, this);
        mIvRoadLine.setLayoutParams(layoutParams);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        presenter = new RoadBookPresenter(this, this);
        presenter.loadRoadBook(0);
    }

    /**
     * Stops and releases the player and clears isPlaying; the next playVoice creates a fresh
     * player.
     */
    private void readScreenSize() {
        if (mediaPlayer != null) {
            isPlaying = false;
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registration must precede any posted ModeEvent this screen should hear; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        clearSemiTransparentStatusBar();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        Intent intent = new Intent(this, RoadBookDetailActivity.class);
        // Passes the tapped road book's id as "wid" to the detail screen.
        intent.putExtra("wid", roadBookList.get(position).id);
        startActivity(intent);
    }

    @Override
    public void showRoadBook(RoadBookResp result) {
        // A null response or null waylist leaves the list unchanged. Otherwise items are appended
        // to roadBookList, and a new adapter is attached on each call, so a second response adds
        // to the rows already shown.
        if (result == null || result.waylist == null) return;
        for (RoadBookModel roadBookModel : result.waylist) {
            roadBookModel.viewType = 0;
        }
        roadBookList.addAll(result.waylist);
        adapter = new RoadBookAdapter(this, roadBookList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showRoadDetail(RoadBookResp result) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_all_lu_shu:
                Intent intent = new Intent(this, RoadBookListActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.iv_look:
                Intent casualIntent = new Intent(this, CasualLookActivity.class);
                Bundle bundle = new Bundle();
                GpsRouteResp gpsRouteResp = new GpsRouteResp();
                gpsRouteResp.voicelist = voiceList;
                bundle.putSerializable("data", gpsRouteResp);
                casualIntent.putExtras(bundle);
                startActivity(casualIntent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ModeEvent event) {
        if (event.mode == 7) {
            isCasual = false;
            readScreenSize();
        } else if (event.mode == 5) {
            isCasual = true;
        } else if (event.mode == 2)
            playVoice(event.url);
        else if (event.mode == 10) {
            isTempVoice = true;
            playVoice(event.url);
        } else if (event.mode == 9 || event.mode == 4) {
            isTempVoice = false;
            readScreenSize();
        }
    }
}
