/*
 * Lets the user pick at most one engineer from a paged list and returns the choice to the caller.
 * Setup in initData reads the club id and a serialized problem from the intent and asks the
 * presenter for page 0. Each response arrives in showEngineers, which marks the engineer already
 * assigned to the problem, appends the page and then builds or refreshes the adapter. Tapping rows
 * moves the single checked flag, and the confirm button writes the selection into the problem and
 * finishes with it as the result. pageIndex is shared by the loading callbacks and decides whether
 * a response replaces or extends the list.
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
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.EngineerAdapter;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CheckEngineerListActivity extends BaseActivity implements View.OnClickListener, ProblemListView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    private List<EngineerModel> engineers;
    private String clubId;
    private EngineerAdapter adapter;
    private ProblemListPresenter presenter;
    /**
     * Zero-based page last requested; onRefresh resets it, onLoadMore advances it, and a null
     * response on a later page steps it back.
     */
    private int pageIndex = 0;
    /**
     * Index in engineers of the checked row, used to clear the old flag when another row is
     * picked.
     */
    private int selectedPosition = 0;
    private EngineerModel selectedEngineer;
    /**
     * Problem passed in under "body". Its assigned-engineer fields decide the initial check and
     * are overwritten on confirm, and showEngineers reads it for every row.
     */
    private ProblemMainModel problem;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        registerCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("添加技师");
        mTvRight.setText("确定");
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));

        mTvRight.setVisibility(View.VISIBLE);

        engineers = new ArrayList<>();

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);

        clubId = getIntent().getStringExtra("clubId");

        problem = (ProblemMainModel) getIntent().getSerializableExtra("body");

        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        // The presenter reports back through this activity's ProblemListView methods; only
        // showEngineers acts here, and the other two callbacks are left empty.
        presenter = new ProblemListPresenter(this, clubId, this);
        presenter.loadEngineers(2, pageIndex);

    }

    @Override
    public void showProblems(ProblemMainResp problemMainResp) {

    }

    @Override
    public void updateUpvoteState(int vote) {

    }

    @Override
    public void showEngineers(EngineerResp engineerResp) {
        if (engineerResp != null && engineerResp.skilllst != null) {
            // A page shorter than 10 is taken as the last, so load-more is turned off until
            // onRefresh turns it back on.
            if (engineerResp.skilllst.size() < 10) {
                mRecyclerView.setLoadMoreEnabled(false);
            }
            if (pageIndex == 0) {
                engineers.clear();
            }
            for (EngineerModel engineerModel : engineerResp.skilllst) {
                engineerModel.viewType = 3;
                // A set tmanid (not empty and not "0") takes priority and matches by manid; only
                // when it is absent does tuserid match by userid. Engineers whose own id is empty
                // or "0" keep whatever checked value they had.
                if (!TextUtils.isEmpty(problem.tmanid) && !problem.tmanid.equals("0")) {
                    if (!TextUtils.isEmpty(engineerModel.manid) && !engineerModel.manid.equals("0")) {
                        if (problem.tmanid.equals(engineerModel.manid)) {
                            selectedEngineer = engineerModel;
                            // Position in the combined list is the rows already held plus the
                            // index in this page; e.g. 10 rows loaded and a match at index 3 gives
                            // 13.
                            selectedPosition = engineers.size() + engineerResp.skilllst.indexOf(engineerModel);
                            engineerModel.checked = 1;
                        } else {
                            engineerModel.checked = 0;
                        }
                    }
                } else if (!TextUtils.isEmpty(problem.tuserid) && !problem.tuserid.equals("0")) {
                    if (!TextUtils.isEmpty(engineerModel.userid) && !engineerModel.userid.equals("0")) {
                        if (problem.tuserid.equals(engineerModel.userid)) {
                            selectedEngineer = engineerModel;
                            selectedPosition = engineers.size() + engineerResp.skilllst.indexOf(engineerModel);
                            engineerModel.checked = 1;
                        } else {
                            engineerModel.checked = 0;
                        }
                    }
                }
                // Engineers without a manid get the first group label, the rest the second.
                if (TextUtils.isEmpty(engineerModel.manid)) {
                    engineerModel.groupname = "懂车达人";
                } else {
                    engineerModel.groupname = "专业技师";
                }
            }
            // Appended after the loop so engineers.size() above counts only earlier pages.
            engineers.addAll(engineerResp.skilllst);
        } else if (engineerResp == null && pageIndex > 0) {
            pageIndex--;
        }
        // Runs for every response, failures included, so the refresh and load-more indicators are
        // stopped each time.
        unregisterCloseDialogReceiver();
    }

    private void unregisterCloseDialogReceiver() {
        // The adapter is created once around the shared list; later responses only notify it.
        if (adapter == null) {
            adapter = new EngineerAdapter(this, engineers, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            // single choice: tapping a checked item clears the selection
                            if (engineers.get(position).checked == 0) {
                                // Picking row 5 while row 2 is checked unchecks 2, checks 5 and
                                // makes it the selection; tapping 5 again unchecks it and leaves
                                // nothing selected.
                                if (selectedPosition != position) {
                                    engineers.get(selectedPosition).checked = 0;
                                }
                                engineers.get(position).checked = 1;
                                selectedPosition = position;
                                selectedEngineer = engineers.get(position);
                            } else {
                                engineers.get(position).checked = 0;
                                selectedEngineer = null;
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // With a manid only the tman fields are written and the tuser set keeps its old values;
            // otherwise the tuser fields are written and the tman set is cleared. With no selection all six fields are nulled and name
            // stays "".
            case R.id.fl_right:
                String name = "";
                if (selectedEngineer != null) {
                    if (!TextUtils.isEmpty(selectedEngineer.manid)) {
                        problem.tmanid = selectedEngineer.manid;
                        problem.tmanavatar = selectedEngineer.manavatar;
                        problem.tmanname = selectedEngineer.manname;
                        name = selectedEngineer.manname;
                    } else {
                        problem.tmanid = null;
                        problem.tmanavatar = null;
                        problem.tmanname = null;
                        problem.tuseravatar = selectedEngineer.avatar;
                        problem.tuserid = selectedEngineer.userid;
                        problem.tusername = selectedEngineer.name;
                        name = selectedEngineer.name;
                    }
                } else {
                    problem.tmanid = null;
                    problem.tmanavatar = null;
                    problem.tmanname = null;

                    problem.tuseravatar = null;
                    problem.tuserid = null;
                    problem.tusername = null;
                }
                // The updated problem goes back under "body" and the chosen display name under
                // "name", with result code 400.
                Intent back = new Intent();
                Bundle extras = new Bundle();
                extras.putSerializable("body", problem);
                back.putExtras(extras);
                back.putExtra("name", name);
                setResult(400, back);
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarting from page 0 makes the next showEngineers clear the list, and load-more is
        // re-enabled in case a short page had disabled it.
        pageIndex = 0;
        mRecyclerView.setLoadMoreEnabled(true);
        presenter.loadEngineers(2, pageIndex);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the reply is appended.
        pageIndex++;
        presenter.loadEngineers(2, pageIndex);
    }
}
