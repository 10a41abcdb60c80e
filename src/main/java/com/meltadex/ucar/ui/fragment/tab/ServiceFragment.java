/*
 * Shows a club-service screen with three tabs: a list of expert categories, a grid of six service
 * tiles and a no-data panel. Each time the fragment becomes visible after its view exists, it
 * reads the default club and car from appHelper. It then queries the user's IM groups to find
 * their role in that club, matches the user's cars to pick carId, and reloads expert categories
 * when carId changes. Taps pass login, membership and per-category checks before the target
 * activity starts. The root view is inflated once and reused, and ClubEvent messages from EventBus
 * trigger category reloads.
 */
package com.meltadex.ucar.ui.fragment.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltadex.ucar.R;
import com.meltadex.ucar.app.AppHelper;
import com.meltadex.ucar.event.ClubEvent;
import com.meltadex.ucar.presenter.club.ClubGuidePresenter;
import com.meltadex.ucar.presenter.club.ClubGuideCallback;
import com.meltadex.ucar.presenter.club.ExpertCatePresenter;
import com.meltadex.ucar.presenter.club.ExpertCateCallback;
import com.meltadex.ucar.http.protocal.ClubGuideResp;
import com.meltadex.ucar.http.protocal.ExpertCateResp;
import com.meltadex.ucar.model.LayoutModel;
import com.meltadex.ucar.model.club.CarInfor;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.club.ExpertCateModel;
import com.meltadex.ucar.model.club.TabEntity;
import com.meltadex.ucar.ui.BaseFragment;
import com.meltadex.ucar.ui.HomeTabActivity;
import com.meltadex.ucar.ui.adapter.ClubServiceAdapter;
import com.meltadex.ucar.ui.adapter.ExpertCateAdapter;
import com.meltadex.ucar.ui.club.ClubGuideActivity;
import com.meltadex.ucar.ui.club.activities.WelfareActivity;
import com.meltadex.ucar.ui.club.carinsurance.InsuranceCompareActivity;
import com.meltadex.ucar.ui.club.engineerask.EngineerAskActivity;
import com.meltadex.ucar.ui.club.forecast.ForecastResultActivity;
import com.meltadex.ucar.ui.club.goods.GoodsHomeActivity;
import com.meltadex.ucar.ui.club.maintenance.KeepCarManualActivity;
import com.meltadex.ucar.ui.club.service.ServiceHomeActivity;
import com.meltadex.ucar.ui.setting.RegisterLoginActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.tablayout.CommonTabLayout;
import com.meltadex.ucar.widget.tablayout.listener.OnTabSelectListener;
import com.meltadex.ucar.widget.tablayout.listener.TabItem;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupBaseInfo;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for grid clicks, tab changes and both presenter callbacks, so every
 * result lands on the fields below.
 */
