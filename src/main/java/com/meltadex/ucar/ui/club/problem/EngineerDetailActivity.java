/*
 * Shows one engineer's profile as a list header and pages through the questions they answered. The
 * user can open a question or start a new one addressed to this engineer. initData registers on
 * the EventBus and runs initViews, which reads the engineer and club id, builds the header and
 * footer views, and calls loadEngineerInfo to fill the header and request page 0 through the
 * presenter. Replies arrive in showEngineerReplies and are merged by showProblems, where pageIndex
 * decides whether the list is replaced or extended. A COMMENT ProblemEvent, posted after a
 * question is created, closes the screen, while a REFRESH event reloads from the first page.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.http.protocal.MyAskResp;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.problem.EngineerReplyPresenter;
import com.meltadex.ucar.problem.EngineerReplyView;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProblemAdapter;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EngineerDetailActivity extends BaseActivity implements View.OnClickListener, EngineerReplyView, SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView mRecyclerView;
    @BindView(R.id.btn_my_answer)
    Button mBtnAsk;

    private View headerView;
    private View footerView;

    private EngineerModel engineer;
    private String clubId;


    /**
     * Backs the adapter. showProblems changes this list in place rather than replacing it.
     */
    private List<ProblemMainModel> problems;
    private ProblemAdapter problemAdapter;
    private EngineerReplyPresenter presenter;
    /**
     * Zero-based page number. onLoadMore advances it and a REFRESH event resets it.
     */
    private int pageIndex = 0;
    /**
     * Set in loadEngineerInfo: 0 loads by manid, 1 loads by user id, and -1 (no engineer) loads
     * nothing.
     */
    private int engineerType = -1;
    private ImageView avatarView;
    private TextView nameView;
    private TextView flagView;
    private TextView introView;
    private TextView dealView;

    private void openProblemDetail(String askId) {
        Intent intent = new Intent(this, NewProblemDetailActivity.class);
        intent.putExtra("askId", askId);
        // A detail opened from here always gets club id "0", not the clubId field.
        intent.putExtra("clubId", "0");
        startActivity(intent);
    }


    private void showProblems(final List<ProblemMainModel> list) {
        // A page with fewer than 10 items is treated as the last one and turns load-more off.
        if (list.size() < 10) {
            mRecyclerView.setLoadMoreEnabled(false);
        }

        // Page 0 replaces the list; later pages append to it.
        if (pageIndex == 0) {
            problems.clear();
        }
        problems.addAll(list);

        if (problemAdapter == null) {
            problemAdapter = new ProblemAdapter(this, session.getUserId(), lifecycleHelper, problems, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    openProblemDetail(problems.get(position).askid);
                }
            });
            // The header is added only once, when the adapter is first built.
            problemAdapter.addHeaderView(headerView);
            mRecyclerView.setAdapter(problemAdapter);
        } else {
            problemAdapter.notifyDataChanged();
        }
        mRecyclerView.completeRefresh();
        mRecyclerView.completeLoadMore();
        updateFooter();
    }

    private void initViews() {
        mTvTitle.setText("品牌技师");
        mBtnAsk.setText("询问技师");
        mFlBack.setOnClickListener(this);
        mBtnAsk.setOnClickListener(this);

        problems = new ArrayList<>();

        engineer = (EngineerModel) getIntent().getSerializableExtra("model");
        clubId=getIntent().getStringExtra("clubId");
        // A missing club id falls back to "0".
        if(TextUtils.isEmpty(clubId))clubId="0";

        // Pull-to-refresh is off, which is why onRefresh does nothing; reloads come from REFRESH
        // events instead.
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        mRecyclerView.setLoadingListener(this);
        headerView = LayoutInflater.from(this).inflate(R.layout.header_engineer, (ViewGroup) mRecyclerView.getParent(), false);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        flagView = (TextView) headerView.findViewById(R.id.tv_flag);
        introView = (TextView) headerView.findViewById(R.id.tv_intro);
        dealView = (TextView) headerView.findViewById(R.id.tv_deal);
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        loadEngineerInfo();

        // Builds the adapter with the header and the empty-state footer before any data arrives.
        // An empty list turns load-more off, so it is switched back on right afterwards.
        showProblems(problems);
        mRecyclerView.setLoadMoreEnabled(true);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadReplies();
    }


    private void loadEngineerInfo() {
        // The presenter is created here even when there is no engineer, so later loadReplies calls
        // can always use it.
        presenter = new EngineerReplyPresenter(this, this);
        if (engineer != null) {
            if (!TextUtils.isEmpty(engineer.manid)) {
                engineerType = 0;
                nameView.setText(engineer.manname);
                // "|" separators become "、", so "a|b" is shown as "a、b".
                flagView.setText(engineer.manintro.replace("|", "、"));
                Glide.with(this)
                        .load(DialogUtils.getAvatarUrl(engineer.manavatar, 90)).fitCenter()
                        .transform(new BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(avatarView);

                introView.setText(engineer.manintro);
            } else {
                engineerType = 1;
                nameView.setText(engineer.name);
                flagView.setText(engineer.flag.replace("|", "、"));
                Glide.with(this)
                        .load(DialogUtils.getAvatarUrl(engineer.avatar, 90)).fitCenter()
                        .transform(new BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(avatarView);
                introView.setText(engineer.intro);

            }
            loadReplies();
        }
    }

    private void loadReplies() {
        if (engineerType == 0) {
            presenter.loadManAskList(pageIndex, engineer.manid);
        } else if (engineerType == 1) {
            presenter.loadEngineerReplyByUser(pageIndex, engineer.userid);
        }

    }

    private void updateFooter() {
        // The 240dp empty-state footer is shown only while the list is empty and is removed as
        // soon as items exist.
        problemAdapter.removeAllFooterViews();
        if (problems.size() == 0) {
            int h = DialogUtils.dp2px(240, this);
            problemAdapter.addFooterView(footerView, h);
        }
        problemAdapter.notifyDataChanged();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void showEngineerReplies(MyAskResp body) {
        if (body != null) {
            if (body.asklist != null) {
                for (ProblemMainModel model : body.asklist) {
                    // Every received item is set to view type 1 before it is merged.
                    model.viewType = 1;
                }
                showProblems(body.asklist);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.btn_my_answer:
                // CreateProblemActivity reads this engineer under "engineer", along with the club
                // id, and pre-fills its engineer row from it.
                Intent intent = new Intent(this, CreateProblemActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("engineer",engineer);
                intent.putExtras(bundle);
                intent.putExtra("clubId", clubId);

                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ProblemEvent event) {
        // COMMENT is posted by CreateProblemActivity after a question is created, so this screen
        // closes.
        if (event.type == ProblemEvent.EventType.COMMENT) {
            finish();
        }else if(event.type == ProblemEvent.EventType.REFRESH){
            // Returns to page 0 so that showProblems replaces the list, and re-enables load-more
            // for the new paging.
            pageIndex=0;
            mRecyclerView.setLoadMoreEnabled(true);
            loadReplies();
        }
    }
}
