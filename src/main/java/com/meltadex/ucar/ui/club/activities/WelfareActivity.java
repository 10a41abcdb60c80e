/*
 * Shows a club's welfare activities in a pull-to-refresh, load-more list, ten per page. initData
 * reads the club id, registerCloseDialogReceiver sets up the title, back button and list, and
 * unregisterCloseDialogReceiver requests the current page; onRefresh and onLoadMore change page
 * and request again. Each success goes to showActivities, which resets or appends, then
 * initImStatusListener swaps the footer. The activities list is shared by the adapter and the
 * click handler.
 */
package com.meltadex.ucar.ui.club.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ActivityResp;
import com.meltadex.ucar.http.rx.ResponseFilter;
import com.meltadex.ucar.http.rx.ResponseMapper;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.WelfareAdapter;
import com.meltadex.ucar.util.StatusBarUtil;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WelfareActivity extends BaseActivity implements View.OnClickListener, SuperRecyclerView.LoadingListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView    mTvTitle;
    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecyclerView;
    private WelfareAdapter adapter;
	private List<ActivityModel> activities;
	private View footerView;
	private String clubId;
	private int page = 0;
    private long lastRefreshTime = 0;
    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // clubId must be read before the two calls below, which use it in the request and in the
        // item click extras.
        clubId=getIntent().getStringExtra("clubId");
        registerCloseDialogReceiver();
        unregisterCloseDialogReceiver();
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
        }
    }

    private void showActivities(List<ActivityModel> acts) {
        // A page shorter than the page size of 10 means there is no more data, so load more is
        // turned off; a full page keeps it on.
        if(acts.size()<10){
			mRecyclerView.setLoadMoreEnabled(false);
		} else {
			mRecyclerView.setLoadMoreEnabled(true);
		}
		if(page==0) {
			activities.clear();
		}
		activities.addAll(acts);
        // The adapter holds the same activities list, so later pages only need a notify. The first
        // call, made during setup with the empty list, creates it so the item click listener can
        // be attached.
        if (adapter == null) {
			adapter = new WelfareAdapter(this, activities);
            mRecyclerView.setAdapter(adapter);
            
        } else {
            adapter.notifyDataSetChanged();
        }
        mRecyclerView.completeRefresh();
        // Whole seconds since the last refresh must exceed 1: 2500 ms gives 2 and stops load more
        // at once, while 1500 ms gives 1 and waits another 1500 ms.
        if((System.currentTimeMillis() - lastRefreshTime) / 1000 > 1){
            mRecyclerView.completeLoadMore();
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.completeLoadMore();
                }
            }, 1500);
        }
        initImStatusListener();
    }

    @Override
    public void onRefresh() {
        lastRefreshTime = System.currentTimeMillis();
        page = 0;
        mRecyclerView.setLoadMoreEnabled(true);
 		unregisterCloseDialogReceiver();
    }

    @Override
    public void onLoadMore() {
        page++;
        unregisterCloseDialogReceiver();
    }

    private void registerCloseDialogReceiver() {
        mTvTitle.setText("福利活动");
        mFlBack.setOnClickListener(this);
		activities = new ArrayList<>();
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) mRecyclerView.getParent(), false);
        mRecyclerView.setRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setShowAppLogoLayout(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setLoadingListener(this);
        showActivities(activities);
        adapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is shifted down by one and clamped at 0, so positions 0 and 1 both
                // open the first activity.
                startActivity(new Intent(WelfareActivity.this, WelfareDetailActivity.class)
        				.putExtra("clubId", clubId)
        				.putExtra("actId",activities.get((position-1)<0?0:(position-1)).actid));
            }
        });
    }

    private void unregisterCloseDialogReceiver() {
    	// Asks for the current page with 10 items for this club; the result passes through
    	// ResponseMapper and ResponseFilter before reaching the callback.
    	api.getActivityList(session.getUserId(), clubId, 100, page, 10).map(new ResponseMapper())
    			.compose(new ResponseFilter()).subscribe(new CallbackSubscriber(new ResultCallback() {
			@Override
			public void onSuccess(Object data) {
				ActivityResp resp = (ActivityResp) data;
				showActivities(resp.activities);
			}

			@Override
			public void onFailure(Throwable t) {
				ErrorToaster.handleErrorWithFallback(WelfareActivity.this, t, null);
				// Undoes the increment from onLoadMore so the next load asks for the same page
				// again; both spinners are stopped either way.
				if (page > 0) {
					page--;
				}
				mRecyclerView.completeRefresh();
				mRecyclerView.completeLoadMore();
			}
		}));
    }

	  private void initImStatusListener() {
	        // The footer is removed first so it is never added twice; with an empty list it
	        // returns, sized to the screen height minus the toolbar and status bar.
	        adapter.removeAllFooterView();
	        	if(activities.size() == 0){
	            /**
	             * 列表为空时屏蔽加载更多，并显示占满剩余高度的页脚
	             */
	            mRecyclerView.setLoadMoreEnabled(false);
	            adapter.addFooterView(footerView, screenHeight - mToolbar.getHeight() - StatusBarUtil.getStatusBarHeight((Context) this));
	        }
	        adapter.notifyDataSetChanged();
	    }
}
