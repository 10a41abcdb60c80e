/*
 * Shows one insurance quote in detail and lets the user share it, read its gift note, or go on to
 * insure. initData reads the intent extras, wires the header and buttons, then requests the quote
 * detail. On success the dealer header is filled, and the detail JSON is parsed with Gson.
 * fillDetails then turns those rows into the list shown by QuotesDetailAdapter. quotesModel stays
 * null until that request succeeds, which is why the gift click checks it. The activity stays
 * registered on EventBus from initData to onDestroy and finishes on a CLOSE event.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.QuotesResp;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.club.QuotesBean;
import com.meltadex.ucar.model.club.QuotesDetail;
import com.meltadex.ucar.model.club.QuotesModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.QuotesDetailAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuotesPriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.iv_ins_logo)
    ImageView mIvLogo;
    @BindView(R.id.tv_ins_name)
    TextView mTvInsName;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.list_view)
    MyListView mListView;
    @BindView(R.id.rl_gift)
    RelativeLayout mRlGift;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    private QuotesModel quotesModel;//报价详情model
    private TipDialog tipDialog7;//赠品Dialog

    /**
     * Holds the rows of the detail list. It is created in clearSemiTransparentStatusBar before the
     * request, so fillDetails can append to it.
     */
    private List<QuotesBean> beans;
    /**
     * The quote summary passed in under "data". Its id selects the detail to fetch, and its price
     * is the final price shown.
     */
    private MyInsPriceModel insPriceModel;
    private CarInfor carInfor;
    /**
     * clubId is forwarded to WantInsuredActivity, and a non-null fromTag hides the commit button.
     */
    private String clubId, fromTag;

    private void fillDetails(QuotesDetail quotesDetail) {//详情拼写
        if (quotesDetail != null) {
            beans.addAll(quotesDetail.details);
            for (QuotesBean bean : beans) {
                if (bean.val != null && bean.val.length() > 0) {
                    bean.line = 0;
                    bean.color = "#676E7D";
                } else {
                    bean.line = 1;
                    bean.color = "#2E313C";
                }
            }
            // Strips the currency sign and the thousands separators before parsing. For example,
            // "3,200元" becomes 3200.0, and with a final price of 2900 the discount row reads "-"
            // plus the formatted 300, then "元".
            double price = Double.parseDouble(beans.get(beans.size() - 1).price.replace("元", "").replace(",", "").trim());
            QuotesBean bean = new QuotesBean();
            bean.price = "-" + DialogUtils.formatPrice(price - insPriceModel.price) + "元";
            bean.name = "车盟优惠";
            bean.color = "#5DCB1C";
            bean.line = 1;

            QuotesBean bean1 = new QuotesBean();
            bean1.price = DialogUtils.formatPrice(insPriceModel.price) + "元";
            bean1.name = "最终价格";
            bean1.color = "#FE4070";
            bean1.line = 1;

            QuotesBean bean2 = new QuotesBean();
            bean2.line = 2;
            beans.get(beans.size() - 2).line = 0;
            beans.add(beans.size() - 2, bean2);
            beans.add(bean);
            beans.add(bean1);
            beans.get(beans.size() - 1).line = 0;
            unregisterCloseDialogReceiver();
        }
    }

    /**
     * Routes all four clickable views to onClick and creates beans. It must run before the detail
     * request returns, because fillDetails appends to beans.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("报价详情");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.nav_share_btn_dark);
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mTvCommit.setOnClickListener(this);
        mRlGift.setOnClickListener(this);
        beans = new ArrayList<>();
        if (null != fromTag) {
            mTvCommit.setVisibility(View.GONE);
        }
    }

    private void readScreenSize() {
        // Fetches the detail for this quote with the session token. Failures are shown by
        // ErrorToaster. A response without insdetail leaves the header empty and quotesModel null.
        api.getQuotesDetail(session.getToken(), insPriceModel.id, 0)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<QuotesResp>() {
                    @Override
                    public void onSuccess(QuotesResp resp) {
                        if (resp.insdetail != null) {
                            quotesModel = resp.insdetail;
                            // The header is filled before parsing, so it still shows when the
                            // quote carries no detail JSON.
                            registerCloseDialogReceiver();
                            if (resp.insdetail.detail != null) {
                                QuotesDetail quotesDetail = new Gson().fromJson(quotesModel.detail, QuotesDetail.class);
                                fillDetails(quotesDetail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    /**
     * The gift row appears only for a non-empty gift. The city gets a label prefix, and the dealer
     * logo is center-cropped, then circle-transformed, with a placeholder shown while it loads.
     */
    private void registerCloseDialogReceiver() {
        mTvInsName.setText(quotesModel.dealername);
        if (quotesModel.gift != null && quotesModel.gift.length() > 0) {
            mRlGift.setVisibility(View.VISIBLE);
        } else {
            mRlGift.setVisibility(View.GONE);
        }
        mTvCity.setText(String.format("%s%s", "投保地区：", quotesModel.city));
        Glide.with(this).load(DialogUtils.resolveImageUrl(quotesModel.dealerlogo))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(this), new CircleTransform(this)})
                .placeholder(R.mipmap.user_default_avatar).into(mIvLogo);
    }

    /**
     * Sets a new adapter on the finished rows, replacing any earlier one.
     */
    private void unregisterCloseDialogReceiver() {
        mListView.setAdapter(new QuotesDetailAdapter(this, beans));
    }

    /**
     * Builds a fresh TipDialog on each call, showing the gift text; its confirm button dismisses
     * it.
     */
    private void initImStatusListener() {
        tipDialog7 = new TipDialog(this, R.style.MyDialogStyle, "保险赠品", quotesModel.gift, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View view) {
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        tipDialog7.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showTipDialog(tipDialog7);
    }

    /**
     * Passes the full quote under "data", the key that ShareComparedActivity reads back.
     */
    private void isMainProcess() {
        Intent redPacketIntent = new Intent(this, ShareComparedActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", quotesModel);
        redPacketIntent.putExtras(bundle);
        startActivity(redPacketIntent);
    }

    /**
     * The extras must be read before setup: fromTag decides whether the commit button is hidden,
     * and the request needs insPriceModel's id.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        insPriceModel = (MyInsPriceModel) getIntent().getSerializableExtra("data");
        carInfor = (CarInfor) getIntent().getSerializableExtra("car");
        clubId = getIntent().getStringExtra("clubId");
        fromTag = getIntent().getStringExtra("fromTag");
        clearSemiTransparentStatusBar();
        readScreenSize();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quotes_price;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The clubId extra is set on the intent directly. putExtras then merges the bundle, so
            // all three values arrive as plain extras.
            case R.id.tv_commit:
                Intent intent = new Intent(this, WantInsuredActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", insPriceModel);
                intent.putExtra("clubId", clubId);
                bundle.putSerializable("car", carInfor);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                isMainProcess();
                break;
            case R.id.rl_gift:
                if (quotesModel != null && quotesModel.gift != null && quotesModel.gift.length() > 0) {
                    initImStatusListener();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the activity stops getting events once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent e) {
        // Only CLOSE finishes the screen. Other event types are ignored.
        if (e.type == CloseEvent.EventType.CLOSE) {
            finish();
        }
    }

}
