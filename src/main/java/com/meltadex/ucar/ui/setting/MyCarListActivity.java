/*
 * Shows the session user's cars as swipeable cards with a dot indicator, and lets the user add,
 * edit or delete a car or open a club search for it. Each onResume runs a chain: fetch the user's
 * clubs and keep the public ones, then fetch the cars. Cars whose bid matches a kept club are
 * marked, and then either the pager or the empty layout is shown. The pager adapter is created on
 * the first non-empty load and refreshed afterwards, while the indicator is rebuilt each time.
 * selectedIndex is shared by the card clicks and both dialogs to decide which car they act on.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarResp;
import com.meltadex.ucar.http.protocal.SearchCityResp;
import com.meltadex.ucar.http.protocal.UserClubResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.MyCarListAdapter;
import com.meltadex.ucar.ui.club.GetCarResidActivity;
import com.meltadex.ucar.ui.club.SearchClubActivity;
import com.meltadex.ucar.ui.club.buycar.AddBuyCarInformationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.dialog.DeleteMyCarDialog;
import com.meltadex.ucar.widget.dialog.EditCarDialog;
import com.meltadex.ucar.widget.magicindicator.MagicIndicator;
import com.meltadex.ucar.widget.magicindicator.MagicIndicatorHelper;
import com.meltadex.ucar.widget.magicindicator.navigator.circle.CircleNavigator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the back, add, delete and add-car views, which are
 * wired in clearSemiTransparentStatusBar.
 */
