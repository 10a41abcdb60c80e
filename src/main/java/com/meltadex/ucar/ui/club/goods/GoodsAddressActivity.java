/*
 * Address entry screen that fills a serialized AddressBean and returns it to the calling screen.
 * readIntentData takes the "tag" extra and the optional "data" bean, then sets which rows show and
 * fills the inputs. Tapping the address row opens a province/city picker built from lists copied
 * out of the session. Its confirm callback writes the city, province and city code into the shared
 * bean. Save checks the inputs, stores name, phone and detail address in the bean, and returns it
 * under "data" with the caller's result code.
 */
package com.meltadex.ucar.ui.club.goods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.club.AddressBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.AddressConstants;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.TwoOptionsDialog;

import java.util.ArrayList;

/**
 * 选择地址
 */
public class GoodsAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvSave;
    @BindView(R.id.ll_name_layout)
    LinearLayout mLlName;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.ll_phone_layout)
    LinearLayout mLlPhone;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    private TwoOptionsDialog cityDialog;
    private ArrayList<Province> provinces;//所有省份
    /**
     * The picker indexes this list with the same province index as provinceNames, so both lists
     * must share one province order.
     */
    private ArrayList<ArrayList<String>> cityNamesByProvince;//按省份分组的城市名称
    private ArrayList<String> provinceNames;//所有省份名称
    private AddressBean addressBean;
    /**
     * A null tag, EDIT or ADD shows the name and phone rows and requires them on save.
     * CUSTOM_ADDRESS_1 and CUSTOM_ADDRESS_2 hide those rows and skip their checks.
     */
    private String pageTag;
    /**
     * Handed unchanged to setResult on save. It is 0 when the caller sends no "resultcode" extra.
     */
    private int resultCode;

    @Override
    public void initData(Bundle savedInstance) {
        applyStatusBarColor();
        initViews();
        readIntentData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_address;
    }

    private void initViews() {
        mTvTitle.setText("选择地址");
        mTvSave.setVisibility(View.VISIBLE);
        mTvSave.setText("保存");
        mFlBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
        mLlAddress.setOnClickListener(this);
        provinces = new ArrayList<Province>();
        provinceNames = new ArrayList<String>();
        cityNamesByProvince = new ArrayList<>();
        // addAll copies the session's entries into lists this activity owns, so adding or removing
        // entries here leaves the session's lists as they were.
        provinces.addAll(session.getProvinces());
        provinceNames.addAll(session.getAreaNames());
        cityNamesByProvince.addAll(session.getAreaTree());
    }

    private void readIntentData() {
        pageTag = getIntent().getStringExtra("tag");
        resultCode = getIntent().getIntExtra("resultcode", 0);
        if (pageTag != null) {
            // The bean is read only when a tag is present. With no tag, an empty bean is created
            // further down instead.
            addressBean = (AddressBean) getIntent().getSerializableExtra("data");
            if (pageTag.equals(AddressConstants.EDIT) || pageTag.equals(AddressConstants.ADD)) {
                if (addressBean != null) {
                    mEtName.setText(addressBean.name);
                    mEtAddress.setText(addressBean.address);
                    mEtPhone.setText(addressBean.phone);
                    // Province and city are joined with no separator, so "A" and "B" display as
                    // "AB".
                    mTvAddress.setText(addressBean.province + addressBean.city);
                } else {
                    addressBean = new AddressBean();
                }
                mLlName.setVisibility(View.VISIBLE);
                mLlPhone.setVisibility(View.VISIBLE);
            } else {
                mLlName.setVisibility(View.GONE);
                mLlPhone.setVisibility(View.GONE);
                // CUSTOM_ADDRESS_1 prefills from the bean's address field, while CUSTOM_ADDRESS_2
                // below reads the space-separated address2 field.
                if (pageTag.equals(AddressConstants.CUSTOM_ADDRESS_1)) {
                    if (addressBean == null) {
                        addressBean = new AddressBean();
                    } else {
                        mEtAddress.setText(addressBean.address);
                        mTvAddress.setText(addressBean.province + addressBean.city);
                    }
                } else if (pageTag.equals(AddressConstants.CUSTOM_ADDRESS_2)) {
                    if (addressBean == null) {
                        addressBean = new AddressBean();
                    } else {
                        // address2 is split on single spaces. "P C street" gives "PC" in the city
                        // row and "street" as the detail. "C street" gives "C" and "street". A
                        // single word becomes the detail only, and four or more parts fill
                        // nothing.
                        if (addressBean.address2 != null && addressBean.address2.length() > 0) {
                            String[] addr = addressBean.address2.split(" ");
                            if (addr.length == 3) {
                                mTvAddress.setText(addr[0] + addr[1]);
                                mEtAddress.setText(addr[2]);
                            } else if (addr.length == 2) {
                                mEtAddress.setText(addr[1]);
                                mTvAddress.setText(addr[0]);
                            } else if (addr.length == 1) {
                                mEtAddress.setText(addr[0]);
                            }
                        }
                    }
                }
            }
        } else {
            // With no tag the screen acts like ADD with no incoming data: it starts from an empty
            // bean and shows the name and phone rows.
            addressBean = new AddressBean();
            mLlName.setVisibility(View.VISIBLE);
            mLlPhone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back://返回
                finish();
                break;
            case R.id.ll_address://地址选择
                // The picker opens only if the session supplied both name lists. Otherwise a toast
                // asks the user to log in again.
                if (provinceNames.size() > 0 && cityNamesByProvince.size() > 0) {
                    int select1 = 0;
                    int select2 = 0;
                    if (addressBean != null) {
                        // The inner break stops only the city loop, so the outer loop keeps
                        // scanning. If two provinces contain the same city name, the later one
                        // sets the start position. With no match, or a null city, the picker
                        // starts at 0, 0.
                        for (int i = 0; i < provinces.size(); i++) {
                            for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                                String cityName = provinces.get(i).allcity.get(j).city;
                                if (addressBean.city != null && addressBean.city.equals(cityName)) {
                                    select1 = i;
                                    select2 = j;
                                    break;
                                }
                            }
                        }
                    }
                    showCityPicker(select1, select2);
                } else {
                    showToast("读取城市列表失败，请重新登陆");
                }
                break;
            // Save checks the trimmed text of each input in order and stops at the first failing
            // check with a toast.
            case R.id.tv_right:
                // 保存
                String userName = mEtName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String city = mTvAddress.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                if (pageTag == null || (!pageTag.equals(AddressConstants.CUSTOM_ADDRESS_1)
                        && !pageTag.equals(AddressConstants.CUSTOM_ADDRESS_2))) {
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtils.showToast(this, "收货人姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast(this, "手机号码不能为空");
                        return;
                    }
                    if (!DialogUtils.isPhoneValid(phone)) {
                        ToastUtils.showToast(this, "手机号码格式不正确");
                        return;
                    }
                }
                // The city check reads the displayed label, so a label filled from incoming data
                // passes even when the picker was never used.
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showToast(this, "所在城市不能为空");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast(this, "详细地址不能为空");
                    return;
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (pageTag == null || (!pageTag.equals(AddressConstants.CUSTOM_ADDRESS_1)
                        && !pageTag.equals(AddressConstants.CUSTOM_ADDRESS_2))) {
                    addressBean.name = userName;
                    addressBean.phone = phone;
                }
                // Save writes only name, phone and detail address. City, province and city code
                // stay as the picker callback or the incoming bean left them.
                addressBean.address = address;
                // The "data" key is the same one readIntentData reads, so a caller can send the
                // returned bean back in to edit it.
                bundle.putSerializable("data", addressBean);
                intent.putExtras(bundle);
                setResult(resultCode, intent);
                finish();
                break;
        }
    }

    private void showCityPicker(int select1, int select2) {
        // The computed start indexes are passed in so the dialog opens on the bean's current city.
        cityDialog = new TwoOptionsDialog<>(this, R.style.MyDialogStyleBottom,
                "选择城市", select1, select2, false, true, provinceNames,
                cityNamesByProvince, new TwoOptionsDialog.OnOptionsConfirmListener() {
            @Override
            public void onOptionsSelected(int options1, int options2, int options3) {
                // The label is built from the picked indexes, so it shows province plus city as
                // named in the two lists.
                mTvAddress.setText(provinceNames.get(options1) + cityNamesByProvince.get(options1).get(options2));
                // The bean fields are matched by city name across all provinces, not taken from
                // options1. Because break exits only the inner loop, a city name shared by two
                // provinces leaves the later province's data in the bean.
                for (int i = 0; i < provinces.size(); i++) {
                    for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                        if (cityNamesByProvince.get(options1).get(options2).equals(provinces.get(i).allcity.get(j).city)) {
                            addressBean.city = provinces.get(i).allcity.get(j).city;
                            addressBean.province = provinces.get(i).province;
                            addressBean.citycode = provinces.get(i).allcity.get(j).code;
                            break;
                        }
                    }
                }
            }
        });
        DialogUtils.show(cityDialog);
    }
}
