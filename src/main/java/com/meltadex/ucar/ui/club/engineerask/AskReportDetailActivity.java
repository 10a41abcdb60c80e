/*
 * Shows the question-and-answer report for one ask. initData reads the ids and flags from the
 * launching Intent, sets up the header and listeners, and asks ReportPresenter to load the detail.
 * The presenter answers through showReportDetail, which fills in the question, images, tags,
 * answer and engineer info and picks the action button's label; onClick later dispatches on that
 * same label text. ReportPresenter.assignOwner reports back through showOwnerProblem, and
 * AuthPresenter.requestAuth through showAuthResult. The problem and answer fields hold the last
 * loaded report, and the dialogs and click handlers read them, so those actions expect the detail
 * to have arrived first.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.event.RefreshEvent;
import com.meltadex.ucar.R;
import com.meltadex.ucar.ask.contract.ReportPresenter;
import com.meltadex.ucar.ask.contract.ReportView;
import com.meltadex.ucar.member.AuthPresenter;
import com.meltadex.ucar.member.AuthView;
import com.meltadex.ucar.http.protocal.AskReportDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.AskReportImageAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.chat.ChooseConversationActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AskReportDetailActivity extends BaseActivity implements View.OnClickListener
        , ReportView, AuthView {

    private String clubId;
    private String fromUserId;
    private String carId;
    /**
     * These ids come from the Intent extras and are passed on to the presenter and to the screens
     * opened from here. carId is filled later from the loaded question and is only used for the
     * edit screen.
     */
    private String askId;
    /**
     * Stays null until showReportDetail receives a question. The click handlers and dialogs
     * dereference it.
     */
    private ProblemMainModel problem;
    /**
     * Set from the loaded answer. Its userid decides whether the edit label is offered.
     */
    private ProblemAnswerModel answer;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.fl_right)
    FrameLayout mFlRight;

    @BindView(R.id.tv_right)
    TextView mTvRight;

    @BindView(R.id.ll_user_infor)
    LinearLayout mLlUserInfo;

    @BindView(R.id.iv_avatar)
    ImageView mIvUserAvatar;

    @BindView(R.id.tv_name)
    TextView mTvName;

    @BindView(R.id.iv_phone)
    ImageView mIvPhone;

    @BindView(R.id.tv_car_name)
    TextView mTvCarName;

    @BindView(R.id.tv_km)
    TextView mTvKm;

    @BindView(R.id.tv_ask)
    TextView mTvAsk;

    @BindView(R.id.gv_image_ask)
    MyGridView mGvAsk;

    @BindView(R.id.tv_answer)
    TextView mTvAnswer;

    @BindView(R.id.gv_image_answer)
    MyGridView mGvAnswer;

    @BindView(R.id.tv_need)
    TextView mTvNeed;

    @BindView(R.id.tg_flow)
    TagFlowLayout mFlowLayout;

    @BindView(R.id.iv_engineer_avatar)
    ImageView mIvAvatar;

    @BindView(R.id.tv_engineer_name)
    TextView mTvEngineerName;

    @BindView(R.id.tv_time)
    TextView mTvTime;

    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    /**
     * Built on first use and then reused for every later tap.
     */
    private ChooseDialog handleConfirmDialog;

    private ReportPresenter reportPresenter;
    /**
     * A non-empty value shows the asker's info row and enables the call or chat icon.
     */
    private String fromTag;
    // 1: call the asker by phone, 2: chat with the asker
    private int contactType;

    //是否可以编辑
    private boolean canEdit = false;
    /**
     * Created once. The phone number is written into its message at that moment and is not rebuilt
     * afterwards.
     */
    private ConfirmDialog callDialog;
    private ChooseDialog shopConfirmDialog;
    /**
     * Sends the to-shop authorization request. Its result returns through showAuthResult.
     */
    private AuthPresenter shopHandlePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_report_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setupViews runs before the load request, so the listeners and the row visibility are in
        // place before the presenter's callback fills the views.
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubid");
        fromUserId = getIntent().getStringExtra("fromuserid");
        canEdit = getIntent().getBooleanExtra("canedit", false);
        askId = getIntent().getStringExtra("askid");
        fromTag = getIntent().getStringExtra("fromTag");
        setupViews();
        reportPresenter = new ReportPresenter(this, this);
        // The result is delivered asynchronously to showReportDetail.
        reportPresenter.loadReportDetail(clubId, fromUserId, askId);
        shopHandlePresenter = new AuthPresenter(this, this);
    }

    private void setupViews() {
        mTvTitle.setText("问答报告");
        mFlBack.setOnClickListener(this);
        mTvEdit.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mIvPhone.setOnClickListener(this);
        mTvRight.setText("问答记录");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
        // The asker row appears only when the screen was opened with a fromTag.
        if (!TextUtils.isEmpty(fromTag)) {
            mLlUserInfo.setVisibility(View.VISIBLE);
        } else {
            mLlUserInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void showReportDetail(AskReportDetailResp resp) {
        // If the response or its detail is missing, nothing changes and the edit button keeps its
        // layout default.
        if (resp != null && resp.detail != null) {
            ProblemMainModel pm = resp.detail.ask;
            if (pm != null) {
                this.problem = pm;
                carId = problem.carid;
                if (!TextUtils.isEmpty(problem.subtitle)) {
                    // The subtitle is comma separated: the first part is the car name and the
                    // second is the mileage. For example, "Sedan,12000" shows "Sedan" and
                    // "12000KM". Without a comma, the mileage shows the not-filled text. Any parts
                    // after the second are ignored.
                    String[] split = problem.subtitle.split(",");
                    mTvCarName.setText(split[0]);
                    if (split.length > 1) {
                        mTvKm.setText(split[1] + "KM");
                    } else {
                        mTvKm.setText("未填写");
                    }
                }

                mTvAsk.setText(problem.title);
                if (!TextUtils.isEmpty(problem.resids)) {
                    mGvAsk.setVisibility(View.VISIBLE);
                    // resids is a comma-separated list of resource ids, one per image. The list is
                    // handed to loadImages, which also uses it to build the viewer list.
                    String[] split = problem.resids.split(",");
                    List<String> imgs = new ArrayList<>();
                    for (String resid : split) {
                        imgs.add(resid);
                    }
                    loadImages(mGvAsk, imgs);
                } else {
                    mGvAsk.setVisibility(View.GONE);
                }

                // Status 1 marks a question that needs a shop visit. The same check later decides
                // whether the asker gets the to-shop button.
                if (problem.status == 1) {
                    mTvNeed.setText("需要到店处理");
                } else {
                    mTvNeed.setText("无需到店处理");
                }

                if (!TextUtils.isEmpty(problem.tags)) {
                    List<GiftBean> gifts = new ArrayList<>();
                    // Each tag becomes a GiftBean with checked set to 1, so the flow layout draws
                    // every tag as selected.
                    String tags[] = problem.tags.split(",");
                    for (String str : tags) {
                        GiftBean gb = new GiftBean();
                        gb.name = str;
                        gb.checked = 1;
                        gifts.add(gb);
                    }
                    showTags(gifts);
                }
            }

            ProblemAnswerModel answerModel = resp.detail.answer;
            if (answerModel != null) {
                this.answer = answerModel;
                mTvAnswer.setText(answerModel.answer);
                mTvEngineerName.setText(answerModel.username);
                // The engineer avatar is requested at size 320, cropped to a circle, and shows a
                // placeholder while it loads.
                Glide.with(this).load(DialogUtils.getImageUrl(answerModel.useravatar, 320))
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.placeholder).into(mIvAvatar);
                mTvTime.setText(DateUtils.formatTime(answerModel.edittime, DateUtils.DATE_PATTERN));

                if (!TextUtils.isEmpty(answerModel.resids)) {
                    mGvAnswer.setVisibility(View.VISIBLE);
                    String[] split = answerModel.resids.split(",");
                    List<String> imgs = new ArrayList<>();
                    for (String resid : split) {
                        imgs.add(resid);
                    }
                    loadImages(mGvAnswer, imgs);
                } else {
                    mGvAnswer.setVisibility(View.GONE);
                }

                // The asker's details need both the fromTag mode and a loaded question.
                if (!TextUtils.isEmpty(fromTag) && problem != null) {
                    Glide.with(this).load(DialogUtils.getImageUrl(problem.useravatar, 160))
                            .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)}).placeholder(R.mipmap.placeholder).into(mIvUserAvatar);
                    mTvName.setText(problem.username);
                    // A phone number selects calling (contactType 1). Without one, only the user
                    // who wrote this answer gets the chat icon (contactType 2). Anyone else sees
                    // no icon, and contactType stays at its previous value.
                    if (!TextUtils.isEmpty(problem.phone)) {
                        contactType = 1;
                        mIvPhone.setVisibility(View.VISIBLE);
                        mIvPhone.setImageResource(R.mipmap.act_icon_phone);
                    } else {
                        if (answerModel.userid.equals(session.getUserId())) {
                            mIvPhone.setVisibility(View.VISIBLE);
                            contactType = 2;
                            mIvPhone.setImageResource(R.mipmap.icon_chat_blue);
                        } else {
                            mIvPhone.setVisibility(View.GONE);
                        }
                    }
                }
            }
            mTvEdit.setVisibility(View.VISIBLE);
            if (canEdit && answer != null && answer.userid.equals(session.getUserId())) {
                mTvEdit.setText("编辑问答报告");
            } else if (problem != null && problem.userid != null && problem.userid.equals(session.getUserId()) && problem.status == 1) {
                mTvEdit.setText("到店处理");
            } else if (resp.detail.available == 1) {
                mTvEdit.setText("我来处理");
            } else {
                mTvEdit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Called after assignOwner succeeds. The button is hidden and the call icon is shown. The
     * returned phone is copied into the loaded question, and a REFRESH event is posted on the
     * default EventBus so that subscribers elsewhere can reload.
     */
    @Override
    public void showOwnerProblem(ProblemMainModel problem) {
        if (problem != null) {
            mTvEdit.setVisibility(View.GONE);
            mIvPhone.setVisibility(View.VISIBLE);
            contactType = 1;
            mIvPhone.setImageResource(R.mipmap.act_icon_phone);
            // Only the phone field is taken from the result; the rest of the loaded question is
            // kept.
            this.problem.phone=problem.phone;
            RefreshEvent refreshEvent = new RefreshEvent();
            refreshEvent.type = RefreshEvent.RefreshEventType.REFRESH;
            org.greenrobot.eventbus.EventBus.getDefault().post(refreshEvent);
        }
    }

    /**
     * Any non-null result counts as authorized. auth is set to 1 locally, so later taps on the
     * button skip the dialog and open ChooseShopActivity directly.
     */
    @Override
    public void showAuthResult(Object result) {
        if (result != null) {
            problem.auth = 1;
            Intent intent = new Intent(this, ChooseShopActivity.class);
            intent.putExtra("askid", problem.askid);
            intent.putExtra("manid", problem.manid);
            startActivity(intent);
        }
    }

    /**
     * Each grid item's tap wraps every id in the list into a CTResItem and opens the big-image
     * viewer at the tapped position. The viewer therefore pages through all images of that grid,
     * not just the tapped one.
     */
    private void loadImages(final MyGridView gv, final List<String> imgs) {
        gv.setAdapter(new AskReportImageAdapter(this, imgs, false, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                List<CTResItem> ctimages = new ArrayList<>();
                for (int i = 0; i < imgs.size(); i++) {
                    CTResItem ctImage = new CTResItem();
                    ctImage.resid = imgs.get(i);
                    ctimages.add(ctImage);
                }
                showBigImage(ctimages, position);
            }
        }));
    }

    /**
     * Each tag view is inflated from goods_tag_view against mFlowLayout without being attached.
     * The selection state comes from the checked flag.
     */
    private void showTags(List<GiftBean> gifts) {
        TagAdapter adapter = new TagAdapter<GiftBean>(gifts) {
            @Override
            public View getView(FlowLayout parent, int position, GiftBean giftBean) {
                TextView tv = (TextView) LayoutInflater.from(AskReportDetailActivity.this)
                        .inflate(R.layout.goods_tag_view, mFlowLayout, false);
                // The name is read from the captured list by position, which gives the same
                // element as the giftBean parameter.
                tv.setText(gifts.get(position).name);
                return tv;
            }

            @Override
            public boolean isSelected(int position, GiftBean giftBean) {
                return giftBean.checked == 1;
            }
        };
        mFlowLayout.setAdapter(adapter);
    }

    /**
     * Confirming dismisses the dialog and calls assignOwner with the Intent's askId. Success comes
     * back through showOwnerProblem.
     */
    private void showHandleDialog() {
        if (handleConfirmDialog == null) {
            handleConfirmDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(View view) {
                    switch (view.getId()) {
                        case R.id.cancel_exit:
                            handleConfirmDialog.dismiss();
                            break;
                        case R.id.sure_exit:
                            handleConfirmDialog.dismiss();
                            reportPresenter.assignOwner(askId);
                            break;
                    }
                }
            }, "我来处理", "您确定要和该用户联系，帮助他解决问题吗?");
        }
        DialogUtils.show(handleConfirmDialog);
    }

    private void showCallDialog() {
        if (callDialog == null) {
            // The title, the message with the number, and the cancel and dial labels are fixed
            // here.
            callDialog = new ConfirmDialog(this, R.style.MyDialogStyle, "拨打电话"
                    , "确定拨打" + problem.phone + "吗？", "取消", "拨打", new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_sure:
                            // The CALL_PHONE runtime permission is requested on each confirm. The
                            // number is dialled only if the permission is granted; otherwise a
                            // toast points the user to the settings page.
                            com.tbruyelle.rxpermissions.RxPermissions.getInstance(instance)
                                    .request(new String[]{Manifest.permission.CALL_PHONE}).subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean granted) {
                                    if (granted) {
                                        dialPhone(problem.phone);
                                    } else {
                                        showToast("暂无权限，请去设置页面修改权限");
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        }
        DialogUtils.show(callDialog);
    }

    /**
     * Confirming sends requestAuth for the loaded question's askid. The dialog stays open here,
     * and the outcome arrives in showAuthResult.
     */
    private void showShopDialog() {
        if (shopConfirmDialog == null) {
            shopConfirmDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(View view) {
                    switch (view.getId()) {
                        case R.id.cancel_exit:
                            shopConfirmDialog.dismiss();
                            break;
                        case R.id.sure_exit:
                            shopHandlePresenter.requestAuth(problem.askid);
                            break;
                    }
                }
            }, "到店处理", "车盟将根据“问答报告”为您筛选成功解决过此类问题的店铺，店铺会与您商量进一步的解决方案！");
        }
        DialogUtils.show(shopConfirmDialog);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                openChooseConversation();
                break;
            case R.id.tv_edit:
                // Dispatches on the label set by showReportDetail. Any label other than the first
                // two is treated as the to-shop action.
                String text = mTvEdit.getText().toString();
                if (text.equals("编辑问答报告")) {
                    Intent intent = new Intent(this, EditAskReportActivity.class);
                    intent.putExtra("clubid", clubId);
                    intent.putExtra("fromuserid", fromUserId);
                    intent.putExtra("carid", carId);
                    startActivity(intent);
                } else if (text.equals("我来处理")) {
                    showHandleDialog();
                } else {
                    // An already authorized question goes straight to the shop chooser with its
                    // askid and manid.
                    if (problem.auth == 1) {
                        Intent intent = new Intent(this, ChooseShopActivity.class);
                        intent.putExtra("askid", problem.askid);
                        intent.putExtra("manid", problem.manid);
                        startActivity(intent);
                    } else {
                        showShopDialog();
                    }
                }
                break;
            case R.id.iv_phone:
                // The default value 0 does nothing, as happens when no contact type was set.
                if (contactType == 1) {
                    showCallDialog();
                } else if (contactType == 2) {
                    // The chat peer is "ucar" followed by the asker's user id; for example, user
                    // 42 becomes "ucar42". The conversation is one-to-one.
                    ChatActivity.start(this, "ucar" + problem.userid, TIMConversationType.C2C, null);
                }
                break;
        }
    }

    /**
     * Opens the conversation record list in read-only mode (showChoose false) for this ask. It
     * reads askid from the loaded question.
     */
    private void openChooseConversation() {
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        intent.putExtra("fromuserid", fromUserId);
        intent.putExtra("askid", problem.askid);
        intent.putExtra("clubid", clubId);
        intent.putExtra("title", "问答记录");
        intent.putExtra("showChoose", false);
        startActivity(intent);
    }
}
