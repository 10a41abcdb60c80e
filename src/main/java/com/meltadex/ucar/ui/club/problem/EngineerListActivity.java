/*
 * Shows a paged list of engineers for one club and lets the user open an engineer's details or
 * start a question to them. initView reads the club id, sets up the list and asks the presenter
 * for page 0. Refresh and load-more change pageIndex and ask again, and showEngineers merges each
 * answer into the engineers list. updateAdapter then builds the adapter on first use or redraws
 * it, and ends any running refresh or load-more animation.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.ProblemListPresenter;
import com.meltadex.ucar.problem.ProblemListView;
import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.EngineerAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EngineerListActivity extends BaseActivity implements View.OnClickListener, ProblemListView, SuperRecyclerView.LoadingListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    private ProblemListPresenter presenter;
    private List<EngineerModel> engineers;
    private int pageIndex = 0;
    private EngineerAdapter adapter;
    private String clubId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    /**
     * Passes the chosen engineer as a serializable extra, together with the club id taken from the
     * launching intent.
     */
    private void openCreateProblem(EngineerModel model) {
        Intent intent = new Intent(this, CreateProblemActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("engineer", model);
        intent.putExtras(bundle);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void openEngineerDetail(int position) {
        Intent intent = new Intent(this, EngineerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", engineers.get(position));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void updateUpvoteState(int position) {

    }

    private void initView() {
        mTvTitle.setText("品牌技师");
        mFlBack.setOnClickListener(this);
        engineers = new ArrayList<>();
        // Read before the presenter is built, since the presenter is created with this id.
        clubId = getIntent().getStringExtra("clubId");
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        presenter = new ProblemListPresenter(this, clubId, this);
        presenter.loadEngineers(2, pageIndex);
    }

    /**
     * Builds the adapter only once, over the engineers list; later calls only redraw it.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new EngineerAdapter(this, engineers, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            openEngineerDetail(position);
                            break;
                        case R.id.btn_question:
                            openCreateProblem(engineers.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // Both end calls run after every response, including a null one, so neither the
        // pull-to-refresh nor the load-more indicator stays running.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }


    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        initView();
    }

    @Override
    public void showEngineers(EngineerResp resp) {
        if (resp != null) {
            if (resp.skilllst != null) {
                // A page shorter than 10 rows is taken as the last one: a page of 7 turns
                // load-more off until onRefresh turns it back on.
                if (resp.skilllst.size() < 10)
                    mRecyclerView.setLoadMoreEnabled(false);
                // Page 0 replaces the list, so a refresh drops old rows; later pages append.
                if (pageIndex == 0)
                    engineers.clear();
                for (EngineerModel model : resp.skilllst) {
                    model.viewType = 2;
                    // Each row gets view type 2 and one of two group labels: the first when manid
                    // is empty, the second when it is set.
                    if (TextUtils.isEmpty(model.manid))
                        model.groupname = "懂车达人";
                    else
                        model.groupname = "专业技师";
                }
                engineers.addAll(resp.skilllst);
            }
        } else if (pageIndex > 0) {
            // A failed page is asked for again on the next load-more.
            pageIndex--;
        }
        updateAdapter();
    }

    @Override
    public void showProblems(ProblemMainResp resp) {

    }

    @Override
    public void onRefresh() {
        // Restarts from page 0 and re-enables load-more, which an earlier short page may have
        // turned off.
        pageIndex = 0;
        mRecyclerView.setLoadMoreEnabled(true);
        presenter.loadEngineers(2, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request; showEngineers steps it back if the response is
        // null.
        pageIndex++;
        presenter.loadEngineers(2, pageIndex);
    }
}
