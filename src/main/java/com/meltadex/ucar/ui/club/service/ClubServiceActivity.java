/*
 * Shows a grid of six car services for a club and routes each tap by login state, membership and
 * whether a club id is known. initData reads the brand, series, car and club ids, the user's role,
 * and the club and car objects from the intent. It then fills layoutModels through
 * clearSemiTransparentStatusBar before the adapter is attached. A tap goes through onItemClick to
 * openService, to a not-joined dialog, or to login. openService falls back to loading supported
 * cities through SupportCityPresenter, whose callback opens club search. The dialog's confirm
 * button calls registerCloseDialogReceiver, which matches the session's cars against this club's
 * brand and series.
 */
package com.meltadex.ucar.ui.club.service;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.presenter.club.SupportCityCallback;
import com.meltadex.ucar.presenter.club.SupportCityPresenter;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubServiceAdapter;
import com.meltadex.ucar.ui.club.ClubCheckActivity;
import com.meltadex.ucar.ui.club.GetCarResidActivity;
import com.meltadex.ucar.ui.club.SearchClubActivity;
import com.meltadex.ucar.ui.club.activities.WelfareActivity;
import com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareActivity;
import com.meltadex.ucar.ui.club.forecast.ForecastResultActivity;
import com.meltadex.ucar.ui.club.goods.GoodsHomeActivity;
import com.meltadex.ucar.ui.club.maintenance.KeepCarManualActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.ServerTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汽车服务
 */

public class ClubServiceActivity extends BaseActivity implements AdapterView.OnItemClickListener, SupportCityCallback {

