/*
 * Lists contribution tasks handed over by the previous screen. initData first runs view setup:
 * status bar colour, back button, fixed title and an empty task list. It then reads a PtTasksResp
 * from the "data" extra, copies its tasklist into the list and shows that list through a
 * ProjectChooseAdapter on the pinned-section list view.
 */
package com.meltadex.ucar.ui.setting.contribution;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.protocal.PtTasksResp;
import com.meltadex.ucar.model.user.PtTask;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ProjectChooseAdapter;
import com.meltadex.ucar.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class ContributionTaskActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.list_view)
    PinnedSectionListView mListView;

    private ProjectChooseAdapter adapter;
    private PtTasksResp tasksResp;
    private List<PtTask> tasks;

    private void clearSemiTransparentStatusBar() {
        applyStatusBarColor();
        mFlBack.setOnClickListener(this);
        mTvTitle.setText("贡献币任务");
        // The list is created here, so this call must come before initData adds tasks to it.
        tasks=new ArrayList<>();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        clearSemiTransparentStatusBar();
        // Requires the "data" extra to hold a PtTasksResp whose tasklist is non-null, because the
        // next line reads that list without a check.
        tasksResp= (PtTasksResp)getIntent().getSerializableExtra("data");
        tasks.addAll(tasksResp.tasklist);
        adapter=new ProjectChooseAdapter(this,tasks);
        mListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contribution_task;
    }


    /**
     * The back frame is the only view with this listener; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }
}