public class ServiceFragment extends BaseFragment implements AdapterView.OnItemClickListener, ClubGuideCallback, ExpertCateCallback, OnTabSelectListener {

    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.tv_car_series)
    TextView mTvSeries;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.com_tab_layout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    /**
     * Tab order matters: onTabSelect maps positions 0, 1 and 2 to the expert list, the service
     * grid and the no-data panel.
     */
    private String[] tabTitles = {"专家问答", "汽车服务", "活动内容"};
    private ArrayList<TabItem> tabEntities = new ArrayList<>();
    private View rootView;

    /**
     * initView fills this with every key from LayoutModel.getLayoutSel(), each mapped to an empty
     * string.
     */
    private Map<String, String> layoutSelMap = new HashMap<>();
    private List<LayoutModel> layoutModels;
    private ClubServiceAdapter serviceAdapter;

    /**
     * Shared with ExpertCateAdapter and refilled in place, so a click position indexes the same
     * list the adapter shows.
     */
    private List<ExpertCateModel> expertCates = new ArrayList<>();
    private ExpertCateAdapter expertCateAdapter;
    /**
     * Loads expert categories for carId; results arrive in onExpertCategoriesLoaded.
     */
    private ExpertCatePresenter clubGuidePresenter;

    /**
     * Loads club guide data for a category's club code; results arrive in onClubGuideLoaded.
     */
    private ClubGuidePresenter expertAskPresenter;
    /**
     * Set just before a guide load, so onClubGuideLoaded knows which expert group to open.
     */
    private ExpertCateModel guideCateModel;//引导前选中的专家分类

    /**
     * Starts empty, so even a first updateCarInfo that finds no car (carid "0") differs from it
     * and triggers a category load.
     */
    private String carId = "";//车辆ID
    /**
     * "0" is the no-club value tested in loadUserGroups and setUserVisibleHint.
     */
    private String clubId = "";//车友会ID
    private String brandId;//车型id
    private String seriesId;

    /**
     * Guards setUserVisibleHint: a visibility report that arrives before the view exists is
     * skipped, and onViewCreated replays it once.
     */
    private boolean viewCreated;//视图加载完毕
    private CarInfor carInfo;
    /**
     * Gates most actions; any role other than NotMember counts as a club member.
     */
    private TIMGroupMemberRoleType userRole = TIMGroupMemberRoleType.NotMember;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating, binding, registering and initView run only on the first call; later calls
        // reuse the cached view, so the setup runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_service, container, false);
            ButterKnife.bind(this, rootView);
            // Paired with unregister in onDestroy rather than onDestroyView, so events still
            // arrive while the cached view is detached.
            EventBus.getDefault().register(this);
            initView();
        }
        // A reused root view may still be attached to the previous container, and returning a view
        // that already has a parent would fail when the fragment adds it.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private LayoutModel createLayoutModel(String title, String subtitle, int icon, String sel) {
        LayoutModel layoutModel = new LayoutModel();
        layoutModel.title = title;
        layoutModel.subtitle = subtitle;
        layoutModel.icon = icon;
        layoutModel.sel = sel;
        return layoutModel;
    }

    /**
     * 加载俱乐部
     */
    private void loadUserGroups() {
        // The result is asynchronous, and both callbacks end in updateCarInfo, so the car label
        // and categories refresh even when the group query fails.
        TIMGroupManagerExt.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            @Override
            public void onError(int code, String desc) {
                // On failure the user is treated as a non-member with no club.
                userRole = TIMGroupMemberRoleType.NotMember;
                clubId = "0";
                updateCarInfo();
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> dataList) {
                // Reset first so that a role from an earlier load does not survive when no group
                // matches.
                userRole = TIMGroupMemberRoleType.NotMember;
                for (TIMGroupBaseInfo it : dataList) {
                    // With no default club, the first group whose converted id appears in
                    // appHelper.getClubs() becomes the club. clubId then stops being "0", so every
                    // later group takes the else branch.
                    if (clubId.equals("0")) {
                        for (ClubBean clubBean : appHelper.getClubs()) {
                            if (DialogUtils.toClubId(it.getGroupId()).equals(clubBean.clubid)) {
                                userRole = it.getSelfInfo().getRole();
                                clubId = DialogUtils.toClubId(it.getGroupId());
                                // Leaves only the inner club loop; the scan over groups continues.
                                break;
                            }
                        }
                    } else {
                        if (DialogUtils.toClubId(it.getGroupId()).equals(clubId)) {
                            userRole = it.getSelfInfo().getRole();
                            // This break leaves the outer loop. If no group matches, userRole
                            // stays NotMember.
                            break;
                        }
                    }
                }

                updateCarInfo();
            }
        });
    }

    private void handleExpertClick(ExpertCateModel cateModel) {
        // The guide flow needs all three conditions: cansetonly parses above zero, member is not
        // 1, and only is 0. For example, cansetonly "2", member 0 and only 0 loads the guide,
        // while member 1 opens the chat directly. A non-numeric cansetonly throws
        // NumberFormatException.
        if (Integer.parseInt(cateModel.cansetonly)>0&&cateModel.member!=1&&cateModel.only==0) {
            guideCateModel = cateModel;
            // guideCateModel is stored before the load because the callback reads its clubid.
            expertAskPresenter.loadClubGuide(cateModel.clubcode);
        } else {
            Intent intentEngineerAsk = new Intent(getActivity(), EngineerAskActivity.class);
            intentEngineerAsk.putExtra("fromclubid", clubId);
            intentEngineerAsk.putExtra("clubid", cateModel.clubid);//目标专家群ID
            // Any positive member value counts as membership for the chat screen.
            intentEngineerAsk.putExtra("isMember", cateModel.member > 0);
            startActivity(intentEngineerAsk);
        }
    }

    /**
     * @param action 要跳转的模块标识
     */
    private void openService(String action, boolean allowWithoutJoin) {

        // Non-members pass only when the caller allows it, which onItemClick does for "ins" alone.
        if (userRole != TIMGroupMemberRoleType.NotMember || allowWithoutJoin) {
            Intent intent = new Intent();
            if (action.equals("handbook")) {
                intent.setClass(getActivity(), KeepCarManualActivity.class);
                intent.putExtra("bid", brandId);
                intent.putExtra("sid", seriesId);

            } else if (action.equals("ins")) {//车险比价
                intent.setClass(getActivity(), InsuranceCompareActivity.class);
                intent.putExtra("carId", carId);

            } else if (action.equals("service")) {//4s服务
                intent.setClass(getActivity(), ServiceHomeActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("carInfo", carInfo);
                intent.putExtras(mBundle);

            } else if (action.equals("pridict")) {//车险预测
                intent.setClass(getActivity(), ForecastResultActivity.class);
                intent.putExtra("carId", brandId);

            } else if (action.equals("shop")) {//车品
                intent.setClass(getActivity(), GoodsHomeActivity.class);
                intent.putExtra("position", 0);

            } else if (action.equals("fuli")) {//福利
                intent.setClass(getActivity(), WelfareActivity.class);

            } else return;

            // Every matched screen also receives the role level and the current club id.
            intent.putExtra("userRole", AppHelper.toRoleLevel(userRole));
            intent.putExtra("clubId", clubId);
            startActivity(intent);
        }
    }

    private void initView() {
        mRecyclerView.setLoadMoreEnabled(false);//不支持加载更多
        mRecyclerView.setRefreshEnabled(false); //不支持下拉刷新
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Both presenters report back to this fragment through the callback interfaces it
        // implements.
        clubGuidePresenter = new ExpertCatePresenter(this, getActivity());
        expertAskPresenter = new ClubGuidePresenter(getActivity(), this);
        mIvArrow.setVisibility(View.GONE);//隐藏下拉箭头

        // Initial values only; setUserVisibleHint overwrites them, substituting "0" for null, each
        // time the fragment becomes visible.
        brandId = appHelper.getDefaultClubCarBid();
        seriesId = appHelper.getDefaultClubCarSid();

        // One TabEntity per title, in the order that onTabSelect's positions expect.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], 0, 0));
        }
        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);
        mTabLayout.setOnTabSelectListener(this);

        String[] layoutSel = LayoutModel.getLayoutSel();

        for (String sel : layoutSel) {
            layoutSelMap.put(sel, "");
        }

