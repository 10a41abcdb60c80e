/*
 * Shows the user's coupons as a paged list, with a header that opens an activation dialog.
 * initData starts the first load through the coupon service. onCouponList merges each page into
 * the shared coupons list and then builds or refreshes the adapter and the empty-list footer.
 * Activating a coupon from the dialog, or a SUCCESS car event from EventBus, reloads the list from
 * page 0. Tapping a usable coupon opens the shop list for it, and tapping an item row shows its
 * usage text.
 */
package com.meltadex.ucar.ui.setting.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CarEvent;
import com.meltadex.ucar.coupon.CouponListener;
import com.meltadex.ucar.coupon.CouponService;
import com.meltadex.ucar.http.protocal.CouponResp;
import com.meltadex.ucar.model.coupon.CouponBean;
import com.meltadex.ucar.model.coupon.CouponBody;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CouponAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ActiveCouponDialog;
import com.meltadex.ucar.widget.dialog.UseIntroDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CouponActivity extends BaseActivity implements View.OnClickListener, CouponListener, SuperRecyclerView.LoadingListener {

    @BindView(R.id.toolbar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Clickable area in the header; its clicks reach onClick, which opens the activation dialog.
     */
    private LinearLayout activeCouponLayout;

    /**
     * Shared with the adapter, which reads it directly; the item click handler indexes into it by
     * position.
     */
    private List<CouponBean> coupons;

    private View headView;
    private CouponAdapter couponAdapter;
    /**
     * Created on first use and then reused for later openings.
     */
    private ActiveCouponDialog activeDialog;

    /**
     * Zero-based page index; onCouponList checks for 0 to decide whether to clear the list before
     * adding.
     */
    private int page = 0;
    private CouponService couponPresenter;
    /**
     * Shown only while the list is empty; see initImStatusListener.
     */
    private View footerView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        registerCloseDialogReceiver();
    }


    @OnClick(R.id.fl_back)
    public void back() {
        finish();
    }


    private void registerCloseDialogReceiver() {
        mTvTitle.setText("优惠券");
        coupons = new ArrayList<>();
        // Inflated against the list's parent to get layout params but not attached to it; the
        // adapter adds it as the header.
        headView = LayoutInflater.from(this).inflate(R.layout.head_coupon, (ViewGroup) mRecyclerView.getParent(), false);
        activeCouponLayout = (LinearLayout) headView.findViewById(R.id.ll_active_coupon);

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);

        activeCouponLayout.setOnClickListener(this);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        couponPresenter = new CouponService(this, this);
        couponPresenter.loadCouponList(page);
        // Builds the adapter and header if no result has already done so.
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        if (couponAdapter == null) {
            couponAdapter = new CouponAdapter(this, coupons, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_action:
                            // Only status 1 is acted on, and times are compared with the current
                            // epoch milliseconds. With now = 1000, a starttime of 2000 shows the
                            // not-yet-valid toast, a starttime of 500 with an endtime of 1500
                            // opens the shop list, and an endtime of 900 does nothing.
                            if (coupons.get(position).status == 1) {
                                if (coupons.get(position).starttime > System.currentTimeMillis()) {
                                    showToast("优惠券未到使用时间");
                                } else if (coupons.get(position).endtime >= System.currentTimeMillis()) {
                                    openAppointShop(coupons.get(position));
                                }
                            }
                            break;
                        case R.id.ll_item:
                            showUseIntro(coupons.get(position));
                            break;
                    }
                }
            });
            couponAdapter.addHeaderView(headView);
            // Measures the header with an unspecified size so that getMeasuredHeight is available
            // before layout, because initImStatusListener needs it for the footer height.
            headView.measure(0, 0);
            mRecyclerView.setAdapter(couponAdapter);
        } else {
            couponAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeLoadMore();
        mRecyclerView.completeRefresh();
        initImStatusListener();
    }

    private void initImStatusListener() {
        // Removing the footers first keeps repeated calls from stacking a second empty footer.
        couponAdapter.removeAllFooterView();
        mRecyclerView.setRefreshEnabled(coupons.size() != 0);
        if (coupons.size() == 0) {
            // footer fills the space left below the toolbar, status bar and header
            int footerHeight = screenHeight - mToolBar.getHeight() - StatusBarUtil.getStatusBarHeight(this) - headView.getMeasuredHeight() * 2;
            couponAdapter.addFooterView(footerView, footerHeight);
        }
        couponAdapter.notifyDataSetChanged();
    }

    private void openAppointShop(CouponBean coupon) {
        Intent intent = new Intent(this, AppointShopActivity.class);
        Bundle extras = new Bundle();
        // Sent under "model", the key AppointShopActivity reads.
        extras.putSerializable("model", coupon);
        intent.putExtras(extras);
        startActivity(intent);
    }


    private void showUseIntro(CouponBean coupon) {
        DialogUtils.showDialog(new UseIntroDialog(this, R.style.MyDialogStyle, coupon.subtitle));
    }


    private void isMainProcess() {
        if (activeDialog == null) {
            activeDialog = new ActiveCouponDialog(this, R.style.MyDialogStyle, new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_active:
                            // Both fields are required, and the plate is checked first, so with
                            // both empty only the plate prompt shows.
                            String plate = activeDialog.mEtPlate.getText().toString();
                            String pwd = activeDialog.mEtActiveCode.getText().toString();
                            if (TextUtils.isEmpty(plate)) {
                                showToast("请输入车牌号");
                            } else if (TextUtils.isEmpty(pwd)) {
                                showToast("请输入激活码");
                            } else {
                                CouponBody body = new CouponBody();
                                body.password = pwd;
                                body.plate = plate;
                                couponPresenter.activeCoupon(body);
                            }
                            break;
                    }
                }
            });
        }
        DialogUtils.showDialog(activeDialog);
    }

    @Override
    public void onRefresh() {
        page = 0;
        couponPresenter.loadCouponList(page);
    }


    @Override
    public void onLoadMore() {
        page = page + 1;
        couponPresenter.loadCouponList(page);
    }


    @Override
    public void onCouponList(CouponResp response) {
        // A null response (a failed request) leaves the list untouched; the page steps back so
        // the same page is requested again, and load-more ends.
        if (response != null) {
            // Page 0 (a refresh or the first load) replaces the list; later pages append to it.
            if (page == 0) {
                coupons.clear();
            }

            // A page with fewer than 10 coupons is taken as the last one, so load-more is switched
            // off. A full page switches it back on.
            mRecyclerView.setLoadMoreEnabled(response.couponlist.size() >= 10);

            coupons.addAll(response.couponlist);
            unregisterCloseDialogReceiver();
        } else {
            if (page > 0) {
                page = page - 1;
            }
            // Unlike the success path, this ends only the load-more and leaves the adapter and
            // footer untouched.
            mRecyclerView.completeLoadMore();
        }
    }

    @Override
    public void onCouponResult(Object response) {
        // A non-null result closes the activation dialog if it is open and then reloads the list
        // from page 0.
        if (response != null) {
            if (activeDialog.isShowing()) {
                activeDialog.dismiss();
            }
            onRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_active_coupon:
                isMainProcess();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CarEvent event) {
        if (event.type == CarEvent.EventType.SUCCESS) {
            // Here a SUCCESS event reloads the list from page 0, while AppointShopActivity
            // finishes on the same event.
            onRefresh();
        }
    }

}
