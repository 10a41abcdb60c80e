/*
 * Shows one club welfare activity: initData reads the activity id from the launching intent,
 * clearSemiTransparentStatusBar builds the tab bar, product list and header, and isMainProcess
 * fetches the activity detail and feeds the reply to bindActivity and updateStatus. Those two fill
 * the header, the product rows and the bottom action bar, and set actionState, which onClick later
 * reads to pick between a tip dialog, an upvote, the package dialog or another screen started by
 * openTarget. The fields activity, userAct, founderId and packagesJson are shared state written by
 * the reply handler or the package dialog and read by the click handlers. An ActivityEvent of type
 * UPDATE_ACT and the end of the start-time countdown both rerun isMainProcess to refresh the page.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ActivityEvent;
import com.meltadex.ucar.presenter.VotePresenter;
import com.meltadex.ucar.presenter.VoteView;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityDetailResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.ActivityStep;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.model.club.GoodsDetail;
import com.meltadex.ucar.model.club.ProductDetail;
import com.meltadex.ucar.model.club.ProductIntro;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.model.club.UserActModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubMemberAdapter;
import com.meltadex.ucar.ui.adapter.ProductDetailAdapter2;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.goods.GoodsVideoActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CountdownView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ActPackageDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements VoteView to receive upvote results from VotePresenter, and OnTabSelectListener for
 * the two-tab bar.
 */