//      获取管理模块数据
        layoutModels = new ArrayList<>();
        // The list must be filled before the adapter receives it, because grid clicks index it by
        // position.
        initLayoutModels();

        serviceAdapter = new ClubServiceAdapter(getActivity(), layoutModels);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(serviceAdapter);
    }

    private void updateCarInfo() {
        // The car list must be non-null; an empty list simply leaves the defaults below.
        List<CarInfor> cars = appHelper.getUserCarList();

        // These defaults apply when no car matches, giving carid "0" and the prompt text instead
        // of a series name.
        String carid = "0";
        String series = "";

        if (cars.size() > 0) {
            for (CarInfor car : cars) {
                // A car needs both bid and sid equal to the current brandId and seriesId, and the
                // first such car supplies series, carInfo and carid.
                if (car.bid.equals(brandId) && car.sid.equals(seriesId)) {
                    series = car.series;
                    carInfo = car;
                    carid = car.carid;
                    break;
                }
            }
        }

//      车型名称刷新
        if (!TextUtils.isEmpty(series)) mTvSeries.setText(series);
        else mTvSeries.setText("请先加入车友会");


        // Categories reload only when the resolved id changes, for example from "0" to a real car
        // id; repeated visibility with the same car does not fetch again.
        if (!carId.equals(carid)) {
            carId = carid;
            clubGuidePresenter.loadExpertCategories(carId);
        }
    }

    /**
     * List order fixes the grid positions, and each sel key must match a branch in openService for
     * a tap to open anything.
     */
    private void initLayoutModels() {
        layoutModels.add(createLayoutModel("车险比价", "多家公司同时比价", R.mipmap.bg_club_ins, "ins"));
        layoutModels.add(createLayoutModel("车险预测", "提前预测您的车险价格", R.mipmap.bg_club_forecast, "pridict"));
        layoutModels.add(createLayoutModel("福利活动", "车友会成员专享福利", R.mipmap.bg_club_welfare, "fuli"));
        layoutModels.add(createLayoutModel("养修服务", "汽车保养维修折扣", R.mipmap.bg_club_4s, "service"));
        layoutModels.add(createLayoutModel("车品优选", "车盟优选，品质保证", R.mipmap.bg_club_goods, "shop"));
        layoutModels.add(createLayoutModel("保养手册", "官方保养手册", R.mipmap.bg_club_handbook, "handbook"));
    }

    private void initExpertAdapter() {
        // A new adapter is built and set on every category load.
        expertCateAdapter = new ExpertCateAdapter(getActivity(), expertCates, new ItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        // Non-members get the join prompt instead of any expert screen.
                        if (userRole == TIMGroupMemberRoleType.NotMember) {
                            showJoinClubDialog();
                        } else {
                            handleExpertClick(expertCates.get(position));
                        }
                        break;
                }
            }
        });

        mRecyclerView.setAdapter(expertCateAdapter);
    }

    /**
     * 请先加入车友会--dialog
     */
    private void showJoinClubDialog() {
        ConfirmDialog exitDialog = new ConfirmDialog(getActivity(), R.style.MyDialogStyle, "温馨提示", "您还未加入车友会，请先加入车友会", "取消", "确定加入", new DialogClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_sure:
                        // Only the confirm button acts: it selects tab 1 through
                        // HomeTabActivity.instance2, which must be set at this point.
                        HomeTabActivity.instance2.selectTab(1);
                        break;
                }
            }
        });
        DialogUtils.showDialog(exitDialog);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && viewCreated) {
            // A null default club becomes "0", the no-club value.
            clubId = appHelper.getDefaultClubId() == null ? "0" : appHelper.getDefaultClubId();//获取俱乐部ID

            // Without a club, brand and series are forced to "0", so updateCarInfo matches only a
            // car whose bid and sid are both "0".
            if (clubId.equals("0")) {
                brandId = "0";
                seriesId = "0";
            } else {
                brandId = appHelper.getDefaultClubCarBid() == null ? "0" : appHelper.getDefaultClubCarBid();//获取车型ID
                seriesId = appHelper.getDefaultClubCarSid() == null ? "0" : appHelper.getDefaultClubCarSid();
            }

            // Runs on every visible call: the group query, then the role, then car info and
            // possibly categories.
            loadUserGroups();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once per instance because the view is reused. If the fragment was already marked
        // visible before its view existed, the visibility handling is replayed now.
        if (!viewCreated) {
            viewCreated = true;
            if (getUserVisibleHint()) setUserVisibleHint(true);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Positions outside 0 to 2 leave visibility unchanged.
        switch (position) {
            case 0:
                mRecyclerView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.GONE);
                break;
            case 1:
                mRecyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                mLlNoData.setVisibility(View.GONE);
                break;
            case 2:
                mRecyclerView.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void onClubGuideLoaded(ClubGuideResp resp) {
        // A null response is ignored, so the tap has no visible effect.
        if (resp != null) {
            // A non-null club opens the expert chat for the remembered category; otherwise the
            // guide screen receives the whole response.
            if (resp.club != null) {
                Intent intent = new Intent(getActivity(), EngineerAskActivity.class);
                intent.putExtra("fromclubid", clubId);
                intent.putExtra("clubid", guideCateModel.clubid);//目标专家群ID
                startActivity(intent);
            } else {
                Intent intent=new Intent(getActivity(), ClubGuideActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data",resp);
                intent.putExtra("fromclubid", clubId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onExpertCategoriesLoaded(ExpertCateResp resp) {
        // catlist replaces the previous categories inside the same list the old adapter held,
        // before a new adapter is built.
        if (resp != null) {
            expertCates.clear();
            expertCates.addAll(resp.catlist);
            initExpertAdapter();
        }
    }

    @Subscribe
    public void onEvent(ClubEvent clubEvent) {
        // Reloads with the current carId without querying groups again, so these events leave
        // userRole and clubId unchanged.
        if (clubEvent.type == ClubEvent.EventType.REFRESH ||
                clubEvent.type == ClubEvent.EventType.QUIT_CHATROOM ||
                clubEvent.type == ClubEvent.EventType.QUIT_CLUB) {

            clubGuidePresenter.loadExpertCategories(carId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid positions map one to one onto layoutModels, the list that backs the adapter.
        String action = layoutModels.get(position).sel;
        boolean isLogin = appHelper.isLoggedIn();

        // Logged-out users go to login whichever tile they tapped.
        if (isLogin) {

            if (userRole == TIMGroupMemberRoleType.NotMember) {
                // Non-members can open only the insurance comparison ("ins"); every other tile
                // shows the join prompt.
                if (!action.equals("ins")) showJoinClubDialog();
                else openService(action, true);
            } else {
                openService(action, false);
            }

        } else {
            // The fromTag extra identifies this fragment to the login screen.
            startActivity(new Intent(getActivity(), RegisterLoginActivity.class).putExtra("fromTag","ServiceFragment"));
        }
    }
}
