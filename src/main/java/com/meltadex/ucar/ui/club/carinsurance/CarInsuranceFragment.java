/*
 * Shows, for one club, which insurers the owners of a chosen car model bought from, and a paged
 * list of those owners' insurance records. onCreateView starts two requests at once, the user's
 * insurance history and the club's car list. Each response bumps loadCount, and whichever arrives
 * second calls loadCompanies, so the first company request has both the selected car and the
 * first-time or renewal type. The company response fills a horizontal RecyclerView and picks a
 * dealer, which drives loadInsuranceList; footer pulls then page through that dealer's records
 * using pageIndex and hasMore. Changing the car, the insurance type or the dealer resets pageIndex
 * to 0, so the next response replaces insuranceList instead of extending it.
 */
package com.meltadex.ucar.ui.club.carinsurance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.CarInsuranceListResp;
import com.meltadex.ucar.http.protocal.CarInsuranceResp;
import com.meltadex.ucar.http.protocal.ClubCarResp;
import com.meltadex.ucar.http.protocal.UserHisInsuranceResp;
import com.meltadex.ucar.http.ResultExtractor;
import com.meltadex.ucar.http.SchedulerTransformer;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.CarInsurance;
import com.meltadex.ucar.model.club.CarInsuranceList;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.adapter.CompanyAdapter;
import com.meltadex.ucar.ui.adapter.InsuranceAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.ListSorter;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.util.ToastUtils;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.PullToRefreshView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.layoutmanager.ExStaggeredGridLayoutManager;
import com.meltadex.ucar.widget.popup.CarPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the car name and the insurance-type header, and taps on record rows; the root
 * view is inflated once and reused on later onCreateView calls.
 */
public class CarInsuranceFragment extends BaseFragment implements View.OnClickListener , AdapterView.OnItemClickListener {

