/*
 * Shows one activity's travel note: a header with cover image, title, dates, fee, participant
 * count and up to five avatars, followed by the note's marks in a SuperRecyclerView, plus sharing
 * to WeChat. initData hands actId to TravelDetailPresenter, which calls back onDetailLoaded. Gson
 * then parses the travelnote JSON into travel and marks, and only after that are the adapter and
 * header filled. Tapping a mark, or the play button for the cover video, opens showBigImage with a
 * one-item list. shareToWeChat does nothing until a note has been parsed.
 */
package com.meltadex.ucar.ui.club.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.mvp.activity.TravelDetailPresenter;
import com.meltadex.ucar.mvp.activity.TravelDetailView;
import com.meltadex.ucar.http.protocal.TravelDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActTravelsMarkModel;
import com.meltadex.ucar.model.club.ActTravelsModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubAdminAdapter;
import com.meltadex.ucar.ui.adapter.TravelsDetailAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MiscUtil;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.google.gson.Gson;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class TravelDetailActivity extends BaseActivity
    implements View.OnClickListener, TravelDetailView {

  @BindView(R.id.recycle_view) SuperRecyclerView mRecyclerView;
  @BindView(R.id.iv_back) ImageView mIvBack;
  @BindView(R.id.iv_more) ImageView mIvMore;

  private TravelsDetailAdapter markAdapter;
  private List<ActTravelsMarkModel> marks;
  private List<UserProfile> avatars;
  private ImageView coverImage;
  private ImageView playButton;
  private TextView titleText;
  private CustomFontTextView timeText;
  private TextView daysText;
  private CustomFontTextView feeText;
  private CustomFontTextView userCountText;
  private TextView subtitleText;
  private MyGridView avatarGrid;
  private TravelDetailPresenter presenter;
  /**
   * Null until parseTravel succeeds; shareToWeChat returns early while it is null.
   */
  private ActTravelsModel travel;
  private ChooseCoverDialog shareDialog;
  private String actId;

  /**
   * Inflated without a parent and attached to the adapter in setupAdapter; the header views looked
   * up in initView live inside it.
   */
  private View headView;

  @Override public void initData(Bundle savedInstanceState) {
    actId = getIntent().getStringExtra("actId");
    initView();
    // initView must run first, because onDetailLoaded fills views that initView looks up.
    presenter = new TravelDetailPresenter(actId, this, this);
    presenter.loadDetail();
  }

  @Override public void onDetailLoaded(TravelDetailResp resp) {
    // A null response or an empty travelnote leaves the screen unfilled.
    if (resp != null && !TextUtils.isEmpty(resp.travelnote)) {
      parseTravel(resp.travelnote);
    }
  }

  private void initView() {
    marks = new ArrayList<>();
    avatars = new ArrayList<>();
    mIvBack.setOnClickListener(this);
    mIvMore.setOnClickListener(this);

    headView = LayoutInflater.from(this).inflate(R.layout.headview_travel_detail, null);
    coverImage = (ImageView) headView.findViewById(R.id.iv_bg);
    playButton = (ImageView) headView.findViewById(R.id.iv_play);
    titleText = (TextView) headView.findViewById(R.id.tv_act_title);
    timeText = (CustomFontTextView) headView.findViewById(R.id.tv_act_time);
    daysText = (TextView) headView.findViewById(R.id.tv_act_days);
    feeText = (CustomFontTextView) headView.findViewById(R.id.tv_act_fee);
    userCountText = (CustomFontTextView) headView.findViewById(R.id.tv_act_user_cnt);
    subtitleText = (TextView) headView.findViewById(R.id.tv_act_subtitle);
    avatarGrid = (MyGridView) headView.findViewById(R.id.gv_avatar);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setLoadMoreEnabled(false);
    mRecyclerView.setRefreshEnabled(false);
    playButton.setOnClickListener(this);
    // Built once here and only shown later, from the more button.
    initShareDialog(false);
  }

  private void initShareDialog(boolean showSign) {
    shareDialog =
        new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, -1, showSign, "分享", "微信好友",
            "微信朋友圈", new DialogClickListener() {
          @Override public void onClick(View v) {
            switch (v.getId()) {

              case R.id.tv_cancel:
                shareDialog.dismiss();
                break;

              case R.id.tv_option_1:
                shareDialog.dismiss();
                // Option 1 shares to a WeChat chat and option 2 to the WeChat timeline, as chosen
                // in shareToWeChat.
                shareToWeChat(1);
                break;

              case R.id.tv_option_2:
                shareDialog.dismiss();
                shareToWeChat(2);
                break;

              default:
                break;
            }
          }
        });
  }

  @Override public int getLayoutId() {
    return R.layout.activity_travel_detail;
  }

  private void parseTravel(String json) {
    travel = new Gson().fromJson(json, ActTravelsModel.class);
    if (travel != null) {
      // marks is appended to rather than replaced, because the adapter built next holds this list.
      if (travel.marks.size() > 0) {
        marks.addAll(travel.marks);
      }
      if (!TextUtils.isEmpty(travel.covervideo)) {
        playButton.setVisibility(View.VISIBLE);
      } else {
        playButton.setVisibility(View.GONE);
      }
      // The adapter, with the header attached, is created before bindData fills the header's
      // views.
      setupAdapter();
      bindData(travel);
    }
  }

  private void setupAdapter() {
    markAdapter = new TravelsDetailAdapter(this, marks, (v, position) -> {
      List<CTResItem> resArray = new ArrayList<>();
      CTResItem photoItem = new CTResItem();
      // A mark with a videourl is opened by that URL, otherwise by its resid, as the only item at
      // index 0.
      if (!TextUtils.isEmpty(marks.get(position).videourl)) {
        photoItem.resid = marks.get(position).videourl;
      } else {
        photoItem.resid = marks.get(position).resid;
      }
      resArray.add(photoItem);
      showBigImage(resArray, 0);
    });
    markAdapter.addHeaderView(headView);
    mRecyclerView.setAdapter(markAdapter);
  }

  private void bindData(ActTravelsModel travel) {
    Glide.with(this).load(DialogUtils.getImageUrl(travel.cover, 640)).centerCrop()
        .placeholder(R.mipmap.icon_random_one).into(coverImage);
    titleText.setText(travel.title);
    String act_begin_time = DateUtils.formatTime(travel.starttime, DateUtils.DATE_PATTERN);
    String act_end_time = DateUtils.formatTime(travel.endtime, DateUtils.DATE_PATTERN);
    // Keeps the formatted start date from its sixth character onward and appends characters 8 and
    // 9 of the formatted end date after a dash.
    timeText.setText(act_begin_time.substring(5) + "—" + act_end_time.substring(8, 10));
    // Displays daysBetween plus one, so a result of 2 shows 3 days.
    daysText.setText("活动时间:"
        + (DateUtils.daysBetween(travel.starttime, travel.endtime) + 1)
        + "天");
    // The fee is shown with two decimal places; for example, 1280.5 becomes 1280.50.
    feeText.setText(
        "" + String.format("%.2f", travel.adultfee));
    userCountText.setText("" + travel.usercnt);
    subtitleText.setText(travel.subtitle);
    if (!TextUtils.isEmpty(travel.joinavatar)) {
      String[] joinAvatar = travel.joinavatar.split(",");
      // At most five avatars are taken from the comma-separated list; with seven entries only the
      // first five are kept.
      if (joinAvatar.length > 5) {
        for (int i = 0; i < 5; i++) {
          addAvatar(joinAvatar[i]);
        }
      } else {
        for (String avatar : joinAvatar) {
          addAvatar(avatar);
        }
      }
      UserProfile profile = new UserProfile();
      // A profile flagged lastone is always appended after the avatars, so the grid has at most
      // six cells.
      profile.lastone = true;
      avatars.add(profile);
      // Each cell is one sixth of the screen width after 64 dp is removed; if screenWidth is 1080
      // and dip2px returns 192, each cell is (1080 - 192) / 6 = 148 pixels.
      int gvWidth = (screenWidth - DialogUtils.dip2px(64, this)) / 6;
      avatarGrid.setAdapter(new ClubAdminAdapter(this, gvWidth, avatars));
    }
  }

  private void addAvatar(String avatar) {
    UserProfile profile = new UserProfile();
    profile.avatar = avatar;
    avatars.add(profile);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        finish();
        break;

      case R.id.iv_play: {
        List<CTResItem> resArray = new ArrayList<>();
        CTResItem photoItem = new CTResItem();
        // The play button is made visible only when covervideo is non-empty, as set in
        // parseTravel.
        photoItem.resid = travel.covervideo;
        resArray.add(photoItem);
        showBigImage(resArray, 0);
        break;
      }

      case R.id.iv_more:
        DialogUtils.showBottomDialog(shareDialog);
        break;

      default:
        break;
    }
  }

  private void shareToWeChat(int state) {
    if (travel == null) {
      return;
    }
    WXWebpageObject webPage = new WXWebpageObject();
    webPage.webpageUrl = MiscUtil.getShareUrl(actId);
    WXMediaMessage msg = new WXMediaMessage(webPage);
    msg.title = travel.title;
    msg.description = getFirstSubtitle();
    // The share thumbnail is taken from the app logo resource, not from the cover.
    Bitmap shareBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo);
    msg.thumbData = MiscUtil.bmpToByteArray(shareBmp, true);
    SendMessageToWX.Req req = new SendMessageToWX.Req();
    req.transaction = MiscUtil.buildTransaction("webpage");
    req.message = msg;
    // state 1 sends to a single chat; any other value, including 2, posts to the timeline.
    req.scene =
        state == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
    session.getWxApi().sendReq(req);
  }

  private String getFirstSubtitle() {
    String subtitle = "";
    // Returns the first non-empty subtitle among the marks in list order, or an empty string if no
    // mark has one.
    for (ActTravelsMarkModel mark : marks) {
      if (!TextUtils.isEmpty(mark.subtitle)) {
        subtitle = mark.subtitle;
        break;
      }
    }

    return subtitle;
  }
}
