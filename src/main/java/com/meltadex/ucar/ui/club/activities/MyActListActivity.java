/*
 * Lists the signed-in user's activities page by page in a SuperRecyclerView. Tapping a row opens
 * the detail or sign-up detail screen, and a sign-up can be cancelled after confirmation.
 * Pull-to-refresh is off; loading more increments pageIndex and calls loadActList, which appends
 * to actList, the list the adapter shows. Every path that changes the list ends in updateFooter,
 * which adds a full-height empty footer when no rows are left.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ProgressSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ActivityAdapter2;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MyActListActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.tv_title) TextView mTvTitle;
  @BindView(R.id.recycle_view) SuperRecyclerView mRecyclerView;

  private ActivityAdapter2 adapter;
  private List<ActivityModel> actList;
  /**
   * Zero-based page to request; it is incremented before each load-more request and decremented
   * again if that request fails.
   */
  private int pageIndex = 0;
  private View footerView;

  @OnClick public void back() {
    finish();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_super_recycle;
  }

  @Override public void initData(Bundle savedInstanceState) {
    applyStatusBarColor();
    initView();
  }

  private void initView() {
    mTvTitle.setText("福利活动");
    actList = new ArrayList<>();

    // Inflated once with the recycler's parent for layout params but not attached, so it can be
    // added and removed as a footer repeatedly.
    footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club,
        (ViewGroup) mRecyclerView.getParent(), false);
    mRecyclerView.setRefreshEnabled(false);
    mRecyclerView.setLoadMoreEnabled(true);
    mRecyclerView.setLoadingMoreProgressStyle(3);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setLoadingListener(this);

    // The callback switches on the id of the tapped child view, so a single listener serves the
    // row, the sign-detail link and the cancel link; position indexes actList.
    adapter = new ActivityAdapter2(this, actList, (view, position) -> {
      switch (view.getId()) {
        case R.id.rl_item:
          startActivity(new Intent(this, WelfareDetailActivity.class).putExtra("clubId", "0")
              .putExtra("actId", actList.get(position).actid));
          break;

        case R.id.tv_sign_detail:
          openSignDetail(position);
          break;

        case R.id.tv_cancel_sign:
          showCancelDialog(position);
          break;

        default:
          break;
      }
    });
    mRecyclerView.setAdapter(adapter);
    loadActList();
  }

  private void openSignDetail(int position) {
    Intent intent = new Intent(this, ActSignDetailActivity.class);
    intent.putExtra("actId", actList.get(position).actid);
    startActivity(intent);
  }

  private void showCancelDialog(final int position) {
    // Only the confirm button acts here; any other id falls through to default.
    ChooseDialog dialog = new ChooseDialog(this, R.style.MyDialogStyle, v -> {
      switch (v.getId()) {
        case R.id.sure_exit:
          cancelSignUp(actList.get(position).actid, position);
          break;

        default:
          break;
      }
    }, "取消报名", "确定取消吗？");

    DialogUtils.showNewDialog(dialog);
  }

  private void cancelSignUp(String actId, final int position) {
    api.cancelSignUp(session.getUserId(), actId, "0").map(new ApiClient.ResultExtractor())
        .compose(new ApiClient.SchedulerTransformer())
        .subscribe(new CallbackSubscriber(new ResultCallback<Object>() {
          @Override public void onFailure(Throwable e) {
            ErrorToaster.handleErrorWithFallback(instance, e, null);
          }

          @Override public void onSuccess(Object resp) {
            // Removes the row at the position captured when the dialog was opened, then rechecks
            // the footer in case that was the last row.
            actList.remove(position);
            adapter.notifyDataSetChanged();
            updateFooter();
          }
        }));
  }

  private void loadActList() {
    api.getMyActList(session.getUserId(), pageIndex).map(new ApiClient.ResultExtractor())
        .compose(new ApiClient.SchedulerTransformer())
        .subscribe(new ProgressSubscriber(new ResultCallback<ActivityResp>() {

          @Override public void onFailure(Throwable e) {
            // On failure the list is left as it is, the error is shown, the page index is stepped
            // back so the same page is requested again, and load-more is marked complete.
            ErrorToaster.handleErrorWithFallback(instance, e, null);
            if (pageIndex > 0) {
              pageIndex--;
            }
            mRecyclerView.completeLoadMore();
            updateFooter();
          }

          @Override public void onSuccess(ActivityResp resp) {
            if (resp.activities != null) {
              // A page with fewer than 10 items is taken as the last one, so load-more is turned
              // off; for example, 7 results append 7 rows and stop paging.
              if (resp.activities.size() < 10) {
                mRecyclerView.setLoadMoreEnabled(false);
              }
              actList.addAll(resp.activities);
              adapter.notifyDataSetChanged();
              mRecyclerView.completeRefresh();
            }
            // Runs even when activities is null, so an empty first page still shows the empty
            // footer.
            updateFooter();
          }
        }, this));
  }

  // Shows the empty-state footer over the remaining screen height when the list is empty.
  private void updateFooter() {
    // Clearing first keeps the footer from being added twice across repeated calls.
    adapter.removeAllFooterView();
    if (actList.size() == 0) {
      mRecyclerView.setLoadMoreEnabled(false);
      // The footer fills the height below the toolbar and status bar; with screenHeight 1920, a
      // 168-pixel toolbar and a 72-pixel status bar it is 1920 - 168 - 72 = 1680.
      adapter.addFooterView(footerView,
          screenHeight - mToolbar.getHeight() - StatusBarUtil.getStatusBarHeight((Context) this));
    }
    adapter.notifyDataSetChanged();
  }

  /**
   * Left empty because refresh is disabled in initView.
   */
  @Override public void onRefresh() {
  }

  @Override public void onLoadMore() {
    pageIndex++;
    loadActList();
  }
}
