/*
 * Shows a club's problem list under a header that holds a horizontal strip of up to six engineers,
 * with paging, upvoting and navigation to detail, creation and engineer screens. initData
 * registers with EventBus and then builds the header and footer and asks the presenter for problem
 * page 0 and the engineer list. The presenter answers through showProblems, showEngineers and
 * updateUpvoteState. pageIndex is shared by the paging callbacks, and lastClickedPosition links an
 * upvote tap to the later vote result. REFRESH and COMMENT events reload everything, and the
 * EventBus registration is released in onDestroy.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.problem.ProblemListPresenter;
import com.meltadex.ucar.problem.ProblemListView;
import com.meltadex.ucar.http.protocal.EngineerResp;
import com.meltadex.ucar.http.protocal.ProblemMainResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.EngineerAdapter;
import com.meltadex.ucar.ui.adapter.ProblemListAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClubProblemListActivity extends BaseActivity implements View.OnClickListener, ProblemListView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;

    /**
     * Header views are inflated once; the header is attached when the problem adapter is first
     * created.
     */
    private RecyclerView engineerRecycler;
    private TextView moreEngineerView;
    private View headerView, footerView;
    private ProblemListAdapter problemAdapter;

    private List<EngineerModel> engineers;
    private EngineerAdapter engineerAdapter;
    private List<ProblemMainModel> problems;
    private String clubId;
    private ProblemListPresenter problemPresenter;
    /**
     * Full page size; a shorter page ends load-more.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    /**
     * Row of the last tapped problem item, read later by updateUpvoteState to know which item the
     * vote belongs to.
     */
    private int lastClickedPosition = 0;
    /**
     * Club passed in; creating a problem requires it to be present with member above 0.
     */
    private ClubBean club;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // Registered before the first load so ProblemEvent updates are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        registerCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("车友问题");

        mFlBack.setOnClickListener(this);
        mIvPublish.setOnClickListener(this);

        problems = new ArrayList<>();

        engineers = new ArrayList<>();

        clubId = getIntent().getStringExtra("clubId");
        club = (ClubBean) getIntent().getSerializableExtra("club");

        // Inflated against the list's parent for layout params without being attached; the header
        // goes into the adapter and the footer is added only when the list is empty.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_problem_list, (ViewGroup) mRecyclerView.getParent(), false);
        engineerRecycler = (RecyclerView) headerView.findViewById(R.id.recycle_engineer);
        moreEngineerView = (TextView) headerView.findViewById(R.id.tv_more_engineer);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        moreEngineerView.setOnClickListener(this);
        engineerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Pull-to-refresh is off here; reloading happens through onEvent.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);

        problemPresenter = new ProblemListPresenter(this, clubId, this);
        problemPresenter.loadAllProblems(pageIndex);
        problemPresenter.loadEngineers(2, 0);
    }

    @Override
    public void showProblems(ProblemMainResp problemMainResp) {
        if (problemMainResp != null && problemMainResp.questions != null) {
            showProblems(problemMainResp.questions);
        } else if (problemMainResp == null) {
            // A failed page is asked for again on the next load-more.
            if (pageIndex > 0) {
                pageIndex--;
            }
            mRecyclerView.completeLoadMore();
        }
    }

    private void showProblems(List<ProblemMainModel> problemModels) {
        // Fewer than pageSize items means the last page; e.g. 7 items on any page disable
        // load-more until onRefresh re-enables it.
        if (problemModels.size() < pageSize) {
            mRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list, later pages append to it.
        if (pageIndex == 0) {
            problems.clear();
        }

        problems.addAll(problemModels);

        // Created once around the shared problems list, with the engineer header added before it
        // is set on the view.
        if (problemAdapter == null) {
            problemAdapter = new ProblemListAdapter(this, lifecycleHelper, problems, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    // Saved for every tap so updateUpvoteState can find the item after the
                    // presenter replies.
                    lastClickedPosition = position;
                    switch (view.getId()) {
                        case R.id.ll_like:
                            String repId = problems.get(position).bestrepid;
                            // the stored vote state is keyed by user id + answer id
                            String keyString = session.getUserId() + repId;
                            String vote = lifecycleHelper.getString(keyString, "");
                            CTResItem body = new CTResItem();
                            body.userid = session.getUserId();
                            body.favtoid = repId;
                            body.favtotype = "answer";
                            body.clubid = clubId;
                            // Any stored state other than empty or "notvote" means the user
                            // already voted, so "-1" asks to withdraw; otherwise the current time
                            // in milliseconds, as text, is sent as the flag.
                            if (!vote.equals("") && !vote.equals("notvote")) {
                                body.upvoteflag = "-1";
                            } else {
                                body.upvoteflag = System.currentTimeMillis() + "";
                            }
                            problemPresenter.upvote(body);
                            break;
                        case R.id.ll_problem_item:
                            openProblemDetail(position);
                            break;
                    }
                }
            });
            problemAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(problemAdapter);
        } else {
            problemAdapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        // Rebuilds the footer each time so it appears only while the list is empty.
        refreshEmptyFooter();
    }

    private void openProblemDetail(int position) {
        Intent intent = new Intent(this, NewProblemDetailActivity.class);
        intent.putExtra("askId", problems.get(position).askid);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void openCreateProblem(int position) {
        // Without club data or membership only a toast is shown.
        if (club != null && club.member > 0) {
            Intent intent = new Intent(this, CreateProblemActivity.class);
            Bundle bundle = new Bundle();
            // -1, from the publish button, sends no engineer; a row index sends that engineer
            // under "engineer".
            if (position >= 0) {
                bundle.putSerializable("engineer", engineers.get(position));
            }
            intent.putExtras(bundle);
            intent.putExtra("clubId", club.clubid);
            startActivity(intent);
        } else {
            showToast("请先加入车友会");
        }
    }

    @Override
    public void updateUpvoteState(int vote) {
        // -1 lowers likecnt without going below 0 and stores "notvote"; 1 raises it and stores
        // "vote"; any other value changes nothing and skips the redraw. The stored value is what
        // the next like tap reads.
        if (vote == -1) {
            if (problems.get(lastClickedPosition).likecnt > 0) {
                problems.get(lastClickedPosition).likecnt--;
            }
            lifecycleHelper.putString(session.getUserId() + problems.get(lastClickedPosition).bestrepid, "notvote");
        } else if (vote == 1) {
            problems.get(lastClickedPosition).likecnt++;
            lifecycleHelper.putString(session.getUserId() + problems.get(lastClickedPosition).bestrepid, "vote");
        } else {
            return;
        }

        problemAdapter.notifyDataSetChanged();
    }

    private void refreshEmptyFooter() {
        problemAdapter.removeAllFooterView();
        // an empty list shows the footer, filling the screen below the top 90dp
        if (problems.size() == 0) {
            // If dpToPx returns 270 for 90dp, a 1920px screen gives a 1650px footer.
            int height = screenHeight - DialogUtils.dpToPx(90, this);
            problemAdapter.addFooterView(footerView, height);
        }
        problemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEngineers(EngineerResp engineerResp) {
        if (engineerResp != null && engineerResp.skilllst != null) {
            for (EngineerModel model : engineerResp.skilllst) {
                model.viewType = 1;
            }
            engineers.clear();
            // Only the first six are kept for the header strip; e.g. nine engineers show six, and
            // tv_more_engineer opens the full list.
            if (engineerResp.skilllst.size() > 6) {
                engineers.addAll(engineerResp.skilllst.subList(0, 6));
            } else {
                engineers.addAll(engineerResp.skilllst);
            }
            // Creates the engineer adapter on the first reply and only notifies it later; the list
            // is cleared in place so the adapter keeps the same object.
            initImStatusListener();
        }

    }

    private void initImStatusListener() {
        if (engineerAdapter == null) {
            engineerAdapter = new EngineerAdapter(this, engineers, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    switch (view.getId()) {
                        // btn_question starts a new problem carrying that engineer, and ll_item
                        // opens the engineer's details.
                        case R.id.btn_question:
                            openCreateProblem(position);
                            break;
                        case R.id.ll_item:
                            Intent intent = new Intent(ClubProblemListActivity.this, EngineerDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("model", engineers.get(position));
                            intent.putExtras(bundle);
                            intent.putExtra("clubId", clubId);
                            startActivity(intent);
                            break;
                    }
                }
            });
            engineerRecycler.setAdapter(engineerAdapter);
        } else {
            engineerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_club_problem_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.iv_publish:
                openCreateProblem(-1);
                break;
            case R.id.tv_more_engineer:
                // Opens the full engineer list for this club.
                isMainProcess();
                break;
        }
    }

    private void isMainProcess() {
        Intent intent = new Intent(this, EngineerListActivity.class);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ProblemEvent problemEvent) {
        // Only REFRESH and COMMENT events reload; other types are ignored.
        if (problemEvent.type == ProblemEvent.EventType.REFRESH
                || problemEvent.type == ProblemEvent.EventType.COMMENT
                ) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 0 so the next reply replaces the list, re-enables load-more and reloads
        // the engineer strip as well.
        pageIndex = 0;
        mRecyclerView.setLoadMoreEnabled(true);
        problemPresenter.loadAllProblems(pageIndex);
        problemPresenter.loadEngineers(2, 0);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so showProblems appends the reply.
        pageIndex++;
        problemPresenter.loadAllProblems(pageIndex);
    }
}
