/*
 * Shows the user's level progress and the day's task list. initData sets up the header views, then
 * starts two independent requests. The task list loads under a loading dialog and is sorted so
 * unfinished tasks come first. The user level fills the level labels, progress bar and percentage.
 * Tapping a task with a non-empty description opens a dialog showing that text, and list positions
 * line up with the shared tasks list.
 */
package com.meltadex.ucar.ui.setting.level;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.DailyTasksResp;
import com.meltadex.ucar.model.user.DailyTasksBean;
import com.meltadex.ucar.model.user.UserLevel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.DailyTasksAdapter;
import com.meltadex.ucar.util.BitmapUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyListView;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.widget.dialog.TipDialog;

import java.util.ArrayList;
import java.util.List;

/** 每日任务（用户等级详情界面）
 * */
public class DailyTasksActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_daily_exp)
    TextView mTvDailyExp;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_next_level)
    TextView mTvNextLevel;
    @BindView(R.id.listView)
    MyListView mListView;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;
    /**
     * Replaced by a new dialog on each description tap, so only the most recent one is referenced.
     */
    private TipDialog tipDialog9;//任务说明
    private DailyTasksAdapter adapter;
    private List<DailyTasksBean> tasks;

    @OnClick(R.id.fl_back)
    public void back(){
        this.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_tasks;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
        // Must exist before loadDailyTasks runs, because its success handler adds into this list
        // and the click handler reads from it.
        tasks=new ArrayList<>();
        loadDailyTasks();
        loadUserLevel();
    }

    /**
     * 更新用户等级
     * */
    private void updateLevel(UserLevel level) {
        mTvLevel.setText("lv."+level.level);
        mTvNextLevel.setText("lv."+level.nextlevel);
        mTvDailyExp.setText("LV."+level.level);
        // Both progress values are measured from the current level's threshold, and parseInt
        // throws NumberFormatException if any exp string is not a plain integer. Example: exp 130,
        // levelexp 100 and nextlevelexp 300 give curProg 30 and nextProg 200.
        int curProg = Integer.parseInt(level.exp) - Integer.parseInt(level.levelexp);
        int nextProg = Integer.parseInt(level.nextlevelexp) - Integer.parseInt(level.levelexp);
        // The floor is a twentieth of the full next-level threshold, not of the level's range, so
        // nextlevelexp 300 gives 15.
        int minProg = Integer.parseInt(level.nextlevelexp)/20;//最小显示进度为下一级经验的1/20
        mProgress.setMax(nextProg);
        // Only the bar is floored. With exp 104 the bar shows 15 of 200, while the text below
        // still reads 2%.
        if(curProg<minProg){
            mProgress.setProgress(minProg);
        }else{
            mProgress.setProgress(curProg);
        }
        // Uses the real curProg rather than the floored value, so 30 of 200 formats as 15%.
        mTvPercent.setText(String.format("%.0f",(double)curProg/(double)nextProg*100)+"%");
    }


    /**
     * 展示任务说明
     * */
    private void showTaskDesc(String desc){
        tipDialog9 = new TipDialog(this, R.style.MyDialogStyle,"任务说明",desc);
        DialogUtils.show(tipDialog9);
    }

    /**
     * 获取用户等级
     */
    private void loadUserLevel() {
        // Runs alongside the task request and neither waits for the other. A failure only shows an
        // error toast and leaves the labels unchanged.
        session.fetchUserLevel(session.getUserId(), session.getToken(), new ResultCallback() {
            @Override
            public void onFailure(Throwable throwable) {
                ErrorToaster.handleErrorWithFallback(instance, throwable, null);
            }

            @Override
            public void onSuccess(Object result) {
                onLevelLoaded((UserLevel) result);
            }

            public void onLevelLoaded(UserLevel level) {
                updateLevel(level);
            }
        });
    }

    /**
     * 加载每日任务
     */
    private void loadDailyTasks() {
        // The dialog is dismissed on both the success and the failure path.
        final LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        loading.setMessage("数据加载中...");
        api.getDailyTasks(session.getUserId(),session.getToken())
                .map(new ApiClient.ResultExtractor<>())
                .compose(new ApiClient.SchedulerTransformer<DailyTasksResp>())
                .subscribe(new CallbackSubscriber<>(new ResultCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                        loading.dismiss();
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onTasksLoaded((DailyTasksResp) result);
                    }

                    public void onTasksLoaded(DailyTasksResp resp) {
                        loading.dismiss();
                        //未完成的任务排在前面，已完成的排在后面
                        List<DailyTasksBean> unfinish=new ArrayList<>();
                        List<DailyTasksBean> finish=new ArrayList<>();
                        for(DailyTasksBean task:resp.tasklist){
                            // Only exact equality counts as finished, so a task whose count is
                            // above its limit is sorted with the unfinished ones.
                            if(task.count==task.limit){//count=limit完成
                                finish.add(task);
                            }else{
                                unfinish.add(task);
                            }
                        }
                        // Unfinished tasks go in front of whatever tasks already holds, and
                        // finished ones go at the back. On the first load tasks is empty, so the
                        // result is simply unfinished followed by finished.
                        tasks.addAll(0,unfinish);
                        tasks.addAll(finish);

                        showTasks();
                    }
                }));
    }

    /**
     * 刷新任务列表
     */
    private void showTasks() {
        // The adapter is built once over tasks, and later calls only notify it that the data
        // changed.
        if(adapter==null){
            adapter = new DailyTasksAdapter(this,tasks);
            mListView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mListView.setOnItemClickListener(this);
        // The header background is decoded from a mipmap resource in code and set as a bitmap.
        Bitmap bitmap = BitmapUtils.decodeResource(this,R.mipmap.task_exp_bg);
        mIvBg.setImageBitmap(bitmap);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into tasks, the same list handed to the adapter.
        DailyTasksBean task = tasks.get(position);
        // Tasks with a null or empty description ignore taps.
        if(task.desc!=null && task.desc.length()>0)showTaskDesc(task.desc);//展示任务说明
    }
}
