/*
 * Shows one road book, identified by the int extra "wid", as detail text, a list of its scenic
 * stops, an avatar grid of likers and a map with the planned driving route that the user cannot
 * move. initViews starts three presenter loads whose callbacks fill the screen: showRoadDetail
 * stores mRoadBook, onVoteListLoaded fills the likes, and showRoutePoints splits points into view
 * points and route points, places markers, starts an asynchronous drive search and builds the
 * list. onDriveRouteSearched draws the first returned path and keeps it for useRoadBook. Audio is
 * driven by ModeEvent posts on EventBus, with playing flags on mRoadBook and on displayed points
 * that the toggle methods reset before turning one on.
 */
package com.meltadex.ucar.ui.roadbook;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ModeEvent;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.mvp.roadbook.RoadBookPresenter;
import com.meltadex.ucar.mvp.roadbook.RoadBookView;
import com.meltadex.ucar.mvp.roadbook.RoutePointsPresenter;
import com.meltadex.ucar.mvp.roadbook.RoutePointsView;
import com.meltadex.ucar.presenter.VotePresenter;
import com.meltadex.ucar.presenter.VoteView;
import com.meltadex.ucar.http.protocal.RoadBookResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.navigation.GetGpsRouteModel;
import com.meltadex.ucar.model.navigation.RoadBookModel;
import com.meltadex.ucar.model.user.Photo;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.LookPhotoActivity;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter;
import com.meltadex.ucar.ui.adapter.RoutePointAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.overlay.DriveRouteOverlay;
import com.meltadex.ucar.util.overlay.MarkerIcons;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.likebutton.LikeButton;
import com.meltadex.ucar.widget.likebutton.LikeButtonListener;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoadBookDetailActivity extends BaseActivity implements AMap.OnMapLoadedListener,
        RouteSearch.OnRouteSearchListener, VoteView, RoutePointsView, RoadBookView,
        OnTabSelectListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.tv_road_book_title)
    TextView mTvRoadTitle;
    @BindView(R.id.tv_mileage)
    TextView mTvMile;
    @BindView(R.id.tv_point_cnt)
    TextView mTvPointCnt;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(R.id.tv_season)
    TextView mTvSeason;
    @BindView(R.id.tv_intro)
    TextView mTvIntro;
    @BindView(R.id.tv_view_point_intro)
    TextView mTvViewPointIntro;
    @BindView(R.id.iv_try_listen)
    ImageView mIvTryListen;
    //avatars
    @BindView(R.id.gv_avatar)
    MyGridView mGvAvatar;
    @BindView(R.id.tv_like_cnt)
    TextView mTvLikeCnt;
    @BindView(R.id.btn_like)
    LikeButton mBtnLike;

    /**
     * Read from the "wid" extra, 0 when the extra is absent; used as the id for every load, every
     * vote and the next screen.
     */
    private int mRoadBookId;
    /**
     * Set only by showRoadDetail; tryListen, useRoadBook, onEvent and the list's try-listen click
     * dereference it, so they rely on the detail having loaded.
     */
    private RoadBookModel mRoadBook;//路书实体
    private String[] mTabTitles = {"主要景点", "全部景点"};
    /**
     * 0 shows mViewPoints and any other value shows mAllPoints; showRoutePoints reads it so the
     * list matches a tab chosen before the points arrived.
     */
    private int mTabIndex = 0;//tablayout index
    private ArrayList<TabItem> mTabEntities = new ArrayList<>();
    //map
    private AMap mAMap;
    private RouteSearch mRouteSearch;
    private RoadBookPresenter mRoadBookPresenter;
    private RoutePointsPresenter mZonePresenter;
    //收藏 & 点赞
    private VotePresenter mFavPresenter;
    /**
     * Counts every liker, while mAvatarUsers holds at most the first five loaded users plus local
     * changes.
     */
    private int mLikeCount = 0;//点赞数
    //all route point
    private List<GetGpsRouteModel> mAllPoints;
    //display route point
    private List<GetGpsRouteModel> mDisplayPoints;
    //accurate route point
    private List<GetGpsRouteModel> mRoutePoints;
    //view point
    private List<GetGpsRouteModel> mViewPoints;
    //users who liked
    private List<UserProfile> mAvatarUsers;
    private ClubAdminAdapter mAvatarAdapter;
    private RoutePointAdapter mListAdapter;
    private LatLng mStartPoint, mEndPoint;
    private LatLng mBoundsMin, mBoundsMax;
    /**
     * Null until onDriveRouteSearched receives a path; useRoadBook passes it on as it is.
     */
    private DrivePath mDrivePath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_road_book_detail;
    }

    @Override
    public void initData(Bundle savedInstance) {
        // Registered first so ModeEvents reach onEvent for the whole life of the screen;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        applyStatusBarColor();
        mRoadBookId = getIntent().getIntExtra("wid", 0);
        //init views
        initViews();
        //initMap
        mapView.onCreate(savedInstance);
        // mapView.onCreate has to run before this, since initMap obtains the AMap from the view.
        initMap();
    }

    @Override
    public void showRoadBook(RoadBookResp resp) {
    }

    @Override
    public void onVoteListLoaded(ZoneResListResp resp) {
        if (resp != null) {
            if (resp.userlist != null) {
                // The count comes from the full user list, but only the first five users become
                // avatars: with 8 likers the label reads 8 and five avatars show.
                mLikeCount = resp.userlist.size();
                if (resp.userlist.size() > 5) {//refresh avatars
                    mAvatarUsers.addAll(resp.userlist.subList(0, 5));
                } else {
                    mAvatarUsers.addAll(resp.userlist);
                }
                refreshAvatars();
            }
            //refresh like count
            mTvLikeCnt.setText(mLikeCount + "人点赞");
            if (resp.isupvote) {
                mBtnLike.setLiked(true);
            } else {
                mBtnLike.setLiked(false);
            }
        }
    }

    @Override
    public void onVoteChanged(int upvote) {
        // Any value other than -1 or 1 leaves the count and avatars as they are but still
        // refreshes both views.
        if (upvote == -1) {//取消点赞
            // The count never drops below zero. Only the first avatar whose userid matches the
            // session user is removed, and the loop breaks right after the removal so iteration
            // does not continue over the modified list.
            if (mLikeCount > 0) mLikeCount--;
            for (UserProfile user : mAvatarUsers) {
                if (user.userid.equals(session.getUserId())) {
                    mAvatarUsers.remove(user);
                    break;
                }
            }
            // Records the vote state under a key built from the user id and the road-book id, so
            // it can be looked up later with the same key.
            lifecycleHelper.put(session.getUserId() + mRoadBookId, "notvote");
        } else if (upvote == 1) {//点赞
            mLikeCount++;
            // The current user's profile goes to the front of the avatar list.
            mAvatarUsers.add(0, session.getSecret().profile);
            lifecycleHelper.put(session.getUserId() + mRoadBookId, "vote");
        }
        refreshAvatars();
        mTvLikeCnt.setText(mLikeCount + "人点赞");
    }

    @Override
    public void showRoutePoints(List<GetGpsRouteModel> resp) {
        if (resp != null) {
            for (GetGpsRouteModel point : resp) {
                // The distance in metres from the session location is stored before any copying,
                // so the copies made later carry it.
                point.distance = AMapUtils.calculateLineDistance(new LatLng(point.lat, point.lon), session.getLatLng());
                // Type 1 points become view points with viewType 1 and type 9 points become route
                // points; other types, including 2, only reach the all-points list below.
                if (point.type == 1) {//大景点
                    point.viewType = 1;
                    mViewPoints.add(point);
                } else if (point.type == 9) {
                    mRoutePoints.add(point);
                }
            }
            //普通marker & 添加路径规划 waypoints
            List<LatLonPoint> waypoints = new ArrayList<>();
            // Labels view points by position: with four of them, index 0 gets the start label, 1
            // and 2 get padTwoDigits(1) and padTwoDigits(2) and become marker waypoints, and 3
            // gets the end label. A single view point gets only the start label.
            for (int i = 0; i < mViewPoints.size(); i++) {
                GetGpsRouteModel point = mViewPoints.get(i);
                if (i == 0) {
                    point.bigIndex = "起";
                } else if (i == mViewPoints.size() - 1) {
                    point.bigIndex = "终";
                } else {
                    point.bigIndex = padTwoDigits(i);
                    waypoints.add(new LatLonPoint(point.lat, point.lon));
                }
            }
            // Requires at least one view point; with exactly one, the start and end markers share
            // a location.
            mStartPoint = new LatLng(mViewPoints.get(0).lat, mViewPoints.get(0).lon);
            mEndPoint = new LatLng(mViewPoints.get(mViewPoints.size() - 1).lat, mViewPoints.get(mViewPoints.size() - 1).lon);
            //add start and end markers
            addEndpointMarkers();
            // Markers come from view points, while the drive route requested next is built from
            // the type 9 route points.
            addWaypointMarkers(waypoints);
            //路径规划
            requestDriveRoute();
            //处理景点列表数据,处理当前选择的景点,bigIndex
            for (GetGpsRouteModel point : resp) {
                // Because bigIndex was already set on the view point objects, copies of type 1
                // points carry their label from the start.
                if (point.type == 1 || point.type == 2) {
                    mAllPoints.add(copyRouteModel(point));
                }
            }
            // Keeps the point with the smallest distance; the strict comparison keeps the earlier
            // point on ties. mAllPoints must be non-empty here.
            GetGpsRouteModel nearestStop = mAllPoints.get(0);
            //set bigIndex
            for (GetGpsRouteModel point : mAllPoints) {
                nearestStop = (nearestStop.distance > point.distance) ? point : nearestStop;
                // Each copy takes the bigIndex of the view point with the same id, so any point
                // sharing an id with a view point shows its label.
                for (GetGpsRouteModel part : mViewPoints) {
                    if (point.id == part.id) {
                        point.bigIndex = part.bigIndex;
                        break;
                    }
                }
            }
            // Every copy whose id equals the nearest point's id is flagged, which is more than one
            // when ids repeat.
            for (GetGpsRouteModel point : mAllPoints) {
                if (point.id == nearestStop.id) {
                    point.isnearest = true;
                }
            }
            // Refilled for the current tab in case the user switched tabs before the points
            // arrived.
            mDisplayPoints.clear();
            if (mTabIndex == 0) {//主要景点
                mDisplayPoints.addAll(mViewPoints);
            } else {
                mDisplayPoints.addAll(mAllPoints);
            }
            //intro
            String introText = "全程共" + mAllPoints.size() + "个景点，其中大景点" + mViewPoints.size() + "个，小景点" +
                    (mAllPoints.size() - mViewPoints.size()) + "个，，车友可以从距离你最近的景点开始导航沿路书到达终点！";
            mTvViewPointIntro.setText(introText);
            setupListAdapter();
        }
    }

    @Override
    public void showRoadDetail(RoadBookResp resp) {
        // A response without a way object is ignored, leaving mRoadBook null and the labels
        // unchanged.
        if (resp != null && resp.way != null) {
            mRoadBook = resp.way;
            mTvRoadTitle.setText(resp.way.title);
            mTvMile.setText(resp.way.mileage);
            mTvDuration.setText(resp.way.duration);
            mTvSeason.setText(resp.way.season);
            mTvIntro.setText(resp.way.intro);
            mTvPointCnt.setText(resp.way.pointcnt + "个");
        }
    }

    private void initViews() {
        mTvTitle.setText("路书详情");
        // The lists are created before the presenters below start loading, because those callbacks
        // append to them.
        mDisplayPoints = new ArrayList<>(); //displayed points
        mViewPoints = new ArrayList<>(); //view points
        mAllPoints = new ArrayList<>();//all points
        mRoutePoints = new ArrayList<>();//route points
        mAvatarUsers = new ArrayList<>();//like people
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //tab layout
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        //点赞收藏回调
        mBtnLike.setOnLikeListener(new LikeButtonListener() {
            @Override
            public void onLike(LikeButton likeButton) {
                // A like sends the current time in milliseconds as the flag and an unlike sends
                // "-1"; both target this road book with type "roadmap".
                requestFavorite("" + System.currentTimeMillis(), mRoadBookId, "roadmap");
            }

            @Override
            public void onUnlike(LikeButton likeButton) {
                requestFavorite("-1", mRoadBookId, "roadmap");
            }
        });
        // Three independent loads start here; their results are handled by showRoadDetail,
        // showRoutePoints and onVoteListLoaded.
        mRoadBookPresenter = new RoadBookPresenter(this, this);
        mRoadBookPresenter.loadRoadDetail(mRoadBookId);
        mZonePresenter = new RoutePointsPresenter(this, this);
        mZonePresenter.loadRoutePoints(mRoadBookId, 0);
        //request upvote list
        mFavPresenter = new VotePresenter(this, this);
        mFavPresenter.loadVoteList(mRoadBookId + "", "roadmap", 5);
    }

    private void initMap() {
        // The setup runs only once; after that mAMap stays set and repeated calls do nothing.
        if (mAMap == null) {
            mAMap = mapView.getMap();
            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
            applyMapStyle(mAMap);
            // 开启自定义地图样式
            mAMap.setMapCustomEnable(true);
            mAMap.setOnMapLoadedListener(this);
            UiSettings mUiSettings = mAMap.getUiSettings();
            mUiSettings.setLogoPosition(2);
            mUiSettings.setZoomControlsEnabled(false);
            mUiSettings.setMyLocationButtonEnabled(false);
            //地图无法手动操作
            mUiSettings.setZoomGesturesEnabled(false);
            // With every gesture off the user cannot pan or zoom; only the animateCamera calls in
            // this class move the view.
            mUiSettings.setAllGesturesEnabled(false);
            mAMap.setMyLocationEnabled(true);
            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    showToast(marker.getTitle() + "");
                    // Returning true marks the click as consumed, so the title toast replaces the
                    // map's default marker handling.
                    return true;
                }
            });
            // Starts centred on the session's stored location until the route framing replaces it.
            moveCamera(new LatLng(session.getLocation().lat, session.getLocation().lon));
            setLocationStyle(mAMap, 0);
        }
    }

    /**
     * @param upvoteflag upvote flag
     * @param favtoid    favorite to which content
     * @param favtotype  favorite type
     */
    private void requestFavorite(String upvoteflag, int favtoid, String favtotype) {
        CTResItem req = new CTResItem();
        req.userid = session.getUserId();
        req.upvoteflag = upvoteflag;
        req.favtoid = favtoid + "";
        req.favtotype = favtotype;
        // The request also carries the session's default club id.
        req.clubid = session.getDefaultClubId();
        mFavPresenter.upvote(req);
    }

    /**
     * Draws one numbered marker per waypoint by rendering a styled TextView to a bitmap. Labels
     * run from padTwoDigits(1) to padTwoDigits(n), matching the bigIndex of view points 1 to n,
     * since the waypoint list holds exactly those points in order; the marker title repeats the
     * label, which the click toast then shows.
     */
    private void addWaypointMarkers(List<LatLonPoint> points) {
        for (int i = 0; i < points.size(); i++) {
            LatLonPoint waypoint = points.get(i);
            TextView textView = new TextView(this);
            textView.setBackground(getResources().getDrawable(R.mipmap.default_navi_route_waypoint));
            textView.setGravity(Gravity.CENTER);
            textView.setText(padTwoDigits(i + 1));
            textView.setTextColor(getResources().getColor(R.color.white));
            textView.setTextSize(DialogUtils.dp2px(this, 5));
            Bitmap netIconBitmap = captureView(textView);
            mAMap.addMarker(new MarkerOptions()
                    .position(new LatLng(waypoint.getLatitude(), waypoint.getLongitude()))
                    .title(textView.getText().toString())
                    .icon(BitmapDescriptorFactory.fromBitmap(netIconBitmap)));
        }
    }

    @OnClick
    public void back() {
        finish();
    }

    /**
     * @param index         m点击的item下标
     * @param photoPosition 图片点击事件，点击的图片下标
     * @param from          1 open LookPhotoActivity，2 open RoadBookImageActivity
     */
    private void openPhotos(int index, int photoPosition, int from) {
        // pic and size are parallel comma-separated lists: the i-th picture id is paired with the
        // i-th size entry, so "a,b" with two size entries yields two photo items, and size needs
        // at least as many entries as pic. index is a position in mDisplayPoints, so it depends on
        // the tab showing.
        String pics = mDisplayPoints.get(index).pic;
        String[] picArray = pics.split(",");
        String[] sizeArray = mDisplayPoints.get(index).size.split(",");
        List<CTResItem> photos = new ArrayList<>();
        for (int i = 0; i < picArray.length; i++) {
            CTResItem photo = new CTResItem();
            photo.resid = picArray[i];
            photo.info = sizeArray[i];
            photos.add(photo);
        }
        Photo data = new Photo();
        data.photoList.addAll(photos);
        //open photos
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        // from 1 opens the viewer at the tapped picture; any other value opens
        // RoadBookImageActivity titled with the point's title and no start position.
        if (from == 1) {
            intent.setClass(this, LookPhotoActivity.class);
            intent.putExtra("position", photoPosition);
        } else {
            intent.setClass(this, RoadBookImageActivity.class);
            intent.putExtra("title", mDisplayPoints.get(index).title);
        }
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void setupListAdapter() {
        // The adapter is built once over mDisplayPoints; later calls only notify, relying on that
        // list being refilled in place.
        if (mListAdapter == null) {
            mListAdapter = new RoutePointAdapter(this, mDisplayPoints, screenWidth,
                    new RoutePointAdapter.OnRouteItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position, int photoPosition) {
                            switch (v.getId()) {
                                case R.id.ll_more:
                                    // The more link opens the gallery only when the point has
                                    // pictures.
                                    if (mDisplayPoints.get(position).pic != null) {//more
                                        openPhotos(position, photoPosition, 2);
                                    }
                                    break;
                                case R.id.iv_1:
                                case R.id.iv_2:
                                case R.id.iv_3://open photo
                                    openPhotos(position, photoPosition, 1);
                                    break;
                                case R.id.iv_try_listen://试听
                                    String url = String.format("%s%s", "http://cdn.example/", mDisplayPoints.get(position).resid);
                                    // Playing an item first stops the intro: its flag and icon are
                                    // reset before the mode 4 event is posted.
                                    if (mRoadBook.isplaying) {
                                        mRoadBook.isplaying = false;
                                        mIvTryListen.setImageResource(R.mipmap.roadbook_audition_icon);
                                    }
                                    postPlayEvent(4, url);//close another sound
                                    // Toggles the tapped item: if it was playing it is only marked
                                    // stopped; otherwise stopPlayback clears every displayed
                                    // point, this one is marked playing and a mode 10 event
                                    // carries its URL.
                                    if (mDisplayPoints.get(position).isplaying) {
                                        mDisplayPoints.get(position).isplaying = false;
                                    } else {
                                        stopPlayback();
                                        mDisplayPoints.get(position).isplaying = true;
                                        //play current sound
                                        postPlayEvent(10, url);
                                    }
                                    // Redraws the rows so the play states show; stopPlayback may
                                    // already have notified once.
                                    mListAdapter.notifyDataSetChanged();
                                    break;
                            }
                        }
                    });
            mRecyclerView.setAdapter(mListAdapter);
        } else {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 添加起点与终点标记
     */
    private void addEndpointMarkers() {
        mAMap.addMarker(new MarkerOptions().position(mStartPoint).icon(MarkerIcons.startIcon()).title("起点"));
        mAMap.addMarker(new MarkerOptions().position(mEndPoint).icon(MarkerIcons.endIcon()).title("终点"));
    }

    private void refreshAvatars() {
        if (mAvatarAdapter == null) {
            // Same create-once pattern as the list adapter, over mAvatarUsers, with avatars sized
            // from 20 dp.
            mAvatarAdapter = new ClubAdminAdapter(this, DialogUtils.dipToPixels(20, this), mAvatarUsers);
            mGvAvatar.setAdapter(mAvatarAdapter);
        } else {
            mAvatarAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Switching tabs rebuilds mDisplayPoints; the intro text is shown only on the all-points
        // tab.
        mTabIndex = position;
        mDisplayPoints.clear();
        if (mTabIndex == 0) {
            mTvViewPointIntro.setVisibility(View.GONE);
            mDisplayPoints.addAll(mViewPoints);
        } else {
            mTvViewPointIntro.setVisibility(View.VISIBLE);
            mDisplayPoints.addAll(mAllPoints);
        }
        setupListAdapter();
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick
    public void tryListen() {
        // Requires mRoadBook and returns at once when its introsound is null or empty.
        if (TextUtils.isEmpty(mRoadBook.introsound)) {
            return;
        }
        if (!TextUtils.isEmpty(mRoadBook.introsound)) {
            String url = String.format("%s%s", "http://cdn.example/", mRoadBook.introsound);
            // Every press posts a mode 4 event and clears item playback before toggling, so item
            // audio stops whichever way the intro flag goes.
            postPlayEvent(4, url);//close current same sound
            //stop before
            stopPlayback();
            // Toggles the intro flag and swaps the icon between the audition and stop images; only
            // the start case posts a mode 10 event.
            if (mRoadBook.isplaying) {
                mRoadBook.isplaying = false;
                mIvTryListen.setImageResource(R.mipmap.roadbook_audition_icon);
            } else {
                mRoadBook.isplaying = true;
                mIvTryListen.setImageResource(R.mipmap.roadbook_stop_icon);
                //play
                postPlayEvent(10, url);
            }
        } else {
            showToast("暂无语音");
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Only objects in mDisplayPoints are cleared; mViewPoints shares those objects while the
        // first tab shows, whereas mAllPoints holds separate copies.
        for (GetGpsRouteModel detail : mDisplayPoints) {
            detail.isplaying = false;
        }
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    @OnClick
    public void useRoadBook() {
        // Passes on the drive path, the road-book id and the intro sound; mDrivePath is null until
        // a route has been found, and mRoadBook must have loaded.
        Intent intent = new Intent(this, UseRoadBookActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("drivePath", mDrivePath);
        intent.putExtras(bundle);
        intent.putExtra("wid", mRoadBookId);
        intent.putExtra("introSound", mRoadBook.introsound);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Subscribe
    public void onEvent(ModeEvent event) {
        // Only mode 0 is acted on: item flags and the intro flag are reset and the icon returns to
        // the audition image. Events this activity posts itself also arrive here while it is
        // registered, but their modes are 4 or 10.
        if (event.mode == 0) {
            stopPlayback();
            mRoadBook.isplaying = false;
            mIvTryListen.setImageResource(R.mipmap.roadbook_audition_icon);
        }
    }

    private void postPlayEvent(int purpose, String url) {
        ModeEvent playEvent = new ModeEvent();
        // purpose becomes the event's mode and url names the sound it applies to.
        playEvent.mode = purpose;
        playEvent.url = url;
        EventBus.getDefault().post(playEvent);
    }

    @Override
    public void onMapLoaded() {
        // Hides the map's text labels once the map has loaded.
        mAMap.showMapText(false);
    }

    private void moveCamera(LatLng latLng) {
        // CameraPosition takes the target, zoom 12, tilt 20 degrees and bearing 0.
        mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 12, 20, 0)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs the activity lifecycle forwarded: onCreate in initData, and onResume,
        // onPause, onSaveInstanceState and onDestroy here.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before posting keeps this activity from receiving its own final mode 4
        // event with an empty URL.
        EventBus.getDefault().unregister(this);
        postPlayEvent(4, "");
        mapView.onDestroy();
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Only error code 1000 with at least one path is drawn; other results leave the map and
        // mDrivePath unchanged.
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
                // The first path is kept for useRoadBook.
                mDrivePath = result.getPaths().get(0);
                DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, mAMap, mDrivePath,
                        result.getStartPos(), result.getTargetPos(), AppHelper.primaryColor, null);
                drivingRouteOverlay.setNodeIconVisible(false);
                drivingRouteOverlay.setColorfulLine(false);
                // removeFromMap runs before addToMap on the fresh overlay, and zoomToSpan is
                // followed by zoomToBounds, whose animation to the route-point box takes over.
                drivingRouteOverlay.removeFromMap();
                drivingRouteOverlay.addToMap();
                drivingRouteOverlay.zoomToSpan();
                zoomToBounds();
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 按照一定的比例缩放地图
     */
    private void zoomToBounds() {
        // Requires a non-empty mRoutePoints. Builds the bounding box of all route points: points
        // at (30,120) and (31,121) give min (30,120) and max (31,121), which is then framed with
        // 130 px padding.
        double minLat = mRoutePoints.get(0).lat, maxLat = mRoutePoints.get(0).lat,
                minLon = mRoutePoints.get(0).lon, maxLon = mRoutePoints.get(0).lon;
        for (GetGpsRouteModel point : mRoutePoints) {
            maxLat = point.lat > maxLat ? point.lat : maxLat;
            maxLon = point.lon > maxLon ? point.lon : maxLon;
            minLat = point.lat < minLat ? point.lat : minLat;
            minLon = point.lon < minLon ? point.lon : minLon;
        }
        mBoundsMin = new LatLng(minLat, minLon);
        mBoundsMax = new LatLng(maxLat, maxLon);
        LatLngBounds bounds = new LatLngBounds(mBoundsMin, mBoundsMax);
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 130), null);
    }

    /**
     * 开始驾车路径规划
     */
    private void requestDriveRoute() {
        // With five route points, indexes 1 to 3 become waypoints and 0 and 4 the start and end;
        // with a single point start and end coincide and no waypoints are sent. The list must not
        // be empty.
        List<LatLonPoint> waypoints = new ArrayList<>();
        for (int i = 0; i < mRoutePoints.size(); i++) {
            GetGpsRouteModel point = mRoutePoints.get(i);
            if (i > 0 && i < mRoutePoints.size() - 1) {
                waypoints.add(new LatLonPoint(point.lat, point.lon));
            }
        }
        LatLonPoint start = new LatLonPoint(mRoutePoints.get(0).lat, mRoutePoints.get(0).lon);
        LatLonPoint end = new LatLonPoint(mRoutePoints.get(mRoutePoints.size() - 1).lat,
                mRoutePoints.get(mRoutePoints.size() - 1).lon);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(start, end);
        // fromAndTo包含路径规划的起点和终点，mode表示驾车模式
        // 第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0,
                waypoints, null, "");
        // Runs asynchronously and reports to onDriveRouteSearched through the listener set in
        // initMap.
        mRouteSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * routePoint -> displayRoutePoint
     *
     * @param source route point
     * @return display point
     */
    public GetGpsRouteModel copyRouteModel(GetGpsRouteModel source) {
        // Copies location, type fields, text fields, id, bigIndex and distance; viewType is set to
        // 0 so copies differ from view points, whose viewType is 1. isplaying and isnearest are
        // not copied.
        GetGpsRouteModel dest = new GetGpsRouteModel();
        dest.viewType = 0; //other point
        dest.lat = source.lat;
        dest.lon = source.lon;
        dest.type = source.type;
        dest.subtype = source.subtype;
        dest.comment = source.comment;
        dest.during = source.during;
        dest.heading = source.heading;
        dest.id = source.id;
        dest.title = source.title;
        dest.addrdesc = source.addrdesc;
        dest.bigIndex = source.bigIndex;
        dest.subtitle = source.subtitle;
        dest.parentid = source.parentid;
        dest.distance = source.distance;
        return dest;
    }
}
