/*
 * Lets the user pick where to buy a car. It loads dealers for one city code page by page through
 * api.get4SList, lets the user switch city in a two-level province/city dialog, and returns the
 * tapped entry to the caller. page, cityCode and wayList are shared by the dialog callback, the
 * load-more listener and the network callbacks. A city change resets page to 0 so new results
 * replace the list, while load-more raises page so results are appended.
 */
package com.meltadex.ucar.ui.club.buycar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.FourSResp;
import com.meltadex.ucar.model.Province;
import com.meltadex.ucar.model.club.BuyCarWay;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.BuyCarAddressAdapter;
import com.meltadex.ucar.util.CityDataUtil;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TwoOptionsDialog;
import com.meltadex.ucar.widget.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class ChooseBuyCarAddressActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.listView)
    XListView mListView;

    /**
     * Zero-based page sent with each request: raised by load-more, reset to 0 on a city change,
     * and lowered by one after a failed load.
     */
    private int page = 0;
    private int pageSize = 10;
    private String cityCode = "";
    private String bidId;
    private String dealerId;

    private TwoOptionsDialog optionsDialog;
    private ArrayList<Province> provinces = new ArrayList<>();
    private List<BuyCarWay> wayList;
    private BuyCarAddressAdapter adapter;

    private void showCityDialog(int option1, int option2) {
        // On confirm, the chosen name from session.getAreaTree() is matched against the city names
        // in provinces to get its code; with no match, cityCode keeps its old value.
        optionsDialog = new TwoOptionsDialog<>(this, R.style.MyDialogStyleBottom, "选择城市", option1, option2, false, true, session.getAreaNames(), session.getAreaTree(), new TwoOptionsDialog.OnOptionsConfirmListener() {
            @Override
            public void onOptionsSelected(int option1, int option2, int option3) {
                for (int i = 0; i < provinces.size(); i++) {
                    for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                        if ((session.getAreaTree().get(option1).get(option2)).equals(provinces.get(i).allcity.get(j).city)) {
                            cityCode = provinces.get(i).allcity.get(j).code;
                            break;
                        }
                    }
                }
                showCity(cityCode);
                // Page 0 makes showWays clear the previous city's dealers. Load-more is re-enabled
                // because the previous city may have reached its last page.
                page = 0;
                mListView.setPullLoadEnable(true);
                loadDealers(cityCode);
            }
        });
        DialogUtils.showDialog(optionsDialog);
    }

    private void showCity(String value) {
        value = new CityDataUtil().getAddress(this, value, 2);
        mTvCity.setText(value.replace(" ", ">"));
    }

    private void showWays(List<BuyCarWay> data) {
        if (page == 0) {
            wayList.clear();
        }
        // onSuccess already turns load-more off before appending its extra entry, because that
        // entry can bring a short page up to exactly pageSize and this check would then miss it.
        if (data.size() < pageSize) {
            mListView.setPullLoadEnable(false);
        }
        wayList.addAll(data);

        // The adapter is built once over wayList and afterwards only notified, so wayList is
        // cleared and refilled rather than replaced.
        if (adapter == null) {
            adapter = new BuyCarAddressAdapter(this, wayList);
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mListView.stopLoadMore();
        mListView.stopRefresh();
        mListView.setRefreshTime("");
    }

    private void loadDealers(String cityCode) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        dialog.setMessage("数据加载中...");
        api.get4SList(cityCode, bidId,page, pageSize)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber(new ResultCallback<FourSResp>() {

                    @Override
                    public void onSuccess(FourSResp data) {
                        dialog.dismiss();
                        // A short page, such as 7 dealers with a pageSize of 10, ends paging and
                        // gets the fixed extra entry. So the list is never empty when get(0) is
                        // reached below.
                        if (data.servicelist.size() < pageSize) {
                            mListView.setPullLoadEnable(false);
                            // Extra entry for buying through other channels, added once after the last page
                            BuyCarWay way = new BuyCarWay();
                            way.dealerid = "5357";
                            way.name = "其他渠道";
                            data.servicelist.add(way);
                        }
                        // With no dealerid from the intent, the page's first entry is marked.
                        // Otherwise the first entry with a matching dealerid is marked, or none if
                        // it is not on this page.
                        if (dealerId == null || dealerId.length() == 0) {
                            data.servicelist.get(0).checked = 1;
                        } else {
                            for (BuyCarWay buyCarWay : data.servicelist) {
                                if (buyCarWay.dealerid.equals(dealerId)) {
                                    buyCarWay.checked = 1;
                                    break;
                                }
                            }
                        }
                        showWays(data.servicelist);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ErrorToaster.handleErrorWithFallback(instance, error, null);
                        dialog.dismiss();
                        // Undoes the increment from onLoadMore. For example, a failed load of page
                        // 2 sets page back to 1, so the next load-more asks for page 2 again.
                        if (page > 0) {
                            page--;
                        }
                        mListView.stopLoadMore();
                    }
                }));
    }

    private void clearSemiTransparentStatusBar() {
        // wayList must exist before any results arrive, since showWays clears and fills it.
        // provinces is refilled from the session for the city dialog and the code lookups.
        wayList = new ArrayList<>();
        provinces.clear();
        provinces.addAll(session.getProvinces());
        session.initCityOptions(provinces);
    }

    private void readScreenSize() {
        mTvTitle.setText("购车地点");
        mFlBack.setOnClickListener(this);
        mTvCity.setOnClickListener(this);
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(true);
        mListView.setOnItemClickListener(this);
        mListView.setXListViewListener(new XListView.XListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                page++;
                loadDealers(cityCode);
            }
        });
        showCity(cityCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // bidId and cityCode must be set before loadDealers, because every request sends them.
        applyStatusBarColor();
        bidId = getIntent().getStringExtra("bid");
        dealerId = getIntent().getStringExtra("dealerid");
        cityCode = this.session.getSecret().profile.city;
        clearSemiTransparentStatusBar();
        readScreenSize();
        loadDealers(cityCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_buy_car_address;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;

            case R.id.tv_city:
                // Finds the indexes of the current cityCode to preselect the dialog; with no match
                // both stay 0. The break only ends the inner loop, so a match in a later province
                // overrides an earlier one.
                int option1 = 0, option2 = 0;
                for (int i = 0; i < provinces.size(); i++) {
                    for (int j = 0; j < provinces.get(i).allcity.size(); j++) {
                        if (cityCode.equals(provinces.get(i).allcity.get(j).code)) {
                            option1 = i;
                            option2 = j;
                            break;
                        }
                    }
                }
                showCityDialog(option1, option2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Position 0 is ignored and other positions shift by one to index wayList. The tapped
        // entry and its dealerid go back with result code 100.
        if (i > 0) {
            bundle.putSerializable("data", wayList.get(i - 1));
            intent.putExtras(bundle);
            intent.putExtra("dealerid", wayList.get(i - 1).dealerid);
            setResult(100, intent);
            finish();
        }
    }
}
