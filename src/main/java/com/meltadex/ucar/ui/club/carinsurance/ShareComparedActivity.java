/*
 * Renders a shareable summary of a quote and sends a snapshot of it to WeChat. initData leads to
 * clearSemiTransparentStatusBar, which builds the share dialog and reads the QuotesModel passed
 * under "data". It then fills the header and price views, and lists the parsed detail rows without
 * the total row. Tapping share opens the dialog, and either WeChat option dismisses it and calls
 * shareImage. shareImage captures mLlBg as a bitmap and sends it as an image message through the
 * session's WeChat API.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.QuotesBean;
import com.meltadex.ucar.model.club.QuotesDetail;
import com.meltadex.ucar.model.club.QuotesModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ComparedInsTypeAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.MiscUtil;
import com.meltadex.ucar.widget.CustomFontTextView;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.util.ArrayList;
import java.util.List;

public class ShareComparedActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_bg)
    LinearLayout mLlBg;
    @BindView(R.id.iv_ins_company)
    ImageView mIvInsIcon;
    @BindView(R.id.tv_ins_name)
    TextView mTvInsName;
    @BindView(R.id.tv_car_series)
    TextView mTvCar;
    @BindView(R.id.tv_ins_city)
    TextView mTvCity;
    @BindView(R.id.list_view)
    MyListView mListView;
    @BindView(R.id.ll_gift)
    LinearLayout mLlGift;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.tv_reduce_money)
    CustomFontTextView mTvReduceMoney;
    @BindView(R.id.tv_real_money)
    TextView mTvRealMoney;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_share)
    TextView mTvShare;

    private QuotesModel quotesModel;
    private ChooseCoverDialog shareDialog;

    /**
     * Drops rows whose name is null or contains "合计", keeping the rest in their original order. It
     * expects details to be non-null.
     */
    private void showComparedList(QuotesDetail quotesDetail) {
        List<QuotesBean> beans = new ArrayList<>();
        for (QuotesBean bean : quotesDetail.details) {
            if (bean.name != null && !bean.name.contains("合计")) {
                beans.add(bean);
            }
        }
        mListView.setAdapter(new ComparedInsTypeAdapter(this, beans));
    }

    /*
     * option=1,好友分享
     *  option!=1,朋友圈分享
     */
    private void shareImage(int option) {
        // When no bitmap can be captured, nothing is sent and the user gets no message.
        Bitmap bitmap = registerCloseDialogReceiver();
        if (null != bitmap) {
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = MiscUtil.appendTimestamp("imag");
            req.message = msg;
            // Option 1 targets a single chat; every other value, including 2 from the dialog,
            // posts to the timeline.
            req.scene = option == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
            session.getWxApi().sendReq(req);
        }
    }

    /**
     * readScreenSize only builds the dialog, so it does not depend on the model. The model must be
     * read before unregisterCloseDialogReceiver, which dereferences it, so a missing "data" extra
     * makes setup fail.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("订单分享");
        mFlBack.setOnClickListener(this);
        mTvShare.setOnClickListener(this);
        readScreenSize();
        quotesModel = (QuotesModel) getIntent().getSerializableExtra("data");
        unregisterCloseDialogReceiver();
        //分割报价
        if (quotesModel.detail != null) {
            QuotesDetail quotesDetail = new Gson().fromJson(quotesModel.detail, QuotesDetail.class);
            showComparedList(quotesDetail);
        }
    }

    /**
     * Builds the dialog once; the share button reuses it for every share. Cancel only dismisses
     * it.
     */
    private void readScreenSize() {
        shareDialog = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom, -1, true, "分享", "微信好友", "微信朋友圈"
                , new DialogClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_cancel:
                        shareDialog.dismiss();
                        break;
                    case R.id.tv_option_1:
                        shareDialog.dismiss();
                        shareImage(1);
                        break;
                    case R.id.tv_option_2:
                        shareDialog.dismiss();
                        shareImage(2);
                        break;
                }
            }
        });
    }

    /**
     * Copies the drawing cache with createBitmap, so the returned bitmap does not depend on a
     * cache that the view may rebuild. The result is null when no cache can be built. The cache
     * stays enabled after this call.
     */
    private Bitmap registerCloseDialogReceiver() {
        mLlBg.setDrawingCacheEnabled(true);
        Bitmap cache = mLlBg.getDrawingCache();
        return cache == null ? null : Bitmap.createBitmap(cache);
    }

    /**
     * The gift row shows only for a non-empty gift. The saving is rounded up through Math.ceil and
     * printed as a double, so 299.2 shows as "300.0". The expiry date is formatted as
     * year/month/day.
     */
    private void unregisterCloseDialogReceiver() {
        if (quotesModel.gift != null && quotesModel.gift.length() > 0) {
            mLlGift.setVisibility(View.VISIBLE);
            mTvGift.setText(quotesModel.gift);
        } else {
            mLlGift.setVisibility(View.GONE);
        }
        mTvCar.setText(quotesModel.series + " " + quotesModel.carname);
        mTvCity.setText(quotesModel.city);
        mTvReduceMoney.setText(Math.ceil(quotesModel.saveprice) + "");
        mTvRealMoney.setText(quotesModel.price + "");
        String parseDateStr = DateUtils.formatTime(quotesModel.expiredate, "yyyy/MM/dd");
        mTvTime.setText(parseDateStr);
        mTvInsName.setText(quotesModel.dealername);
        Glide.with(this).load(DialogUtils.resolveImageUrl(quotesModel.dealerlogo)).placeholder(R.mipmap.user_default_avatar).into(mIvInsIcon);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_compared;
    }

    /**
     * Share opens the dialog built in readScreenSize, and back closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_share:
                DialogUtils.showCoverDialog(shareDialog);
                break;
        }
    }
}