public class MyCarListActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_add_car)
    TextView mTvAddCar;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.ll_view)
    RelativeLayout mLlHaveData;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;

    private DeleteMyCarDialog deleteDialog;
    /**
     * Cars shown in the pager; this list is passed to the adapter and is cleared and refilled in
     * place by the response handlers.
     */
    private List<CarInfor> carList;
    private EditCarDialog editDialog;
    /**
     * Index into carList that the edit dialog and the delete success handler use; it is set by
     * card clicks and by the delete confirmation.
     */
    private int selectedIndex = 0;
    private MyCarListAdapter carAdapter;
    /**
     * Public clubs of the user, filled before the car list is fetched so that cars can be marked
     * as members.
     */
    private List<ClubBean> clubList;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
        // Builds the delete and edit dialogs that the delete button and card clicks show later.
        readScreenSize();
        mTvTitle.setText("我的爱车");
    }

    private void clearSemiTransparentStatusBar() {
        mFlBack.setOnClickListener(this);
        mIvAdd.setOnClickListener(this);
        mIvDelete.setOnClickListener(this);
        mTvAddCar.setOnClickListener(this);
        // Car card spans the screen minus margins, with a 32:45 aspect ratio
        ViewGroup.LayoutParams layoutParams = mLlBg.getLayoutParams();
        // screenWidth must already hold the screen width here. Example: with screenWidth 1080 and
        // 58 dp converting to 174 px, width is 906 and height is 906 * 45 / 32 = 1274 after
        // integer division; multiplying before dividing keeps that precision.
        layoutParams.width = screenWidth - DialogUtils.dpToPx(58, this);
        layoutParams.height = (screenWidth - DialogUtils.dpToPx(58, this)) * 45 / 32;
        // Both lists are created once here and later cleared and refilled, never replaced.
        carList = new ArrayList<>();
        clubList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car;
    }

    private void readScreenSize() {
        deleteDialog = new DeleteMyCarDialog(this, R.style.MyDialogStyleBottom, new DeleteMyCarDialog.DeleteMyCarDialogListener() {

            @Override
            public void onButtonClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        deleteDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        deleteDialog.dismiss();
                        // The index comes from the visible page, not from the last card click. It
                        // is stored so that the success handler in deleteCar removes the same
                        // position.
                        selectedIndex = mViewPager.getCurrentItem();
                        // A car marked inClub == 1 by handleCarResp cannot be deleted until the
                        // user leaves the club.
                        if (carList.get(selectedIndex).inClub == 1) {
                            ToastUtils.showToast(MyCarListActivity.this, "该车已加入车友会，请先退会");
                        } else {
                            deleteCar(carList.get(selectedIndex));
                        }
                        break;
                    default:
                        return;
                }
            }
        });
        editDialog = new EditCarDialog(this, R.style.MyDialogStyleBottom, new EditCarDialog.EditCarDialogListener() {
            @Override
            public void onButtonClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        editDialog.dismiss();
                        break;
                    case R.id.tv_sure:
                        editDialog.dismiss();
                        Intent intent = new Intent(MyCarListActivity.this, AddBuyCarInformationActivity.class);
                        Bundle bundle = new Bundle();
                        // Uses selectedIndex from the last card click, which is set before the
                        // ll_bg click opens this dialog.
                        bundle.putSerializable("data", (Serializable) carList.get(selectedIndex));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    default:
                        return;
                }
            }
        });
    }

    private void initImStatusListener() {
        // With no cars this does nothing; callers have already switched to the empty layout.
        if (carList.size() > 0) {
            // The adapter is built on the first non-empty load; later loads reuse it and only
            // signal that carList changed.
            if (carAdapter == null) {
                carAdapter = new MyCarListAdapter(this, carList, screenWidth, new MyCarListAdapter.OnCarClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Stored before branching so the edit dialog opened from the card
                        // background acts on this car.
                        selectedIndex = position;
                        switch (view.getId()) {
                            case R.id.tv_complete:
                                CarInfor carInfor = carList.get(position);
                                // A car with bought == 0 opens AddBuyCarInformationActivity with
                                // the car. A bought car with inClub == 0 starts the club search. A
                                // bought car already in a club does nothing.
                                if (carInfor.bought == 0) {
                                    Intent intent = new Intent(MyCarListActivity.this, AddBuyCarInformationActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("data", (Serializable) carList.get(position));
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                } else if (carInfor.inClub == 0) {
                                    openClubSearch(carList.get(position).bid, carList.get(position).sid);
                                }
                                break;
                            case R.id.ll_bg:
                                DialogUtils.showDialog(editDialog);
                                break;
                        }
                    }
                });
                mViewPager.setAdapter(carAdapter);
            } else {
                carAdapter.notifyDataSetChanged();
            }
            // The dots are rebuilt on every refresh so their count follows carList.
            isMainProcess();
        }
    }

    private void openClubSearch(final String bid, final String sid) {
        // Supported cities are fetched first because SearchClubActivity is started with them; on
        // failure only an error toast appears and no screen opens.
        api.getSupportCity()
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<SearchCityResp>() {
                    @Override
                    public void onSuccess(final SearchCityResp cityData) {
                        Intent i = new Intent(instance, SearchClubActivity.class);
                        Bundle bundle = new Bundle();
                        i.putExtra("canChoose", false);
                        bundle.putSerializable("city", cityData);
                        i.putExtra("bid", bid);
                        i.putExtra("sid", sid);
                        i.putExtra("fromTag", "ApplyClub");
                        i.putExtras(bundle);
                        startActivity(i);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }));
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_add:
                // The session list is set from carList after each load. More than four entries
                // blocks adding: with 4 cars the add screen opens, and with 5 the limit toast
                // shows.
                if (session.getUserCarList().size() > 4) {
                    ToastUtils.showToast(this, "您已经拥有5辆车了");
                } else {
                    intent = new Intent(this, GetCarResidActivity.class);
                    intent.putExtra("fromTag", "MyCarList");
                    startActivity(intent);
                }
                break;
            case R.id.tv_add_car:
                // Same five-car rule as the add icon.
                if (session.getUserCarList().size() > 4) {
                    ToastUtils.showToast(this, "您已经拥有5辆车了");
                } else {
                    intent = new Intent(this, GetCarResidActivity.class);
                    intent.putExtra("fromTag", "MyCarList");
                    startActivity(intent);
                }
                break;
            case R.id.iv_delete:
                DialogUtils.showDialog(deleteDialog);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as after adding or editing a car, so clubs and
        // cars are reloaded each time.
        registerCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        // Clubs are loaded before cars so membership is known when cars are marked. The car
        // request is sent only from handleClubResp, so a failed club request leaves the car list
        // unloaded.
        api.getUserAllClubs(session.getUserId())
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<UserClubResp>() {
                    @Override
                    public void onSuccess(UserClubResp data) {
                        handleClubResp(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }));
    }

    private void handleClubResp(UserClubResp u) {
        // Cleared first so repeated resumes do not accumulate clubs; a null response leaves the
        // list empty, and the car fetch still runs.
        clubList.clear();
        if (u != null) {
            for (ClubBean clubBean : u.clublist) {
                if (ClubBean.isPublicClub(clubBean.type)) {
                    clubList.add(clubBean);
                }
            }
        }
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        api.getUserCarList(session.getUserId(), "0")
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<CarResp>() {

                    @Override
                    public void onSuccess(CarResp data) {
                        handleCarResp(data);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(MyCarListActivity.this, t, null);
                    }
                }));
    }

    private void handleCarResp(CarResp c) {
        // Cleared before refilling so reloads do not duplicate cards.
        carList.clear();
        if (c.getCarlist().size() > 0) {
            mLlHaveData.setVisibility(View.VISIBLE);
            mLlNoData.setVisibility(View.GONE);
            mRlBottom.setVisibility(View.VISIBLE);
            carList.addAll(c.getCarlist());
            // Stored in the session, whose list size the five-car limit checks.
            session.setUserCarList(carList);
            // Mark each car whose brand matches one of the user's public clubs
            if (clubList.size() > 0) {
                for (ClubBean clubBean : clubList) {
                    for (CarInfor carInfor : carList) {
                        // The break stops at the first car with the club's bid. With clubs [bid A]
                        // and cars [A, A, B], only car 0 is marked, and the other cars keep the
                        // inClub value from the server.
                        if (clubBean.bid.equals(carInfor.bid)) {
                            carInfor.clubName = clubBean.name;
                            carInfor.inClub = 1;
                            break;
                        }
                    }
                }
            } else {
                // With no public clubs, every car is reset to not being in a club.
                for (CarInfor carInfor : carList) {
                    carInfor.inClub = 0;
                }
            }
            initImStatusListener();
        } else {
            mLlHaveData.setVisibility(View.GONE);
            mLlNoData.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the bottom bar's space in the layout, unlike GONE.
            mRlBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void deleteCar(final CarInfor carInfor) {
        // On success the car is removed from both the session list and carList; on failure only an
        // error toast is shown.
        api.deleteMyCar(carInfor)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        for (CarInfor info : session.getUserCarList()) {
                            if (info.bid.equals(carList.get(selectedIndex).bid) && info.sid.equals(carList.get(selectedIndex).sid)) {
                                // The loop breaks right after removing, so the for-each iterator
                                // never advances over the changed list, which would throw
                                // ConcurrentModificationException.
                                session.getUserCarList().remove(info);
                                session.save();
                                break;
                            }
                        }
                        // selectedIndex still holds the position read from the pager when the
                        // delete was confirmed.
                        carList.remove(selectedIndex);
                        if (carList.size() > 0) {
                            mLlHaveData.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mRlBottom.setVisibility(View.VISIBLE);
                        } else {
                            mLlHaveData.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                            mRlBottom.setVisibility(View.INVISIBLE);
                        }
                        // Refreshes the adapter and the dots only when cars remain.
                        initImStatusListener();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }));
    }

    private void isMainProcess() {
        // Old dots are removed before a navigator with one circle per car is installed.
        mIndicator.removeAllViews();
        CircleNavigator commonNavigator = new CircleNavigator(this);
        commonNavigator.setCircleCount(carList.size());
        commonNavigator.setRadius(15);
        commonNavigator.setCircleColor(Color.parseColor("#6C707B"));
        mIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(mIndicator, mViewPager);
    }
}
