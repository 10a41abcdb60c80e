/*
 * Drives the road-book tab. It shows a horizontal list of road books loaded through
 * RoadBookPresenter and, on taps, opens the full list, a detail page or the casual-look screen. It
 * also runs a location client that stores each good fix in appHelper and reposts it on EventBus.
 * Voice clips arrive as ModeEvent URLs and play on one MediaPlayer under an audio-focus helper,
 * with flags that park a new clip while another plays. onCreateView registers with EventBus and
 * builds everything once, and onDestroy unregisters and stops location.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.mvp.roadbook.RoadBookPresenter;
import com.meltadex.ucar.mvp.roadbook.RoadBookView;
import com.meltadex.ucar.model.Location;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.GpsRouteResp;
import com.meltadex.ucar.model.navigation.RoadBookModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.RoadBookAdapter;
import com.meltadex.ucar.ui.roadbook.CasualLookActivity;
import com.meltadex.ucar.ui.roadbook.RoadBookDetailActivity;
import com.meltadex.ucar.ui.roadbook.RoadBookListActivity;
import com.meltadex.ucar.util.AudioFocusManager;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LuShuFragment extends BaseFragment implements View.OnClickListener, 
        AMapLocationListener, RoadBookView, com.superrecycleview.superlibrary.adapter.SuperBaseAdapter.OnItemClickListener {

    private View rootView;

    @BindView(R.id.iv_all_lu_shu) ImageView mIvAllLuShu;
    @BindView(R.id.iv_road_line) ImageView mIvRoadLine;
    @BindView(R.id.iv_look) ImageView mIvCasual;
    @BindView(R.id.recycle_view) RecyclerView mRecyclerView;

    private RoadBookPresenter roadBookPresenter;
    private List<RoadBookModel> roadBooks;
    private RoadBookAdapter roadBookAdapter;

    /**
     * Sent as the voicelist of the GpsRouteResp that is passed to CasualLookActivity.
     */
    private List<GetGpsRouteModel> routeList = new ArrayList<>();
    private AudioFocusManager voiceHelper = new AudioFocusManager();
    private boolean isRouteRunning = false;
    /**
     * Set by a mode 10 event and cleared by mode 9 or 4 or at completion. While it is set,
     * playVoice treats the current URL as new, and completion posts a mode 0 event.
     */
    private boolean isVoiceQueued = false;

    private void initViews() {
        roadBooks = new ArrayList<>();

        mIvAllLuShu.setOnClickListener(this);
        mIvCasual.setOnClickListener(this);

        initLocation(); // 定位

        // 路书大小 177*269
        ViewGroup.LayoutParams params = mIvRoadLine.getLayoutParams();
        // The height scales screenWidth by the 269:177 ratio after both sides pass through scale.
        // For example, if scale maps 177 to 354 and 269 to 538 and screenWidth is 1080, the height
        // is 1080*538/354 = 1641 after integer division.
        params.width = DialogUtils.scale(177, getActivity());
        params.height = screenWidth * DialogUtils.scale(269, getActivity())
                / DialogUtils.scale(177, getActivity());
        mIvRoadLine.setLayoutParams(params);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));

        roadBookPresenter = new RoadBookPresenter(this, getActivity());
        // Requests page 0; showRoadBook receives the result.
        roadBookPresenter.loadRoadBook(0); // 加载路书
    }

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * The client uses high accuracy with a 1000 ms interval, does not force GPS first and skips
     * the location cache. It starts at once, and only onDestroy stops it.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity().getApplicationContext());
        locationOption = new AMapLocationClientOption();

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(1000);
        locationOption.setGpsFirst(false);
        locationOption.setLocationCacheEnable(false);
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(this);
        locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only fixes with error code 0 are stored and reposted; all others are dropped.
        if (aMapLocation.getErrorCode() == 0) {
            double lat = aMapLocation.getLatitude();//获取纬度
            double lon = aMapLocation.getLongitude();//获取经度
            float speed = aMapLocation.getSpeed();
            float bearing = aMapLocation.getBearing();
            StringBuffer sb = new StringBuffer();
            sb.append("经度" + lon).append(",维度" +lat)
                    .append(",速度"+speed).append(",角度"+bearing);
            Location location = new Location();
            location.lat = lat;
            location.lon = lon;
            location.bearing = bearing;
            location.speed = speed;
            appHelper.setLocation(location);
            // The whole AMapLocation is reposted, and this fragment's only subscriber handles
            // ModeEvent, not this type.
            EventBus.getDefault().post(aMapLocation);
        }
    }

    private long lastVoiceTime = 0;
    private boolean isVoicePlaying = false;
    private String voiceUrl, cacheUrl; // 当前播放的url， 暂存的url
    private MediaPlayer mediaPlayer;
    private void playVoice(final String url) {
        // 如果当前播放的语音url 和 要播放的语音url一样，则直接跳过播放操作

        if (lastVoiceTime <= 0 || System.currentTimeMillis() - lastVoiceTime >= 100) {
            lastVoiceTime = System.currentTimeMillis();
        } else {
            return;
        }

        // A new URL, or any URL while queued, goes on. If a clip is playing, the URL is parked in
        // cacheUrl, where the latest one wins. A repeat of voiceUrl while not queued is ignored.
        if (isVoiceQueued || TextUtils.isEmpty(voiceUrl) || !voiceUrl.equals(url)) {
            if (isVoicePlaying) {
                cacheUrl = url;
                Logger.log("voice open cacheUrl=" + cacheUrl);
                return;
            } else {
                voiceUrl = url;
                cacheUrl = null;
            }
        } else {
            Logger.log("voice open musicPath=" + url + "voiceUrl ==" + voiceUrl);
            return;
        }


        // The single player is reused after reset, and prepareAsync means playback starts from
        // onPrepared rather than here.
        try {
            isVoicePlaying = true;
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            Logger.log("voice open play=" + voiceUrl);
        } catch (Exception e) {
            isVoicePlaying = false;
            e.printStackTrace();
            Logger.log("voice open catch=" + voiceUrl);
        }

        // If setup threw, appHelper receives false here.
        appHelper.setVoicePlaying(isVoicePlaying);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Logger.log("voice open completion=" + url + "\ncacheUrl==" + cacheUrl);
                isVoicePlaying = false;
                // replay is true when the parked URL is the same as the one that just finished.
                boolean replay = cacheUrl != null && cacheUrl.equals(voiceUrl);

                // A queued run ends, posting mode 0, unless the same URL is waiting to replay.
                if (isVoiceQueued && !replay) {
                    isVoiceQueued = false;
                    ModeEvent mode = new ModeEvent();
                    mode.mode = 0;
                    EventBus.getDefault().post(mode);
                }

                // After completion, a parked URL that differs from the finished one, or a queued
                // replay of it, plays next. Otherwise the player is released.
                if (cacheUrl != null && cacheUrl.length() > 0) {
                    if (isVoiceQueued || !cacheUrl.equals(voiceUrl)) {
                        playVoice(cacheUrl);
                    } else {
                        stopVoice();
                    }
                } else {
                    stopVoice();
                }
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
                isVoicePlaying = false;
                return false;
            }
        });

        // Focus gain restarts the player and focus loss pauses it, as long as a player exists.
        int focusRes = voiceHelper.requestFocus(new AudioFocusManager.FocusCallback() {
            @Override
            public void onFocusGain() {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }

            @Override
            public void onFocusLoss() {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }
        });
        // When requestFocus returns 3, the player is started here as well as in onPrepared.
        if (focusRes == 3) {
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * This releases the player and sets it to null, so the next playVoice builds a new one.
     * voiceUrl is kept, so the same URL sent again by mode 2 is ignored unless it is queued.
     */
    private void stopVoice() {
        if (mediaPlayer != null) {
            isVoicePlaying = false;
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 路书详情
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), RoadBookDetailActivity.class);
        // The position indexes roadBooks directly.
        intent.putExtra("wid", roadBooks.get(position).id);
        startActivity(intent);
    }

    @Override
    public void showRoadBook(RoadBookResp roadBookResp) {
        // A null response or a null list leaves the list and the adapter unchanged.
        if (roadBookResp == null || roadBookResp.waylist == null) return;
        for (RoadBookModel item : roadBookResp.waylist)
            item.viewType = 0;
        // Items are appended, and each result builds a new adapter over the whole accumulated
        // list.
        roadBooks.addAll(roadBookResp.waylist);

        roadBookAdapter = new RoadBookAdapter(getActivity(), roadBooks);
        roadBookAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(roadBookAdapter);
    }

    @Override
    public void showRoadDetail(RoadBookResp resp) {

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_lu_shu:
                startActivity(new Intent(getActivity(), RoadBookListActivity.class));
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            case R.id.iv_look:
                Intent intent = new Intent(getActivity(), CasualLookActivity.class);
                Bundle bundle = new Bundle();
                // routeList goes to the screen wrapped in a GpsRouteResp under the key "data" as a
                // Serializable.
                GpsRouteResp resp = new GpsRouteResp();
                resp.voicelist = routeList;
                bundle.putSerializable("data", resp);
                intent.putExtras(bundle);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lu_shu, container, false);

            // Registration sits inside the first-creation branch, so it happens once per instance
            // and is paired with the unregister in onDestroy.
            EventBus.getDefault().register(this);
            
            ButterKnife.bind(this, rootView);
            initViews();
        }

        // The cached root is detached from any earlier container so that it can be returned again.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Location is stopped and destroyed, then the field is set to null so this block runs only
        // once.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    // 接收播放语音事件通知
    @Subscribe
    public void onEvent(ModeEvent event) {
        // Mode 7 ends the route and stops the voice, and 5 marks the route as running. Mode 2
        // plays a URL, and 10 plays it in queued mode. Modes 9 and 4 clear the queue and stop the
        // voice, and any other mode is ignored.
        if (event.mode == 7) {
            isRouteRunning = false;
            stopVoice();
        } else if (event.mode == 5) {
            isRouteRunning = true;
        } else if (event.mode == 2) {
            playVoice(event.url);
        } else if (event.mode == 10) {
            isVoiceQueued = true;
            playVoice(event.url);
        } else if (event.mode == 9 || event.mode == 4) {
            isVoiceQueued = false;
            stopVoice();
        }
    }
}
