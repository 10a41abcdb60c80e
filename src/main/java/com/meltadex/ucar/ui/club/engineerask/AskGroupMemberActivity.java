/*
 * Lists a club's group members page by page, hiding the signed-in user. Each row can open that
 * member's report, open a report editor, kick the member after confirmation, or return the member
 * to the caller. It also shows and edits the club intro: ClubInfoPresenter loads it into intro,
 * the right-hand title button opens a text dialog, and onClubInfoUpdated reloads the club info.
 * initData reads clubid from the Intent before calling registerCloseDialogReceiver, because every
 * presenter call uses it. Paging state lives in pageIndex and in the members list shared with
 * ClubMemberAdapter2.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent;
import com.meltadex.ucar.ask.contract.GroupMemberPresenter;
import com.meltadex.ucar.ask.contract.GroupMemberView;
import com.meltadex.ucar.http.protocal.AskGroupMemberResp;
import com.meltadex.ucar.http.protocal.WaitEngineerResp;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.model.club.UpdateClubInfoReq;
import com.meltadex.ucar.presenter.club.ClubInfoCallback;
import com.meltadex.ucar.presenter.club.ClubInfoPresenter;
import com.meltadex.ucar.presenter.club.UpdateClubInfoCallback;
import com.meltadex.ucar.presenter.club.UpdateClubInfoPresenter;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.ClubMemberAdapter2;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.dialog.TextareaDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AskGroupMemberActivity extends BaseActivity implements View.OnClickListener,GroupMemberView,ClubInfoCallback,UpdateClubInfoCallback, SuperRecyclerView.LoadingListener {


    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycle_view)
    SuperSwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Read from the clubid Intent extra. If the extra is absent it is null, and that null is
     * passed to each presenter call.
     */
    private String clubId;
    private int pageIndex;
    /**
     * Shared with ClubMemberAdapter2 and changed in place, so notifyDataSetChanged is enough to
     * redraw the list.
     */
    private List<ClubDefaultMemberModel> members=new ArrayList<>();
    private GroupMemberPresenter presenter;
    private ChooseDialog quitDialog;
    private ClubMemberAdapter2 adapter;
    private TextareaDialog introDialog;
    private UpdateClubInfoPresenter updatePresenter;
    private ClubInfoPresenter introPresenter;
    /**
     * Latest club intro from onClubInfoLoaded; it stays null until that callback arrives.
     */
    private String intro;

    /**
     * The row is removed from members as soon as the kick request is sent; showKickResult does
     * nothing with the reply.
     */
    private void showQuitDialog(final ClubDefaultMemberModel model){
        quitDialog=new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(View view) {
                switch (view.getId()){
                    case R.id.sure_exit:
                        quitDialog.dismiss();
                        presenter.kickGroupMember(model.userid,clubId,1);
                        members.remove(model);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        },"踢人出群","是否踢"+model.name+"出群？");
        DialogUtils.showChooseDialog(quitDialog);
    }

    /**
     * Opens AskReportActivity for the member's user and car, with this screen's name as fromTag.
     */
    private void openMemberReport(final ClubDefaultMemberModel model){
        Intent intent=new Intent(this,AskReportActivity.class);
        intent.putExtra("userid",model.userid);
        intent.putExtra("carid",model.carid);
        intent.putExtra("fromTag","AskGroupMemberActivity");
        startActivity(intent);
    }

    private void openEditReport(ClubDefaultMemberModel model){
        Intent intent=new Intent(this,EditAskReportActivity.class);
        intent.putExtra("clubid",clubId);
        intent.putExtra("fromuserid",model.userid);//當前操作者非要報修用戶的userid,注意！！！
        intent.putExtra("carid",model.carid);
        startActivity(intent);
    }

    /**
     * Hands the chosen member's id and name back with result code 16, then closes. This applies to
     * a caller that started this screen for a result.
     */
    private void returnMember(ClubDefaultMemberModel model){
        Intent intent=new Intent();
        intent.putExtra("userid",model.userid);
        intent.putExtra("username",model.name);
        setResult(16,intent);
        finish();
    }

    /**
     * Needs clubId already set. It shows the intro button, turns refresh off and load-more on, and
     * requests member page 0. It then attaches the adapter to the still-empty list and starts
     * loading the club intro.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("群成员");
        mTvRight.setText("自我介绍");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getResources().getColor(R.color.order_blue));
        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setLoadingMoreProgressStyle(3);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setSwipeDirection(1);


        presenter=new GroupMemberPresenter(this,this);
        presenter.loadGroupMembers(clubId,pageIndex);

        // The adapter is attached here, before any response arrives, so showGroupMembers can call
        // adapter.notifyDataSetChanged without a null check.
        unregisterCloseDialogReceiver();


        updatePresenter=new UpdateClubInfoPresenter(this,this);
        introPresenter=new ClubInfoPresenter(this,this);
        introPresenter.loadClubInfo(clubId);
    }

    private void unregisterCloseDialogReceiver() {
        if(adapter==null){
            adapter = new ClubMemberAdapter2(this, members, new ItemClickListener2() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped child view's id picks the action for members.get(position); taps
                    // on other child views are ignored.
                    switch (view.getId()){
                        case R.id.iv_avatar:
                            openMemberReport(members.get(position));
                            break;
                        case R.id.tv_quit:
                            showQuitDialog(members.get(position));
                            break;
                        case R.id.iv_edit:
                            openEditReport(members.get(position));
                            break;
                        case R.id.tv_at:
                            returnMember(members.get(position));
                            break;
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_group_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        EventBus.getDefault().register(this);
        clubId=getIntent().getStringExtra("clubid");
        registerCloseDialogReceiver();
    }

    @Override
    public void showGroupMembers(AskGroupMemberResp resp) {
        if(resp!=null){
            // A page with fewer than 10 members is taken as the last one, so load-more is turned
            // off.
            if(resp.memberlist.size()<10){
                mRecyclerView.setLoadMoreEnabled(false);
            }
            if(pageIndex==0){
                members.clear();
            }
            members.addAll(resp.memberlist);
            // 列表中不显示当前用户自己
            for(ClubDefaultMemberModel member:resp.memberlist){
                // The loop walks resp.memberlist rather than members, so removing from members
                // inside it does not disturb the iteration. Each match drops one entry that addAll
                // just added.
                if(member.userid.equals(session.getUserId())){
                    members.remove(member);
                }
            }
            mRecyclerView.completeRefresh();
            adapter.notifyDataSetChanged();
        }else{
            // A failed page is asked for again on the next load-more.
            if(pageIndex>0){
                pageIndex--;
            }
            mRecyclerView.completeLoadMore();
        }
    }

    @Override
    public void showKickResult(Object o) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back:
                finish();
                break;
            case R.id.fl_right:
                initImStatusListener();
                break;
        }
    }

    private void initImStatusListener() {
        // The dialog is built once and reused on later taps; its starting text is the intro known
        // when it is first opened.
        if(introDialog==null){
            introDialog=new TextareaDialog(this, R.style.MyDialogStyle, "自我介绍", intro, new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()){
                        case R.id.tv_sure:
                            String textInput=introDialog.mEtInput.getText().toString();
                            // Empty input shows a toast and sends no request.
                            if(textInput.length()==0){
                                showToast("请输入自我介绍");
                            }else{
                                UpdateClubInfoReq req=new UpdateClubInfoReq();
                                req.clubid=clubId;
                                req.intro=textInput;
                                updatePresenter.updateClubInfo(req);
                            }
                            break;
                    }
                }
            });
        }
        DialogUtils.showTextareaDialog(introDialog);
    }

    @Override
    public void onClubInfoLoaded(WaitEngineerResp resp) {
        // Both resp and resp.club are checked, so a failed or club-less response leaves the
        // previous intro unchanged.
        if(resp!=null&&resp.club!=null){
            intro=resp.club.intro;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefreshEvent event){
        if(event.type== RefreshEvent.RefreshEventType.REFRESH){
            onRefresh();
        }
    }


    @Override
    public void onRefresh() {
        // Restarts at page 0, so showGroupMembers clears members before adding. With
        // pull-to-refresh disabled, this runs on a REFRESH RefreshEvent.
        pageIndex=0;
        presenter.loadGroupMembers(clubId,pageIndex);
    }

    @Override
    public void onLoadMore() {
        // For example, after pages 0 and 1, load-more asks for page 2. If that fails, pageIndex
        // goes back to 1, and the next load-more asks for page 2 again.
        pageIndex++;
        presenter.loadGroupMembers(clubId,pageIndex);
    }

    @Override
    public void onClubInfoUpdated(Object o) {
        // Reloads the club info after an update, so intro picks up the stored text.
        introPresenter.loadClubInfo(clubId);
    }
}
