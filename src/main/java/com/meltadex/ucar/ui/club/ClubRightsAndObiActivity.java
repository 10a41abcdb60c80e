/*
 * Shows a club's rights followed by its obligations as one list with section headers. initData
 * reads the club id from the intent and calls initView, which configures the recycler view and a
 * HeaderDecoration whose titles come from each item's head field. loadRightsAndOblis then fetches
 * the data and fills rightsList, and showRightsList hands that list to a new adapter. The
 * decoration and the adapter read the same rightsList instance, so each header title matches the
 * row it is drawn for.
 */
package com.meltadex.ucar.ui.club;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.RightsAndObliResp;
import com.meltadex.ucar.model.ContributeLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.RightsAndObliAdapter;
import com.meltadex.ucar.util.CommonUtils;
import com.meltadex.ucar.widget.decoration.HeaderDecoration;
import com.meltadex.ucar.widget.decoration.callback.TitleCallback;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部权益及义务
 */
public class ClubRightsAndObiActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.fl_back)     FrameLayout        mFlBack;
    @BindView(R.id.tv_title)    TextView          mTvTitle;
    @BindView(R.id.recycle_view) SuperRecyclerView      mRecyclerView;
    /* 军团id */
    private String clubId;
    private RightsAndObliAdapter adapter;
    private List<ContributeLevel> rightsList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_club_rights_obli;
    }
    private void initView() {
        mTvTitle.setText("");
        mFlBack.setOnClickListener(this);
        // Created before the decoration is built and before the request starts. This lets the
        // title callback and the later success handler share one list that is never null.
        rightsList = new ArrayList<>();
        // Pull-to-refresh and load-more are both off, because the list is filled once from a
        // single request.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        HeaderDecoration decoration = HeaderDecoration.Builder.create(new TitleCallback() {
            @Override
            public String getTitle(int position) {
                // Any position outside the list returns a null title instead of throwing an index
                // error.
                return rightsList.size() > position ? rightsList.get(position).head : null;
            }
        })
                .setHeaderBackground(Color.parseColor(""))
                .setHeaderHeight(CommonUtils.dp2px(35, this))
                .setDividerColor(Color.parseColor(""))
                .setDividerHeight(CommonUtils.dp2px(0.5f, this))
                .setTextColor(Color.parseColor(""))
                .setTextSize(CommonUtils.dp2px(15, this))
                .setTextLeftMargin(CommonUtils.dp2px(12, this))
                .setTextRightMargin(CommonUtils.dp2px(12, this))
                .setAlignLeft(true)
                .build();
        // The decoration is attached before any adapter exists. It starts drawing headers once
        // showRightsList installs the data.
        mRecyclerView.addItemDecoration(decoration);
    }
    private void loadRightsAndOblis() {
        api.getClubRightsAndOblis(session.getUserId(), clubId)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultCallback<RightsAndObliResp>() {
                    @Override
                    public void onSuccess(RightsAndObliResp result) {
                        // Each item's head is overwritten with a fixed label per group before the
                        // item is added, and the decoration reads that label as the section title.
                        // Rights are appended before obligations, so all rights come first. A
                        // response without clubrights still reaches showRightsList, which then
                        // shows the empty list.
                        if(result.clubrights!=null){
                            for(ContributeLevel item : result.clubrights.rights){
                                item.head = "" ;
                                rightsList.add(item) ;
                            }
                            for(ContributeLevel item : result.clubrights.obligations){
                                item.head = "" ;
                                rightsList.add(item) ;
                            }
                        }
                        showRightsList();
                    }
                    @Override
                    public void onFailure(Throwable t) {
                        // On failure ErrorToaster handles the error with a null fallback, and no
                        // adapter is ever set.
                        ErrorToaster.handleErrorWithFallback(instance, t, null);
                    }
                }));
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("");
        // initView must run before loadRightsAndOblis, because the success handler adds to the
        // rightsList that initView creates.
        initView();
        loadRightsAndOblis();
    }
    /* 显示权益及义务列表 */
    private void showRightsList() {
        // Each call builds a new adapter over the shared list rather than updating the existing
        // one.
        adapter = new RightsAndObliAdapter(this, rightsList);
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.fl_back:    // 返回
                finish();
                break;
        }
    }
}