    private SupportCityPresenter helper;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.grid_view)
    GridView gridView;
    private ClubServiceAdapter serviceAdapter;
    private List<LayoutModel> layoutModels;
    /**
     * All read from intent extras in initData; carId can later be replaced by
     * registerCloseDialogReceiver before openCheckClub uses it.
     */
    private String brandId, seriesId, clubCarId, carId, clubId;
    private CarInfor carInfo;
    private ClubBean clubBean;
    private final String TAG = "ClubServiceActivity";
    /**
     * 0 marks a non-member. Any nonzero value lets onItemClick open services directly, and a
     * positive value also satisfies readScreenSize.
     */
    private int userRole = 0;

    /**
     * Given an empty value for every key from LayoutModel.getLayoutSel() in initData.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Set when a session car matching this club's brand and series is found while the user has
     * five or more cars.
     */
    private boolean is_carfindin = false;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        brandId = getIntent().getStringExtra("clubbid");
        seriesId = getIntent().getStringExtra("clubsid");
        userRole = getIntent().getIntExtra("userRole", 0);
        clubCarId = getIntent().getStringExtra("clubcarid");
        carId = getIntent().getStringExtra("carid");
        clubId = getIntent().getStringExtra("clubid");
        clubBean = (ClubBean) getIntent().getSerializableExtra("clubBean");
        carInfo = (CarInfor) getIntent().getSerializableExtra("carinfo");
        mTvTitle.setText("汽车服务");
        for (String sel : LayoutModel.getLayoutSel()) {
            map.put(sel, "");
        }
        layoutModels = new ArrayList<>();
        // Runs after layoutModels is created and before the adapter is built, so the adapter is
        // constructed with all six entries already in the list.
        clearSemiTransparentStatusBar();
        serviceAdapter = new ClubServiceAdapter(this, layoutModels);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(serviceAdapter);

    }

    /** 创建 LayoutModel */
    private LayoutModel createLayoutModel(String title, String subtitle, int icon, String sel) {
        LayoutModel layoutModel = new LayoutModel();
        layoutModel.title = title;
        layoutModel.subtitle = subtitle;
        layoutModel.icon = icon;
        layoutModel.sel = sel;
        return layoutModel;
    }


    /**
     * 服务列表数据加载
     */
    private void clearSemiTransparentStatusBar() {
        layoutModels.add(createLayoutModel("车险比价", "多家公司同时比价", R.mipmap.bg_club_ins, "ins"));
        layoutModels.add(createLayoutModel("车险预测", "提前预测您的车险价格", R.mipmap.bg_club_forecast, "pridict"));
        layoutModels.add(createLayoutModel("福利活动", "车友会成员专享福利", R.mipmap.bg_club_welfare, "fuli"));
        layoutModels.add(createLayoutModel("养修服务", "汽车保养维修折扣", R.mipmap.bg_club_4s, "service"));
        layoutModels.add(createLayoutModel("车品优选", "车盟优选，品质保证", R.mipmap.bg_club_goods, "shop"));
        layoutModels.add(createLayoutModel("保养手册", "官方保养手册", R.mipmap.bg_club_handbook, "handbook"));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // sel is the key stored by createLayoutModel; openService uses it to pick the target
        // screen.
        String sel = layoutModels.get(position).sel;
        if (session.isLoggedIn()) {
            // Members with a nonzero role open any service. Non-members may open only the forecast
            // item; any other tap shows the not-joined dialog with 随便看看 as its left text.
            if (userRole != 0 || sel.equals("pridict")) {
                openService(sel);
            } else {
                showNotJoinedDialog(sel, "随便看看");
            }
        } else {
            // Logged-out users are sent to login, tagged with this screen as the origin.
            Intent intent = new Intent(this, RegisterLoginActivity.class);
            startActivity(intent.putExtra("fromTag", "ClubServiceActivity"));
        }
    }

    private void openService(String sel) {
        // Without membership or a club id, no service opens. Instead, supported cities are fetched
        // so the search screen can be shown.
        if (readScreenSize()) {
            Intent intent = new Intent();
            // Each key sets its own target and extras; an unknown key returns before startActivity
            // is called.
            if (sel.equals("handbook")) {
                intent.setClass(this, KeepCarManualActivity.class);
                intent.putExtra("bid", brandId);
                intent.putExtra("sid", seriesId);
            } else if (sel.equals("ins")) {
                intent.setClass(this, InsuranceCompareActivity.class);
                intent.putExtra("carId", clubCarId);
            } else if (sel.equals("service")) {
                intent.setClass(this, ServiceHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("carInfo", carInfo);
                intent.putExtras(bundle);
            } else if (sel.equals("pridict")) {
                intent.setClass(this, ForecastResultActivity.class);
                intent.putExtra("carId", clubCarId);
            } else if (sel.equals("shop")) {
                intent.setClass(this, GoodsHomeActivity.class);
                intent.putExtra("position", 0);
            } else if (sel.equals("fuli")) {
                intent.setClass(this, WelfareActivity.class);
            } else {
                return;
            }
            // Role and club id are added for every recognised service.
            intent.putExtra("userRole", userRole);
            intent.putExtra("clubId", clubId);
            startActivity(intent);
        } else {
            // The presenter is created on first need and reused for later taps.
            if (helper == null) {
                helper = new SupportCityPresenter(this, this);
            }
            helper.loadSupportCities();
        }
    }


    private boolean readScreenSize() {
        // True when the role is positive, or when clubId is non-null and non-empty. For example,
        // role 0 with clubId "" gives false, and role 0 with "12" gives true.
        return userRole > 0 || (clubId != null && clubId.length() > 0);
    }

    private void showNotJoinedDialog(final String sel, String leftText) {
        // clubBean comes from the intent and must be non-null here, since its name is read to
        // build the message.
        String content = "您还未加入“" + clubBean.name + "”，加入车友会后才能享受此服务！";
        ServerTipDialog serverTipDialog = new ServerTipDialog(this, R.style.MyDialogStyle, content, leftText, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                // rl_cancel opens the service anyway, still subject to the readScreenSize check in
                // openService; rl_sure starts the join flow.
                switch (v.getId()) {
                    case R.id.rl_cancel:
                        openService(sel);
                        break;
                    case R.id.rl_sure:
                        registerCloseDialogReceiver();
                        break;
                }
            }
        });
        DialogUtils.showDialog(serverTipDialog);
    }

    @Override
    public void onSupportCitiesLoaded(SearchCityResp resp) {
        // A null response opens nothing.
        if (resp != null) {
            Intent intent = new Intent(this, SearchClubActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("city", resp);
            intent.putExtras(bundle);
            intent.putExtra("fromTag", "ClubHomeFragment");
            intent.putExtra("bid", brandId);
            startActivity(intent);
        }
    }


    @OnClick
    public void back() {
        finish();
    }


    private void registerCloseDialogReceiver() {

        // Branches on the size of the session's car list. An empty list sets carId to "-1" and
        // opens a club check with a placeholder car. Fewer than five cars looks for a car of this
        // brand and series. Five or more proceeds only when such a car exists.
        if (session.getUserCarList().size() > 0) {
            if (session.getUserCarList().size() >= 5) {
                for (CarInfor carInfor : session.getUserCarList()) {
                    String car_brandid = carInfor.bid;
                    String car_seriesid = carInfor.sid;
                    // 判断 车的 Brand
                    if (car_brandid.equals(brandId)) {
                        // 判断 车的 Series
                        if (car_seriesid.equals(seriesId)) {
                            is_carfindin = true;
                            openCarCheck(carInfor);
                            break;
                        }
                    }
                }
                // With five or more cars and no match, only a toast is shown and nothing opens.
                if (!is_carfindin) {
                    showToast("您名下汽车已经5辆了哦");
                }
            } else if (session.getUserCarList().size() < 5) {
                CarInfor carInfo = new CarInfor();
                boolean is_not_Carfindin = true;
                // carInfo holds the car visited last, so after a break it is the matching car;
                // when nothing matches, it goes unused because openCheckClub runs instead.
                for (CarInfor carInfor : session.getUserCarList()) {
                    carInfo = carInfor;
                    String car_brandid = carInfor.bid;
                    String car_seriesid = carInfor.sid;
                    // 判断 车的 Brand
                    if (car_brandid.equals(brandId)) {
                        // 判断 车的 Series
                        if (car_seriesid.equals(seriesId)) {
                            // Records the matched car's id, while openCarCheck receives the car
                            // object itself.
                            carId = carInfor.carid;
                            is_not_Carfindin = false;
                            break;
                        }
                    }
                }
                if (!is_not_Carfindin) {
                    openCarCheck(carInfo);
                } else {
                    openCheckClub(0);
                }

            } else {
                showToast("您名下已经超过5辆车了");
            }
        } else {
            carId = "-1";
            openCheckClub(0);
        }

    }

    private void openCarCheck(CarInfor car) {
        Intent intent = new Intent();
        Bundle bundler = new Bundle();
        // bought 0 selects ClubCheckActivity and any other value selects GetCarResidActivity. The
        // club id passes through DialogUtils.toSafeId, and the car travels as the serializable
        // extra named data.
        if (car.bought == 0) {
            intent.setClass(this, ClubCheckActivity.class);
        } else {
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("clubId", DialogUtils.toSafeId(clubId));
        intent.putExtra("fromTag", "ApplyClub");
        bundler.putSerializable("data", car);
        intent.putExtras(bundler);
        startActivity(intent);
    }

    /**
     * Builds a placeholder car from this club's brand and series, marked havecar "nohave", and
     * picks the screen by bought as openCarCheck does. Every call here passes 0, so
     * ClubCheckActivity opens.
     */
    private void openCheckClub(int bought) {
        Intent intent = new Intent();
        CarInfor carInfo = new CarInfor();
        carInfo.bid = brandId;
        carInfo.sid = seriesId;
        // Reads brand names from clubBean, which therefore must be non-null.
        carInfo.brand = clubBean.brand;
        carInfo.series = clubBean.series;
        carInfo.havecar = "nohave";
        carInfo.bought = bought;
        // A null carId becomes "0". The empty-list path has already set it to "-1", and a matched
        // car would have set the real id.
        if (carId == null) carId = "0";
        carInfo.carid = carId;
        Bundle bundler = new Bundle();
        if (carInfo.bought == 0) {
            intent.setClass(this, ClubCheckActivity.class);
        } else {
            intent.setClass(this, GetCarResidActivity.class);
        }
        intent.putExtra("clubId", DialogUtils.toSafeId(clubId));
        intent.putExtra("fromTag", "CheckClub");
        bundler.putSerializable("data", carInfo);
        intent.putExtras(bundler);
        startActivity(intent);
    }

}
