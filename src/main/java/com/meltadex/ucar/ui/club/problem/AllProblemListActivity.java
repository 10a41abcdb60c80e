/*
 * Shows a paged list of all questions, with pull-to-refresh and load-more. initData inflates an
 * empty-state footer, configures the list and asks the presenter for page 0. The presenter answers
 * through showProblems(ProblemMainResp), which merges each page into the shared problems list,
 * builds the adapter once and afterwards only notifies it. A tap on an item either opens that
 * question's detail or sends a like or unlike for its best answer. updateUpvoteState applies the
 * vote result to the item recorded in selectedPosition and stores the vote state for that user and
 * answer through lifecycleHelper.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.ProblemListPresenter;
import com.meltadex.ucar.problem.ProblemListView;
import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemListAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部问题列表
 */
public class AllProblemListActivity extends BaseActivity implements ProblemListView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Zero-based page index sent to the presenter; onRefresh resets it to 0 and onLoadMore
     * advances it before each request.
     */
    private int page = 0;
    private ProblemListPresenter presenter;
    private ProblemListAdapter adapter;
    private List<ProblemMainModel> problems;
    private View footerView;

    /**
     * Set on each item tap so that the asynchronous vote result in updateUpvoteState knows which
     * question to change; a second tap before the result arrives moves it.
     */
    private int selectedPosition = 0; //点击的位置


    private void showProblems(List<ProblemMainModel> mainModels) {
        // A page with fewer than 10 items is taken as the last one, so load-more stays off until
        // onRefresh turns it back on.
        if (mainModels.size() < 10) {
            mRecyclerView.setLoadMoreEnabled(false);
        }

        // Page 0 comes from the first load or from a refresh, so the old rows are dropped instead
        // of being duplicated.
        if (page == 0) {
            problems.clear();
        }

        problems.addAll(mainModels);

        if (adapter == null) {
            // The adapter holds this same problems list object, so later pages need only
            // notifyDataSetChanged.
            adapter = new ProblemListAdapter(this, lifecycleHelper, problems, new ItemClickListener2() {
                @Override
                public void onItemClick(View v, int position) {
                    selectedPosition = position;

                    switch (v.getId()) {
                        case R.id.ll_like:
                            String checkRepId = problems.get(position).bestrepid;
                            // Vote state is stored under the user id followed by the best answer
                            // id. An empty or notvote state sends a new vote stamped with the
                            // current time in milliseconds; any other state sends -1 to withdraw
                            // the vote.
                            String voteState = lifecycleHelper.getString(session.getUserId() + checkRepId, "");
                            CTResItem item = new CTResItem();
                            item.userid = session.getUserId();
                            item.favtoid = checkRepId;
                            item.favtotype = "answer";
                            item.clubid = "0";

                            if (voteState.equals("") || voteState.equals("notvote")) {
                                item.upvoteflag = System.currentTimeMillis() + "";
                            } else {
                                item.upvoteflag = "-1";
                            }
                            presenter.upvote(item);

                            break;
                        case R.id.ll_problem_item:
                            openDetail(position);
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Both spinners are stopped because this path serves refresh and load-more alike.
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();

        // Must run after the adapter exists, since the footer step calls into adapter.
        unregisterCloseDialogReceiver();
    }

    private void openDetail(int position) {
        Intent intent = new Intent(this, NewProblemDetailActivity.class);
        intent.putExtra("askId", problems.get(position).askid);
        intent.putExtra("clubId", "0");
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        registerCloseDialogReceiver();
    }

    /**
     * Runs once, from initData. It sets the title and creates the problems list before any
     * response can arrive. It also inflates the empty-state footer without attaching it,
     * configures the list and requests page 0.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("全部问题");
        problems = new ArrayList<>();

        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);

        presenter = new ProblemListPresenter(this, "0", this);
        presenter.loadAllProblems(page);
    }

    @Override
    public void showEngineers(EngineerResp resp) {

    }

    @Override
    public void showProblems(ProblemMainResp resp) {
        if (resp != null && resp.asklist != null) {
            showProblems(resp.asklist);
        } else if (resp == null) {
            // A failed page is asked for again on the next load-more.
            if (page > 0) {
                page--;
            }
            mRecyclerView.completeLoadMore();
            mRecyclerView.completeRefresh();
        }
    }

    private void unregisterCloseDialogReceiver() {
        // Rebuilds the footer on every update. The footer appears only when the list is empty, and
        // its height is the screen height minus 90dp. For example, a 1920px screen where 90dp is
        // 270px gives a 1650px footer.
        adapter.removeAllFooterView();

        if (problems.size() == 0) {
            int listHeight = this.screenHeight - DialogUtils.dpToPx(90, this);
            adapter.addFooterView(footerView, listHeight);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateUpvoteState(int upvote) {
        // The presenter reports -1 for a withdrawn vote and 1 for a new one, and the count is not
        // lowered below zero. Any other value returns without saving state or redrawing.
        if (upvote == -1) {
            if (problems.get(selectedPosition).likecnt > 0) {
                problems.get(selectedPosition).likecnt--;
            }
            lifecycleHelper.putString(session.getUserId() + problems.get(selectedPosition).bestrepid, "notvote");
        } else if (upvote == 1) {
            problems.get(selectedPosition).likecnt++;
            lifecycleHelper.putString(session.getUserId() + problems.get(selectedPosition).bestrepid, "vote");
        } else {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes showProblems replace the list, and load-more is re-enabled in case
        // a short page had turned it off.
        page = 0;
        mRecyclerView.setLoadMoreEnabled(true);
        presenter.loadAllProblems(page);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that showProblems sees a non-zero page and appends
        // instead of clearing.
        page++;
        presenter.loadAllProblems(page);
    }

    @OnClick
    public void back() {
        finish();
    }
}
