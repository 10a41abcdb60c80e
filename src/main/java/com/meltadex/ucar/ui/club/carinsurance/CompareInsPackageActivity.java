/*
 * Shows a car's insurance quotes, grouped into cards on a paged view with two tabs, and polls a
 * status endpoint while a quote search runs. Start-up reads the car, city, club and plan ids from
 * the launch intent. It then either enters polling mode through readScreenSize or loads prices
 * right away through isMainProcess. A price response is grouped by sumpids into insureList, and
 * setupPackageAdapter rebuilds the pager over that list. The adapter's click callback opens other
 * screens, re-requests quotes or shows the edit dialog. Submitting an offer or receiving a refresh
 * event restarts polling, and when polling ends the prices are loaded again.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.CloseEvent;
import com.meltadex.ucar.event.RefreshEvent3;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.InsOfferResp;
import com.meltadex.ucar.http.protocal.InsStatusResp;
import com.meltadex.ucar.http.protocal.MyInsPriceResp;
import com.meltadex.ucar.model.AllCity;
import com.meltadex.ucar.model.Insurance;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.InOfferReq;
import com.meltadex.ucar.model.club.MyInsPriceModel;
import com.meltadex.ucar.model.club.MyInsureModel;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CompareInsPackageAdapter;
import com.meltadex.ucar.ui.chat.ChatActivity;
import com.meltadex.ucar.ui.club.forecast.ForecastResultActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.NoScrollViewPager;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;
import com.meltadex.ucar.widget.timer.CountdownListener;
import com.meltadex.ucar.widget.timer.CountdownTimer;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CompareInsPackageActivity extends BaseActivity implements View.OnClickListener,
        OnTabSelectListener {
    private final String tag = CompareInsPackageActivity.class.getSimpleName();
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.xuanzhuan)
    ImageView xuanzhuan;
    /**
     * This confirm dialog is built once and shown before a plan is changed. What its confirm
     * button opens depends on customStart.
     */
    private ChooseDialog exitDialog;
    /**
     * The pager page is saved on each card click and restored after setupPackageAdapter replaces
     * the adapter.
     */
    private int currentPage;
    private String[] tabTitles = {"推荐", "自定义"};
    private ArrayList<TabItem> tabEntities;
    /**
     * A new timer is created each time polling mode is entered. It runs for 60 s and ticks every 3
     * s.
     */
    private CountdownTimer countdownTimer;
    private AnimationDrawable loadingAnimation;
    private List<MyInsureModel> insureList;
    private CarInfor carInfo;
    private String clubId;
    /**
     * When the launch extra is true, the screen opens in polling mode instead of loading prices at
     * once.
     */
    private boolean searchStatus;
    private int needType;
    /**
     * True after a re-choose click, false after a status click. It selects which screen the exit
     * dialog's confirm opens.
     */
    private boolean customStart = true;
    private MyInsPriceModel selectedPrice;
    private AllCity cityInfo;
    /**
     * Holds the sumpids of the clicked card's first quote. It is set just before exitDialog is
     * shown.
     */
    private String selectedSumpids;
    private boolean forecast;
    /**
     * Comes from the launch intent or a RefreshEvent3. Status polls use it in preference to
     * defaultSumpids.
     */
    private String sumpids;
    /**
     * The first entry of the last response's defaultsumps. It stays empty until a response carries
     * defaults.
     */
    private String defaultSumpids = "";
    /**
     * Set by a successful offer submission. It is used once in bindPriceResult to show the
     * "submitted" notice when the server sent no message.
     */
    private boolean hasPendingSubmit = false;
    /**
     * The server message from the last offer submission. It is reset to null at the start of each
     * submission.
     */
    private String resultMsg;
    private TipDialog tipDialog4;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registering with the bus here lets CloseEvent and RefreshEvent3 reach this screen.
        // onDestroy unregisters it.
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        clearSemiTransparentStatusBar();
    }

    @Override
    public void onTabSelect(int position) {
        // The tab position is used directly as the pager page index.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compare_ins_package;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on the result code, not the request code. Result 16 carries updated car,
        // city and need values from the edit screen, and prices are then reloaded for that car.
        if (data != null) {
            switch (resultCode) {
                case 16:
                    carInfo = (CarInfor) data.getSerializableExtra("car");
                    cityInfo = (AllCity) data.getSerializableExtra("cityInfo");
                    needType = data.getIntExtra("need", 0);
                    isMainProcess();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                this.finish();
                break;
            case R.id.fl_right:
                // A logged-in user gets a one-to-one chat with the help account, whose id is the
                // help id prefixed with "ucar". Anyone else goes to login, with this screen's
                // simple name passed as fromTag.
                if (session.isLoggedIn()) {
                    ChatActivity.start(this, "ucar" + session.getHelpId(), TIMConversationType.C2C, null);
                } else {
                    startActivity(new Intent(this, RegisterLoginActivity.class).putExtra("fromTag", CompareInsPackageActivity.class.getSimpleName()));
                }
                break;
            case R.id.tv_update:
                // The update action asks for new quotes on the default plan and sends no sumpids.
                InOfferReq inOfferReq = new InOfferReq();
                inOfferReq.plan = "default";
                submitOffer(inOfferReq);
                break;
        }
    }

    /**
     * Appends cards to insureList and then rebuilds the adapter. The caller is expected to clear
     * the list first, or the cards pile up.
     */
    private void bindPriceResult(MyInsPriceResp insPriceResp) {
        // With no quotes there are two placeholder cards: an empty card and an "add" card.
        if (insPriceResp == null || insPriceResp.inslist == null || insPriceResp.inslist.size() == 0) {
            insureList.add(new MyInsureModel());
            MyInsureModel model1 = new MyInsureModel();
            model1.isAddLayout = 1;
            insureList.add(model1);
        } else {
            // Only the first default is kept. Status polls send it when no sumpids came from the
            // intent or an event.
            if (insPriceResp.defaultsumps != null && insPriceResp.defaultsumps.length > 0) {
                defaultSumpids = insPriceResp.defaultsumps[0];
            }
            Map<String, List<MyInsPriceModel>> typeList = new LinkedHashMap<>();
            Map<String, Insurance> sumpMap = new LinkedHashMap<>();
            // The insurance definitions are indexed by id so that ids inside each quote's sumpids
            // can be resolved.
            for (Insurance ins : insPriceResp.sumpinfo) {
                sumpMap.put(ins.id, ins);
            }
            // 重组险种
            for (MyInsPriceModel price : insPriceResp.inslist) {
                if (price.sumpids != null && price.sumpids.length() > 0) {
                    // sumpids is a comma-separated list. An item containing "|" is read as
                    // id|flag, so "12|1,15|0" adds copies of insurance 12 with flag 1 and 15 with
                    // flag 0. Items without "|" are skipped. Each quote gets its own copies, so
                    // setting flag here does not touch the shared definition.
                    for (String item : price.sumpids.split(",")) {
                        if (item.contains("|")) {
                            String[] subItems = item.split("\\|");
                            Insurance insurance = copyInsurance(sumpMap.get(subItems[0]));
                            insurance.flag = Integer.parseInt(subItems[1]);
                            price.insurelist.add(insurance);
                        }
                    }
                }

                // Quotes are grouped by their full sumpids string. LinkedHashMap keeps the groups
                // in the order their first quote appears in the response.
                if (typeList.containsKey(price.sumpids)) {
                    typeList.get(price.sumpids).add(price);
                } else {
                    List<MyInsPriceModel> group = new ArrayList<>();
                    group.add(price);
                    typeList.put(price.sumpids, group);
                }
            }

            // Each group becomes one card holding all of that group's quotes.
            for (Map.Entry<String, List<MyInsPriceModel>> vo : typeList.entrySet()) {
                MyInsureModel model = new MyInsureModel();
                model.insurePricelist.addAll(typeList.get(vo.getKey()));
                model.isAddLayout = 0;
                insureList.add(model);
            }

            // Each default sumpids marks at most one card, the first whose first quote has the
            // same sumpids. Every quote in a card shares that string.
            if (insPriceResp.defaultsumps != null && insPriceResp.defaultsumps.length > 0) {
                for (String defaultsump : insPriceResp.defaultsumps) {
                    for (MyInsureModel model : insureList) {
                        if (model.insurePricelist != null && model.insurePricelist.size() > 0 && defaultsump.equals(model.insurePricelist.get(0).sumpids)) {
                            model.isDefaut = 1;
                            break;
                        }
                    }
                }
            }
            // When there is exactly one group, a second card is added so there are two pages. If
            // the group is not a default, an empty default card goes in front of it. Otherwise an
            // "add" card goes after it.
            if (insureList.size() == 1) {
                MyInsureModel model = new MyInsureModel();
                if (insureList.get(0).isDefaut == 0) {
                    model.isAddLayout = 0;
                    model.isDefaut = 1;
                    insureList.add(0, model);
                } else {
                    model.isAddLayout = 1;
                    insureList.add(model);
                }
            }

            // A server message from the last submission wins, and it is not cleared here, so each
            // reload before the next submission shows it again. The generic notice shows once per
            // submission because hasPendingSubmit is reset.
            if (resultMsg == null || resultMsg.length()==0) {
                //没有提交询价返回的信息时，提示新信息已提交
                if (hasPendingSubmit) {
                    hasPendingSubmit=false;
                    showTipDialog("新车辆信息已提交，小秘书将在新的比价完成后通知您");
                }
            } else {
                //有提交询价返回的信息时显示该信息
                showTipDialog(resultMsg);
            }

        }
        // This runs on both branches, replacing the whole adapter each time.
        setupPackageAdapter();
    }

    /**
     * Copies only flag, id, name and subtype into a fresh Insurance; ori must not be null.
     */
    private Insurance copyInsurance(Insurance ori) {
        Insurance ins = new Insurance();

        ins.flag = ori.flag;
        ins.id = ori.id;
        ins.name = ori.name;
        ins.subtype = ori.subtype;

        return ins;
    }

    /**
     * Sends one status poll per countdown tick. It uses sumpids from the intent or an event, falls
     * back to the response default, and leaves the field unset when both are empty.
     */
    private void registerCloseDialogReceiver() {
        Insurance insurance = new Insurance();
        if (!TextUtils.isEmpty(sumpids)) {
            insurance.sumpids = sumpids;
        } else if (!TextUtils.isEmpty(defaultSumpids)) {
            insurance.sumpids = defaultSumpids;
        }
        api.postInsStatus(session.getToken(), carInfo.carid, insurance).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer()).subscribe(new CallbackSubscriber<InsStatusResp>(new ResultCallback<InsStatusResp>() {
            @Override
            public void onSuccess(InsStatusResp resp) {
                // Progress below 1 means the search is still running, so the title and loading
                // view stay up. Otherwise the timer's onFinish is called now instead of waiting
                // for the next tick.
                if (resp.progress < 1) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTabLayout.setVisibility(View.GONE);
                    unregisterCloseDialogReceiver();
                } else {
                    countdownTimer.onFinish();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                // A failed poll also calls the timer's onFinish, so one error ends polling and
                // loads prices.
                countdownTimer.onFinish();
                ErrorToaster.handleErrorWithFallback(instance, e, null);
            }
        }));
    }

    private void unregisterCloseDialogReceiver() {
        // The loading panel replaces the pager. Only the first call creates and starts the looping
        // animation; later calls just switch visibility.
        mViewPager.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        if (loadingAnimation == null) {
            xuanzhuan.setBackgroundResource(R.drawable.sha_lou_animation);
            // 得到AnimationDrawable动画
            loadingAnimation = (AnimationDrawable) xuanzhuan.getBackground();
            loadingAnimation.setOneShot(false);
            loadingAnimation.start();
        }
    }

    /**
     * The types are: 1 quote detail for selectedPrice, 2 custom package from scratch, 3 custom
     * package starting from selectedSumpids, and 4 insure screen for selectedPrice. Each type also
     * gets the car in the bundle.
     */
    private void navigateTo(int type) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (type == 1) {
            intent.setClass(this, QuotesPriceActivity.class);
            bundle.putSerializable("data", selectedPrice);
            intent.putExtra("clubId", clubId);
        } else if (type == 2 || type == 3) {
            intent.setClass(this, InsCustomPackageActivity.class);
            // The first card's first quote supplies the default sumpids. The size check skips
            // empty placeholder cards.
            if (insureList.get(0).insurePricelist.size() > 0)
                intent.putExtra("defsumpids", insureList.get(0).insurePricelist.get(0).sumpids);
            if (type == 3) {
                intent.putExtra("sumpids", selectedSumpids);
            }
        } else if (type == 4) {
            intent.setClass(this, WantInsuredActivity.class);
            bundle.putSerializable("data", selectedPrice);
            intent.putExtra("clubId", clubId);
        }
        bundle.putSerializable("car", carInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void clearSemiTransparentStatusBar() {
        // Reads every launch extra first, because both branches below need carInfo.
        searchStatus = getIntent().getBooleanExtra("searchStatus", false);
        carInfo = (CarInfor) getIntent().getSerializableExtra("car");
        cityInfo = (AllCity) getIntent().getSerializableExtra("cityInfo");
        clubId = getIntent().getStringExtra("clubId");
        needType = getIntent().getIntExtra("need", 0);
        forecast = getIntent().getBooleanExtra("forecast", false);
        sumpids = getIntent().getStringExtra("sumpids");
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.icon_kefu_head);
        // Polling mode hides the tabs until the search finishes. Otherwise the tabs are shown and
        // prices are requested at once.
        if (searchStatus) {
            readScreenSize();
        } else {
            mTvTitle.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            isMainProcess();
        }
        tabEntities = new ArrayList<>();
        // Builds one tab per title, each with zero for both icon resources.
        for (int j = 0; j < tabTitles.length; j++) {
            tabEntities.add(new TabEntity(tabTitles[j], 0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);
        mViewPager.setNoScroll(true);
        initImStatusListener();
        insureList = new ArrayList<>();
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
    }

    private void readScreenSize() {
        // Polling mode: the title replaces the tabs and the loading panel replaces the pager.
        mTvTitle.setVisibility(View.VISIBLE);
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mRlLoading.setVisibility(View.VISIBLE);
        unregisterCloseDialogReceiver();
        mTvTitle.setText("查询中...");
        // 60000 ms in total with a 3000 ms interval, so up to about 20 status polls before
        // onFinish.
        countdownTimer = new CountdownTimer(60000L, 3000L, new CountdownListener() {
            @Override
            public void onTick(long l) {
                registerCloseDialogReceiver();
            }

            @Override
            public void onFinish() {
                // Restores the pager and tabs, loads prices, and cancels the timer so no further
                // ticks poll.
                mViewPager.setVisibility(View.VISIBLE);
                mRlLoading.setVisibility(View.GONE);
                isMainProcess();
                countdownTimer.cancel();
                mTvTitle.setVisibility(View.GONE);
                mTabLayout.setVisibility(View.VISIBLE);
            }
        });
        countdownTimer.start();
    }

    private void initImStatusListener() {
        exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View v) {
                switch (v.getId()) {
                    case R.id.cancel_exit:
                        exitDialog.dismiss();
                        break;
                    case R.id.sure_exit:
                        exitDialog.dismiss();
                        // After a re-choose click, the custom package screen opens with the
                        // selected sumpids. After a status click, the edit screen opens with
                        // request 16, so the returned data reloads prices in onActivityResult.
                        if (customStart) {
                            navigateTo(3);
                        } else {
                            Intent intent = new Intent(CompareInsPackageActivity.this, CompleteCompareOneActivity.class);
                            Bundle bundle = new Bundle();
                            intent.putExtra("fromTag", "edit");
                            intent.putExtra("need", needType);
                            intent.putExtra("sumpids", selectedSumpids);
                            bundle.putSerializable("cityInfo", cityInfo);
                            bundle.putSerializable("car", carInfo);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 16);
                        }

                        break;
                }
            }
        }, "车盟提醒", "修改保险方案，将重置所有的进行中的比价价格");
    }

    private void isMainProcess() {
        // Each successful response clears insureList before rebuilding, so cards are not
        // duplicated. A failure shows an error and keeps the current cards.
        api.getMyInsPrice(session.getToken(), carInfo.carid).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<MyInsPriceResp>(new ResultCallback<MyInsPriceResp>() {
                    @Override
                    public void onSuccess(MyInsPriceResp resp) {
                        insureList.clear();
                        bindPriceResult(resp);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    private void setupPackageAdapter() {
        // The adapter is built over insureList itself, so card and quote positions from clicks
        // index straight into it.
        CompareInsPackageAdapter adapter = new CompareInsPackageAdapter(this, carInfo, session.getToken(), insureList, new CompareInsPackageAdapter.PackageClickListener() {
            @Override
            public void onPackageClick(View v, int parentPosition, int subPosition) {
                // The current page is saved before any action so a later adapter rebuild returns
                // to the same tab.
                currentPage = mViewPager.getCurrentItem();
                switch (v.getId()) {
                    case R.id.tv_look_detail:
                        selectedPrice = insureList.get(parentPosition).insurePricelist.get(subPosition);
                        navigateTo(1);
                        break;
                    case R.id.tv_buy_now:
                        selectedPrice = insureList.get(parentPosition).insurePricelist.get(subPosition);
                        navigateTo(4);
                        break;
                    case R.id.tv_button:
                        requestOffer(parentPosition);
                        break;
                    case R.id.tv_status:
                        // The status used is that of the last quote with a positive price, or the
                        // first quote's status if none has one. For example, statuses [0, -1, 2]
                        // with prices [0, 100, 0] give -1. Only -1 opens the edit dialog.
                        int tempStatus = insureList.get(parentPosition).insurePricelist.get(0).status;
                        for (MyInsPriceModel model: insureList.get(parentPosition).insurePricelist){
                            tempStatus = model.price>0 ? model.status : tempStatus;
                        }
                        if (tempStatus == -1) {
                            customStart = false;
                            selectedSumpids = insureList.get(parentPosition).insurePricelist.get(0).sumpids;
                            DialogUtils.showChooseDialog(exitDialog);
                        }
                        break;
                    case R.id.tv_re_choose:
                        customStart = true;
                        selectedSumpids = insureList.get(parentPosition).insurePricelist.get(0).sumpids;
                        DialogUtils.showChooseDialog(exitDialog);
                        break;
                    case R.id.tv_refresh:
                        requestOffer(parentPosition);
                        break;
                    case R.id.tv_status_forecast:
                        // When opened from a forecast, this posts JUMP_FINISH and closes the
                        // screen. Otherwise it opens the forecast results for this car.
                        if (forecast) {
                            CloseEvent closeEvent = new CloseEvent();
                            closeEvent.type = CloseEvent.EventType.JUMP_FINISH;
                            EventBus.getDefault().post(closeEvent);
                            finish();
                        } else {
                            Intent intent = new Intent(CompareInsPackageActivity.this, ForecastResultActivity.class);
                            intent.putExtra("carId", carInfo.carid);
                            intent.putExtra("userRole", AppHelper.getUserRole(session.getSecret().profile));
                            intent.putExtra("clubId", clubId);
                            intent.putExtra("fromTag", CompareInsPackageActivity.class.getSimpleName());
                            startActivity(intent);
                        }
                        break;
                    case R.id.tv_add:
                        navigateTo(2);
                        break;
                }
            }
        });
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(currentPage);
    }

    private void requestOffer(int parentPosition) {
        InOfferReq inOfferReq = new InOfferReq();

        // A card with quotes sends its sumpids, with plan default if the card is marked default
        // and custom otherwise. An empty card sends the default plan with no sumpids.
        if (insureList.get(parentPosition).insurePricelist.size() > 0) {
            inOfferReq.sumpids = insureList.get(parentPosition).insurePricelist.get(0).sumpids;

            if (insureList.get(parentPosition).isDefaut == 1) {
                inOfferReq.plan = "default";
            } else {
                inOfferReq.plan = "custom";
            }
        } else {
            inOfferReq.plan = "default";
        }

        submitOffer(inOfferReq);
    }

    private void submitOffer(InOfferReq offerReq) {
        // The old message is cleared before the request, so a failed submission cannot reshow a
        // stale server message.
        resultMsg = null;
        api.insOffer(session.getToken(), carInfo.carid, offerReq).map(new ApiClient.ResultExtractor()).compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<InsOfferResp>(new ResultCallback<InsOfferResp>() {
                    @Override
                    public void onSuccess(InsOfferResp resp) {
                        // On success the message is stored and polling restarts. The price load at
                        // the end of polling shows the message or the notice.
                        hasPendingSubmit = true;
                        resultMsg = resp.msg;
                        readScreenSize();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // The timer is null unless polling mode was entered. Cancelling it stops ticks from
        // polling after the screen is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(CloseEvent event) {
        // Only CLOSE finishes this screen. The JUMP_FINISH this screen posts itself is ignored
        // here.
        if (event.type == CloseEvent.EventType.CLOSE) {
            finish();
        }
    }

    @Subscribe
    public void onEvent(RefreshEvent3 event) {
        // A REFRESH event brings new sumpids for the status polls, and polling restarts with them.
        if (event.type == RefreshEvent3.EventType.REFRESH) {
            sumpids = event.data;
            readScreenSize();
        }
    }

    private void showTipDialog(String msg) {
        // A new dialog is built on each call and kept in tipDialog4 so its confirm listener can
        // dismiss it.
        tipDialog4 = new TipDialog(CompareInsPackageActivity.this, R.style.MyDialogStyle, "信息提示",
                msg, "朕知道了", new TipDialog.OnConfirmListener() {
            @Override
            public void onConfirmed(View v) {
                switch (v.getId()) {
                    case R.id.tv_confirm:
                        tipDialog4.dismiss();
                        break;
                }
            }
        });
        DialogUtils.showTipDialog(tipDialog4);
    }
}
