/*
 * Shows one user's uploaded items, fetched from the server, in a two-column staggered grid, or an
 * empty-state layout when the server returns none. The user id comes from the launching intent;
 * onResume requests the list each time the screen returns to the front, and the reply either fills
 * the videos list through showVideos or swaps in the empty view. Tapping a grid item opens
 * HomeImageListDetailActivity with that item's fields as extras.
 */
package com.meltadex.ucar.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.ApiClient;
import com.meltadex.ucar.http.callback.CallbackSubscriber;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.VideoAdapter;
import com.meltadex.ucar.ui.home.HomeImageListDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的热拍
 */
public class MyVideoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.my_video)
    RecyclerView recyclerView;

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    private VideoAdapter adapter;
    /**
     * Backs the adapter; showVideos refills this instance, and the click listener reads items from
     * it by position.
     */
    private List<CTResItem> videos;

    /**
     * pageSize and pageIndex are never reassigned here, so every request asks for page 0 with size
     * 10.
     */
    private int pageSize = 10;   // 每页显示的大小
    private int pageIndex = 0;   // 页的索引号
    private String userName;
    private String userId;
    private String avatarUrl;
    /**
     * Passed to getMyVideo unchanged as one comma-separated string.
     */
    private String resTypes = "gimg,gvid";

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.fl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen shows a fresh list.
        readScreenSize();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        // Read from the extra named "userId"; it is sent with each request and forwarded to the
        // detail screen under "userid".
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("name");
        avatarUrl = getIntent().getStringExtra("avatar");
        mTvTitle.setText("热拍");
        // Creates videos, which showVideos clears and fills and so needs before its first call.
        clearSemiTransparentStatusBar();

        mFlBack.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_video;
    }

    private void showVideos(List<CTResItem> videos) {
        // Clears and refills the field in place; the parameter of the same name is the server's
        // list.
        this.videos.clear();
        this.videos.addAll(videos);

        if(adapter == null) {
            // The adapter and layout manager are set up only on the first reply; later replies
            // keep them and call refresh.
            adapter = new VideoAdapter(this, screenWidth, this.videos, new VideoAdapter.OnVideoClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Qualified with MyVideoActivity.this because inside showVideos the parameter
                    // videos shadows the field.
                    CTResItem resItem = MyVideoActivity.this.videos.get(position);
                    Intent intent = new Intent(MyVideoActivity.this, HomeImageListDetailActivity.class);
                    intent.putExtra("userid", userId);
                    intent.putExtra("resid", resItem.resid);
                    intent.putExtra("restype", resItem.restype);
                    intent.putExtra("subtype", resItem.subtype);
                    intent.putExtra("lat", resItem.lat);
                    intent.putExtra("lon", resItem.lon);
                    intent.putExtra("info", resItem.info);
                    intent.putExtra("street", resItem.street);
                    intent.putExtra("city", resItem.city);
                    intent.putExtra("capturetime", resItem.capturetime);

                    MyVideoActivity.this.startActivity(intent);
                }
            });
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);

            //设置瀑布流管理
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                    2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);
        } else {
            adapter.refresh();
        }
    }

    /**
     * 初始化列表数据
     */
    private void clearSemiTransparentStatusBar() {
        videos = new ArrayList<>();
    }

    /**
     * 请求用户的热拍列表
     */
    private void readScreenSize() {

        api.getMyVideo(userId, resTypes, pageSize, pageIndex)
                .map(new ApiClient.ResultExtractor())
                .compose(new ApiClient.SchedulerTransformer())
                .subscribe(new CallbackSubscriber<ZoneResListResp>(new ResultCallback<ZoneResListResp>() {

                    public void handleResult(ZoneResListResp resp) {
                        // reslist must not be null, since size() is called on it. On an empty list
                        // showVideos is skipped, so earlier items stay in videos while the grid is
                        // hidden.
                        if(resp.reslist.size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            mLlNoData.setVisibility(View.GONE);
                            showVideos(resp.reslist);
                        } else {    // 该用户还未上传
                            recyclerView.setVisibility(View.GONE);
                            mLlNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ErrorToaster.handleErrorWithFallback(instance, e, null);
                        Log.e("我的热拍", e.toString());
                    }

                    @Override
                    public void onSuccess(ZoneResListResp resp) {
                        handleResult(resp);
                    }
                }));
    }
}
