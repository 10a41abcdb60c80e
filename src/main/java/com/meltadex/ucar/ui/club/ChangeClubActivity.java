/*
 * Lists the clubs the user can switch to and makes the chosen one current. The first list shows
 * the session's clubs whose type is below 9. The second shows public clubs from the first five
 * entries of a stored history that are not already in the first list. A pick from the first list
 * is saved locally and then through setPrivacy, and only on success does it update the session,
 * post CHANGE_CLUB and close. A pick from the second list saves locally, posts CHANGE_CLUB with
 * source 1 at once and closes. SHARECLUB events also close the screen.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.meltadex.ucar.http.protocal.PrivacyResp;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.LookClubHistory;
import com.meltadex.ucar.model.user.PrivacyReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ChangeClubAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 切换车友会
 */
public class ChangeClubActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.ll_list_1)
    LinearLayout mLlData1;
    @BindView(R.id.listView2)
    MyListView mListView2;
    @BindView(R.id.ll_list_2)
    LinearLayout mLlData2;

    /**
     * clubAdapter backs mListView with clubList; recentAdapter backs mListView2 with recentClubs.
     */
    private ChangeClubAdapter clubAdapter, recentAdapter;
    private List<ClubBean> clubList, recentClubs;
    /**
     * Starts as the intent extra and is replaced by the id of the tapped club.
     */
    private String clubId;
    private String fromTag;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubId");
        fromTag = getIntent().getStringExtra("fromTag");
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        clearSemiTransparentStatusBar();
        // Runs after the lists are created in the call above, because it fills them.
        registerCloseDialogReceiver();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_club;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        // Null events and every other type are ignored.
        if (event != null && event.type == ClubEvent.EventType.SHARECLUB) {
            finish();
        }
    }

    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }

    /**
     * Sets the title and both item handlers and creates the empty lists that
     * registerCloseDialogReceiver fills.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("切换车友会服务");
        mListView.setOnItemClickListener(this);
        mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every def flag is cleared first, so only the tapped club is marked.
                clearDefaultFlags(recentClubs);
                ClubBean bean = recentClubs.get(position);
                bean.def = 1;
                recentAdapter.notifyDataSetChanged();
                clubId = bean.clubid;
                // Stores the id after DialogUtils.formatId, under a key made of the user id plus
                // "clubid"; the name goes under the user id plus "clubname".
                lifecycleHelper.putString(session.getUserId() + "clubid",  DialogUtils.formatId(clubId));
                lifecycleHelper.putString(session.getUserId() + "clubname", bean.name);
                ClubEvent e = new ClubEvent();
                // This path sets source to 1; the first list's path leaves source unset.
                e.source = 1;
                e.clubId = clubId;
                e.type = ClubEvent.EventType.CHANGE_CLUB;
                // No server call is made on this path; the event goes out at once and the screen
                // closes.
                EventBus.getDefault().post(e);
                finish();
            }
        });
        clubList = new ArrayList<>();
        recentClubs = new ArrayList<>();
    }

    /**
     * Resets def on the same bean objects the adapters display, so a later notify shows the
     * change.
     */
    private void clearDefaultFlags(List<ClubBean> list) {
        for (ClubBean bean: list) {
            bean.def = 0;
        }
    }

    /**
     * The recent section is shown, and its adapter created, only when recentClubs has entries.
     * This runs only when stored history exists; otherwise the section keeps its layout
     * visibility.
     */
    private void readScreenSize() {
        if(recentClubs.size()>0){
            mLlData2.setVisibility(View.VISIBLE);
            recentAdapter = new ChangeClubAdapter(this, recentClubs);
            mListView2.setAdapter(recentAdapter);
        }else {
            mLlData2.setVisibility(View.GONE);
        }

    }

    private void registerCloseDialogReceiver() {
        // Collects the first list's ids so that history entries already shown there are skipped.
        Set<String> ids = new HashSet<>();
        for (ClubBean bean: session.getClubs()) {
            if (bean.type < 9) {
                clubList.add(bean);
                ids.add(bean.clubid);
            }
        }
        // The first list is shown before the history is read, whether or not any history exists.
        unregisterCloseDialogReceiver();
        // History is stored as JSON under the user id plus "club", and an empty default skips the
        // recent section.
        String json = lifecycleHelper.getString(session.getUserId() + "club", "");
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();
            LookClubHistory history = gson.fromJson(json, LookClubHistory.class);
            List<ClubBean> beans = new ArrayList<>();
            // Only the first five entries are taken, before any filtering, so fewer may be shown.
            // For example, if two of those five are already in clubList, at most three appear.
            if (history.lookhistory.size() > 5) {
                beans.addAll(history.lookhistory.subList(0, 5));
            } else {
                beans.addAll(history.lookhistory);
            }
            for (ClubBean bean: beans) {
                if (ids.contains(bean.clubid)) {
                    // 已存在不需要增加
                } else {
                    // Entries that ClubBean.isPublicClub rejects are left out even when new.
                    if (ClubBean.isPublicClub(bean.type)) {
                        recentClubs.add(bean);
                    }
                }
            }
            readScreenSize();
        }
    }

    /**
     * The adapter is created only when clubList has entries; otherwise the section is hidden, and
     * onItemClick, which uses clubAdapter, cannot be reached.
     */
    private void unregisterCloseDialogReceiver() {
        if(clubList.size()>0){
            mLlData1.setVisibility(View.VISIBLE);
            clubAdapter = new ChangeClubAdapter(this, clubList);
            mListView.setAdapter(clubAdapter);
        }else {
            mLlData1.setVisibility(View.GONE);
        }
       }

    @OnClick(R.id.tv_search)
    public void OnSearch(){
        // Passes fromTag on and finishes, so back from the search screen does not return here.
        Intent intent = new Intent(ChangeClubActivity.this, NewSearchClubActivity.class);
        intent .putExtra("fromTag",fromTag);
        startActivity(intent);
        finish();
    }

    /**
     * Sends the request as a "put" for the current user. The list's def flag and the local club id
     * and name are already written before this runs, so a failure leaves those in place and keeps
     * the screen open.
     */
    private void saveDefaultClub (PrivacyReq req) {
        api.setPrivacy(session.getUserId(), "put", req)
                .map(new ApiClient.ResultExtractor<PrivacyResp>())
                .compose(new ApiClient.SchedulerTransformer<PrivacyResp>())
                .subscribe(new CallbackSubscriber<PrivacyResp>(new ResultCallback<PrivacyResp>() {
                    @Override
                    public void onSuccess(PrivacyResp resp) {
                        for (ClubBean bean: session.getClubs()) {
                            // Only the first session club whose formatted id equals the formatted
                            // clubId is applied. If none match, the session is unchanged but the
                            // event is still posted.
                            if (DialogUtils.formatId(clubId).equals(DialogUtils.formatId(bean.clubid))) {
                                session.setCurrentClub(bean);
                                session.setDefaultClubCarBid(bean.bid);
                                session.setDefaultClubCarSid(bean.sid);
                                session.setDefaultClubId(clubId);
                                break;
                            }
                        }
                        // Posted only after a successful response, so listeners see the change
                        // after the session has been updated.
                        ClubEvent e = new ClubEvent();
                        e.clubId = clubId;
                        e.type = ClubEvent.EventType.CHANGE_CLUB;
                        EventBus.getDefault().post(e);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clears every def flag before marking the tapped club, so exactly one is marked.
        clearDefaultFlags(clubList);
        ClubBean bean = clubList.get(position);
        bean.def = 1;
        clubAdapter.notifyDataSetChanged();
        clubId = bean.clubid;
        // Stores the raw clubid here, unlike the recent list's path, which applies formatId.
        lifecycleHelper.putString(session.getUserId() + "clubid", clubId);
        lifecycleHelper.putString(session.getUserId() + "clubname", bean.name);

        PrivacyReq req = new PrivacyReq();
        // The key is "userid_" followed by the user id, and the value is a Gson-serialized
        // PrivacyResp carrying the chosen defaultclubid.
        req.key = "userid_" + session.getUserId();
        PrivacyResp resp = new PrivacyResp();
        resp.defaultclubid = bean.clubid;
        req.value = new Gson().toJson(resp);
        saveDefaultClub(req);
    }
}
