/*
 * Shows the user's current car club in a tab: the club name, a join/apply button, a header with
 * recent members and admins, and a list of nearby club members. The view is built once and reused,
 * then three presenters are driven. Their callbacks fill shared fields (clubId, clubBean,
 * userRole, car ids, marker state), and the click handlers later read those fields. The usual
 * chain is refreshClubData, then loadUserClubs, then loadClubDefaultMembers, then applyClubInfo
 * plus loadClubAdmins. The location permission check separately triggers the nearby-users query.
 * ClubEvent posts arriving through EventBus restart the chain, possibly with a new club id.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.presenter.club.AroundUserCallback;
import com.meltadex.ucar.presenter.club.AroundUserPresenter;
import com.meltadex.ucar.presenter.club.ClubAdminCallback;
import com.meltadex.ucar.presenter.club.ClubAdminPresenter;
import com.meltadex.ucar.presenter.club.SupportCityCallback;
import com.meltadex.ucar.presenter.club.UserClubCallback;
import com.meltadex.ucar.presenter.club.UserClubPresenter;
import com.meltadex.ucar.http.protocal.ApplyInfoResp;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.ClubAdminResp;
import com.meltadex.ucar.http.protocal.ClubDefaultMemberResp;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ApplyInfoModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter3;
import com.meltadex.ucar.ui.adapter.NewestJoinAdapter;
import com.meltadex.ucar.ui.adapter.UserFriendsAdapter2;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.chat.GroupSettingActivity;
import com.meltadex.ucar.ui.club.ChangeClubActivity;
import com.meltadex.ucar.ui.club.ClubCheckActivity;
import com.meltadex.ucar.ui.club.GetCarResidActivity;
import com.meltadex.ucar.ui.club.SearchClubActivity;
import com.meltadex.ucar.ui.club.goods.GoodsDetailActivity;
import com.meltadex.ucar.ui.entertainment.NearByProfileActivity;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupMemberRoleType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewClubFragment extends BaseFragment implements View.OnClickListener, AroundUserCallback, ClubAdminCallback, UserClubCallback, SupportCityCallback {

    /**
     * Both permissions are requested together under request code 100, but checkLocationPermission
     * only tests the coarse one to decide whether to ask.
     */
    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Passed as the "fromTag" extra whenever a click needs login and opens RegisterLoginActivity.
     */
    private final String tag = getClass().getName();
    @BindView(R.id.tv_club_name) TextView mTvClubName;
    @BindView(R.id.ll_club) LinearLayout mLlClub;
    @BindView(R.id.ll_chat) LinearLayout mLlChat;
    @BindView(R.id.ll_setting) LinearLayout mLlSetting;
    @BindView(R.id.tv_apply_status) TextView mTvApplyStatus;
    @BindView(R.id.recycle_view) SuperRecyclerView mRecyclerView;

    /**
     * nearbyUsers and defaultMembers are created in initViews and handed to adapters, so callbacks
     * clear and refill them in place instead of replacing them; adminUsers works the same way.
     */
    private List<UserProfile> nearbyUsers;
    private List<ClubDefaultMemberModel> defaultMembers;
    private List<UserProfile> adminUsers = new ArrayList<>();
    private NewestJoinAdapter memberAdapter;
    private UserFriendsAdapter2 nearbyAdapter;
    private ClubAdminAdapter3 adminAdapter;
    private UserClubPresenter clubPresenter;
    private ClubAdminPresenter memberPresenter;
    private AroundUserPresenter zonePresenter;
    /**
     * Starts as "0" only so the UserClubPresenter constructor receives a value. refreshClubData
     * overwrites it from storage, and it may become empty.
     */
    private String clubId = "0";
    /**
     * The club id for which clubs or default members were last requested. refreshClubData skips
     * that reload when the stored id still equals it.
     */
    private String lastClubId = "";
    private String clubName;
    /**
     * True when the latest ClubEvent carried a club id. onUserClubsLoaded then keeps that id
     * instead of choosing the default club from the list.
     */
    private boolean fromEvent = false;
    private View rootView;
    private ClubBean clubBean;
    /**
     * Stays NotMember until applyClubInfo derives it from the loaded club. Most click handlers
     * refuse with a toast while it is NotMember.
     */
    private TIMGroupMemberRoleType userRole = TIMGroupMemberRoleType.NotMember;
    private String carBid;
    private String carSid;
    private String carBrand;
    private String carSeries;
    private String defaultCarId;
    /**
     * Replaced by the helpid from each default-members response. It is pushed into appHelper only
     * when appHelper has none yet.
     */
    private String helpId = "60047136357277";
    /**
     * quitClub is set by a QUIT_CLUB event and stops applyClubInfo from reloading apply info.
     * dataLoaded marks that the first load already ran in onViewCreated.
     */
    private boolean quitClub, dataLoaded;
    private String carId;
    private boolean hasMatchingCar = false;
    /**
     * markerFlag 1 means the user is a member who has not bought, so tapping the status button
     * opens the goods page for markerId. markerId keeps its initial value until updateApplyStatus
     * copies one from a response.
     */
    private int markerFlag = 0;
    private int markerId = 183;
    // header view
    private View headerView;
    /**
     * These are looked up inside headerView in initViews. headerView only reaches the screen when
     * setupNearbyList first builds nearbyAdapter, so the member and admin strips stay invisible
     * until the first zone list arrives.
     */
    private RecyclerView memberRecycler;
    private TextView nearCountText;
    private TextView adminText;
    private RecyclerView adminRecycler;
    private RelativeLayout nearByLayout;
    private LinearLayout openLocationLayout;
    private TextView openLocationText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is cached, so binding, presenter creation and EventBus registration happen once
        // per fragment instance. Later onCreateView calls return the same view, and onDestroy, not
        // onDestroyView, unregisters.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_club_home, container, false);
            ButterKnife.bind(this, rootView);
            clubPresenter = new UserClubPresenter(this, getActivity(), clubId);
            zonePresenter = new AroundUserPresenter(getActivity(), this);
            memberPresenter = new ClubAdminPresenter(getActivity(), this);
            EventBus.getDefault().register(this);
            initViews();
        }
        // A reused view may still be attached to the previous container. Android throws if a view
        // that already has a parent is added again, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * This must run after ButterKnife.bind because it uses mRecyclerView. The header is inflated
     * with the list's parent only for layout params (attach is false). Refresh and load-more are
     * disabled because each list is filled in a single response.
     */
    private void initViews() {
        defaultMembers = new ArrayList<>();
        nearbyUsers = new ArrayList<>();
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_club_home, (ViewGroup) mRecyclerView.getParent(), false);
        memberRecycler = (RecyclerView) headerView.findViewById(R.id.rv_member);
        adminText = (TextView) headerView.findViewById(R.id.tv_admin);
        adminRecycler = (RecyclerView) headerView.findViewById(R.id.rv_admin);
        nearByLayout = (RelativeLayout) headerView.findViewById(R.id.rl_near_by);
        nearCountText = (TextView) headerView.findViewById(R.id.tv_near_count);
        openLocationLayout = (LinearLayout) headerView.findViewById(R.id.ll_open_location);
        openLocationText = (TextView) headerView.findViewById(R.id.tv_open_location);
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adminRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        memberRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        mLlClub.setOnClickListener(this);
        mLlChat.setOnClickListener(this);
        mLlSetting.setOnClickListener(this);
        mTvApplyStatus.setOnClickListener(this);
        nearByLayout.setOnClickListener(this);
        openLocationText.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView reuses rootView, so onViewCreated can run again for the same fragment.
        // dataLoaded keeps this first automatic load to one call.
        if (!dataLoaded) {
            dataLoaded = true;
            refreshClubData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before onCreateView, when clubPresenter is still null. dataLoaded
        // is only set after the view exists, so it guards against that and limits refreshes to
        // later visibility changes.
        if (getUserVisibleHint() && dataLoaded) refreshClubData();
    }

    /**
     * Reads the club id from the per-user key userId+"clubid", falling back to "CasualLook"
     * (guests use only "CasualLook"). A non-empty id loads apply info. If the id equals
     * lastClubId, only the permission check runs, and it reloads nearby users. Otherwise the id is
     * recorded and clubs (logged in) or default members (guest) are requested. Example: a
     * logged-in user with stored "12" and lastClubId "12" gets only loadApplyInfo and
     * checkLocationPermission. With an empty id the inner block is skipped and a full reload runs.
     */
    private void refreshClubData() {
        // User cars are fetched on every refresh; onCarsLoaded stores them in appHelper for
        // findCarForClub and onApplyClicked.
        clubPresenter.loadUserCars();
        if (appHelper.isLoggedIn()) {
            clubId = loadingHelper.getString(appHelper.getUserId() + "clubid", "");
            if (TextUtils.isEmpty(clubId)) {
                clubId = loadingHelper.getString("CasualLook", "");
            }
            if (!TextUtils.isEmpty(clubId)) {
                clubPresenter.setClubId(clubId);
                clubPresenter.loadApplyInfo();
                if (clubId.equals(lastClubId)) {
                    checkLocationPermission();
                    return;
                }
            }
            clubPresenter.setClubId(clubId);
            lastClubId = clubId;
            clubPresenter.loadUserClubs();
            checkLocationPermission();
        } else {
            clubId = loadingHelper.getString("CasualLook", "");
            if (!TextUtils.isEmpty(clubId)) {
                clubPresenter.loadApplyInfo();
                if (clubId.equals(lastClubId)) {
                    checkLocationPermission();
                    return;
                }
            }
            clubPresenter.setClubId(clubId);
            lastClubId = clubId;
            clubPresenter.loadClubDefaultMembers();
            checkLocationPermission();
        }
    }

    @Override
    public void onApplyInfoLoaded(ApplyInfoResp applyInfoResp) {
        if (applyInfoResp != null) {
            updateApplyStatus(applyInfoResp);
        }
    }

    @Override
    public void onCarsLoaded(CarResp carResp) {
        if (carResp != null) {
            // An empty car list leaves the list previously stored in appHelper untouched.
            if (carResp.carlist.size() > 0) {
                appHelper.setUserCarList(carResp.getCarlist());
            }
        }
    }

    @Override
    public void onClubAdminsLoaded(ClubAdminResp adminResp) {
        if (adminResp != null) {
            // The admin strip is shown only for more than one admin. Example: a response with
            // exactly one admin hides the label and the list. The adapter is rebuilt from the
            // refilled list each time.
            if (adminResp.admin != null && adminResp.admin.size() > 1) {
                adminText.setVisibility(View.VISIBLE);
                adminRecycler.setVisibility(View.VISIBLE);
                adminUsers.clear();
                adminUsers.addAll(adminResp.admin);
                setupAdminList();
            } else {
                adminText.setVisibility(View.GONE);
                adminRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClubDefaultMembersLoaded(ClubDefaultMemberResp defaultMemberResp) {
        // Admins are requested before the response is examined, using clubId as it stands.
        // applyClubInfo may then replace clubId with the club's own id from the response.
        if (memberPresenter != null) memberPresenter.loadClubAdmins(clubId, 1);
        if (defaultMemberResp != null) {
            if (defaultMemberResp.clubinfo != null) {
                clubBean = defaultMemberResp.clubinfo;
                applyClubInfo();
            }
            // The helpid from this response always replaces the field. appHelper keeps the first
            // helpid it was given.
            helpId = defaultMemberResp.ana.helpid;
            if (appHelper.getHelpId() == null) appHelper.setHelpId(helpId);
        }
    }

    @Override
    public void onSupportCitiesLoaded(SearchCityResp carResp) {
        if (carResp != null) {
            // Opens club search with the whole city response serialized under "city", plus the
            // current club's brand id.
            Intent intent = new Intent(getActivity(), SearchClubActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", carResp);
            intent.putExtras(bundle);
            intent.putExtra("fromTag", "ClubHomeFragment");
            intent.putExtra("bid", carBid);
            startActivity(intent);
        }
    }

    @Override
    public void onUserClubsLoaded(UserClubResp userClubResp) {
        if (userClubResp != null) {
            //不是从event过来
            if (!fromEvent) {
                // Candidate club starts as the first entry and is replaced by the first one
                // flagged def == 1. That default club is also persisted: its id under the per-user
                // key and its brand and series ids in appHelper. The final id comes from
                // appHelper's default club when it reports one, otherwise from the candidate. An
                // empty result falls back to the stored per-user id before default members are
                // loaded.
                if (userClubResp.clublist != null && userClubResp.clublist.size() > 0) {
                    appHelper.setClubs(userClubResp.clublist);
                    ClubBean bean;
                    if (appHelper.getClubs().size() > 0) {
                        bean = appHelper.getClubs().get(0);
                    } else {
                        bean = null;
                    }
                    for (ClubBean _bean : appHelper.getClubs()) {
                        if (_bean.def == 1) {
                            bean = _bean;
                            appHelper.setDefaultClubId(_bean.clubid);
                            loadingHelper.putString(appHelper.getUserId() + "clubid", _bean.clubid);
                            appHelper.setDefaultClubCarBid(_bean.bid);
                            appHelper.setDefaultClubCarSid(_bean.sid);
                            AppHelper.getClubRole(_bean);
                            break;
                        }
                    }
                    if (appHelper.getDefaultClub() == null) {
                        if (bean != null) {
                            clubId = bean.clubid;
                        } else {
                            // No club at all: only the prompt text is shown, and clubId keeps its
                            // earlier value.
                            mTvClubName.setText("加入车友会可享受服务！");
                        }
                    } else {
                        clubId = appHelper.getDefaultClubId();
                    }
                    if (clubId == null || clubId.length() == 0) {
                        clubId = loadingHelper.getString(appHelper.getUserId() + "clubid", "");
                    }
                    clubPresenter.setClubId(clubId);
                    clubPresenter.loadClubDefaultMembers();
                } else {
                    // An empty club list with no current id requests nothing further.
                    if (clubId.length() > 0) {
                        clubPresenter.setClubId(clubId);
                        clubPresenter.loadClubDefaultMembers();
                    }
                }
            } else {
                // After an event with a club id, that id wins over any default club in the list.
                clubPresenter.setClubId(clubId);
                clubPresenter.loadClubDefaultMembers();
            }
        } else {
            // A null response falls back to the guest "CasualLook" id so the page still loads some
            // club.
            if (clubId == null || clubId.length() == 0) {
                clubId = loadingHelper.getString("CasualLook", "");
            }
            clubPresenter.setClubId(clubId);
            clubPresenter.loadClubDefaultMembers();
        }
    }

    private void applyClubInfo() {
        if (clubBean != null) {
            // Null brand and series become "", and a null carid becomes "0", so the CarInfor later
            // built in openCarCheck never carries null for them.
            carBrand = clubBean.brand == null ? "" : clubBean.brand;
            carSeries = clubBean.series == null ? "" : clubBean.series;
            defaultCarId = clubBean.carid == null ? "0" : clubBean.carid;
            clubName = clubBean.name;
            carBid = clubBean.bid;
            carSid = clubBean.sid;
            userRole = getRoleType(clubBean);
            appHelper.setUserRole(userRole);
            // clubId is replaced by the club's own id, so later requests, chats and intents use
            // the server's value.
            clubId = clubBean.clubid;
            mTvClubName.setText(clubName);
            // Apply info is reloaded only for logged-in users who did not just quit, so the status
            // button reflects the newly known role.
            if (appHelper.isLoggedIn())
                if (!quitClub) clubPresenter.loadApplyInfo();
            findCarForClub();
        }
    }

    /**
     * A car matches only when both its bid and sid equal the club's. The first match supplies
     * carId. Non-members, or no match, leave carId unchanged.
     */
    private void findCarForClub() {
        if (userRole != TIMGroupMemberRoleType.NotMember) {
            for (CarInfor infor : appHelper.getUserCarList()) {
                if (infor.bid != null && infor.sid != null) {
                    if (infor.bid.equals(carBid) && infor.sid.equals(carSid)) {
                        carId = infor.carid;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onZoneListLoaded(ZoneResListResp zoneResp) {
        if (zoneResp != null) {
            nearbyUsers.clear();
            // A null userlist still clears the list and refreshes it, so stale nearby users
            // disappear.
            if (zoneResp.userlist != null) nearbyUsers.addAll(zoneResp.userlist);
            setupNearbyList();
        }
    }

    @Override
    public void onRecentJoinsLoaded(ClubDefaultMemberResp defaultMemberResp) {
        if (defaultMemberResp != null) {
            if (defaultMemberResp.userlist != null) {
                defaultMembers.clear();
                defaultMembers.addAll(defaultMemberResp.userlist);
                setupMemberList();
            }
        }
    }

    //最新加入
    private void setupMemberList() {
        // A new adapter is built on every call, reading the current location from appHelper.
        // position indexes defaultMembers directly.
        memberAdapter = new NewestJoinAdapter(getActivity(), appHelper.getLatLng(), defaultMembers, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        if (userRole == TIMGroupMemberRoleType.NotMember) {
                            showToast("请先加入车友会！");
                        } else {
                            openUserCenter(defaultMembers.get(position).userid);
                        }
                        break;
                }
            }
        });
        memberAdapter.setShowDistance(appHelper.isLocationEnabled());
        memberRecycler.setAdapter(memberAdapter);
    }

    //附近的人
    private void setupNearbyList() {
        // Only the first call creates the adapter, adds the header and attaches it to the main
        // list. Later calls just refresh the distance flag and redraw the shared nearbyUsers list.
        if (nearbyAdapter == null) {
            nearbyAdapter = new UserFriendsAdapter2(getActivity(), appHelper.getLatLng(), nearbyUsers, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            if (userRole == TIMGroupMemberRoleType.NotMember) {
                                showToast("请先加入车友会！");
                            } else {
                                openUserCenter(nearbyUsers.get(position).userid);
                            }
                            break;
                    }
                }
            });
            nearbyAdapter.addHeaderView(headerView);
            nearbyAdapter.setShowDistance(appHelper.isLocationEnabled());
            mRecyclerView.setAdapter(nearbyAdapter);
        } else {
            nearbyAdapter.setShowDistance(appHelper.isLocationEnabled());
            nearbyAdapter.notifyDataSetChanged();
        }
        updateNearCount();
    }

    private void updateNearCount() {
        // The count text appears only with location enabled and at least one member within range.
        // Otherwise the map prompt is shown.
        if (appHelper.isLocationEnabled()) {
            if (countNearbyMembers() > 0) {
                nearCountText.setText("在你周围有" + countNearbyMembers() + "位车友哦");
            } else {
                nearCountText.setText("地图找找附近的车友会");
            }
        } else {
            nearCountText.setText("地图找找附近的车友会");
        }
    }

    /**
     * Counts nearby users whose straight-line distance from the user's position is under 10000
     * metres, as AMapUtils reports. Example: a member 2500 m away counts, one 12000 m away does
     * not. Users without coordinates are measured from their lat and lon as given.
     */
    private int countNearbyMembers() {
        int count = 0;
        for (UserProfile bean : nearbyUsers) {
            LatLng latLng = new LatLng(bean.lat, bean.lon);
            double dis = AMapUtils.calculateLineDistance(appHelper.getLatLng(), latLng);
            if (dis < 10000) count++;
        }
        return count;
    }

    //admin列表
    private void setupAdminList() {
        adminAdapter = new ClubAdminAdapter3(getActivity(), adminUsers, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // Logged-out users are sent to login whatever was tapped. The chat button opens a
                // one-to-one chat with peer id "ucar" plus the admin's userid.
                if (appHelper.isLoggedIn()) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            openUserCenter(adminUsers.get(position).userid);
                            break;
                        case R.id.tv_chat:
                            ChatActivity.start(getActivity(), "ucar" + adminUsers.get(position).userid, TIMConversationType.C2C, null);
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag", tag));
                }
            }
        });
        adminRecycler.setAdapter(adminAdapter);
    }

    private void openUserCenter(String userId) {
        Intent intent = new Intent(getActivity(), NewUserCenterActivity.class);
        intent.putExtra("userId", userId);
        startActivity(intent);
    }

    private void updateApplyStatus(ApplyInfoResp applyInfoResp) {
        ApplyInfoModel applyModel = applyInfoResp.applyinfo;
        // Clickable is reset first because the "under review" state below turns it off.
        mTvApplyStatus.setClickable(true);
        // A role level above 0 is treated as a member. Bought == 1 shows the "already a member"
        // label; otherwise the "claim car badge" label shows and markerFlag and markerId are set
        // for onClick. The role comes from userRole, so a response arriving before applyClubInfo
        // uses the previous role.
        int level = AppHelper.toRoleLevel(userRole);
        if (level > 0) {
            mTvApplyStatus.setBackground(getActivity().getResources().getDrawable(R.mipmap.club_join_background));
            mTvApplyStatus.setTextColor(getResources().getColor(R.color.white));
            if (applyInfoResp.bought == 1) {
                mTvApplyStatus.setText("已是会员");
                markerFlag = 0;
            } else {
                mTvApplyStatus.setText("领取车标");
                markerFlag = 1;
                markerId = applyInfoResp.markerid;
            }
        } else {
            if (applyModel != null) {
                int status = applyModel.status;
                // Only an application for this club with status 0 or less changes the label.
                // Status 0 shows "under review" and disables taps; a negative status shows "not
                // passed". An application for another club, a positive status, or no application
                // shows "apply to join".
                if (applyModel.clubid.equals(DialogUtils.formatClubId(clubId)) && status <= 0) {
                    if (status == 0) {
                        mTvApplyStatus.setClickable(false);
                        mTvApplyStatus.setText("审核中");
                        mTvApplyStatus.setTextColor(getResources().getColor(R.color.text_content_color));
                        mTvApplyStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.apply_ing));
                        mTvApplyStatus.setVisibility(View.VISIBLE);
                    } else {
                        mTvApplyStatus.setText("未通过");
                        mTvApplyStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.apply_not_pass));
                        mTvApplyStatus.setTextColor(getResources().getColor(R.color.delete_red));
                    }
                } else {
                    mTvApplyStatus.setTextColor(getResources().getColor(R.color.text_title_color));
                    mTvApplyStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.black_stroke_shape));
                    mTvApplyStatus.setText("申请加入");
                }
            } else {
                mTvApplyStatus.setTextColor(getResources().getColor(R.color.text_title_color));
                mTvApplyStatus.setBackground(getActivity().getResources().getDrawable(R.drawable.black_stroke_shape));
                mTvApplyStatus.setText("申请加入");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_club:
                // The ll_club tap is always allowed and passes the current id through
                // DialogUtils.formatClubId.
                startActivity(new Intent(getActivity(), ChangeClubActivity.class).putExtra("fromTag", "ClubHomeFragment").putExtra("clubId", DialogUtils.formatClubId(clubId)));
                break;
            case R.id.ll_chat:
                if (userRole == TIMGroupMemberRoleType.NotMember) {
                    showToast("请先加入车友会！");
                } else {
                    if (appHelper.isLoggedIn()) {
                        // The group conversation id is "ucar" followed by the club id, matching
                        // the C2C form used for admins.
                        ChatActivity.start(getActivity(), "ucar" + clubId, TIMConversationType.Group, null);
                    } else {
                        startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag", tag));
                    }
                }
                break;
            case R.id.ll_setting:
                if (userRole == TIMGroupMemberRoleType.NotMember) {
                    showToast("请先加入车友会！");
                } else {
                    if (appHelper.isLoggedIn()) {
                        // Beyond the NotMember check, a role whose level is 0 is also refused
                        // before settings open with the club and role.
                        if (AppHelper.toRoleLevel(userRole) == 0) {
                            showToast("您还未加入该车友会");
                        } else {
                            Intent intent = new Intent(getActivity(), GroupSettingActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("clubBean", clubBean);
                            intent.putExtras(bundle);
                            intent.putExtra("userRole", userRole);
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag", tag));
                    }
                }
                break;
            case R.id.tv_apply_status:
                if (appHelper.isLoggedIn()) {
                    int level = AppHelper.toRoleLevel(userRole);
                    // Level 0 starts the join flow. Members only leave the screen when a badge is
                    // still claimable and markerId is positive.
                    if (level == 0) {
                        onApplyClicked();
                    } else {
                        if (markerFlag == 1 && markerId > 0) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("clubId", clubId);
                            intent.putExtra("proId", "" + markerId);
                            startActivity(intent);
                        }
                    }
                } else {
                    startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag", tag));
                }
                break;
            case R.id.rl_near_by:
                if (userRole == TIMGroupMemberRoleType.NotMember) {
                    showToast("请先加入车友会！");
                } else {
                    startActivity(new Intent(getActivity(), NearByProfileActivity.class).putExtra("clubid", clubId));
                }
                break;
            case R.id.tv_open_location:
                DialogUtils.showOpenLocationDialog(getActivity());
                break;
        }
    }

    private void onApplyClicked() {
        // With 5 or more cars, the flow continues only if one car matches the club's bid and sid;
        // otherwise the car-limit toast shows. With fewer than 5, a matching car goes to
        // openClubApply, and no match goes to openCarCheck(0). With no cars, carId "-1" marks that
        // case before the car check.
        if (appHelper.getUserCarList().size() > 0) {
            if (appHelper.getUserCarList().size() >= 5) {
                hasMatchingCar = false;
                for (CarInfor infor : appHelper.getUserCarList()) {
                    String bid = infor.bid;
                    String sid = infor.sid;
                    if (bid != null && sid != null && bid.equals(carBid) && sid.equals(carSid)) {
                        hasMatchingCar = true;
                        openClubApply(infor);
                        break;
                    }
                }
                if (!hasMatchingCar) showToast("您名下汽车已经5辆了哦");
            } else if (appHelper.getUserCarList().size() < 5) {
                boolean isRegistered = false;
                CarInfor _carInfor = new CarInfor();
                for (CarInfor infor : appHelper.getUserCarList()) {
                    // _carInfor is assigned before the comparison, so after a break it holds the
                    // matched car passed to openClubApply.
                    _carInfor = infor;
                    String bid = infor.bid;
                    String sid = infor.sid;
                    if (bid.equals(carBid) && sid.equals(carSid)) {
                        isRegistered = true;
                        carId = infor.carid;
                        break;
                    }
                }
                if (isRegistered) {
                    openClubApply(_carInfor);
                } else {
                    openCarCheck(0);
                }
            } else {
                showToast("您名下已经超过5辆车了");
            }
        } else {
            carId = "-1";
            openCarCheck(0);
        }
    }

    private void openCarCheck(int bought) {
        // Builds a placeholder CarInfor from the club's brand and series with havecar "nohave".
        // bought 0 routes to ClubCheckActivity, anything else to GetCarResidActivity. "CheckClub"
        // as fromTag separates this path from openClubApply's "ApplyClub".
        Intent intent = new Intent();
        CarInfor infor = new CarInfor();
        infor.bid = carBid;
        infor.sid = carSid;
        infor.brand = carBrand;
        infor.series = carSeries;
        infor.havecar = "nohave";
        infor.bought = bought;
        // A null carId is sent as "0".
        if (carId == null) carId = "0";
        infor.carid = carId;

        Bundle bundle = new Bundle();
        if (infor.bought == 0) {
            intent.setClass(getActivity(), ClubCheckActivity.class);
        } else {
            intent.setClass(getActivity(), GetCarResidActivity.class);
        }
        intent.putExtra("clubId", DialogUtils.formatClubId(clubId));
        intent.putExtra("fromTag", "CheckClub");
        bundle.putSerializable("data", infor);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openClubApply(CarInfor infor) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Routing follows the selected car's own bought flag, not the club's.
        if (infor.bought == 0) {
            intent.setClass(getActivity(), ClubCheckActivity.class);
        } else {
            intent.setClass(getActivity(), GetCarResidActivity.class);
        }
        intent.putExtra("clubId", DialogUtils.formatClubId(clubId));
        intent.putExtra("fromTag", "ApplyClub");
        bundle.putSerializable("data", infor);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onCreateView. Both are tied to the fragment rather
        // than its view because the view is kept.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClubEvent event) {
        // Only these four event types trigger a reload; other types are ignored.
        if (event.type == ClubEvent.EventType.CHANGE_CLUB
                || event.type == ClubEvent.EventType.REFRESH
                || event.type == ClubEvent.EventType.QUIT_CLUB
                || event.type == ClubEvent.EventType.FINISH) {
            if (event.type == ClubEvent.EventType.QUIT_CLUB) {
                quitClub = true;
            } else {
                quitClub = false;
            }
            // An event without a club id clears fromEvent, so onUserClubsLoaded picks the default
            // club again. lastClubId is not updated here.
            if (!TextUtils.isEmpty(event.clubId)) {
                clubId = event.clubId;
                fromEvent = true;
            } else {
                fromEvent = false;
            }
            clubPresenter.loadUserClubs();
            loadNearbyZones();
        }
    }

    private void checkLocationPermission() {
        // On API 23 and above, a missing coarse permission starts a request, and nearby users load
        // later in onRequestPermissionsResult. Otherwise location is marked enabled and nearby
        // users load at once, so each path ends in one loadNearbyZones call.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(locationPermissions, 100);
            } else {
                openLocationLayout.setVisibility(View.GONE);
                appHelper.setLocationEnabled(true);
                loadNearbyZones();
            }
        } else {
            openLocationLayout.setVisibility(View.GONE);
            appHelper.setLocationEnabled(true);
            loadNearbyZones();
        }
    }

    private void loadNearbyZones() {
        // Without location the query sends "0,0" with radius 3. With location it sends "lat,lon"
        // and radius 15. Example: latitude 31.2 and longitude 121.5 give "31.2,121.5".
        String loc = "0,0";
        int radius = 3;
        if (appHelper.isLocationEnabled()) {
            loc = appHelper.getLatLng().latitude + "," + appHelper.getLatLng().longitude;
            radius = 15;
        }
        zonePresenter.loadAroundUsers(loc, "club", 0, radius, "0", clubId);
        // Also redraws the member strip, because its distance column depends on the same location
        // flag.
        if (memberAdapter != null) {
            memberAdapter.setShowDistance(appHelper.isLocationEnabled());
            memberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first grant result is checked, which corresponds to the coarse permission
            // listed first. Any other request code is treated as a denial that shows the
            // open-location prompt. Nearby users reload either way.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openLocationLayout.setVisibility(View.GONE);
                appHelper.setLocationEnabled(true);
            } else {
                appHelper.setLocationEnabled(false);
                openLocationLayout.setVisibility(View.VISIBLE);
            }
        } else {
            appHelper.setLocationEnabled(false);
            openLocationLayout.setVisibility(View.VISIBLE);
        }
        loadNearbyZones();
    }

}
