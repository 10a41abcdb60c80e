/*
 * Shows the purchase place, the gifts and a free-text advice for a CarInfor passed in under
 * "data", lets the user change place and gifts through two child screens, and submits the result.
 * Child screens write back into the same carInfo instance in onActivityResult, so carInfo is the
 * one piece of state every handler reads and updates. Submitting runs two chained requests,
 * updating the car and then reloading the user's car list. After that the session's list is
 * replaced, an ADD_CAR_INFO event is posted, and the detail screen opens while this one finishes.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BuyCarFinishActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_buy_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_buy_address)
    TextView mTvAddress;
    @BindView(R.id.ll_buy_gift)
    LinearLayout mLlGift;
    @BindView(R.id.tv_buy_gift)
    TextView mTvGift;
    @BindView(R.id.tf_layout)
    TagFlowLayout mTfLayout;
    @BindView(R.id.et_buy_advise)
    EditText mEtAdvise;
    @BindView(R.id.tv_text_count)
    TextView mTvCount;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;

    /**
     * Created in initData and used by the gift adapter's getView, so it must be set before
     * showGifts runs, which initData ensures.
     */
    private LayoutInflater inflater;
    private CarInfor carInfo;
    private List<GiftBean> gifts = new ArrayList<>();
    /**
     * These two codes serve both as request codes for startActivityForResult and as the resultCode
     * values onActivityResult branches on; the gift screen returns 200 through setResult.
     */
    private int requestAddressCode = 100;
    private int requestGiftCode = 200;
    private TagAdapter<GiftBean> giftAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        inflater = LayoutInflater.from(this);
        // setupViews runs before fillCarInfo so the advice watcher is already attached when saved
        // advice is put into the field; a saved advice of 37 characters therefore shows 37/500
        // straight away.
        setupViews();
        // When no "data" extra is passed this is null and fillCarInfo skips all filling.
        carInfo = (CarInfor) getIntent().getSerializableExtra("data");
        fillCarInfo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_finish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data, as when the gift screen is closed with its back button without setting a
        // result, leaves carInfo and the views unchanged.
        if(data == null)
            return;
        // The branch is chosen from resultCode: 100 takes the new BuyCarWay and dealer id and
        // shows the place name, 200 replaces the comma-separated gift string and redraws the tags.
        if(resultCode == requestAddressCode){
            carInfo.way = (BuyCarWay) data.getSerializableExtra("data");
            carInfo.dealerid = data.getStringExtra("dealerid");
            mTvAddress.setText(carInfo.way.name);
        }else if(resultCode == requestGiftCode){
             carInfo.bgift = data.getStringExtra("bgift");
             showGifts(carInfo.bgift);
        }
    }

    /**
     * Turns a comma-separated gift string into tags, or shows the plain gift text instead when the
     * string is null or empty. For "A,,B" the split gives "A", "" and "B", the empty piece is
     * skipped, and two tags remain.
     */
    private void showGifts(String gift) {
        if(gift != null && !gift.equals("")){
            mTfLayout.setVisibility(View.VISIBLE);
            mTvGift.setVisibility(View.GONE);
            String[] giftArr = gift.split(",");
            // gifts is refilled in place rather than reassigned, and the adapter handed this list
            // on the first call is notified on later calls instead of being rebuilt.
            gifts.clear();
            for(String str:giftArr){
                if(!str.equals("")){
                    GiftBean item = new GiftBean();
                    item.name = str;
                    item.checked = 0;
                    gifts.add(item);
                }
            }
            mTfLayout.setMaxSelectCount(0);
            if(giftAdapter == null){
                giftAdapter = new TagAdapter<GiftBean>(gifts){
                    @Override
                    public View getView(FlowLayout parent, int position, GiftBean s) {
                        TextView tv = (TextView) inflater.inflate(R.layout.tag_view, mTfLayout, false);
                        tv.setText(s.name);
                        return tv;
                    }
                };
                mTfLayout.setAdapter(giftAdapter);
            }else{
                giftAdapter.notifyDataChanged();
            }
        }else{
            mTvGift.setVisibility(View.VISIBLE);
            mTfLayout.setVisibility(View.GONE);
        }

    }


    private void setupViews() {
        mTvTitle.setText("购车信息3/3");
        mFlBack.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        mLlGift.setOnClickListener(this);
        mTvFinish.setOnClickListener(this);

        mEtAdvise.addTextChangedListener(new TextWatcher() {
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {

             }

             @Override
             public void afterTextChanged(Editable s) {
                // The counter shows the current length against 500, so 120 characters gives
                // "120/500"; the limit itself is not enforced here.
                int num = mEtAdvise.getText().toString().length();
                mTvCount.setText(num + "/500");
             }
        });
    }

    /**
     * Copies the incoming carInfo's saved advice, gifts and place into the views; each part is
     * optional and keeps its layout default when missing.
     */
    private void fillCarInfo() {
        if(carInfo != null){
            if(carInfo.badvise != null){
                mEtAdvise.setText(carInfo.badvise);
                // Puts the cursor after the restored text.
                mEtAdvise.setSelection(carInfo.badvise.length());
            }
            //显示购买礼物
            showGifts(carInfo.bgift);
            //显示购买地点
            if(carInfo.way != null){
                mTvAddress.setText(carInfo.way.name);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.fl_back:
                finish();
            break;
            case R.id.tv_finish:
                // Checks run place first, then advice, so only the first missing item is reported;
                // the place is judged from the displayed text, which this class sets only from
                // carInfo.way.
                if(TextUtils.isEmpty(mTvAddress.getText().toString())){
                    ToastUtils.showToast(this, "请选择购车地点");
                }else if(TextUtils.isEmpty(mEtAdvise.getText().toString())){
                    ToastUtils.showToast(this, "请填写购车建议");
                }else{
                    // Advice is copied into carInfo only here, after both checks pass, so the
                    // carInfo sent to the server carries the edited text.
                    carInfo.badvise = mEtAdvise.getText().toString();
                    submitCarInfo();
                }
            break;
            case R.id.ll_buy_address:
                Intent intent = new Intent(this, ChooseBuyCarAddressActivity.class);
                // The current bid and dealerid go to the place chooser, whose result is read in
                // onActivityResult under result code 100.
                intent.putExtra("bid", carInfo.bid);
                intent.putExtra("dealerid", carInfo.dealerid);
                startActivityForResult(intent, requestAddressCode);
            break;
            case R.id.ll_buy_gift:
                // The whole carInfo is sent as "data"; BuyCarGiftActivity reads its bgift to
                // preselect gifts and answers with result code 200.
                Intent i = new Intent(this, BuyCarGiftActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", carInfo);
                i.putExtras(bundle);
                startActivityForResult(i, requestGiftCode);
            break;
        }
    }

    /**
     * Sends carInfo with the user id and "-1" to updateCar while a loading dialog is shown. On
     * success the dialog is closed before loadUserCars starts, so the list reload runs without it;
     * on failure the error goes to ErrorToaster and the user stays on this screen with the form
     * intact.
     */
    private void submitCarInfo() {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("信息更新中...");
        api.updateCar(session.getUserId(),
                "-1",
                carInfo
        ).map(new ApiClient.ResultExtractor() )
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        dialog.dismissDialog();
                        loadUserCars();
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ErrorToaster.handleErrorWithFallback(instance, cause, null);
                        dialog.dismissDialog();
                    }
                }));

    }

    /**
     * Reloads the user's cars after the update, passing "0" as the second argument. Only a
     * successful load moves on to the detail screen; a failure is reported and leaves this screen
     * open.
     */
    private void loadUserCars() {
        api.getUserCarList(session.getUserId(), "0")
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        onCarListLoaded((CarResp) result);
                    }

                    @Override
                    public void onFailure(Throwable cause) {
                        ErrorToaster.handleErrorWithFallback(instance, cause, null);
                    }


                    /**
                     * 车库加载完毕
                     */
                    public void onCarListLoaded(CarResp data) {
                       // The session's car list is replaced before the event is posted, so
                       // subscribers reacting to ADD_CAR_INFO can already read the refreshed list.
                       session.setUserCarList(data.getCarlist());
                        CarEvent carEvent = new CarEvent();
                        carEvent.type = CarEvent.EventType.ADD_CAR_INFO;
                        EventBus.getDefault().post(carEvent);

                        Intent i = new Intent(BuyCarFinishActivity.this, BuyCarDetailActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen gets a BuyCarResp holding just this carInfo, with its
                        // profile taken from the session, and position 0 points at that single
                        // entry.
                        BuyCarResp buyCarResp = new BuyCarResp();
                        List list = new ArrayList<>();
                        carInfo.profile = session.getSecret().profile;
                        list.add(carInfo);
                        buyCarResp.buydetailList.addAll(list);
                        bundle.putSerializable("data", buyCarResp);
                        i.putExtra("position", 0);
                        i.putExtras(bundle);
                        startActivity(i);
                        // Finishing removes this form from the back stack, so going back from the
                        // detail screen does not return here.
                        finish();
                    }

                }));
    }
}