    @BindView(R.id.pullToRefreshView)
    PullToRefreshView mPRView;


    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_insurance_type)
    TextView mTvInsuranType;
    @BindView(R.id.ll_insurance_type)
    LinearLayout mLlInsuranType;
    /**
     * Both popups are created on first show and reused afterwards; they are built on carList and
     * insuranceTypes, which this class only refills in place and never reassigns.
     */
    private CarPopupWindow carPopup, insurancePopup;
    private String clubId;
    /**
     * The car passed to newInstance; its carid keys the history request and preselects the
     * matching club car.
     */
    private CarInfor userCar;
    /**
     * 俱乐部车辆列表
     */
    public List<CarInfor> carList ;
    /**
     * 投保类型列表
     */
    public List<CarInfor> insuranceTypes ;
    /**
     * Index 0 is first-time insurance and index 1 is renewal. That index is sent as insuranceType,
     * and the header shows only the first two characters of the chosen name.
     */
    private String[] insuranceTypeNames = new String[]{"首保 (首次购买保险)",
            "续保 (第二年及以后保险)"};
    @BindView(R.id.recycle_view)
    RecyclerView mRvInsurance;
    @BindView(R.id.tv_user_insurance)
    TextView mTvUserInsu;
    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;
    private CompanyAdapter companyAdapter;

    private InsuranceAdapter insuranceAdapter;

    /**
     * hasMore turns false once a page returns fewer than pageSize rows. pageIndex is zero-based,
     * and a value of 0 makes updateInsuranceList replace the rows instead of appending to them.
     */
    private boolean hasMore = true;
    private int pageIndex = 0, pageSize = 10 ;
    private List<CarInsuranceList> insuranceList;

    private LoadingDialog loadingDialog;
    /**
     * dealerId stays empty until a company is picked, and footer pulls request nothing while it is
     * empty.
     */
    private String carId = "", dealerId = "", dealerName="";
    public String carName = "";
    public int insuranceType = 0;
    /**
     * Screen width used to place a 300dp company card, with scroll offset (screenWidth2 - 300dp) /
     * 2. For example, at a 1080px width and density 3 (300dp = 900px) the offset is 90px.
     */
    private int screenWidth2;
    private ExStaggeredGridLayoutManager layoutManager;

    /**
     *  用于计算请求次数
     */
    private int loadCount = 0;

    /**
     * Filled from the history response; its dealer ids decide which company is preselected once
     * companies load.
     */
    public List<CarInsuranceList> userHistory = new ArrayList<>();
    private PrefsHelper prefsHelper;

    private View rootView;

    /**
     * Packs the club id, screen width and user car into the arguments that onCreateView reads;
     * putSerializable requires CarInfor to be Serializable.
     */
    public static CarInsuranceFragment newInstance(String clubId, int screenWidth2, CarInfor userCar) {
        CarInsuranceFragment fragment = new CarInsuranceFragment();
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        args.putInt("width", screenWidth2);
        args.putSerializable("userCarInformation", userCar);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupListeners() {
        mTvCarName.setOnClickListener(this);
        mLlInsuranType.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        // Returning false lets the RecyclerView still handle every event itself; this listener
        // only toggles whether parents may intercept the gesture.
        mRvInsurance.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // 设置父类不要拦截touch事件，否则RecyclerView无法滑动
                        mRvInsurance.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing on up lets the parent intercept again for later gestures.
                        mRvInsurance.getParent().requestDisallowInterceptTouchEvent(false);
                    default:
                        break;
                }
                return false;
            }
        });

        // Only footer loading is used: pull-down refresh is off, and paging is re-enabled each
        // time a new dealer, car or type is chosen.
        mPRView.setPullLoadEnable(true);
        mPRView.setPullRefreshEnable(false);
        mPRView.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
            @Override
            public void onFooterRefresh(PullToRefreshView view) {
                // A new page is requested only when more rows are expected and a dealer is
                // selected; the increment is undone in onFailure if the request fails.
                if (hasMore) {
                    if(!dealerId.equals(""))
                    {
                        pageIndex ++;
                        loadInsuranceList(dealerId, carId, insuranceType);
                    }
                }
                else {
                    // With nothing left to load, the footer spinner is still closed, after a
                    // two-second delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPRView.onFooterRefreshComplete();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Runs on every company response, so the adapter and layout manager are replaced each time;
     * click handling uses the companies list captured here.
     */
    private void setupCompanyAdapter(int totalCount, int recentTotalCount, List<CarInsurance> companies) {
        companyAdapter = new CompanyAdapter(getActivity(), totalCount, recentTotalCount, companies,
                new CompanyAdapter.CompanyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A new dealer starts paging from zero, so its response replaces the shown
                        // rows.
                        pageIndex = 0;
                        mPRView.setPullLoadEnable(true);
                        mTvUserInsu.setText("投保用户(" + companies.get(position).dealer + ")");
                        dealerId = companies.get(position).dealerid;
                        dealerName = companies.get(position).dealer;
                        loadInsuranceList(dealerId, carId, insuranceType);
                        // Scrolls the tapped card using the same (screenWidth2 - 300dp) / 2 offset
                        // as the initial selection.
                        layoutManager.scrollToItem(position,
                                (screenWidth2 - DialogUtils.dpToPx(300, getActivity())) / 2);
                    }
                });
        mRvInsurance.setAdapter(companyAdapter);

        mRvInsurance.setNestedScrollingEnabled(false);
        layoutManager = new ExStaggeredGridLayoutManager(1, 0) ;
        mRvInsurance.setLayoutManager(layoutManager);
    }

    /**
     * Used both for the initial load and for every car or type change. The response rebuilds the
     * company strip, picks a dealer and then chains to loadInsuranceList.
     */
    private void loadCompanies(final String carId, final int insuranceType) {
        api.getCarInsuranceCompany(clubId, carId, insuranceType)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<CarInsuranceResp>() {
                    public void handleCompaniesResult(CarInsuranceResp response) {
                        // The loading dialog shown in onCreateView is dismissed on either the
                        // success or the failure path of this request.
                        loadingDialog.dismiss();
                        if(response.userconslist.size() > 0)
                        {
                            mRvInsurance.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            mTvNoData.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            List<CarInsurance> companies = new ArrayList<>();
                            // Companies are sorted by ListSorter before display, so adapter
                            // positions and the position chosen below refer to this sorted copy.
                            companies.addAll(ListSorter.sortInsuranceByTotalCount(response.getUserConsList()));
                            setupCompanyAdapter(response.count, response.count2, companies) ;
                            int position = 0 ;
                            // For each history entry, the first company with the same dealerid is
                            // scrolled to and recorded. A later history entry with a match
                            // therefore overrides an earlier one, and with no match position stays
                            // 0, the first sorted company.
                            if (userHistory.size() > 0) {
                                for (int i = 0; i < userHistory.size(); i++) {
                                    for (int j = 0; j < companies.size(); j++) {
                                        if (userHistory.get(i).dealerid.equals(companies.get(j).dealerid)) {
                                            layoutManager.scrollToItem(j,
                                                    (screenWidth2 - DialogUtils.dpToPx(300, getActivity())) / 2);
                                            position = j;
                                            break;
                                        }
                                    }
                                }
                            }
                            // The preselected dealer fills the header and starts loading that
                            // dealer's records.
                            mTvUserInsu.setText("投保用户(" + companies.get(position).dealer + ")");
                            dealerId = companies.get(position).dealerid;
                            dealerName = companies.get(position).dealer;
                            loadInsuranceList(dealerId, carId, insuranceType);
                        }
                        else {
                            // With no companies, the records list is hidden and dealerId keeps
                            // whatever value it had before.
                            mRvInsurance.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                            mTvNoData.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                            mTvUserInsu.setText("投保用户");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(CarInsuranceResp response) {
                        handleCompaniesResult(response);
                    }
                }));
    }

    /**
     * Builds the request from the current pageIndex and pageSize fields, so callers must set
     * pageIndex before calling.
     */
    private void loadInsuranceList(String dealerId, String carId, int insuranceType) {
        api.getCarInsuranceList(clubId, dealerId, carId, insuranceType, pageSize, pageIndex)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe(new CallbackSubscriber<CarInsuranceListResp>(new ResultCallback<CarInsuranceListResp>() {
                    public void handleInsuranceListResult(CarInsuranceListResp response) {
                        updateInsuranceList(response.getInSuranceList());
                        mPRView.onFooterRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        // Undoes the increment made by the footer pull, so the next pull asks for
                        // the same page again; page 0 is left as is.
                        if(pageIndex > 0) {
                            pageIndex--;
                        }
                        mPRView.onFooterRefreshComplete();
                    }

                    @Override
                    public void onSuccess(CarInsuranceListResp response) {
                        handleInsuranceListResult(response);
                    }
                }));
    }

    private void updateInsuranceList(List<CarInsuranceList> list) {
        // A short page ends paging. With pageSize 10, a response of 7 rows sets hasMore to false
        // and disables footer loading, while exactly 10 rows keep it on even if nothing more
        // exists.
        hasMore = true;
        if(list.size() < pageSize)
        {
            hasMore = false;
            mPRView.setPullLoadEnable(false);
        }
        // Page 0 means a fresh selection, so old rows are dropped before the new ones are added.
        if(pageIndex == 0) {
            insuranceList.clear();
        }
        insuranceList.addAll(list);

        if(insuranceList.size() > 0) {
            mTvNoData.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
        else {
            mTvNoData.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }

        // The adapter is built once on insuranceList and afterwards only notified, so
        // insuranceList has to be changed in place and never reassigned.
        if(insuranceAdapter == null) {
            insuranceAdapter = new InsuranceAdapter(getActivity(), insuranceList);
            mListView.setAdapter(insuranceAdapter);
        }
        else {
            insuranceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Must run before any response arrives, because the handlers and popups fill these lists.
     */
    private void initLists() {
        carList = new ArrayList<>();
        insuranceTypes = new ArrayList<>();
        insuranceList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_name:
                showCarPopup();
                break;
            case R.id.ll_insurance_type:
                showInsuranceTypePopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one unchecked entry per type name so the type popup can show CarInfor rows; their
     * order matches the insuranceType values 0 and 1.
     */
    private void initInsuranceTypes() {
        for(int i = 0; i < insuranceTypeNames.length; i ++) {
            CarInfor infor = new CarInfor();
            infor.name = insuranceTypeNames[i];
            infor.checked = 0;
            insuranceTypes.add(infor);
        }
    }

    private void loadUserHistory() {
        // userCar must be non-null here; string concatenation turns its carid into the String the
        // request takes.
        api.getUserHistoryInsurance(appHelper.getUserId(), ""+userCar.carid)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe( new CallbackSubscriber<>(new ResultCallback<UserHisInsuranceResp>() {
                    public void handleUserHistoryResult(UserHisInsuranceResp response) {
                        loadCount ++;
                        // Any history sets the default type to renewal (index 1); an empty history
                        // sets it to first-time (index 0).
                        if(response.consumptionlist.size() > 0) {
                            userHistory.clear();
                            userHistory.addAll(response.consumptionlist);
                            /**
                             *  记录下用户的投保记录
                             */
                            appHelper.setCarInsuranceLists(userHistory);

                            insuranceType = 1;
                            insuranceTypes.get(1).checked = 1;
                            mTvInsuranType.setText(insuranceTypes.get(1).name.substring(0, 2));

                            // The loop breaks after one pass, so only the first record is checked.
                            // If its gmonth falls in the current year, a preference keyed by user
                            // id plus "showedInsuranceDialog" is set to "showed".
                            for(CarInsuranceList item : response.consumptionlist) {
                                String year = DateUtils.formatTime(item.gmonth, DateUtils.DATE_PATTERN).substring(0,4);
                                int now = DateUtils.getCurrentYear();
                                if(Integer.parseInt(year) == now) {
                                    prefsHelper.putString(appHelper.getUserId()+"showedInsuranceDialog", "showed") ;
                                }
                                break;
                            }
                        }
                        else {
                            insuranceType = 0;
                            insuranceTypes.get(0).checked = 1;
                            mTvInsuranType.setText(insuranceTypes.get(0).name.substring(0, 2));
                        }
                        // A failure of either this request or the club-car request leaves
                        // loadCount below 2, and companies are then never requested from here.
                        if(loadCount == 2) {
                            loadCompanies(carId, insuranceType);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(UserHisInsuranceResp response) {
                        handleUserHistoryResult(response);
                    }
                }));
    }

    private void loadClubCars() {
        api.getClubCarList(clubId, 1)
                .map(new ResultExtractor())
                .compose(new SchedulerTransformer())
                .subscribe( new CallbackSubscriber<>(new ResultCallback<ClubCarResp>() {
                    public void handleClubCarResult(ClubCarResp response) {
                        loadCount ++;
                        // Marks and selects the club car whose carid equals the user's car. If
                        // none matches, carId keeps the value read from the arguments.
                        if(response.clubcar.size() > 0) {
                            for(CarInfor infor : response.clubcar) {
                                if(infor.carid != null && userCar.carid != null && infor.carid.equals(userCar.carid)) {
                                    infor.checked = 1;
                                    carId = infor.carid;
                                    carName = infor.name;
                                    mTvCarName.setText(infor.name);
                                    break;
                                }
                            }
                            // Refilled in place, so code holding this list object sees the new
                            // cars.
                            carList.clear();
                            carList.addAll(response.clubcar);
                        }
                        if(loadCount == 2) {
                            loadCompanies(carId, insuranceType);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(getActivity(), e, null);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ClubCarResp response) {
                        handleClubCarResult(response);
                    }
                }));
    }

    private void showCarPopup() {
        if (carPopup == null) {
            carPopup = new CarPopupWindow(getActivity(), "center", carList,
                    new CarPopupWindow.OnCarSelectedListener() {
                        @Override
                        public void onCarSelected(int position) {
                            // Picking a car resets paging and reloads companies for that car with
                            // the current type; the dealer is then chosen again from the new
                            // response.
                            pageIndex = 0;
                            mPRView.setPullLoadEnable(true);
                            carId = carList.get(position).carid;
                            carName = carList.get(position).name;
                            // 另外要重新请求该车型所对应的投保公司和用户了
                            loadCompanies(carId, insuranceType);
                            mTvCarName.setText(carList.get(position).name);
                            carPopup.dismiss();
                        }
                    });
        }
        carPopup.showAsDropDown(getActivity().findViewById(R.id.tv_car_name));
    }

    private void showInsuranceTypePopup() {
        if (insurancePopup == null) {
            insurancePopup = new CarPopupWindow(getActivity(), "right", insuranceTypes,
                    new CarPopupWindow.OnCarSelectedListener() {
                        @Override
                        public void onCarSelected(int position) {
                            // The popup position is used directly as insuranceType, which relies
                            // on insuranceTypes being ordered 0 first-time, 1 renewal.
                            insuranceType = position;
                            pageIndex = 0;
                            mPRView.setPullLoadEnable(true);
                            loadCompanies(carId, insuranceType);
                            mTvInsuranType.setText(insuranceTypes.get(position).name
                                    .substring(0, 2));
                            insurancePopup.dismiss();
                        }
                    });
        }
        insurancePopup.showAsDropDown(getActivity().findViewById(R.id.ll_insurance_type));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation, binding and all requests run only on the first call; later calls return the
        // cached view with its loaded data and state.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_car_insurance, container, false);
            ButterKnife.bind(this, rootView);
            CTApplication.getComponent().inject(this);
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.show();
            loadingDialog.setLoadingText("数据加载中...");
            prefsHelper = new PrefsHelper(getActivity()) ;
            Bundle arguments = getArguments();
            clubId = arguments.getString("clubId");
            // Read back from the Serializable argument that newInstance stored.
            userCar = (CarInfor) arguments.getSerializable("userCarInformation");
            carId = arguments.getString("carId");
            screenWidth2 = arguments.getInt("width") ;
            setupListeners() ;
            initLists();
            initInsuranceTypes();
            // The two requests run concurrently and both count toward loadCount; company loading
            // waits until both have answered.
            loadUserHistory();
            loadClubCars();
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions map one-to-one to insuranceList, the list the adapter was built on.
        CarInsuranceList infor = insuranceList.get(position);
        // A record without detail items shows a toast instead of opening the detail screen, which
        // receives only the ucid.
        if(infor.items.size() > 0) {
            Intent intent = new Intent(getActivity(), InsuranceDetailActivity.class);
            intent.putExtra("ucid", infor.ucid);
            startActivity(intent);
        }
        else {
            ToastUtils.showToast(getActivity(), "该用户没有填写详情") ;
        }
    }
}
