/*
 * Lets a user confirm an insurance quote for a car and place the order. initData runs a fixed
 * sequence: it registers with EventBus, reads the car, quote and club id from the launching
 * Intent, fills the quote views, then starts an asynchronous address-history load. Three
 * sub-screens report back through onActivityResult under request codes 1024 (contact address),
 * 2048 (policyholder) and 16 (refund account), writing into the shared address and carInfo fields
 * or the refund views. Commit validates those views, sends the order with the refund account as
 * JSON and, on success, posts a close event and replaces itself with the order detail screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CreateOrderResp;
import com.meltadex.ucar.http.protocal.ServerAddressHistoryResp;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.model.club.BackAccount;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.club.OrderGoodsReq;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.club.goods.GoodsAddressActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click listener for the nine views registered in initViews, and onClick dispatches
 * on the id of each.
 */
public class WantInsuredActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Package-private because the generated ViewBinder in this package assigns these fields
     * directly.
     */
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_ins_company_name)
    TextView mTvInsName;
    @BindView(R.id.iv_gift)
    ImageView mIvGift;
    @BindView(R.id.tv_ins_price)
    TextView mTvInsPrice;
    @BindView(R.id.ll_add_contact)
    LinearLayout mLlAddContact;
    @BindView(R.id.ll_address_desc)
    LinearLayout mLlAddress;
    @BindView(R.id.fl_edit_contact)
    FrameLayout mFlEdit;
    @BindView(R.id.tv_contact_name)
    TextView mTvContactName;
    @BindView(R.id.tv_contact_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_add_ins_user)
    LinearLayout mLlAddInsUser;
    @BindView(R.id.ll_ins_user)
    LinearLayout mLlInsUser;
    @BindView(R.id.fl_edit_ins)
    FrameLayout mFlEditIns;
    @BindView(R.id.ll_ins_type)
    LinearLayout mLlInsType;
    @BindView(R.id.tv_ins_user_name)
    TextView mTvInsUserName;
    @BindView(R.id.tv_ins_user_id_code)
    TextView mTvinsUserIdCode;
    @BindView(R.id.tv_ins_user_phone)
    TextView mTvInsUserPhone;
    @BindView(R.id.tv_plate)
    TextView mTvPlate;
    @BindView(R.id.tv_brand_code)
    TextView mTvBrandCode;
    @BindView(R.id.tv_id_code)
    TextView mTvIdCode;
    @BindView(R.id.tv_engine_code)
    TextView mTvEngineCode;
    @BindView(R.id.tv_reg_date)
    TextView mTvRegDate;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_car_info)
    LinearLayout mLlCarInfo;
    @BindView(R.id.ll_save)
    LinearLayout mLlSave;
    @BindView(R.id.tv_save_money)
    TextView mTvSaveMoney;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.ll_add_save)
    LinearLayout mLlAddSave;
    @BindView(R.id.ll_back_account)
    LinearLayout mLlBackAccount;
    @BindView(R.id.fl_edit_back_account)
    FrameLayout mFlEditBackAccount;
    @BindView(R.id.tv_real_name)
    TextView mTvRealName;
    @BindView(R.id.tv_ali_account)
    TextView mTvAliAccount;
    @BindView(R.id.tv_back_money)
    TextView mTvBackMoney;
    /**
     * Quote read from the "data" extra; its price, saving, gift text and insurance list drive the
     * views, and its id is sent with the order.
     */
    private MyInsPriceModel insPriceModel;
    /**
     * Created in showGiftDialog whenever a quote is present, even when the gift text is empty; it
     * stays null only when the quote extra is absent.
     */
    private TipDialog tipDialog8;
    /**
     * Starts as an empty bean so code can read it before any address arrives. It is replaced by
     * the first history entry or by the address page's result, and it also carries the
     * policyholder phone in mobile, so the order's addr holds both.
     */
    private AddressBean address = new AddressBean();
    /**
     * Set from the server reply and handed to the order detail screen.
     */
    private String tradeNo;
    private String clubId;
    /**
     * Read from the "car" extra; the policyholder page's result has its owner name and id number
     * copied into this object rather than replacing it.
     */
    private CarInfor carInfo;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Reads the Intent extras that carInfo and insPriceModel depend on, so it must run before
        // anything uses them.
        initViews();
        // The history reply arrives later through a callback that may fill the contact and
        // policyholder rows.
        loadAddressHistory();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_want_insured;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, so backing out of a sub-screen keeps the current
        // state.
        if (data != null) {
            // 1024 is the code openAddressPage uses; the returned bean replaces address as a
            // whole, so mobile now comes from that bean too.
            if (requestCode == 1024) {
                address = (AddressBean)data.getSerializableExtra("data");
                bindAddress();
            } else if (requestCode == 2048) {
                String phone = data.getStringExtra("phone");
                CarInfor carInfor = (CarInfor)data.getSerializableExtra("data");
                carInfo.owneridno = carInfor.owneridno;
                carInfo.ownername = carInfor.ownername;
                if (address == null) {
                    address = new AddressBean();
                }
                address.mobile = phone;
                // Shows the policyholder row when mobile is non-empty, and otherwise brings back
                // the add row.
                updateInsUserView();
                mTvInsUserName.setText(carInfo.ownername);
                mTvinsUserIdCode.setText(carInfo.owneridno);
            } else if (requestCode == 16) {
                String name = data.getStringExtra("name");
                String aliaccount = data.getStringExtra("aliaccount");
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(aliaccount)) {
                    mLlAddSave.setVisibility(View.GONE);
                    mLlBackAccount.setVisibility(View.VISIBLE);
                    mTvRealName.setText(name);
                    mTvAliAccount.setText(aliaccount);
                    // The refund amount is the quote's saving with two decimals, so 120.5 shows as
                    // ￥120.50.
                    mTvBackMoney.setText("￥" + String.format("%.2f",insPriceModel.saveprice));
                } else {
                    mLlAddSave.setVisibility(View.VISIBLE);
                    mLlBackAccount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                String name = mTvContactName.getText().toString();
                String phone = mTvPhone.getText().toString();
                String area = mTvAddress.getText().toString();
                String insPhone = mTvInsUserPhone.getText().toString();
                String realName = mTvRealName.getText().toString();
                String aliAccount = mTvAliAccount.getText().toString();
                // Checks run in a fixed order, refund account, then contact, then policyholder
                // phone, and each stops at the first gap, so one press shows at most one toast.
                // The refund texts are filled only by a result from the refund account page.
                if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(aliAccount)) {
                    showToast("请完善返款账户信息");
                    break;
                }
                // The bean's street address is checked separately because the shown area joins
                // province, city and street, and can be non-empty without a street.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(area) || address.address == null || address.address.length() == 0) {
                    showToast("请完善收货人信息");
                    break;
                }
                if (TextUtils.isEmpty(insPhone)) {
                    showToast("请完善投保人信息");
                    break;
                }
                // The refund account is sent as a JSON string that Gson builds from BackAccount's
                // name and account fields.
                BackAccount backAccount = new BackAccount();
                backAccount.name = realName;
                backAccount.account = aliAccount;
                Gson gson = new Gson();
                String payaccount = gson.toJson(backAccount);
                submitOrder(payaccount);
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_add_contact:
                openAddressPage("add");
                break;
            case R.id.fl_edit_contact:
                openAddressPage("edit");
                break;
            case R.id.iv_gift:
                // Null only when no quote was passed in.
                if (tipDialog8 != null) {
                    DialogUtils.show(tipDialog8);
                }
                break;
            case R.id.ll_add_save:
                // 0 opens the refund page empty for adding, and 1 pre-fills the current name and
                // account for editing.
                openBackAccount(0);
                break;
            case R.id.fl_edit_back_account:
                openBackAccount(1);
                break;
            case R.id.ll_add_ins_user:
                // Adding and editing the policyholder open the same page, pre-filled from carInfo
                // and the stored phone in both cases.
                openEditInsUser();
                break;
            case R.id.fl_edit_ins:
                openEditInsUser();
                break;
        }
    }

    /**
     * Sends the stored address, the quote id and the refund JSON together with the session token,
     * club id and car id, and routes the reply through ApiClient's result extractor and scheduler
     * transformer into one callback.
     */
    private void submitOrder(String payaccount) {
        OrderGoodsReq orderReq = new OrderGoodsReq();
        orderReq.addr = address;
        // Appending "" turns the numeric quote id into the string field of the request.
        orderReq.insid = insPriceModel.id + "";
        orderReq.payaccount = payaccount;
        api.postInsure(session.getToken(), clubId, carInfo.carid,orderReq)
                .map(new ApiClient.ResultExtractor<CreateOrderResp>())
                .compose(new ApiClient.SchedulerTransformer<CreateOrderResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CreateOrderResp>() {
                    @Override
                    public void onSuccess(CreateOrderResp createOrderResp) {
                        handleOrderCreated(createOrderResp);
                    }

                    public void handleOrderCreated(CreateOrderResp createOrderResp) {
                        // Must be set before openOrderDetail, which reads it.
                        tradeNo = createOrderResp.trade_no;
                        CloseEvent ce = new CloseEvent();
                        ce.type = CloseEvent.EventType.CLOSE;
                        // Posted on the default EventBus before the detail screen opens; this
                        // activity then finishes itself in openOrderDetail.
                        EventBus.getDefault().post(ce);
                        openOrderDetail();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Failures go to ErrorToaster with a null fallback, and the screen stays
                        // open with its entered data.
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                    }
                }));
    }

    private void openBackAccount(int state) {
        Intent intent = new Intent(this, BackAccountActivity.class);
        // Edit mode sends the current texts under the same keys the 16 branch of onActivityResult
        // reads back.
        if (state == 1) {
            intent.putExtra("name", mTvRealName.getText().toString());
            intent.putExtra("aliaccount", mTvAliAccount.getText().toString());
        }
        startActivityForResult(intent, 16);
    }

    private void openAddressPage(String tag) {
        Intent intent = new Intent(this, GoodsAddressActivity.class);
        // Only edit passes the current address; add starts the page empty, and the tag is sent in
        // both cases.
        if (tag.equals("edit")) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", address);
            intent.putExtras(bundle);
        }
        intent.putExtra("tag",tag);
        startActivityForResult(intent, 1024);
    }

    private void initViews() {
        mTvTitle.setText("我要投保");
        // Read once here; carInfo is dereferenced without a null check further on, so callers must
        // pass "car".
        carInfo = (CarInfor)getIntent().getSerializableExtra("car");
        insPriceModel = (MyInsPriceModel) getIntent().getSerializableExtra("data");
        clubId = getIntent().getStringExtra("clubId");
        mFlBack.setOnClickListener(this);
        mIvGift.setOnClickListener(this);
        mLlAddContact.setOnClickListener(this);
        mFlEdit.setOnClickListener(this);
        mLlAddInsUser.setOnClickListener(this);
        mFlEditIns.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mLlAddSave.setOnClickListener(this);
        mFlEditBackAccount.setOnClickListener(this);
        // Runs after the extras are read because it renders from them.
        bindInsureInfo();
    }

    private void loadAddressHistory() {
        session.fetchAddressHistory(this, 200, new ResultCallback<ServerAddressHistoryResp>() {
            @Override
            public void onSuccess(ServerAddressHistoryResp data) {
                handleAddressHistory(data);
            }

            public void handleAddressHistory(ServerAddressHistoryResp o) {
                // Only the first history entry is used; it fills the contact card and, through its
                // mobile, the policyholder phone. An empty or missing list shows the add-contact
                // row instead.
                if (o != null && o.address != null && o.address.size() > 0) {
                    address = o.address.get(0);
                    bindAddress();
                    updateInsUserView();
                } else {
                    mLlAddContact.setVisibility(View.VISIBLE);
                    mLlAddress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                ErrorToaster.handleErrorWithFallback(instance, error, null);
            }
        });
    }

    private void updateInsUserView() {
        // The policyholder counts as filled when address.mobile is non-empty, and that phone text
        // is what onClick checks before submitting.
        if (address != null && address.mobile != null && address.mobile.length() > 0) {
            mLlAddInsUser.setVisibility(View.GONE);
            mLlInsUser.setVisibility(View.VISIBLE);
            mTvInsUserPhone.setText(address.mobile);
        } else {
            mLlAddInsUser.setVisibility(View.VISIBLE);
            mLlInsUser.setVisibility(View.GONE);
        }
    }

    private void bindAddress() {
        if (address != null) {
            mLlAddress.setVisibility(View.VISIBLE);
            mLlAddContact.setVisibility(View.GONE);
            mTvContactName.setText(address.name);
            mTvPhone.setText(address.phone);
            // Missing parts become empty strings so the joined text never contains "null": a null
            // province, city "A" and street "B" show "AB".
            String province = address.province != null ? address.province : "";
            String city = address.city != null ? address.city : "";
            String ad = address.address != null ? address.address : "";
            mTvAddress.setText(province + city + ad);
        } else {
            mLlAddContact.setVisibility(View.VISIBLE);
            mLlAddress.setVisibility(View.GONE);
        }

    }

    private void bindInsureInfo() {
        // Without a quote nothing is shown and the gift dialog is not created.
        if (insPriceModel != null) {
            showGiftDialog();

            mTvInsName.setText(insPriceModel.dealername);
            mTvInsPrice.setText("￥" + String.format("%.2f",insPriceModel.price));
            //本车车主信息
            mTvInsUserName.setText(carInfo.ownername);
            mTvinsUserIdCode.setText(carInfo.owneridno);
            mTvPlate.setText(carInfo.plate);
            // The saving row shows only for a positive saving, and the total is price plus saving:
            // price 900 and saving 100 show ￥100.00 and ￥1000.00.
            if (insPriceModel.saveprice > 0) {
                mLlSave.setVisibility(View.VISIBLE);
                mTvSaveMoney.setText("￥" + String.format("%.2f",insPriceModel.saveprice));
                mTvAllPrice.setText("￥" + String.format("%.2f",insPriceModel.saveprice + insPriceModel.price));
            } else {
                mLlSave.setVisibility(View.GONE);
            }
            //判断车辆信息
            if (carInfo.lns_id_code == null || carInfo.lns_id_code.length() == 0) {
                mLlCarInfo.setVisibility(View.GONE);
            } else {
                mLlCarInfo.setVisibility(View.VISIBLE);
                mTvBrandCode.setText(carInfo.lns_brand_code);
                mTvIdCode.setText(carInfo.lns_id_code);
                mTvEngineCode.setText(carInfo.lns_engine_code);
                // The registration date is held as a string of a long and formatted by DateUtils
                // as yyyy-MM-dd; when it is empty the date view is left untouched.
                if (carInfo.lns_reg_date != null && carInfo.lns_reg_date.length() > 0) {
                    String time = DateUtils.formatTime(Long.parseLong(carInfo.lns_reg_date),"yyyy-MM-dd");
                    mTvRegDate.setText(time);
                }
            }
            //判断是否有保险赠品显示图标
            if (insPriceModel.gift == null || insPriceModel.gift.length() <= 0) {
                //没有赠品信息
                mIvGift.setVisibility(View.GONE);
            } else {
                mIvGift.setVisibility(View.VISIBLE);
            }
            //有险种类型才显示
            if (insPriceModel.insurelist.size() > 0) {
                // Each insurance type gets an inflated row appended to mLlInsType, and its status
                // mark shows only when flag is 1. The container is never cleared, so this must run
                // once.
                for (Insurance ins : insPriceModel.insurelist) {
                    // Inflated with a null parent, so the item root's layout params are ignored
                    // and addView gives it the container's defaults.
                    View item = LayoutInflater.from(this).inflate(R.layout.item_ins_type, null);
                    TextView insTypeName = (TextView) item.findViewById(R.id.tv_ins_type);
                    TextView status = (TextView) item.findViewById(R.id.tv_status);
                    insTypeName.setTextColor(Color.parseColor("#2E313C"));
                    insTypeName.setText(ins.name);
                    if (ins.flag == 1) {
                        status.setVisibility(View.VISIBLE);
                    } else {
                        status.setVisibility(View.GONE);
                    }
                    mLlInsType.addView(item);
                }
            }
        }
    }

    private void showGiftDialog() {
        // Shows the quote's gift text; the tv_confirm button dismisses it, and other clicks do
        // nothing.
        tipDialog8 = new TipDialog(this, R.style.MyDialogStyle, "保险赠品", insPriceModel.gift, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        tipDialog8.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void openOrderDetail() {
        Intent intent = new Intent(this, InsureOrderDetailActivity.class);
        // trade_no identifies the new order for the detail screen, and fromTag names this screen
        // as the caller.
        intent.putExtra("trade_no", tradeNo);
        intent.putExtra("fromTag","WantInsuredActivity");
        startActivity(intent);
        // Finishing means going back from the detail screen does not return to this form.
        finish();
    }

    private void openEditInsUser() {
        Intent intent = new Intent(this, EditInsUserInfoActivity.class);
        Bundle bundle = new Bundle();
        // carInfo is sent as data and the phone only when known; the page answers under the same
        // keys, read in the 2048 branch of onActivityResult.
        bundle.putSerializable("data", carInfo);
        if (address != null && address.mobile != null) {
            intent.putExtra("phone", address.mobile);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 2048);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
