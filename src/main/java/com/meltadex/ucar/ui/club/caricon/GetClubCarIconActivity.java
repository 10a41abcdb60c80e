/*
 * Shows a club's car badge screen and sends the user on to claim or certify a badge. initData
 * reads clubId from the intent and requests the member level, whose answer sets authStatus,
 * markIds, the labels, the intro and the rights grid; only status 0 also requests the car mark,
 * filling carMarkId and helpId. A tap on the status text then branches on authStatus to the goods
 * page, a contact dialog, a toast or UploadCarIconImageActivity. A FINISH MessageEvent2, such as
 * ShareCarIconActivity posts, closes this screen.
 */
package com.meltadex.ucar.ui.club.caricon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.MessageEvent2;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CMmemberLevelResp;
import com.meltadex.ucar.http.protocal.CarMarkResp;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RightsAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.goods.GoodsDetailActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GetClubCarIconActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.gv_per)
    GridView mGvRight;
    @BindView(R.id.tv_status)
    TextView mTvStatus;

    private final String tag = "GetClubCarIconActivity";
    private RightsAdapter rightsAdapter;
    private ChooseDialog dialog;
    private String clubId;
    /**
     * -2 means no level record was read: it stays so when the response has no clublevel or the
     * request fails, and a tap then treats it like 0.
     */
    private int authStatus = -2;
    /**
     * Set only by a successful car mark request, which runs only for status 0; while it is 0, a
     * tap shows the contact dialog.
     */
    private int carMarkId;
    private String helpId;
    private String markIds;
    @Override
    public int getLayoutId() {
        return R.layout.activity_get_car_icon;
    }
    /**
     * The first call builds the adapter over levels with screenWidth and 15; later calls only call
     * notifyDataSetChanged on the existing adapter without passing it the new list.
     */
    private void showRights(List<ContributeLevel> levels) {
        if (rightsAdapter == null) {
            rightsAdapter = new RightsAdapter(this, screenWidth, 15, levels);
            mGvRight.setAdapter(rightsAdapter);
        } else {
            rightsAdapter.notifyDataSetChanged();
        }
    }
    private void clearSemiTransparentStatusBar(){
        api.getCMmemberLevels(session.getUserId(), clubId)
                .map(new ApiClient.ResultExtractor<CMmemberLevelResp>())
                .compose(new ApiClient.SchedulerTransformer<CMmemberLevelResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CMmemberLevelResp>() {
                    @Override
                    public void onSuccess(CMmemberLevelResp result) {
                        if(result.clublevel!=null){
                            authStatus = result.clublevel.auth;
                            markIds = result.clublevel.markids;
                            // Status 0 alone loads the car mark, so carMarkId and helpId keep
                            // their defaults for every other status.
                            if(authStatus == 0){
                                mTvTitle.setText("领取车标");
                                mTvStatus.setText("立即领取");
                                //获取后台印章数据
                                readScreenSize();
                            }else if(authStatus == -1){
                                mTvTitle.setText("认证车标");
                                mTvStatus.setText("认证失败，请重新上传照片");
                                mTvStatus.setBackgroundColor(Color.parseColor("#FE4070"));
                            }else if(authStatus == 10){
                                mTvTitle.setText("认证车标");
                                mTvStatus.setText("认证完成");
                            }else{
                                mTvTitle.setText("认证车标");
                                mTvStatus.setText("上传照片认证");
                            }

                        }else{
                            mTvTitle.setText("领取车标");
                            mTvStatus.setText("立即领取");
                        }
                        // Only the first entry with level 15 sets the intro; with none, the text
                        // stays as laid out.
                        for (ContributeLevel clubLevel : result.levels) {
                            if(clubLevel.level == 15){
                             mTvInfo.setText(clubLevel.intro);
                             break;
                            }
                        }
                        // Keeps rights at level 15 or below in response order, e.g. levels 5, 20,
                        // 15 yield the 5 and 15 entries.
                        List<ContributeLevel> clubLevels = new ArrayList<>();
                        for (ContributeLevel clubLevel : result.rights) {
                            if(clubLevel.level <= 15){
                                clubLevels.add(clubLevel);
                            }
                        }
                        showRights(clubLevels);
                    }
                    @Override
                    public void onFailure(Throwable reason) {
                        // authStatus stays -2 here, so the claim labels match what a tap will do:
                        // show the contact dialog.
                        mTvTitle.setText("领取车标");
                        mTvStatus.setText("立即领取");
                        ErrorToaster.handleErrorWithFallback(instance, reason, null);
                    }
                }));
    }
    private void readScreenSize(){
        // Fills carMarkId and helpId on success; on failure both keep their defaults and a tap
        // falls back to the contact dialog.
        api.getCarMarker(session.getUserId(), clubId)
                .map(new ApiClient.ResultExtractor<CarMarkResp>())
                .compose(new ApiClient.SchedulerTransformer<CarMarkResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CarMarkResp>() {
                    @Override
                    public void onSuccess(CarMarkResp result) {
                       carMarkId = result.carmarkid;
                       helpId = result.helpid;
                    }

                    @Override
                    public void onFailure(Throwable reason) {
                        ErrorToaster.handleErrorWithFallback(instance, reason, null);
                    }
                }));
    }
    /**
     * Example paths: status 0 with carMarkId 37 opens GoodsDetailActivity with proId "37"; status
     * -2, or 0 before the mark arrives, has carMarkId 0 and shows the contact dialog; 10 only
     * toasts; -1 or any other value opens the upload screen with markIds.
     */
    private void registerCloseDialogReceiver() {
        if(authStatus == 0 || authStatus == -2){
            if(carMarkId==0){
                unregisterCloseDialogReceiver();
            }else{
                Intent intent = new Intent();
                intent.setClass(GetClubCarIconActivity.this,GoodsDetailActivity.class);
                intent.putExtra("clubId",clubId);
                intent.putExtra("proId",carMarkId+"");
                startActivity(intent);
            }
        }else if(authStatus == 10){
            showToast("您已是认证会员");
        }else{
            Intent intent = new Intent();
            intent.setClass(GetClubCarIconActivity.this,UploadCarIconImageActivity.class);
            intent.putExtra("clubId",clubId);
            intent.putExtra("markids",markIds);
            startActivity(intent);
        }
    }

    private void unregisterCloseDialogReceiver() {
        // dialog is assigned before any click can happen, so dismiss in the listener acts on this
        // instance.
        dialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        dialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        dialog.dismiss();
                        // Logged-in users get a one-to-one chat with "ucar" plus helpId, or the
                        // fixed support id while helpId is null; others go to
                        // RegisterLoginActivity with this class's tag as fromTag.
                        if(session.isLoggedIn()){
                            ChatActivity.start(GetClubCarIconActivity.this, helpId == null ? "support000000000001": "ucar" + helpId, TIMConversationType.C2C, null);

                        }
                        else {
                            startActivity(new Intent(GetClubCarIconActivity.this,
                                    RegisterLoginActivity.class)
                                    .putExtra("fromTag", tag));
                        }
                        break;
                }
            }
        }, "联系小秘书","车标正在印制中，请联系车盟小秘书购买！");
        DialogUtils.showDialog(dialog);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Pairs with the unregister in onDestroy; the FINISH subscription below only works while
        // this registration lasts.
        EventBus.getDefault().register(this);
        mFlBack.setOnClickListener(this);
        mTvStatus.setOnClickListener(this);
        clubId = getIntent().getStringExtra("clubId");
        clearSemiTransparentStatusBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back: {
                finish();
                break;
            }
            case R.id.tv_status: {
               registerCloseDialogReceiver();
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe
    public void onEvent(MessageEvent2 event) {
        if(event.type == MessageEvent2.EventType.FINISH){
            finish();
        }
    }
}