public class WelfareDetailActivity extends BaseActivity
        implements View.OnClickListener, VoteView, OnTabSelectListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mLlBottom;
    @BindView(R.id.fl_kefu)
    FrameLayout mFlKeFu;
    //倒计时
    @BindView(R.id.cv_countdownView)
    CountdownView mCountdownView;
    //行动按钮
    @BindView(R.id.ll_act_action)
    LinearLayout mLlAction;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_status_str)
    TextView mTvStatusStr;
    //行动文案
    @BindView(R.id.tv_action)
    TextView mTvAction;

    private ArrayList<TabItem> tabItems;
    /**
     * Two titles give two tabs: tab 0 stands for the header row at list position 0 and tab 1 for
     * the product rows below it, a mapping used by onTabSelect and the scroll listener.
     */
    private String[] tabTitles = {"活动", "详情"};
    /**
     * Holds the first visible list position seen when scrolling last stopped.
     */
    private int scrollOffset = 0;
    private boolean hasLoaded = false;
    /**
     * Header row inflated once and given to goodsAdapter as its header; onTabSelect scrolls by its
     * height to reach the product rows.
     */
    private View headerView;
    private ImageView ivActBg;
    private TextView tvActTitle;
    private TextView tvActSubtitle;
    private TextView tvActEndTime;
    private TextView tvActCount;
    private TextView tvActSignFee;
    private TextView tvActPeople;
    private TextView tvActLocation;
    private TextView tvUserType;
    private LinearLayout llPeople;
    private LinearLayout llLocation;
    private LinearLayout llAvatarLayout;
    private RecyclerView avatarRecycle;
    private View line1;
    private View line2;
    private View line8;
    /**
     * Activity id from the launching intent's "actId" extra; sent with the detail request and the
     * upvote item, and passed on to WelfareUserActivity.
     */
    private String actId;
    private ProductDetailAdapter2 goodsAdapter;
    /**
     * Backing list handed to goodsAdapter; bindActivity clears and refills this same instance
     * rather than replacing it.
     */
    private List<ProductDetail> goodsList;

    /**
     * Set only from a reply whose activity is non-null, so it stays null until the first such
     * reply; openTarget and the upvote path check it for null before use.
     */
    private ActivityModel activity;
    private UserActModel userAct;
    //-1 已报名 1 我要参加 2 邀请好友 3 我已中奖 4 活动预告
    private int actionState = 1;
    /**
     * "ucar" plus the founder's user id from the last reply; while it is null the customer-service
     * button opens a chat with "ucar" plus the session's help id instead.
     */
    private String founderId;
    private ClubMemberAdapter memberAdapter;

    /**
     * Tip dialog and package dialog are each created on first use and then reused.
     */
    private TipDialog tipDialog3;

    private VotePresenter favoritePresenter;
    private ActPackageDialog packageDialog;

    /**
     * JSON of the package picked in the package dialog, passed to ActSignUpActivity; null until a
     * package is picked.
     */
    private String packagesJson;

    /**
     * Builds the screen's views once: lists, tab data, header views, click listeners, the
     * countdown-end handler, the product adapter and the scroll listener. It must run before
     * isMainProcess, because the reply handlers write into goodsList, goodsAdapter and the header
     * views created here.
     */
    private void clearSemiTransparentStatusBar() {
        tabItems = new ArrayList<>();
        goodsList = new ArrayList<>();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(WelfareDetailActivity.this));

        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], 0, 0));
        }

        mTabLayout.setTabData(tabItems);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        // The list's parent supplies layout params for the inflated header, but it is not attached
        // there because the adapter shows it as a row.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_welfare_detail, (ViewGroup) mRecyclerView.getParent(), false);
        ivActBg = (ImageView) headerView.findViewById(R.id.iv_act_bg);
        tvActTitle = (TextView) headerView.findViewById(R.id.tv_act_title);
        tvActSubtitle = (TextView) headerView.findViewById(R.id.tv_act_official);
        tvActEndTime = (TextView) headerView.findViewById(R.id.tv_act_endtime);
        tvActCount = (TextView) headerView.findViewById(R.id.tv_act_count);
        tvActSignFee = (TextView) headerView.findViewById(R.id.tv_act_sign_fee);
        tvActPeople = (TextView) headerView.findViewById(R.id.tv_act_people);
        tvActLocation = (TextView) headerView.findViewById(R.id.tv_act_location);
        llPeople = (LinearLayout) headerView.findViewById(R.id.ll_people);
        llLocation = (LinearLayout) headerView.findViewById(R.id.ll_location);
        tvUserType = (TextView) headerView.findViewById(R.id.tv_user_type);
        avatarRecycle = (RecyclerView) headerView.findViewById(R.id.avatar_recycle);
        llAvatarLayout = (LinearLayout) headerView.findViewById(R.id.ll_avatar_layout);
        line1 = headerView.findViewById(R.id.line1);
        line2 = headerView.findViewById(R.id.line2);
        line8 = headerView.findViewById(R.id.line_8);
        avatarRecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tvActLocation.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
        mFlKeFu.setOnClickListener(this);
        mLlAction.setOnClickListener(this);
        llAvatarLayout.setOnClickListener(this);

        mCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView countdownView) {
                // In the open state the countdown runs to endtime, and before the start it runs to
                // starttime; so when it ends while now is still before endtime, it was the start
                // countdown that finished.
                if (activity != null && System.currentTimeMillis() < activity.endtime) {
                    // The countdown to the start has ended, so reload to show the open state.
                    isMainProcess();
                    return;
                }
                // Otherwise the end countdown finished: the action bar stops taking clicks and
                // shows the registration-closed text.
                mIvIcon.setVisibility(View.GONE);
                mLlAction.setClickable(false);
                mLlAction.setBackgroundColor(Color.parseColor("#96989D"));
                mTvAction.setText("报名已截止");
            }
        });

        goodsAdapter = new ProductDetailAdapter2(this, goodsList, new ItemClickListener2() {
            @Override
            public void onItemClick(View v, int pos) {
                Intent intent2 = new Intent(WelfareDetailActivity.this, GoodsVideoActivity.class);
                Bundle b = new Bundle();
                // Passes the clicked product as "data" and the activity title as "goodsname" to
                // GoodsVideoActivity.
                b.putSerializable("data", goodsList.get(pos));
                intent2.putExtras(b);
                intent2.putExtra("goodsname", tvActTitle.getText().toString());
                startActivity(intent2);
            }
        });

        goodsAdapter.setHeaderView(headerView);
        //主动测量
        headerView.measure(0, 0);
        // 设置适配器
        mRecyclerView.setAdapter(goodsAdapter);
        // Keeps the tab bar in step with manual scrolling; the tab is only updated once the list
        // stops scrolling.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //监听RecyclerView滚动状态
                super.onScrollStateChanged(recyclerView, newState);
                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    scrollOffset = layoutManager.findFirstVisibleItemPosition();
                    // Position 0 is the header, so tab 0 is selected only while the header is
                    // still the first visible row; any product row at the top selects tab 1.
                    if (scrollOffset == 0) {
                        mTabLayout.setCurrentTab(0);
                    } else {
                        mTabLayout.setCurrentTab(1);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        // Registered before the first request so UPDATE_ACT events can trigger reloads; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        actId = getIntent().getStringExtra("actId");
        clearSemiTransparentStatusBar();
        isMainProcess();
    }

    /**
     * Returns how far the list has scrolled, as first visible position times that row's height
     * minus its top offset. Example: the header is first visible with its top at -200 px, so 0 *
     * height + 200 = 200 px.
     */
    private int readScreenSize() {
        //获取RecyclerView滚动的坐标
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        //获取第一个显示的Item的位置
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        //获取指定位置的view
        View view = layoutManager.findViewByPosition(firstItemPosition);
        //按Item高度估算滚动距离，要求每个Item高度固定
        return firstItemPosition * view.getHeight() - view.getTop();
    }

    /**
     * Shows the package picker bottom dialog. On the first call it parses activity.packages as a
     * JSON list of GoodsDetail and builds the dialog; later calls reuse that dialog and the list
     * parsed then. onClick calls it only when activity is non-null and packages is non-empty.
     */
    private void registerCloseDialogReceiver() {
        if (packageDialog == null) {
            Gson gson = new Gson();
            final List<GoodsDetail> goods = gson.fromJson(activity.packages,
                    new TypeToken<List<GoodsDetail>>() {
                    }.getType());


            packageDialog = new ActPackageDialog(this, R.style.MyDialogStyleBottom,
                    goods, new ItemClickListener2() {
                @Override
                public void onItemClick(View v, int pos) {
                    // Only the sign-up button of a package row reacts: the chosen package is
                    // stored as JSON in packagesJson, then openTarget(2) opens the next screen.
                    switch (v.getId()) {
                        case R.id.tv_sign_up_now:
                            GoodsDetail pack = goods.get(pos);
                            Gson gson = new Gson();
                            packagesJson = gson.toJson(pack);
                            openTarget(2);
                            break;
                    }
                }
            });
        }
        DialogUtils.showBottomDialog(packageDialog);
    }

    /**
     * Used for the preview state: records an upvote of this activity for the current user through
     * VotePresenter, which is created on first use; nothing happens while activity is null.
     */
    private void unregisterCloseDialogReceiver() {
        if (activity != null) {
            if (favoritePresenter == null) {
                favoritePresenter = new VotePresenter(this, this);
            }
            CTResItem item = new CTResItem();
            // The flag carries the current time in milliseconds as a string.
            item.upvoteflag = System.currentTimeMillis() + "";
            item.favtoid = actId;
            item.favtotype = "activity";
            item.userid = session.getUserId();
            item.clubid = activity.clubid;
            favoritePresenter.upvote(item);
        }
    }

    /**
     * Shows the invite-friends tip dialog, which is built on the first call and reused afterwards.
     */
    private void initImStatusListener() {
        if (tipDialog3 == null) {
            tipDialog3 = new TipDialog(this, R.style.MyDialogStyle, "温馨提示",
                    "请去微信搜索小程序“乐行”邀请好友，增加中奖概率");
        }
        DialogUtils.showDialog(tipDialog3);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welfare_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_act_location:
                openTarget(1);
                break;
            case R.id.ll_avatar_layout:
                openTarget(3);
                break;
            case R.id.ll_act_action:
                // The action bar needs a logged-in user who belongs to at least one club;
                // otherwise a toast explains why nothing opened.
                if (session.isLoggedIn()) {
                    if (session.getClubs().size() > 0) {
                        // Dispatch on actionState: 2 shows the invite tip, 4 upvotes, -1 does
                        // nothing, and any other state signs up, either straight away or through
                        // the package dialog when the activity lists packages.
                        if (actionState == 2) {
                            initImStatusListener();
                        } else if (actionState == 4) {
                            //活动预告，只收藏
                            unregisterCloseDialogReceiver();
                        } else if (actionState != -1) {
                            if (activity == null || TextUtils.isEmpty(activity.packages)) {
                                //我要参加
                                openTarget(2);
                            } else {
                                //显示套餐选择
                                registerCloseDialogReceiver();
                            }
                        }
                    } else {
                        showToast("该活动仅限车友会成员参加");
                    }
                } else {
                    showToast("请先登录");
                }
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_kefu:
                // Chats with the activity founder when a reply supplied one, else with the
                // session's help account.
                ChatActivity.start(WelfareDetailActivity.this, founderId == null ? "ucar" + session.getHelpId() : founderId,
                        TIMConversationType.C2C,
                        null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tab 0 scrolls back to the header; tab 1 scrolls down by whatever part of the header is
        // still on screen.
        if (position == 0) {
            mRecyclerView.smoothScrollToPosition(0);
        } else {
            //滚动到详情部分
            int screenSize = readScreenSize();
            // Example: header height 900 px and readScreenSize 200 px gives a scroll of 900 - 200
            // = 700 px, which brings the first product row to the top; at the very top
            // readScreenSize is 0 and the scroll is the full 900 px.
            mRecyclerView.smoothScrollBy(0,
                    screenSize == 0 ? headerView.getHeight() : headerView.getHeight() - screenSize);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVoteChanged(int position) {
        // Shown when the preview upvote is reported as changed.
        showToast("感谢您的支持，乐行将在活动开始报名后周知您");
    }

    @Override
    public void onVoteListLoaded(ZoneResListResp respData) {

    }

    @Subscribe
    public void onEvent(ActivityEvent event) {
        // Only UPDATE_ACT events reload; other types are ignored.
        if (event.type == ActivityEvent.ActionType.UPDATE_ACT) {
            //刷新活动
            isMainProcess();
        }
    }

    /**
     * The adapter is created on the first call; later calls replace it with one for the new list.
     */
    private void bindMembers(List<ClubDefaultMemberModel> memberModels) {
        if (memberAdapter == null) {
            memberAdapter = new ClubMemberAdapter(this, memberModels);
            avatarRecycle.setAdapter(memberAdapter);
        } else {
            memberAdapter = new ClubMemberAdapter(this, memberModels);
            avatarRecycle.setAdapter(memberAdapter);
        }
    }

    /**
     * Picks one of five states by testing in order: preview (status 0), now past endtime, now past
     * deadline, now before starttime, else open. A test is reached only when all earlier ones
     * failed, so an activity whose endtime has passed shows the ended state even though its
     * deadline has passed too. actionState is written only in the preview, won and open branches.
     */
    private void updateStatus(ActivityDetailResp detail) {
        ActivityModel model = detail.activity;

        if (model.status == 0) {
            //活动预告
            mIvIcon.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.GONE);
            mTvStatusStr.setVisibility(View.VISIBLE);
            mTvAction.setText("想去");
            mTvStatusStr.setText("活动预告中");
            mLlAction.setBackgroundColor(Color.parseColor("#EF4070"));
            actionState = 4;
        } else if (System.currentTimeMillis() > model.endtime) {
            mIvIcon.setVisibility(View.GONE);
            mCountdownView.setVisibility(View.GONE);
            mTvStatusStr.setVisibility(View.VISIBLE);
            // With a user record the ended state depends on whether the user won; without one the
            // action bar is hidden and the plain ended text is shown.
            if (detail.useract != null) {
                //不为空，判断是否中奖
                if (detail.useract.status == 10) {
                    //中奖
                    mLlAction.setVisibility(View.VISIBLE);
                    mTvStatusStr.setText("恭喜您中奖了");
                    mTvAction.setText("我要领奖");
                    actionState = 3;
                } else {
                    //未中奖
                    mLlAction.setVisibility(View.GONE);
                    // Subtype 1, the same subtype that gets the invite-friends action while open,
                    // shows the not-won text; other subtypes show the plain ended text.
                    if (model.subtype == 1) {
                        mTvStatusStr.setText("很遗憾您未中奖");
                    } else {
                        mTvStatusStr.setText("活动已结束");
                    }
                }
            } else {
                mLlAction.setVisibility(View.GONE);
                mTvStatusStr.setText("活动已结束");
            }
        } else if (System.currentTimeMillis() > model.deadline) {
            // Deadline passed but activity not over: no countdown and no action bar.
            mCountdownView.setVisibility(View.GONE);
            mTvStatusStr.setVisibility(View.VISIBLE);
            mLlAction.setVisibility(View.GONE);
            mTvStatusStr.setText("报名已截止");
        } else if (model.starttime > System.currentTimeMillis()) {
            mCountdownView.setVisibility(View.VISIBLE);
            mTvStatusStr.setVisibility(View.GONE);
            mLlAction.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.GONE);
            mLlAction.setBackgroundColor(Color.parseColor("#96989D"));
            mTvAction.setText("活动未开始");
            // Counts down to starttime; when it reaches zero, the onEnd handler reloads so this
            // method picks the open branch.
            long time = model.starttime - System.currentTimeMillis();
            mCountdownView.start(time);
        } else {
            mCountdownView.setVisibility(View.VISIBLE);
            mTvStatusStr.setVisibility(View.GONE);
            mLlAction.setVisibility(View.VISIBLE);
            mIvIcon.setVisibility(View.GONE);

            mLlAction.setBackgroundColor(Color.parseColor("#00BEEC"));
            // A user record with status above 0 counts as already signed up; subtype 1 then offers
            // invite-friends, other subtypes show the signed-up label.
            if (detail.useract != null && detail.useract.status > 0) {
                //邀请好友
                if (model.subtype == 1) {
                    mTvAction.setText("邀请好友");
                    actionState = 2;
                } else {
                    //已报名
                    actionState = -1;
                    mTvAction.setText("已报名");
                }
            } else {
                mTvAction.setText("我要参加");
                actionState = 1;
            }

            // Counts down to endtime; when it reaches zero, the onEnd handler disables the action
            // bar.
            long time = model.endtime - System.currentTimeMillis();
            mCountdownView.start(time);
        }
    }

    /**
     * Fills the header and product rows from one reply, then calls updateStatus for the action
     * bar; isMainProcess calls it only when the reply's activity is non-null.
     */
    private void bindActivity(ActivityDetailResp detail) {
        ActivityModel model = detail.activity;
        // model.intro holds JSON for a ProductIntro; when it parses to null, as Gson returns for a
        // null string, the previous product rows stay.
        ProductIntro intro = new Gson().fromJson(model.intro, ProductIntro.class);
        if (intro != null) {
            goodsList.clear();
            goodsList.addAll(intro.detail);
            mRecyclerView.smoothScrollToPosition(0);
            goodsAdapter.notifyDataSetChanged();
        }
        // Example: adultcnt 12 and userlimit 50 give "已报名12人/限50人"; a userlimit of 0 or below
        // shows the unlimited text.
        if (model.userlimit > 0) {
            tvActCount.setText("已报名" + model.adultcnt + "人/限" + model.userlimit + "人");
        } else {
            tvActCount.setText("无限制");
        }
        // jointype 10 hides the whole bottom bar, action button and customer-service button
        // included.
        if (model.jointype == 10) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(DialogUtils.getImageUrl(model.cover, 0)).placeholder(R.color.random_1).into(ivActBg);
        tvActTitle.setText(model.title);
        tvActSubtitle.setText(model.subtitle);
        String time = DateUtils.formatTime(model.deadline, DateUtils.DATETIME_PATTERN);
        tvActEndTime.setText(time);
        // A non-empty feestr wins; otherwise adultfee 0 shows the free text and, for example,
        // adultfee 30 shows "￥30".
        if (!TextUtils.isEmpty(model.feestr)) {
            tvActSignFee.setText(model.feestr);
        } else {
            tvActSignFee.setText(model.adultfee == 0 ? "免费" : "￥" + model.adultfee);
        }

        if (model.userlist != null && model.userlist.size() > 0) {
            llAvatarLayout.setVisibility(View.VISIBLE);
            line8.setVisibility(View.VISIBLE);
            // The first user's status alone picks the list title, winners for 10 and participants
            // otherwise; openTarget(3) later passes this title to WelfareUserActivity.
            if (model.userlist.get(0).status == 10) {
                tvUserType.setText("中奖名单");
            } else {
                tvUserType.setText("已参加车友");
            }
            List<ClubDefaultMemberModel> members = new ArrayList<>();
            // Each UserProfile is copied into a member model with viewType 1 for the horizontal
            // avatar list.
            for (UserProfile item : model.userlist) {
                ClubDefaultMemberModel defaultMemberModel = new ClubDefaultMemberModel();
                defaultMemberModel.avatar = item.avatar;
                defaultMemberModel.name = item.name;
                defaultMemberModel.gender = item.gender;
                defaultMemberModel.viewType = 1;
                defaultMemberModel.status = item.status;
                members.add(defaultMemberModel);
            }
            bindMembers(members);
        } else {
            llAvatarLayout.setVisibility(View.GONE);
            line8.setVisibility(View.GONE);
        }
        // Runs after the header is filled; it sets the action bar and actionState for this reply.
        updateStatus(detail);

        if (TextUtils.isEmpty(model.conditionstr)) {
            llPeople.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        } else {
            tvActPeople.setText(model.conditionstr);
            llPeople.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }

        // The location row shows only when the activity has marks; isMainProcess then sets its
        // text to the user's chosen mark.
        if (model.marks == null || model.marks.size() == 0) {
            llLocation.setVisibility(View.GONE);
        } else {
            llLocation.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts a screen for the current activity: type 1 opens the location screen, type 2 opens the
     * award screen (actionState 3) or the sign-up screen, and type 3 opens the participant list.
     * Each intent carries the activity as "data" and its clubid as "clubId"; nothing starts while
     * activity is null.
     */
    private void openTarget(int type) {
        if (activity != null) {
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("data", activity);
            if (type == 1) {
                intent.setClass(this, ActLocationActivity.class);
                intent.putExtra("fromTag", "WelfareDetailActivity");
                b.putSerializable("useract", userAct);
            } else if (type == 2) {
                if (actionState == 3) {
                    intent.setClass(this, GetAwardActivity.class);
                    intent.putExtra("mishu", activity.mishu);
                } else if (actionState == 2) {
                    // Invite-friends state opens no screen here; onClick shows the tip dialog for
                    // it instead.
                    return;
                } else {
                    intent.setClass(this, ActSignUpActivity.class);
                    // packagesJson is null unless a package was picked in the package dialog.
                    intent.putExtra("packages", packagesJson);
                }
            } else if (type == 3) {
                intent.setClass(this, WelfareUserActivity.class);
                intent.putExtra("title", tvUserType.getText().toString());
                intent.putExtra("actid", actId);
            }
            intent.putExtra("clubId", activity.clubid);
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    private void isMainProcess() {
        // Requests the activity detail for the session user and actId; the result is extracted
        // from the response and delivered through the scheduler transformer to the callback below.
        api.getActDetails(session.getUserId(), actId)
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<ActivityDetailResp>() {

                    @Override
                    public void onSuccess(ActivityDetailResp data) {
                        // The activity is stored and bound first, because the user-record step
                        // below reads activity.marks.
                        if (data.activity != null) {
                            activity = data.activity;
                            bindActivity(data);
                        }
                        if (data.useract != null) {
                            userAct = data.useract;
                            if (activity.marks != null && activity.marks.size() > 0) {
                                for (ActivityStep item : activity.marks) {
                                    // Location text becomes the title of the first mark whose id
                                    // equals the user's markid.
                                    if (userAct.markid.equals(item.id)) {
                                        tvActLocation.setText(item.title);
                                        break;
                                    }
                                }
                            }
                        }
                        if (data.founder != null) {
                            // Stored with the "ucar" prefix so the customer-service click can use
                            // it directly as the chat target.
                            founderId = "ucar" + data.founder.userid;
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors are handled by ErrorToaster with this activity and a null
                        // fallback; the page keeps whatever it showed before.
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }
}
