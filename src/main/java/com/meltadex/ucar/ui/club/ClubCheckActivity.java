/*
 * Asks whether the user has bought the car or only wants it, then starts the club application that
 * fits. Choosing bought sends the CarInfor from the "data" extra on to GetCarResidActivity.
 * Choosing want applies at once when a session car has the same bid and sid; otherwise it first
 * adds a wanted car and then applies. Both applications send carid "0". A successful application
 * is followed by a request to join the club's chat group, an event for the calling screen, and
 * closing the screen.
 */
package com.meltadex.ucar.ui.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;

import org.greenrobot.eventbus.EventBus;

public class ClubCheckActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_buy_car)
    TextView mTvBuyCar;
    @BindView(R.id.tv_want_car)
    TextView mTvWantCar;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    /**
     * Set to this activity in initData and used as the context for errors in loadUserCars.
     */
    public  static ClubCheckActivity instance5 =null;

    /**
     * 0 until a type is tapped, then 1 for bought or 2 for want. While it is 0, next does nothing.
     */
    private int selectedType = 0;
    private CarInfor carInfor;
    private String clubId;
    private String fromTag;

    private void applyClub(final ApplyClub club){
        api.applyClub(session.getUserId(), clubId,club)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback(){
                    public void onResult(ApplyClub applyClub) {
                        String groupId = "ucar" + clubId;
                        // The message is the application id and the city; for example, 7 and C
                        // give "7,C". A null city is concatenated as the text "null".
                        String msg = applyClub.applyid + ","+session.getCity();
                        joinClubGroup(groupId,msg);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(ClubCheckActivity.this, error, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onResult((ApplyClub) obj);
                    }
                }));
    }

    /**
     * Adds the wanted car. On success it applies with carid "0" and reloads the user's car list.
     */
    private void addUserCar(final CarInfor carInfor){
        api.addUserCar(carInfor)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(ClubCheckActivity.this, error, null);
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        ApplyClub club = new ApplyClub();
                        club.carid = "0";
                        club.applycity = session.getCity();
                        applyClub(club);
                        // Runs alongside applyClub, and neither request waits for the other.
                        loadUserCars();
                    }
                }));
    }

    /**
     * Errors show a message and the screen stays open.
     */
    private void joinClubGroup(String groupId,String msg){
        TIMGroupManager.getInstance().applyJoinGroup(groupId, msg, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                ToastUtils.showToast(ClubCheckActivity.this, "消息发送失败：" + s);
            }

            @Override
            public void onSuccess() {
                ToastUtils.showToast(ClubCheckActivity.this, "消息已发送");
                ClubEvent clubEvent = new ClubEvent();
                // Callers from the home tab get ADD_CLUB and every other caller gets CHANGE_CLUB;
                // both events carry the same club id.
                if(fromTag !=null && fromTag.equals("HomeTabActivity")){
                    clubEvent.clubId = clubId;
                    clubEvent.type = ClubEvent.EventType.ADD_CLUB;
                }else{
                    clubEvent.clubId = clubId;
                    clubEvent.type = ClubEvent.EventType.CHANGE_CLUB;
                }
                EventBus.getDefault().post(clubEvent);
                finish();
            }
        });
    }

    private void readIntentData() {
        carInfor = (CarInfor) getIntent().getSerializableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        fromTag = getIntent().getStringExtra("fromTag");
    }

    private void initViews() {
        mTvTitle.setText("车友会审核资料提交");
        mTvBuyCar.setOnClickListener(this);
        mTvWantCar.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mFlBack.setOnClickListener(this);
    }

    /**
     * Hands the car, clubId and fromTag to the next step and closes this screen, so going back
     * from there skips it.
     */
    private void jumpToGetCarResid(){
        Intent intent = new Intent(this,GetCarResidActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data",carInfor);
        intent.putExtra("clubId",clubId);
        intent.putExtra("fromTag",fromTag);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the user's cars with a fixed "0" argument. An empty result leaves the session list
     * unchanged instead of clearing it.
     */
    private void loadUserCars() {

        api.getUserCarList(session.getUserId(),"0")
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance5,error,null);
                    }

                    public void onResult(CarResp carResp1) {
                        if (carResp1.carlist.size() > 0){
                            session.setUserCarList(carResp1.getCarlist());
                        }
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        onResult((CarResp) obj);
                    }
                }));
    }

    /**
     * Returns both type buttons to the unselected look so that only the tapped one appears
     * highlighted.
     */
    private void resetTypeButtons(){
        mTvBuyCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_normal));
        mTvWantCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_normal));
        mTvBuyCar.setTextColor(getResources().getColor(R.color.btn_dark_text));
        mTvWantCar.setTextColor(getResources().getColor(R.color.btn_dark_text));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        instance5 =this;
        applyStatusBarColor();
        readIntentData();
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_check;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_buy_car:
                selectedType = 1;
                resetTypeButtons();
                mTvBuyCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_select));
                mTvBuyCar.setTextColor(getResources().getColor(R.color.white));
                // The next button turns blue once either type is chosen.
                mBtnNext.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                break;
            case R.id.tv_want_car:
                selectedType = 2;
                resetTypeButtons();
                mTvWantCar.setBackground(getResources().getDrawable(R.mipmap.btn_round_select));
                mTvWantCar.setTextColor(getResources().getColor(R.color.white));
                mBtnNext.setBackground(getResources().getDrawable(R.drawable.blue_btn_selector));
                break;
            case R.id.btn_next:
                if(selectedType == 1) {
                    // The car goes on with bought reset to 0, whatever it held before.
                    carInfor.bought = 0;
                    jumpToGetCarResid();
                }
                else if (selectedType == 2) {
                    // An empty session list skips the search and goes straight to adding a wanted
                    // car.
                    if(session.getUserCarList().size()>0){
                        for(CarInfor carInfor1:session.getUserCarList()){  //先遍历会话里面用户添加的车辆信息与参数提交的车辆信息进行比较，
                         if(carInfor1.bid.equals(carInfor.bid) && carInfor1.sid.equals(carInfor.sid))
                         {
                             //如果系列相同，则直接申请车友会（携带carid = 0）
                             ApplyClub club = new ApplyClub();
                             club.carid = "0";
                             club.applycity = session.getCity();
                             applyClub(club);
                             // Returning at the first match means only one application is sent and
                             // no car is added.
                             return;
                         }
                    }
                    }
                    //如果不存在，则添加车辆，并申请车友会（添加途径为想买车，携带参数bought = 0，carid = 0）
                    CarInfor carInfor1 = new CarInfor();
                    carInfor1.userid = session.getUserId();
                    carInfor1.bought = 0;
                    carInfor1.bid = carInfor.bid;
                    carInfor1.sid = carInfor.sid;
                    carInfor1.carid = "0";
                    addUserCar(carInfor1);;
                }
                break;
        }
    }
}
