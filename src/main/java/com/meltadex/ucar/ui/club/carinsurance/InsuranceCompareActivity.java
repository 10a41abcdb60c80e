/*
 * Shows the user's cars for car-insurance price comparison in a RecyclerView, with a grid of
 * compared users as the header and an add-car button as the footer. initData registers with
 * EventBus, reads the intent extras and copies the session's car list. It then marks which cars
 * belong to a club, builds the car adapter and asks CarClubLoader for compared users. The loader
 * callbacks drive the rest: tapping a car loads its insurance info, which leads to a form to
 * complete, an existing order or the price-compare screen. A long-press removes a car after
 * confirmation; EventBus events append a chosen car or close the screen.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.http.protocal.ComparedUserResp;
import com.meltadex.ucar.http.protocal.GetCarInsInfoResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ComparedUser;
import com.meltadex.ucar.model.club.ExitOrderResp;
import com.meltadex.ucar.presenter.club2.CarClubListener;
import com.meltadex.ucar.presenter.club2.CarClubLoader;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CarInsuranceAdapter;
import com.meltadex.ucar.ui.adapter.CompareUserAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.ChooseCarActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.CarItemLongClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.DeleteMyCarDialog;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InsuranceCompareActivity extends BaseActivity implements View.OnClickListener, CarClubListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * The header holds the compared-user grid and the footer holds the add-car button; both are
     * inflated once and attached when carAdapter is first created.
     */
    private View headerView, footerView;
    private TextView addItemView;
    private MyGridView userGridView;
    private final String tag = "InsuranceCompareActivity";
    private CarClubLoader presenter;

    private String clubId;
    private CarInsuranceAdapter carAdapter;
    private CompareUserAdapter compareUserAdapter;
    /**
     * Adapter positions index this list directly, so each add or remove here is followed by
     * carAdapter.refresh.
     */
    private List<CarInfor> carList;
    private List<ComparedUser> comparedUsers;
    /**
     * Position of the last long-pressed car; the delete dialog and onClubResult both read it, so
     * it must still point at that car when the removal result arrives.
     */
    private int selectedIndex = 0;
    private String carId;
    private int userRole;
    private boolean forecast;
    /**
     * Car last tapped in the list; onCarInsurance copies its identity fields into the response, so
     * it must be set before a result arrives.
     */
    private CarInfor selectedCar;
    /**
     * Kept so the price-compare screen can receive the full response once onExistOrder reports no
     * order.
     */
    private GetCarInsInfoResp insuranceResp;
    private DeleteMyCarDialog deleteCarDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registered here and unregistered in onDestroy, so the two onEvent handlers run only
        // while the activity is alive.
        EventBus.getDefault().register(this);      //注册EventBus
        clearSemiTransparentStatusBar();
    }

    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("车险比价");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        // Builds the delete-confirmation dialog before any long-press can show it.
        readScreenSize();
        clubId = getIntent().getStringExtra("clubId");
        carId = getIntent().getStringExtra("carId");
        forecast = getIntent().getBooleanExtra("forecast", false);
        userRole = getIntent().getIntExtra("userRole", 0);
        presenter = new CarClubLoader(this, this);
        // Inflated with the list's parent for layout params but not attached, because the adapter
        // places these views as the header and footer.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_compared_user, (ViewGroup) mRecyclerView.getParent(), false);
        userGridView = (MyGridView) headerView.findViewById(R.id.gv_user);
        footerView = LayoutInflater.from(this).inflate(R.layout.foot_ins_compare, (ViewGroup) mRecyclerView.getParent(), false);
        addItemView = (TextView) footerView.findViewById(R.id.tv_add_item);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openUserDetail(position);
            }
        });
        mFlBack.setOnClickListener(this);
        addItemView.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        carList = new ArrayList<>();
        comparedUsers = new ArrayList<>();
        // The list object is new, but its CarInfor objects are shared with the session, so the
        // inClub and clubName writes below also show in the session's cars.
        carList.addAll(session.getUserCarList());

        try {
            // For each club, only the first car with a matching bid gets the club name and inClub
            // = 1. Example: with club A (bid 7) and cars x and y (both bid 7), only x is marked.
            if (session.getClubs().size() > 0) {
                for (ClubBean bean : session.getClubs()) {
                    for (CarInfor infor : carList) {
                        if (bean.bid.equals(infor.bid)) {
                            infor.clubName = bean.name;
                            infor.inClub = 1;
                            break;
                        }
                    }
                }
            } else {
                for (CarInfor infor : carList) {
                    infor.inClub = 0;
                }
            }
        } catch (Exception e) {
            DialogUtils.logException(this, e, getLocalClassName(), "get_group_failed", "获取车友会失败");
            e.printStackTrace();
            for (CarInfor infor : carList) {
                infor.inClub = 0;
            }
        }
        // Must run after carList is filled, because the first call hands carList to the new
        // adapter.
        unregisterCloseDialogReceiver();
        // The result arrives in onComparedUsers, which fills the header grid.
        presenter.loadComparedUsers(carId);
    }

    private void readScreenSize() {
        deleteCarDialog = new DeleteMyCarDialog(this, R.style.MyDialogStyleBottom, new DeleteMyCarDialog.DeleteMyCarDialogListener() {
            @Override
            public void onButtonClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        deleteCarDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        deleteCarDialog.dismiss();
                        // A car already in a club is refused with a toast instead of being
                        // removed; this relies on the inClub values set during setup.
                        if (carList.get(selectedIndex).inClub == 1) {
                            showToast("该车已加入车友会，请先退会");
                            return;
                        }
                        // Completion comes back through onClubResult, which removes carList entry
                        // selectedIndex.
                        presenter.removeCar(carList.get(selectedIndex));
                        break;
                }
            }
        });
    }

    private void registerCloseDialogReceiver() {
        // A new adapter is built on every compared-user result; it is sized from screenWidth and
        // shares the comparedUsers list.
        compareUserAdapter = new CompareUserAdapter(this, screenWidth, comparedUsers);
        userGridView.setAdapter(compareUserAdapter);
    }

    private void unregisterCloseDialogReceiver() {
        // The first call builds the adapter with its header, footer and listeners; later calls
        // only refresh it.
        if (carAdapter == null) {
            carAdapter = new CarInsuranceAdapter(this, carList, new ItemClickListener2() {
                @Override
                public void onItemClick(View v, int position) {
                    selectedCar = carList.get(position);
                    switch (v.getId()) {
                        case R.id.tv_edit_info:
                            // Tag 1 means edit: onCarInsurance always opens the completion form
                            // for this tag.
                            presenter.loadCarInsurance(selectedCar.carid, 1);
                            break;
                        case R.id.tv_look_ins:
                            // Tag 0 is requested only for cars with a plate; otherwise this button
                            // does nothing.
                            if (!TextUtils.isEmpty(selectedCar.plate)) {
                                presenter.loadCarInsurance(selectedCar.carid, 0);
                            }
                            break;
                    }
                }
            }, new CarItemLongClickListener() {
                @Override
                public void onItemLongClick(View view, int position) {
                    selectedIndex = position;
                    DialogUtils.showDialog(deleteCarDialog);
                }
            });
            carAdapter.addHeaderView(headerView);
            carAdapter.addFooterView(footerView, DialogUtils.dp2px(80, this));
            mRecyclerView.setAdapter(carAdapter);
        } else {
            carAdapter.refresh();     //数据更新时，刷新适配器
        }
    }

    private void initImStatusListener() {
        // Opens the price-compare screen with the stored insuranceResp; onExistOrder reaches this
        // when no order exists.
        Intent intent = new Intent(this, ComparePriceTimeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("clubId", clubId);
        intent.putExtra("forecast", forecast);
        bundle.putSerializable("resp", insuranceResp);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void openCompleteCompare(GetCarInsInfoResp getCarInsInfoResp) {
        Intent intent = new Intent(this, CompleteCompareOneActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtra("fromTag", "list");
        intent.putExtra("forecast", forecast);
        intent.putExtra("need", getCarInsInfoResp.needlicense);
        // Only the first city of the response's city list is passed on.
        bundle.putSerializable("cityInfo", getCarInsInfoResp.citylist.get(0));
        bundle.putSerializable("car", getCarInsInfoResp.keyinfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onComparedUsers(ComparedUserResp result) {
        // A null result leaves the grid as it was.
        if (result != null) {
            comparedUsers.clear();
            comparedUsers.addAll(result.inslist);
            registerCloseDialogReceiver();
        }
    }

    @Override
    public void onCarInsurance(GetCarInsInfoResp result, int tag) {
        // Responses without keyinfo are ignored. The car's model and identity fields are
        // overwritten from selectedCar, replacing what the server sent.
        if (result != null && result.keyinfo != null) {
            insuranceResp = result;
            result.keyinfo.resid = selectedCar.resid;
            result.keyinfo.series = selectedCar.series;
            result.keyinfo.brand = selectedCar.brand;
            result.keyinfo.name = selectedCar.name;
            result.keyinfo.bid = selectedCar.bid;
            result.keyinfo.sid = selectedCar.sid;
            result.keyinfo.got = selectedCar.got;
            // Tag 0 sends the user to the form if the plate or lns_id_code is blank. Otherwise it
            // checks for an existing order by plate, and only the plate is set on the query car.
            if (tag == 0) {
                if (TextUtils.isEmpty(result.keyinfo.plate) || TextUtils.isEmpty(result.keyinfo.lns_id_code)) {
                    openCompleteCompare(result);
                } else {
                    CarInfor carInfor = new CarInfor();
                    carInfor.plate = selectedCar.plate;
                    presenter.loadExistOrder(carInfor);
                }
            } else if (tag == 1) {
                openCompleteCompare(result);
            }
        }
    }

    @Override
    public void onExistOrder(ExitOrderResp existOder) {
        if (existOder != null) {
            // A non-empty orderid opens that order's detail; an empty one leads to the
            // price-compare screen.
            if (!TextUtils.isEmpty(existOder.orderid)) {     //存在保单
                openOrderDetail(existOder.orderid);
            } else {
                initImStatusListener();
            }
        }
    }

    @Override
    public void onClubResult(Object o) {
        // Matches the removed car to a session car by both bid and sid, then removes and saves
        // only the first match. The break stops iteration right after the list has been modified.
        for (CarInfor infor : session.getUserCarList()) {
            if (infor.bid.equals(carList.get(selectedIndex).bid)&&infor.sid.equals(carList.get(selectedIndex).sid)) {
                session.getUserCarList().remove(infor);
                session.save();
                break;
            }
        }
        // Removes by position, so selectedIndex must still be the long-pressed row.
        carList.remove(selectedIndex);
        carAdapter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ins_compare;
    }

    private void openOrderDetail(String orderId) {
        Intent intent = new Intent(this, InsureOrderDetailActivity.class);
        intent.putExtra("trade_no", orderId);
        startActivity(intent);
    }

    private void openUserDetail(int position) {
        Intent intent = new Intent(this, ComparedUserDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", comparedUsers.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                if (session.isLoggedIn()) {
                    // Opens a one-to-one (C2C) chat whose peer id is "ucar" followed by the user
                    // id. Guests go to login, with this class's tag as fromTag.
                    ChatActivity.start(InsuranceCompareActivity.this, "ucar" + session.getUserId(),TIMConversationType.C2C ,null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", tag));
                }
                break;
            case R.id.tv_add_item:
                if (session.isLoggedIn()) {
                    // The cap counts the session's cars, not carList: at five or more the user
                    // gets a toast instead of the car chooser.
                    if (session.getUserCarList().size() < 5) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The chooser gets an empty CarInfor; this screen adds a car only when an
                        // ADD_INS_COMPARE CarEvent arrives.
                        CarInfor carInfor = new CarInfor();
                        intent.setClass(this, ChooseCarActivity.class);
                        intent.putExtra("fromTag", "compareIns");
                        intent.putExtra("clubId", clubId);
                        bundle.putSerializable("data", carInfor);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast("您已经拥有5辆车了");
                    }
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", tag));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);      //注销EventBus
    }

    //EventBus方法
    @Subscribe
    public void onEvent(CarEvent carEvent) {
        // Other CarEvent types are ignored. The car is appended to carList only, not to the
        // session list.
        if (carEvent.type == CarEvent.EventType.ADD_INS_COMPARE) {
            carList.add(carEvent.car);
            carAdapter.refresh();
        }
    }

    @Subscribe
    public void onEvent(CloseEvent closeEvent) {
        // Lets another screen close this one by posting a JUMP_FINISH CloseEvent.
        if (closeEvent.type == CloseEvent.EventType.JUMP_FINISH) {
            finish();
        }
    }
}
