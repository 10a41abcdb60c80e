/*
 * Shows the cars passed in by the stack screen as a pager, with the current car's cover as a
 * background image. initData registers the page listener and creates carList, then readScreenSize
 * reads the BuyCarResp and start position from the intent, fills the pager and loads that car's
 * background, and clearSemiTransparentStatusBar sizes the background. Each page change reloads the
 * background; page buttons open a price dialog or a private chat, and users who are not logged in
 * go to the login screen instead.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.BuyCarResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.BuyCarDetailViewPagerAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.BuyPriceDialog;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

public class BuyCarDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    private final String TAG = "BuyCarDetailActivity";

    private BuyCarResp detailResp;

    private BuyCarDetailViewPagerAdapter pagerAdapter;

    /**
     * The activity's own list, filled from the intent's; the adapter and the click handler both
     * index into it.
     */
    private List<CarInfor> carList;

    private BuyPriceDialog priceDialog;

    /**
     * Start page taken from the intent; 0 when the extra is absent.
     */
    private int position = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        mViewPager.setOnPageChangeListener(this);
        carList = new ArrayList<>();
        // carList has to exist before this call, which appends the intent's cars into it.
        readScreenSize();
        clearSemiTransparentStatusBar();
    }

    /**
     * 查询报价
     *
     * @param car
     */
    private void showPriceDialog(CarInfor car) {
        // A new dialog is built for each query, replacing the reference to the previous one.
        priceDialog = new BuyPriceDialog(this, R.style.MyDialogStyle, car);
        DialogUtils.showDialog(priceDialog);
    }

    @OnClick
    public void back() {
        finish();
    }

    /**
     * pager适配器
     *
     * @param carList
     */
    private void setupPager(List<CarInfor> carList) {
        // The adapter is built only once, over this.carList, and jumps to the start position;
        // later calls only add and notify.
        this.carList.addAll(carList);
        if (pagerAdapter == null) {
            pagerAdapter = new BuyCarDetailViewPagerAdapter(this, this.carList,
                    screenHeight, new BuyCarDetailViewPagerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position is the adapter's page index into this.carList.
                    switch (view.getId()) {
                        case R.id.ll_query:
                            //查询报价
                            showPriceDialog(BuyCarDetailActivity.this.carList.get(position));
                            break;

                        case R.id.iv_send_message:
                            //私信
                            if (session.isLoggedIn()) {
                                // The chat peer is the car owner's user id prefixed with ucar, in
                                // a one-to-one conversation.
                                ChatActivity.start(BuyCarDetailActivity.this,
                                        "ucar" + BuyCarDetailActivity.this.carList.get(position).profile.userid,
                                        TIMConversationType.C2C, null);
                            } else {
                                startActivity(new Intent(BuyCarDetailActivity.this, RegisterLoginActivity.class)
                                        .putExtra("fromTag", TAG));
                            }
                            break;

                        default:
                            break;
                    }
                }
            });
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(position);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

    }

    private void loadBackground(int position) {
        try {
            // A negative position falls back to 0; any failure, such as a null detailResp or a
            // position past the list, is caught and only printed, leaving the background as it
            // was.
            String cover = detailResp.buydetailList.get(position >= 0 ? position : 0).cover;
            if (cover == null || cover.equals("")) {
                mIvBg.setImageResource(R.mipmap.buy_cover_default);
            } else {
                // Covers load via getImageUrl with 640, fitted inside the view over a colour
                // placeholder.
                Glide.with(this).load(DialogUtils.getImageUrl(cover, 640))
                        .fitCenter().placeholder(R.color.random_1).into(mIvBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearSemiTransparentStatusBar() {
        // The background spans the screen width in 375:282 proportion by integer division, e.g.
        // width 1080 gives 304560 / 375 = 812.
        ViewGroup.LayoutParams lp = mIvBg.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenWidth * 282 / 375;
        mIvBg.setLayoutParams(lp);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_buy_car_detail;
    }

    /**
     * 读取传入的数据并填充
     */
    private void readScreenSize() {
        // Without a data extra nothing is filled: the pager stays empty and no background is
        // loaded.
        detailResp = (BuyCarResp) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);
        if (detailResp != null) {
            setupPager(detailResp.buydetailList);
            loadBackground(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the background in step with the page the user lands on.
        loadBackground(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
