/*
 * Lists club join applications page by page and lets the viewer approve, refuse, view the
 * applicant's image or open their profile. ApplyPresenter loads pages into
 * showApplyList(ApplyListResp), which appends them to applyList and creates the adapter on the
 * first page. Row taps record clickedPosition. Approve sends its request at once, while refuse
 * goes through a confirm dialog that reads clickedPosition later. Either choice updates the
 * entry's status locally, and showApplyResult redraws the list.
 */
package com.meltadex.ucar.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.ucar.R;
import com.meltadex.ucar.ask.contract.ApplyPresenter;
import com.meltadex.ucar.ask.contract.ApplyView;
import com.meltadex.ucar.http.protocal.ApplyClub;
import com.meltadex.ucar.http.protocal.ApplyListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.chat.ApplyGroupModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ApplyGroupAdapter;
import com.meltadex.ucar.ui.home.NewUserCenterActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.meltadex.ucar.widget.dialog.ShowMapImageDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupManageMessageActivity extends BaseActivity implements ApplyView, SuperRecyclerView.LoadingListener {

    private final String TAG = "GroupManageMessageActivity";

    /**
     * Shared by the adapter, the row-tap handler and the confirm dialog. Pages are only appended
     * and never cleared.
     */
    private List<ApplyGroupModel> applyList = new ArrayList<>();

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.recycle_view)
    SuperRecyclerView mRecycleView;

    private ApplyGroupAdapter adapter;

    private ApplyPresenter presenter;

    @OnClick
    public void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_recycle;
    }

    /**
     * 统一申请头像大图展示方式
     */
    private ShowMapImageDialog mapImageDialog;

    private ConfirmDialog confirmDialog;

    /**
     * Row last tapped. The refusal dialog reads it when confirmed, so it must be set by the tap
     * before the dialog is shown.
     */
    private int clickedPosition;

    /**
     * Zero-based page last asked for. onLoadMore raises it, and a null response steps it back so
     * that page is asked for again.
     */
    private int pageIndex = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        mTvTitle.setText("车友审核");

        presenter = new ApplyPresenter(this, this);
        // The first page is requested before the list view is configured. showApplyList creates
        // and attaches the adapter when that page arrives.
        presenter.loadApplyList(pageIndex);

        mRecycleView.setLoadMoreEnabled(true);
        mRecycleView.setRefreshEnabled(false);
        mRecycleView.setLoadingMoreProgressStyle(3);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setLoadingListener(this);

        // Builds the refusal confirmation dialog up front so the tv_refuse tap only has to show
        // it.
        registerCloseDialogReceiver();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        presenter.loadApplyList(pageIndex);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showApplyList(ApplyListResp applyListResp) {
        // A null list is ignored, and load-more stays enabled. A null response is a failed page:
        // the index steps back and load-more ends.
        if (applyListResp != null && applyListResp.applylist != null) {
            showApplyList(applyListResp.applylist);
        } else if (applyListResp == null) {
            if (pageIndex > 0) {
                pageIndex--;
            }
            mRecycleView.completeLoadMore();
        }
    }

    @Override
    public void showApplyResult(Object mResult) {
        adapter.notifyDataSetChanged();
    }

    private void showApplyList(List<ApplyGroupModel> list) {
        // A page with fewer than 10 entries counts as the last one. With 7 entries load-more turns
        // off; with exactly 10 it stays on, and the next page is requested.
        if (list.size() < 10) {
            mRecycleView.setLoadMoreEnabled(false);
        }

        applyList.addAll(list);

        // The adapter holds applyList itself, so it is built once and later pages only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new ApplyGroupAdapter(this, applyList, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    clickedPosition = position;

                    switch (view.getId()) {
                        // Only applications that carry a resource id can show the enlarged image.
                        case R.id.iv_video_logo:
                            //点击申请大头像查看
                            if (!TextUtils.isEmpty(applyList.get(clickedPosition).applyresid)) {
                                showMapImage(clickedPosition);
                            }
                            break;

                        case R.id.tv_agree:
                            //允许入会
                            sendApplyAction(1, applyList.get(clickedPosition).applyid);
                            // Status is set locally right after the request is sent. The row
                            // redraws when showApplyResult calls notifyDataSetChanged.
                            applyList.get(clickedPosition).status = 1;
                            break;

                        // Refusal only shows the dialog. The request is sent from the dialog's
                        // tv_sure button, using the clickedPosition stored above.
                        case R.id.tv_refuse:
                            //拒绝入会
                            DialogUtils.showConfirmDialog(confirmDialog);
                            break;

                        case R.id.avatar:
                            openUserCenter(clickedPosition);
                            break;

                        default:
                            break;
                    }
                }
            });
            mRecycleView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        mRecycleView.completeRefresh();
    }

    /**
     * 点击头像跳转到个人中心
     *
     * @param position
     */
    private void openUserCenter(int position) {
        Intent intent = new Intent(this, NewUserCenterActivity.class);
        // The applicant's userid is passed as is, with no id conversion.
        intent.putExtra("userId", applyList.get(position).userid);
        startActivity(intent);
    }

    /**
     * 点击申请大头像查看
     *
     * @param position
     */
    private void showMapImage(int position) {
        CTResItem item = new CTResItem();
        item.resid = applyList.get(position).applyresid;
        // A new dialog is built for each tap, wrapping the application's resource id in a
        // CTResItem.
        mapImageDialog = new ShowMapImageDialog(this, R.style.MyDialogStyle, item);
        DialogUtils.showDialog(mapImageDialog);
    }

    /**
     * 创建拒绝入会确认弹框
     */
    private void registerCloseDialogReceiver() {
        confirmDialog = new ConfirmDialog(
                this, R.style.MyDialogStyle,
                "温馨提示", "确认拒绝该用户入会申请吗？", "点错了", "拒绝",
                new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_sure:
                                // Action -1 marks refusal, as against 1 for approval, and the
                                // entry is marked -1 locally to match.
                                sendApplyAction(-1, applyList.get(clickedPosition).applyid);
                                applyList.get(clickedPosition).status = -1;
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * 处理入会申请
     *
     * @param action  行为
     * @param applyid 申请ID
     */
    private void sendApplyAction(int action, String applyid) {
        ApplyClub applyClub = new ApplyClub();
        applyClub.applyid = applyid;
        // The operator sent with the application id is the signed-in user from session.
        applyClub.opuserid = session.getUserId();
        presenter.applyToClub(action, applyClub);
    }
}
