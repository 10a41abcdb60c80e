/*
 * Shows live kart lap results for a venue, received over a WebSocket, in two tabs: each kart's
 * last lap and the sorted best laps. unregisterCloseDialogReceiver connects, logs in with placeId
 * and hands every text frame to uiHandler, which parses it and calls handleSocketData; that
 * rebuilds lastRates and bestRates and fetches per-score info into kartRates, and refreshList
 * copies the chosen list into displayRates, which the adapter shows. A Timer sends a heartbeat
 * every 20 s; a closed socket reconnects after 2 s unless closeRequested or destroyed is set, and
 * onResume reconnects after a requested close.
 */
package com.meltadex.ucar.ui.karting;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.SocketEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ApiUrls;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ScoreInfoResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.model.karting.ScoreSocket;
import com.meltadex.ucar.model.karting.SocketData;
import com.meltadex.ucar.model.karting.SocketKart;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.HomeKeyReceiver;
import com.meltadex.ucar.ui.adapter.ScoreSocketAdapter;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.koushikdutta.async.http.WebSocket;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OnTabSelectListener {


    private final String TAG = "ScoreActivity";

    /**
     * Venue id from the "placeid" extra, 0 if absent; it is sent in the login message.
     */
    private int placeId;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.list_view)
    ListView mListView;


    private String[] tabTitles = new String[]{"实时成绩", "实时排名"};
    private ArrayList<TabItem> tabEntities;
    /**
     * Index of the selected tab: 0 shows lastRates and anything else shows bestRates.
     * handleSocketData and its async callback both read it.
     */
    private int currentTab = 0;

    private ScoreSocketAdapter adapter;

    private String socketUrl = ApiUrls.wssHost;
    private WebSocket socketClient;
    private int flowId;  //wss回带的比赛id

    /**
     * Show id of the latest socket data; a change means a new show and clears the cached rates.
     */
    private int curShowId;

    /**
     * True once a score-info request has succeeded; while it is false, each incoming message
     * requests again.
     */
    private boolean infoLoaded = false;

    private HomeKeyReceiver homeKeyReceiver;

    @BindView(R.id.rl_foot)
    RelativeLayout mRlFoot;
    @BindView(R.id.tv_dev)
    TextView mTvFoot;
    @BindView(R.id.ll_foot)
    LinearLayout mLlFoot;

    /**
     * lastRates and bestRates hold the latest parsed list for each tab. displayRates is the single
     * list instance given to the adapter, so it is refilled in place rather than replaced.
     */
    private List<MyRate> lastRates, bestRates, displayRates;


    /**
     * Server score info keyed by kartid; a later entry for the same kart overwrites an earlier
     * one, and the map is cleared only when the show changes.
     */
    private HashMap<Integer, MyRate> kartRates;


    /**
     * Expects at least three comma fields: round, score, scoreid. For "3,45.2,901" this gives
     * round 3, score 45.2 and scoreid 901; fewer fields or non-numeric text throw. showType is 0
     * for a last lap and 1 for a best lap.
     */
    private MyRate parseRate(String[] vars, int kartid, int showType) {
        MyRate item = new MyRate();
        item.kartid = kartid;
        item.round = Integer.parseInt(vars[0]);
        item.score = Double.parseDouble(vars[1]);
        item.scoreid = Integer.parseInt(vars[2]);
        item.showType = showType;

        return item;
    }


    /**
     * Sends the like or unlike, and only on success updates the row's count and the local vote
     * state under the key scoreid_userId, then redraws the list. An upvoteflag of "-1" is an
     * unlike, and the count is not taken below zero.
     */
    private void voteRate(final CTResItem testItem, final MyRate item) {
        session.voteItem(testItem, new ResultCallback<Object>() {
            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }

            @Override
            public void onSuccess(Object baseResp) {
                if (testItem.upvoteflag.equals("-1")) {
                    if (item.likecnt > 0) {
                        item.likecnt--;
                    }
                    lifecycleHelper.putString(item.scoreid + "_" + session.getUserId(), "notvote");
                } else {
                    item.likecnt++;
                    //本地点赞状态
                    lifecycleHelper.putString(item.scoreid + "_" + session.getUserId(), "vote");
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void handleSocketData(SocketData result) {
        // Data without a kart list is ignored entirely, leaving the title and lists as they were.
        if (result == null || result.karts == null) return;

        flowId = result.flowid;

        // stat 0 marks the race as finished; any other value marks it as running.
        if (result.stat == 0) {
            mTvTitle.setText("比赛已结束");
        } else {
            mTvTitle.setText("比赛进行中");
        }

        List<SocketKart> socketKarts = result.karts;


        List<MyRate> lastTemp = new ArrayList<>();
        List<MyRate> bestTemp = new ArrayList<>();
        for (SocketKart sck : socketKarts) {
            // A kart with no last or best string is left out of that list.
            if (sck.last != null) {
                String[] last = sck.last.split(",");
                MyRate myLast = parseRate(last, sck.kartid, 0);
                lastTemp.add(myLast);
            }

            if (sck.best != null) {
                String[] best = sck.best.split(",");
                MyRate myBest = parseRate(best, sck.kartid, 1);
                bestTemp.add(myBest);
            }
        }

        // Sizes are taken before the lists are replaced, so a change in the number of last laps
        // can trigger a fresh info request.
        int lastSize = lastRates.size();
        int tempLastSize = lastTemp.size();

        //收到最新数据如果是新的场次，清除缓存
        boolean reload = curShowId != result.curshowid;
        if (reload) {
            lastRates.clear();
            bestRates.clear();
            kartRates.clear();
        }

        lastRates.clear();
        bestRates.clear();

        lastRates.addAll(lastTemp);

        // Best laps are ordered by ListSorter before display; last laps keep the order they
        // arrived in.
        ListSorter.sortRatesByScore(bestTemp);
        bestRates.addAll(bestTemp);

        curShowId = result.curshowid;

        List<MyRate> mergeRates = new ArrayList<>();
        mergeRates.addAll(lastTemp);
        mergeRates.addAll(bestTemp);

        // Joins the ids of the last laps, then the best laps, with commas and keeps duplicates:
        // last ids 11 and 12 plus best id 12 give "11,12,12".
        String scoreids = "";
        for (MyRate scoreinfo : mergeRates) {
            if (scoreids.length() == 0) {
                scoreids += scoreinfo.scoreid;
            } else {
                scoreids += "," + scoreinfo.scoreid;
            }
        }

        // Info is requested when the count of last laps changed, infoLoaded is false, or the show
        // changed. Because infoLoaded is cleared first, later messages keep requesting until one
        // request succeeds; with no ids, no request is made.
        if (lastSize != tempLastSize || !infoLoaded || reload) {
            infoLoaded = false;
            if (scoreids.length() > 0) {
                api.getScoreShowInfo(scoreids)
                        .map(new ApiClient.ResultExtractor<>())
                        .compose(new ApiClient.SchedulerTransformer<>())
                        .subscribe(new CallbackSubscriber<>(new ResultCallback<ScoreInfoResp>() {
                            @Override
                            public void onFailure(Throwable error) {
                                ErrorToaster.handleErrorWithFallback(instance, error, null);
                            }

                            @Override
                            public void onSuccess(ScoreInfoResp baseResp) {
                                if (baseResp.scoreinfo != null && baseResp.scoreinfo.size() > 0) {
                                    //缓存server有的上次入库数据
                                    for (MyRate scoreinfo : baseResp.scoreinfo) {
                                        kartRates.put(scoreinfo.kartid, scoreinfo);
                                    }
                                    // The tab is read when the response arrives, so the list shown
                                    // matches the tab selected at that moment.
                                    refreshList(currentTab == 0 ? lastRates : bestRates);
                                }
                                infoLoaded = true;
                            }
                        }));
            }
        }


        // The list is shown at once with whatever kartRates holds now; the info callback redraws
        // it later.
        refreshList(currentTab == 0 ? lastRates : bestRates);


    }


    /**
     * Replaces the contents of displayRates in place, creates the adapter on the first call and
     * only notifies it after that. An empty list hides the list view and shows the footer instead.
     */
    private void refreshList(List<MyRate> rates) {
        displayRates.clear();
        displayRates.addAll(rates);
        if (adapter == null) {
            adapter = new ScoreSocketAdapter(this, session.getUserId(), displayRates, lifecycleHelper, kartRates, new ScoreSocketAdapter.VoteClickListener() {
                @Override
                public void onVoteClick(View v, int position) {
                    switch (v.getId()) {
                        case R.id.ll_vote:
                            String key = displayRates.get(position).scoreid + "_" + session.getUserId();
                            String vote = lifecycleHelper.getString(key, "");

                            CTResItem testItem = new CTResItem();
                            testItem.userid = session.getUserId();
                            testItem.favtoid = displayRates.get(position).scoreid + "";
                            testItem.favtotype = "kart";

                            // No stored state or "notvote" makes this tap a like, sent with the
                            // current time in ms as upvoteflag; any other stored value makes it an
                            // unlike.
                            if (vote.equals("") || vote.equals("notvote")) {
                                testItem.upvoteflag = System.currentTimeMillis() + "";
                            } else {
                                testItem.upvoteflag = "-1";
                            }

                            voteRate(testItem, displayRates.get(position));
                            break;
                    }
                }
            });

            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


        if (displayRates.size() > 0) {
            mListView.setVisibility(View.VISIBLE);
            mLlFoot.setVisibility(View.GONE);
        } else {
            mListView.setVisibility(View.GONE);
            mLlFoot.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Created on the activity's thread, so frames posted from connection threads are parsed and
     * shown on the main thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //收到socket数据
                    String result = (String) msg.obj;
                    // The frame is JSON whose data field is itself a JSON string, which needs the
                    // second parse into SocketData.
                    ScoreSocket socketResult = new Gson().fromJson(result, ScoreSocket.class);
                    SocketData data = new Gson().fromJson(socketResult.data, SocketData.class);
                    handleSocketData(data);
                    break;
                case 17: //连接失败
                    mTvTitle.setText("连接中...");
                    break;
            }
        }
    };


    //每20s发送心跳包
    private long heartIntervalMs = 20 * 1000;

    /**
     * One Timer serves the activity's whole life; it is cancelled in onDestroy and cannot be
     * scheduled again after that.
     */
    private Timer heartTimer = new Timer();

    /**
     * Volatile because timer and socket callback threads read it. Once it is true, new connections
     * are closed and the restart task does not reconnect.
     */
    private volatile boolean destroyed = false;
    // Set while a close that the Home key asked for stands; onResume clears it and reconnects.
    private volatile boolean closeRequested = false;
    /**
     * Runs on the timer's thread and sends nothing until a connection has been stored.
     */
    TimerTask heartTask = new TimerTask() {

        @Override
        public void run() {
            if (socketClient != null) {
                socketClient.send(AppHelper.buildScoreSocketMessage());
                Log.e(TAG, "heart_skip");
            }

        }
    };


    //启动心跳定时器
    private void clearSemiTransparentStatusBar() {
        // Heartbeats start 100 ms after this call and repeat every heartIntervalMs.
        heartTimer.schedule(heartTask, 100, heartIntervalMs);
    }

    //注册系统对话框关闭广播
    private void readScreenSize() {
        // One receiver is reused, and it is registered again on each onResume.
        if (homeKeyReceiver == null)
            homeKeyReceiver = new HomeKeyReceiver();

        IntentFilter filter06 = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter06);
    }


    //注销广播
    private void registerCloseDialogReceiver() {
        // Called from onDestroy; does nothing if no receiver was ever created.
        if (homeKeyReceiver != null)
            unregisterReceiver(homeKeyReceiver);
    }

    //连接socket，断开后2秒重连
    private void unregisterCloseDialogReceiver() {
        // Called from initData, from onResume and from the restart timer. A failed connect only
        // posts message 17, which shows the connecting title.
        com.koushikdutta.async.http.AsyncHttpClient.getDefaultInstance().websocket(socketUrl, "", new com.koushikdutta.async.http.AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, final WebSocket client) {
                if (ex != null) {
                    uiHandler.sendEmptyMessage(17);
                    ex.printStackTrace();
                } else {
                    // Each new client replaces the stored reference.
                    socketClient = client;
                    // A connect that completes after onDestroy is closed at once instead of
                    // logging in.
                    if (destroyed) {
                        client.close();
                        return;
                    }

                    // The login is sent on every new connection, before any callback is set.
                    socketClient.send(AppHelper.buildLoginSocketMessage(placeId));

                    socketClient.setStringCallback(new WebSocket.StringCallback() {
                        @Override
                        public void onStringAvailable(String result) {
                            Log.e(TAG, result);
                            Message msg = new Message();
                            msg.obj = result;
                            msg.what = 1;
                            // Each frame reaches uiHandler as what 1, with the raw string as obj.
                            uiHandler.sendMessage(msg);
                        }
                    });

                    socketClient.setClosedCallback(new com.koushikdutta.async.callback.CompletedCallback() {
                        @Override
                        public void onCompleted(Exception ex) {
                            Log.e(TAG, "closed");
                            // A close that the Home key asked for is not undone here.
                            if (closeRequested)
                                return;
                            // Each other close callback creates a new one-shot Timer. After 2000 ms
                            // the whole connect sequence, login included, runs again.
                            Timer localRestartTimer = new Timer();
                            TimerTask localRestartTask = new TimerTask() {
                                @Override
                                public void run() {
                                    // Checked again when the timer fires, because the activity may
                                    // have been destroyed during the 2 s wait.
                                    if (!destroyed)
                                        unregisterCloseDialogReceiver();
                                }
                            };
                            localRestartTimer.schedule(localRestartTask, 2000);
                        }
                    });

                }
            }
        });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarUtil.applyToolbarStyle(this, mToolbar);

        EventBus.getDefault().register(this);

        placeId = getIntent().getIntExtra("placeid", 0);

        mTvTitle.setText("比赛进行中");

        tabEntities = new ArrayList<>();

        // The lists and the map are created before connecting because handleSocketData and
        // refreshList use them.
        lastRates = new ArrayList<>();
        bestRates = new ArrayList<>();

        displayRates = new ArrayList<>();

        kartRates = new HashMap<>();


        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);


        mFlBack.setOnClickListener(this);

        mRlFoot.setBackground(getResources().getDrawable(R.color.white));
        mListView.setOnItemClickListener(this);


        mTvFoot.setText("暂无比赛");

        // The connection starts before the heartbeat timer; the heartbeat skips sending until
        // socketClient is set.
        unregisterCloseDialogReceiver();

        clearSemiTransparentStatusBar();
    }

    @Override
    public void onTabSelect(int position) {
        // Stored so that incoming socket data keeps showing the selected tab.
        currentTab = position;
        if (position == 0) {
            refreshList(lastRates);
        } else {
            refreshList(bestRates);
        }
    }


    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_score;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerCloseDialogReceiver();
        EventBus.getDefault().unregister(this);
        // destroyed is set before the socket is closed, so the restart task scheduled by the
        // closed callback finds it set and does not reconnect.
        destroyed = true;
        heartTimer.cancel();
        if (socketClient != null)
            socketClient.close();
    }

    @Subscribe
    public void onEvent(SocketEvent socketEvent) {
        if (socketEvent.type == SocketEvent.EventType.CLOSE_SOCKET) {
            // The flag is set before close so that the closed callback sees it and schedules no
            // reconnect.
            closeRequested = true;
            if (socketClient != null)
                socketClient.close();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyRate item = displayRates.get(position);
        Intent intent = new Intent(ScoreActivity.this, ScoreDetailActivity.class);
        intent.putExtra("flowid", flowId);
        intent.putExtra("showid", curShowId);
        intent.putExtra("kartid", item.kartid);
        // userid comes from the server info for this kart and must be numeric text; without that
        // info, 0 is passed.
        if (kartRates.get(item.kartid) != null && kartRates.get(item.kartid).userid != null) {
            intent.putExtra("userid", Long.parseLong(kartRates.get(item.kartid).userid));
        } else {
            intent.putExtra("userid", 0);
        }
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        readScreenSize();

        // After a close the Home key asked for, the screen connects again itself: end() on a closed
        // client does not run its closed callback again. Any other client that is no longer open
        // is ended; its closed callback reconnects.
        if (closeRequested) {
            closeRequested = false;
            unregisterCloseDialogReceiver();
        } else if (socketClient != null) {
            if (!socketClient.isOpen()) {
                socketClient.end();
            }
        }
    }
}
