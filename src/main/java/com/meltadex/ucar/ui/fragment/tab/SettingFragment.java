/*
 * Drives the user-profile tab: it inflates and caches one root view, binds its widgets through
 * ButterKnife, fills them from the stored profile and routes taps to other screens. onResume
 * either asks UserInfoPresenter for a fresh profile or draws the logged-out state. The result
 * arrives in showUserInfo, which saves the profile into appHelper and calls bindUserProfile. Taps
 * pass through onClick to startPage, which maps a small integer code to an activity, or to the
 * login screen when nobody is logged in. A guide overlay over the avatar is scheduled from
 * setUserVisibleHint once the view exists.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.account.UserInfoPresenter;
import com.meltadex.ucar.account.UserInfoView;
import com.meltadex.ucar.http.protocal.UserProfileResp;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.club.activities.MyActListActivity;
import com.meltadex.ucar.ui.club.engineerask.ArrivedActivity;
import com.meltadex.ucar.ui.club.engineerask.AskReportActivity;
import com.meltadex.ucar.ui.club.engineerask.EngineerAskListActivity;
import com.meltadex.ucar.ui.club.goods.MyOrderActivity;
import com.meltadex.ucar.ui.club.problem.MyProblemActivity;
import com.meltadex.ucar.ui.roadbook.RoadBookActivity;
import com.meltadex.ucar.ui.setting.MyCarListActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.ui.setting.SettingActivity;
import com.meltadex.ucar.ui.setting.TestActivity;
import com.meltadex.ucar.ui.setting.UserInformationActivity;
import com.meltadex.ucar.ui.setting.contribution.CheMengMemberActivity;
import com.meltadex.ucar.ui.setting.contribution.ContributionActivity;
import com.meltadex.ucar.ui.setting.coupon.CouponActivity;
import com.meltadex.ucar.ui.setting.wallet.MyWalletActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.highlight.Guide.GuideCallback;
import com.meltadex.ucar.widget.highlight.Guide.GuideOverlay;
import com.meltadex.ucar.widget.highlight.Guide.GuidePosition;
import com.meltadex.ucar.widget.highlight.Guide.GuideShape;
import com.meltadex.ucar.widget.CircleTransform;

public class SettingFragment extends BaseFragment implements View.OnClickListener, UserInfoView {

    private final String tag = "SettingFragment";
    /**
     * Set once the logged-out placeholders are drawn, so repeated resumes while logged out skip
     * redrawing them. Cleared whenever a resume finds a logged-in user, so a later logout draws
     * them again.
     */
    private boolean loggedOutShown;
    @BindView(R.id.tv_un_read)TextView mTvUnRead;
    @BindView(R.id.tv_name)TextView mTvUserName;
    @BindView(R.id.cv_avatar)RelativeLayout mRlAvatar;
    @BindView(R.id.ll_club_member)LinearLayout mLlMember;
    @BindView(R.id.iv_avatar)ImageView mIvUserIcon;
    @BindView(R.id.ll_coupon)LinearLayout mLlCoupon;
    @BindView(R.id.ll_my_car) LinearLayout mLlMyCar;
    @BindView(R.id.ll_order) LinearLayout mLlOrder;
    @BindView(R.id.ll_wallet) LinearLayout mLlWallet;
    @BindView(R.id.ll_contribution) LinearLayout mLlContribution;
    @BindView(R.id.ll_karting) LinearLayout mLlKarting;

    @BindView(R.id.ll_activity) LinearLayout mLlMyAct;
    @BindView(R.id.fl_setting) FrameLayout mFlSetting;
    @BindView(R.id.iv_gender)  ImageView mIvGender;
    @BindView(R.id.iv_level)  ImageView mIvLevel;
    @BindView(R.id.tv_level)  TextView mTvLevel;
    @BindView(R.id.ll_ask_answer)  LinearLayout mLlAsk;
    @BindView(R.id.ll_my_ask)  LinearLayout mLlMyAsk;
    @BindView(R.id.ll_arrived)  LinearLayout mLlArrived;
    /**
     * Cached across onCreateView calls, so inflation, binding and listener setup run once per
     * fragment instance.
     */
    private View rootView;
    /**
     * Becomes true at the first onViewCreated and never resets. setUserVisibleHint checks it
     * because the hint can arrive before the view exists.
     */
    private boolean viewCreated;
    private UserInfoPresenter profilePresenter;
    /**
     * Kept in a field so the confirm callback can dismiss the overlay it belongs to.
     */
    private GuideOverlay guideOverlay;

    private void loadProfile() {
        if (this.profilePresenter == null) {
            this.profilePresenter = new UserInfoPresenter(this, this.getActivity());
        }
        // Each call requests the profile again with the current user id. The answer comes back
        // through showUserInfo, since the presenter was given this fragment as its view.
        this.profilePresenter.loadUserInfo(this.appHelper.getUserId());
    }

    /**
     * Codes 0 to 13 and -1 each select a target. A logged-in user with any other code gets no
     * navigation. A logged-out user goes to the login screen whatever the code: tapping the wallet
     * row (code 5) while logged out opens RegisterLoginActivity tagged with this fragment's name.
     */
    private void startPage(int paramInt) {
        Intent localIntent = new Intent();
        if (this.appHelper.isLoggedIn()) {
            if (paramInt == 0) {
                localIntent.setClass(getActivity(), SettingActivity.class);
            } else if (paramInt == 1) {
                localIntent.setClass(getActivity(), UserInformationActivity.class);
            } else if (paramInt == 2) {
                localIntent.setClass(getActivity(), CheMengMemberActivity.class);
            } else if (paramInt == 3) {
                localIntent.setClass(getActivity(), MyCarListActivity.class);
            } else if (paramInt == 4) {
                localIntent.setClass(getActivity(), MyOrderActivity.class);
                localIntent.putExtra("position", 0);
            } else if (paramInt == 5) {
                localIntent.setClass(getActivity(), MyWalletActivity.class);
            } else if (paramInt == 6) {
                localIntent.setClass(getActivity(), ContributionActivity.class);
            } else if (paramInt == 7) {
                localIntent.setClass(getActivity(), MyProblemActivity.class);
            } else if (paramInt == 8) {
                localIntent.setClass(getActivity(), CouponActivity.class);
            } else if (paramInt == 9) {
                localIntent.setClass(getActivity(), MyActListActivity.class);
            } else if (paramInt == -1) {
                //测试代码：
                localIntent.setClass(getActivity(), TestActivity.class);
            } else if (paramInt == 10) {
                // 卡丁圈主页
                localIntent.setClass(getActivity(), RoadBookActivity.class);
            } else if (paramInt == 11) {
                localIntent.setClass(getActivity(), AskReportActivity.class);
                localIntent.putExtra("userid",appHelper.getUserId());
            } else if (paramInt == 12) {
                localIntent.setClass(getActivity(), EngineerAskListActivity.class);
            } else if (paramInt == 13) {
                localIntent.setClass(getActivity(), ArrivedActivity.class);
            }else {
                // For an unknown code, returns before startActivity so that an intent with no
                // target class is never launched.
                return;
            }

        } else {
            localIntent.setClass(getActivity(), RegisterLoginActivity.class);
            localIntent.putExtra("fromTag", "SettingFragment");
        }
        startActivity(localIntent);
    }

    /**
     * Shows the logged-out look: it hides the badge, puts the register/login prompt in the name
     * slot and loads the default avatar from resources.
     */
    private void showLoggedOutState() {
        this.loggedOutShown = true;
        this.mTvUnRead.setVisibility(View.GONE);
        this.mTvUserName.setText("注册登录");
        Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.user_default_avatar)).into(this.mIvUserIcon);
    }

    private void scheduleGuide() {

        boolean mShowGuideRequired;
            // The stored flag is written only when the user confirms the guide. Until then, every
            // qualifying call schedules the overlay again.
            mShowGuideRequired = !loadingHelper.getBoolean("setting_guide", false);


        if (mShowGuideRequired){

                Handler localHandler = new Handler();

                    Runnable local1 = new Runnable() {
                        @Override
                        public void run() {
                            SettingFragment.this.showGuide();
                        }
                    };

                    // The 300 ms delay lets the page settle before the overlay is anchored to the
                    // avatar. The Handler posts to the looper of the calling thread.
                    localHandler.postDelayed(local1, 300);
            }
    }

    private void showGuide() {
        this.guideOverlay = new GuideOverlay(getActivity(), false);
        // Anchors the overlay on the avatar with a circular cut-out and places the guide layout
        // below it. Confirming records the flag and then closes the overlay.
        this.guideOverlay.setUp(this.mRlAvatar, R.layout.setting_guide, GuidePosition.BOTTOM, GuideShape.CIRCULAR, 0, 20, new GuideCallback() {
            @Override
            public void onConfirm() {
                loadingHelper.putBoolean("setting_guide", true);
                guideOverlay.dismiss();
            }
        });
        this.guideOverlay.show();
    }

    /**
     * Fills the header from the profile kept in appHelper. The first block runs only when a user
     * is logged in and a profile exists. The second block checks only that a profile exists, so it
     * also applies to a cached profile after logout.
     */
    private void bindUserProfile() {
        if (this.appHelper.isLoggedIn()) {
            UserProfile profile = this.appHelper.getSecret().profile;
            if (profile != null) {
                if (TextUtils.isEmpty(profile.name)) {
                    // When the profile has no name, the formatted phone number is shown as the
                    // display name.
                    this.mTvUserName.setText(DialogUtils.formatPhone(profile.phone));
                } else {
                    this.mTvUserName.setText(profile.name);
                }
                if (!TextUtils.isEmpty(profile.avatar)) {
                    CircleTransform tranform = new CircleTransform(getActivity());
                    // Requests the avatar at size 320, cropped into a circle, with the default
                    // avatar shown while it loads.
                    Glide.with(getActivity()).load(DialogUtils.buildImageUrl(profile.avatar, 320)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{tranform}).placeholder(R.mipmap.user_default_avatar).into(this.mIvUserIcon);
                } else {
                    Glide.with(getActivity()).load(Integer.valueOf(R.mipmap.user_default_avatar)).into(this.mIvUserIcon);
                }
                // Gender 2 shows the female icon, any other positive value shows the male icon,
                // and zero or below hides the icon.
                if (profile.gender > 0) {
                    this.mIvGender.setVisibility(View.VISIBLE);
                    if (profile.gender == 2) {
                        this.mIvGender.setImageResource(R.mipmap.buy_detail_female);
                    }else {
                        this.mIvGender.setImageResource(R.mipmap.buy_detail_man);
                    }
                } else {
                    this.mIvGender.setVisibility(View.GONE);
                }
            }
        }
        if(this.appHelper.getSecret().profile != null){

            if (this.appHelper.getSecret().profile.haspwd == 0 ) {

                this.mTvUnRead.setVisibility(View.VISIBLE);

            } else {

                this.mTvUnRead.setVisibility(View.GONE);
            }

            //角色为2，显示 入驻；角色为3,显示 我的问答
            mLlArrived.setVisibility(View.GONE);
            // Both role entries are hidden first, so a role change never leaves the previous one
            // showing. Roles other than 2 and 3 keep both hidden.
            mLlMyAsk.setVisibility(View.GONE);

            if(this.appHelper.getSecret().profile.role == 2){
                mLlArrived.setVisibility(View.VISIBLE);
            }else if(this.appHelper.getSecret().profile.role == 3){
                mLlMyAsk.setVisibility(View.VISIBLE);
            }

            int ptlevel = this.appHelper.getSecret().profile.ptlevel;

            // The tiers run without gaps from 0. For example, ptlevel 17 fails the first two
            // ranges, matches 15 to 19 and gets the ptlevel_15 icon, and every value of 40 or more
            // shares the top tier. A negative value matches no range and leaves the previous label
            // and icon in place.
            if(ptlevel >= 0 && ptlevel < 10){

                mTvLevel.setText("预备会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_00);

            } else if(ptlevel >= 10 && ptlevel < 15){

                mTvLevel.setText("普通会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_10);

            }else if(ptlevel >= 15 && ptlevel < 20){

                mTvLevel.setText("认证会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_15);

            }else if(ptlevel >= 20 && ptlevel < 30){

                mTvLevel.setText("白银会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_20);

            }else if(ptlevel >= 30 && ptlevel < 40){

                mTvLevel.setText("黄金会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_30);

            }else if(ptlevel >= 40){

                mTvLevel.setText("钻石会员");
                mIvLevel.setImageResource(R.mipmap.ptlevel_40);
            }
        }
    }

    /**
     * Each bound clickable row sends its taps to this fragment's onClick; the name, level and
     * gender views get no listener.
     */
    private void bindClickListeners() {
        this.mFlSetting.setOnClickListener(this);
        this.mIvUserIcon.setOnClickListener(this);
        mLlMyCar.setOnClickListener(this);
        mLlMyAct.setOnClickListener(this);
        mLlWallet.setOnClickListener(this);
        mLlOrder.setOnClickListener(this);
        mLlContribution.setOnClickListener(this);
        mLlMember.setOnClickListener(this);
        mLlKarting.setOnClickListener(this);

        mLlCoupon.setOnClickListener(this);
        mLlAsk.setOnClickListener(this);
        mLlMyAsk.setOnClickListener(this);
        mLlArrived.setOnClickListener(this);

    }

    @Override
    public void showUserInfo(UserProfileResp resp) {
        if (resp != null) {
            // The whole profile is replaced and persisted before rebinding, so the header and
            // later reads of appHelper see the same data. A null resp.profile makes
            // bindUserProfile skip both of its blocks.
            this.appHelper.getSecret().profile = resp.profile;
            this.appHelper.save();
            bindUserProfile();
        }
    }

    @Override
    public void onClick(View paramView) {
        // Each case turns a view id into a startPage code; ids not listed return without
        // navigating.
        switch (paramView.getId()) {
            default:
                return;
            case R.id.fl_setting://设置页面：
                startPage(0);
                break;
            case R.id.iv_avatar://用户个人信息编辑页：
                startPage(1);
                break;
            case R.id.ll_club_member://车盟会员详情页：
                startPage(2);
                break;
            case R.id.ll_my_car://我的车辆列表页：
                startPage(3);
                break;
            case R.id.ll_order://订单列表页：
                startPage(4);
                break;
            case R.id.ll_wallet://余额消耗详情页：
                startPage(5);
                break;
            case R.id.ll_contribution://贡献值消耗详情页：
                startPage(6);
                break;
            case R.id.ll_ask_answer: //我要提问
                startPage(11);
                break;
            case R.id.ll_coupon://优惠券列表页：
                startPage(8);
                break;
            case R.id.ll_karting://卡丁圈列表页：
                try{
                    // The karting page opens only when experience equals 1. If the profile is
                    // absent, the dereference throws and the catch shows the same not-open toast.
                    if(this.appHelper.getSecret().profile.experience == 1){
                        startPage(10);
                    }else{
                        showToast("暂未开放！");
                    }
                } catch(Exception e){
                    showToast("暂未开放！");
                    e.printStackTrace();
                }
                break;
            case R.id.ll_activity://我的活动列表页：
                startPage(9);
                break;
            case R.id.ll_my_ask:  //我的问答
                startPage(12);
                break;
            case R.id.ll_arrived:  //  入驻
                startPage(13);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_user_profile, viewGroup, false);
            ButterKnife.bind(this, this.rootView);
            bindClickListeners();
        }
        // A View may have only one parent, so the cached view is detached from the container it
        // was last added to before it is returned for reuse.
        ViewGroup localViewGroup = (ViewGroup) this.rootView.getParent();
        if (localViewGroup != null) {
            localViewGroup.removeView(this.rootView);
        }
        return this.rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, the membership row is shown and the profile is refreshed on every
        // resume. When logged out, the row becomes INVISIBLE but keeps its space, and the
        // placeholders are drawn once per logout.
        if (this.appHelper.isLoggedIn()) {
            this.loggedOutShown = false;
            this.mLlMember.setVisibility(View.VISIBLE);
            loadProfile();
        } else {
            this.mLlMember.setVisibility(View.INVISIBLE);
            if (!this.loggedOutShown) {
                showLoggedOutState();
            }
        }
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        if (!this.viewCreated) {
            this.viewCreated = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The guide is considered only when the page is visible, its view has been created and a
        // user is logged in; all three must hold at the moment the hint changes.
        if ((getUserVisibleHint()) && (this.viewCreated) && (this.appHelper.isLoggedIn())) {
            scheduleGuide();
        }
    }
}
