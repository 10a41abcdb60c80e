/*
 * Shows a question with its best answer as the two head rows of a comment list. The user can
 * answer or add follow-up comments with text, images or a video, like the answer and close the
 * question. initData reads the model from the intent and calls registerCloseDialogReceiver, which
 * wires the views and then calls unregisterCloseDialogReceiver; that method applies the solved or
 * open state, builds the head rows, creates the presenters and starts loading. Presenter callbacks
 * edit the shared comments list that one adapter displays. While the question is open, a 4-second
 * timer polls for new comments, or for the question detail until an answer id exists.
 */
package com.meltadex.ucar.ui.club.problem;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.event.ProblemEvent;
import com.meltadex.ucar.presenter.VoteView;
import com.meltadex.ucar.presenter.VotePresenter;
import com.meltadex.ucar.problem.AskDetailPresenter;
import com.meltadex.ucar.problem.AskDetailView;
import com.meltadex.ucar.problem.CommentPresenter;
import com.meltadex.ucar.problem.CommentView;
import com.meltadex.ucar.problem.EngineerStatusPresenter;
import com.meltadex.ucar.problem.EngineerStatusView;
import com.meltadex.ucar.problem.OneKeyAppointPresenter;
import com.meltadex.ucar.problem.OneKeyAppointView;
import com.meltadex.ucar.problem.ProblemAnswerPresenter;
import com.meltadex.ucar.problem.ProblemAnswerView;
import com.meltadex.ucar.http.protocal.OneKeyResp;
import com.meltadex.ucar.http.protocal.ProblemAnswerResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.model.club.GoodsDetailBean;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.TakeVideoAndPhotoActivity;
import com.meltadex.ucar.ui.adapter.CommentAdapter3;
import com.meltadex.ucar.ui.club.goods.ServerAppointActivity;
import com.meltadex.ucar.ui.club.service.Detail4SActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.meltadex.ucar.widget.dialog.ChooseCoverDialog;
import com.meltadex.ucar.widget.dialog.LoadingDialog;
import com.meltadex.ucar.http.ErrorToaster;
import com.meltadex.ucar.http.callback.ResultCallback;
import com.meltadex.ucar.widget.imageSelector.MultiImageSelectorActivity;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class EngineerReplyActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener,
        VoteView,ProblemAnswerView,CommentView,OneKeyAppointView,AskDetailView,EngineerStatusView,SuperRecyclerView.LoadingListener {

    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_right)
    FrameLayout mFlRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_server)
    LinearLayout mLlServer;
    @BindView(R.id.ll_appointment)
    LinearLayout mLlAppoint;
    @BindView(R.id.recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;

    @BindView(R.id.fl_image)
    FrameLayout mFlImage;
    @BindView(R.id.et_comments)
    EditText mEtComments;
    @BindView(R.id.fl_send_comments)
    FrameLayout mFlSend;
    @BindView(R.id.rl_engineer)
    RelativeLayout mRlEngineer;
    @BindView(R.id.iv_engineer)
    ImageView mIvEngineer;
    @BindView(R.id.tv_engineer)
    TextView mTvEngineer;

    private CommentPresenter commentPresenter;
    private ChooseCoverDialog photoDialog;
    private ProblemAnswerPresenter answerPresenter;
    private OneKeyAppointPresenter engineerInfoPresenter;
    /**
     * Reloads the question detail. Polling uses it only while bestAnswer has no repid.
     */
    private AskDetailPresenter answerPoller;

    private String clubId;
    private EssenceProblemModel essenceProblem;

    /**
     * askProblem and bestAnswer come from the intent model. showAskDetail replaces bestAnswer once
     * the server reports an answer id, and that repid decides whether a send posts an answer or a
     * reply.
     */
    private ProblemMainModel askProblem;
    private ProblemMainModel bestAnswer;
    private GoodsDetailBean service;
    private LoadingDialog loadingDialog;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private int imageRequestCode = 100;
    private int videoRequestCode = 200;
    /**
     * Paths returned by the image picker. Its size is the count that onImagesUploaded waits for
     * before sending.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Counts finished picker uploads, failures included, so a failed image still lets the batch
     * reach its total and send.
     */
    private int uploadedCount = 0;
    /**
     * Comma-joined resource ids from uploads; for example, ids a then b give "a,b". A non-empty
     * value makes the next send carry media instead of text, and successful sends reset it to
     * empty.
     */
    private String uploadedResIds = "";

    /**
     * The createtime of the last list row, used as the paging cursor. A value of 0 loads from the
     * start and makes showComments rebuild the list from the head rows.
     */
    private long lastCommentTime = 0L;
    /**
     * Incremented by polls that send a non-zero cursor. Once it is positive, a poll that returns
     * items posts a refresh event.
     */
    private int pageCount = 0;
    private List<Comments> comments;
    private CommentAdapter3 commentAdapter;
    private View footView;
    /*Foot of Engineer Reply*/
    private ImageView likeIcon;
    private TextView likeCountText;
    private VotePresenter likePresenter;
    private EngineerStatusPresenter closePresenter;
    private Timer pollTimer;
    private boolean submitting = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_engineer_reply;
    }

    /**
     * The "model" extra is required, because essenceProblem is dereferenced at once. askProblem
     * and bestAnswer must be set before registerCloseDialogReceiver, which reads both.
     */
    @Override
    public void initData(Bundle bundle) {
        applyStatusBarColor();
        clubId = getIntent().getStringExtra("clubId");
        essenceProblem = (EssenceProblemModel)getIntent().getSerializableExtra("model");
        askProblem = essenceProblem.ask;
        bestAnswer = essenceProblem.best;
        registerCloseDialogReceiver();
    }

    /**
     * Opens the service detail screen for this club and the answer's tmanid.
     */
    private void openServiceDetail(){
        Intent intent = new Intent(this, Detail4SActivity.class);
        intent.putExtra("clubId",clubId);
        intent.putExtra("manId",bestAnswer.tmanid);
        startActivity(intent);
    }

    /**
     * Posts the first answer to the question; sendComment calls it while bestAnswer has no repid.
     * Empty text is allowed only when media ids exist. Author fields come from the session
     * profile. The text is copied into bestAnswer.answer so that showAnswer can later put it into
     * head row 1.
     */
    private void submitAnswer(){
        String comment = mEtComments.getText().toString();
        ProblemAnswerModel model = new ProblemAnswerModel();
        if (uploadedResIds.length()==0) {
            if (TextUtils.isEmpty(comment)){
                showToast("请填写回答内容");
                return;
            }
        }else {
            model.resids = uploadedResIds;
        }
        model.answer = comment;
        if (askProblem != null) {
            model.askid = askProblem.askid;
            model.clubid = askProblem.clubid;
        }
        model.userid = session.getSecret().profile.userid;
        model.useravatar = session.getSecret().profile.avatar;
        model.username = session.getSecret().profile.name;
        model.type = 0;

        answerPresenter.answerProblem(model);
        bestAnswer.answer = comment;
    }

    /**
     * Rebuilds the list footer. A solved question (valid > 0) shows the like footer; otherwise a
     * blank, transparent, screen-wide spacer 80dp tall is added. The adapter is notified afterward
     * so the new footer appears.
     */
    private void updateFooter(){
        commentAdapter.clearFooters();
        if (askProblem.valid > 0) {
            commentAdapter.addFooterView(footView);
        }else {
            TextView temp = new TextView(this);
            temp.setWidth(screenWidth);
            temp.setHeight(DialogUtils.dpToPx(80,this));
            temp.setBackground(getResources().getDrawable(R.color.transparent));
            commentAdapter.addFooterView(temp);
        }

        commentAdapter.notifyDataSetChanged();
    }
    /**
     * Builds the fixed head rows and inserts them at the front of comments. With askProblem set,
     * the question lands at index 0 and the answer at index 1. showAnswer and showAskDetail write
     * index 1 directly, so this order must hold.
     */
    private void addHeaderComments(){
        List<Comments> list = new ArrayList<>();
        if (askProblem != null) {
            Comments ask = new Comments();
            ask.resids = askProblem.resids;
            ask.content = askProblem.subtitle;
            ask.useravatar = askProblem.useravatar;
            ask.username = askProblem.username;
            ask.userid = askProblem.userid;
            ask.saytotype = "answer";
            // Head rows carry createtime 0. When no comments are loaded, the last row is a head
            // row, so the next poll sends cursor 0 and showComments rebuilds the whole list.
            ask.createtime = 0;
            ask.saytoid = bestAnswer.repid == null ? "" : bestAnswer.repid;
            list.add(ask);
        }
        if (bestAnswer != null) {
            list.add(buildAnswerComment());
        }
        comments.addAll(0,list);
    }

    /**
     * Builds the answer row. It uses the text if present, else the media ids, else a waiting
     * message; with no repid it always uses the waiting message. The author is the answering user
     * when tmanid is empty or "0"; otherwise the tman name and avatar are used with an empty
     * userid.
     */
    private Comments buildAnswerComment(){
        Comments best = new Comments();
        best.saytotype = "answer";
        best.createtime = 0;
        best.saytoid = bestAnswer.repid == null ? "" : bestAnswer.repid;
        if (!TextUtils.isEmpty(bestAnswer.repid)) {
            if (!TextUtils.isEmpty(bestAnswer.answer))
                best.content = bestAnswer.answer;
            else if (!TextUtils.isEmpty(bestAnswer.resids))
                best.resids = bestAnswer.resids;
            else best.content = "技师正在忙，请耐心等待";
        }else {
            best.content = "技师正在忙，请耐心等待";
        }

        if (TextUtils.isEmpty(bestAnswer.tmanid)||bestAnswer.tmanid.equals("0")) {
            best.useravatar = bestAnswer.tuseravatar;
            best.username = bestAnswer.tusername;
            best.userid = bestAnswer.tuserid;
        }else {
            best.useravatar = bestAnswer.tmanavatar;
            best.username = bestAnswer.tmanname;
            best.userid = "";
        }
        return best;
    }

    /**
     * Posts a REFRESH ProblemEvent on the default EventBus so that subscribers elsewhere can
     * reload.
     */
    private void postRefreshEvent(){
        ProblemEvent event = new ProblemEvent();
        event.type = ProblemEvent.EventType.REFRESH;
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }

    /**
     * Runs after every finished picker upload and sends only when the count reaches the batch
     * size. For example, 3 picked images send after the third callback, in whatever order they
     * finish.
     */
    private void onImagesUploaded(){
        if (uploadedCount==selectedImages.size()){
            sendComment();
            if (loadingDialog.isShowing()) loadingDialog.dismiss();
        }
    }

    /**
     * With no answer id yet, this send is the answer itself; otherwise it is a reply comment under
     * that answer.
     */
    private void sendComment(){
        if (TextUtils.isEmpty(bestAnswer.repid)) {
            submitAnswer();
        }else {
            sendReply();
        }
    }

    /**
     * Posts a comment on the answer. Media ids take priority and blank the text; with neither
     * media nor text, it stops with a toast.
     */
    private void sendReply(){
        String comment = mEtComments.getText().toString();
        CTResItem res = new CTResItem();
        res.userid = session.getUserId();
        if (uploadedResIds.length() > 0){
            res.resids = uploadedResIds;
            res.content = "";
        }else {
            if (TextUtils.isEmpty(comment)){
                showToast("请输入评论内容");
                return;
            }
            res.content = comment;
        }
        res.saytoid = bestAnswer.repid;
        res.saytotype = "answer";
        res.clubid = askProblem.clubid;
        commentPresenter.addComment(res);
        // Set after the request is issued and cleared in showComment, on success or failure, which
        // blocks poll results from rebuilding the list meanwhile.
        submitting = true;
    }

    /**
     * Splits the row's comma-joined resids into items and opens the viewer at the tapped index;
     * rows without resids do nothing. For example, "a,b,c" with index 1 opens on b.
     */
    private void previewCommentImages(int position,int index){
        List<CTResItem> resItems = new ArrayList<>();
        String resids = comments.get(position).resids;
        if (!TextUtils.isEmpty(resids)){
            String[] restids = resids.split(",");
            for (String resid : restids) {
                CTResItem item = new CTResItem();
                item.resid = resid;
                resItems.add(item);
            }
            showBigImage(resItems,index);
        }
    }

    /**
     * Sets the titles, click listeners, photo dialog, like footer and list setup, then hands off
     * to unregisterCloseDialogReceiver. That method needs the comments list, footer views and
     * listeners created here, so this order matters.
     */
    private void registerCloseDialogReceiver() {
        mTvTitle.setText("技师回复");
        mTvRight.setText("结束问题");
        mTvRight.setVisibility(View.VISIBLE);

        mFlBack.setOnClickListener(this);
        mFlRight.setOnClickListener(this);
        mFlSend.setOnClickListener(this);
        mFlImage.setOnClickListener(this);
        mLlServer.setOnClickListener(this);
        mLlAppoint.setOnClickListener(this);
        mRlEngineer.setOnClickListener(this);

        comments = new ArrayList<>();
        loadingDialog = new LoadingDialog(this);
        // 初始化选择照片对话框
        isMainProcess();
        /* foot of engineerReply */
        footView = LayoutInflater.from(this).inflate(R.layout.foot_engineer_reply,(ViewGroup)superRecyclerView.getParent(),false);
        likeIcon = (ImageView) footView.findViewById(R.id.iv_like);
        likeCountText = (TextView) footView.findViewById(R.id.tv_like_cnt);
        /* end of foot engineer reply */
        superRecyclerView.setOnTouchListener(this);
        superRecyclerView.setRefreshEnabled(false);
        // Load more starts enabled. showComments turns it off when a page brings fewer than 10
        // items.
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        superRecyclerView.setLayoutManager(layoutManager);
        superRecyclerView.setLoadingListener(this);

        likeIcon.setOnClickListener(this);
        // Focusing the input swaps the image button for the send button, and losing focus swaps
        // them back. onTouch clears focus while the list is dragged.
        mEtComments.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mFlImage.setVisibility(View.GONE);
                    mFlSend.setVisibility(View.VISIBLE);
                }else {
                    mFlSend.setVisibility(View.GONE);
                    mFlImage.setVisibility(View.VISIBLE);
                }
            }
        });
        unregisterCloseDialogReceiver();
    }

    /**
     * Applies the question's state to the screen and starts loading. It runs at startup and again
     * from onStatusUpdated after closing, so each call rebuilds the head rows and recreates every
     * presenter.
     */
    private void unregisterCloseDialogReceiver() {//启动问题&回答情况
        // The engineer section is shown only for a real tmanid (not empty and not "0"). It then
        // loads the one-key service for that id.
        if (!TextUtils.isEmpty(bestAnswer.tmanid) && !bestAnswer.tmanid.equals("0")) {
            mLlHead.setVisibility(View.VISIBLE);
            engineerInfoPresenter = new OneKeyAppointPresenter(this,bestAnswer.tmanid,this);
            engineerInfoPresenter.oneKeyAppoint();
        }else {
            mLlHead.setVisibility(View.GONE);
        }

        if (askProblem.valid>0){//已解决
            mFlRight.setVisibility(View.GONE);
            mLlComment.setVisibility(View.GONE);
            mRlEngineer.setVisibility(View.VISIBLE);
            likeCountText.setText(String.format("共%d个赞",bestAnswer.likecnt));
            // Vote state is stored per user and answer under userId+repid; for example, user u1
            // and answer r9 give "u1r9". A missing entry reads as "notvote".
            if (lifecycleHelper.getVoteState((session.getUserId()+bestAnswer.repid),"notvote").equals("vote")) {
                likeIcon.setImageResource(R.mipmap.problem_fabulousb);
            }else{
                likeIcon.setImageResource(R.mipmap.problem_fabulousa);
            }
            if (!TextUtils.isEmpty(bestAnswer.tmanid) && !bestAnswer.tmanid.equals("0")) {
                Glide.with(this)
                        .load(DialogUtils.getAvatarUrl(bestAnswer.tmanavatar,90))
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(mIvEngineer);
                mTvEngineer.setText(bestAnswer.tmanname);
            }else {
                Glide.with(this)
                        .load(DialogUtils.getAvatarUrl(bestAnswer.tuseravatar,90))
                        .fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(mIvEngineer);
                mTvEngineer.setText(bestAnswer.tusername);
            }
        }else {
            initImStatusListener();
            mFlRight.setVisibility(View.VISIBLE);
            // Because && binds tighter than ||, closing is enabled when an answer exists and the
            // asker is the current user, or when the answering user is the current user. Otherwise
            // the action is greyed out and not clickable.
            if (!TextUtils.isEmpty(bestAnswer.repid) && !TextUtils.isEmpty(askProblem.userid) && askProblem.userid.equals(session.getUserId())
                    || (!TextUtils.isEmpty(bestAnswer.tuserid) && bestAnswer.tuserid.equals(session.getUserId()))){
                mTvRight.setTextColor(getResources().getColor(R.color.grey));
                mFlRight.setClickable(true);
            }else {
                mFlRight.setClickable(false);
                mTvRight.setTextColor(getResources().getColor(R.color.AAAAAA));
            }
            mRlEngineer.setVisibility(View.GONE);
            // 提问 & 用户追问是否显示 评论框
            if ((!essenceProblem.isEmpty() && essenceProblem.isMine(session.getUserId()))
                    ||essenceProblem.isInviteMe() ) {
                if (!essenceProblem.isClosed()) mLlComment.setVisibility(View.VISIBLE);
                else mLlComment.setVisibility(View.GONE);
            }else {
                mLlComment.setVisibility(View.GONE);
            }
        }
        comments.clear();
        addHeaderComments();
        refreshCommentList();
        answerPresenter = new ProblemAnswerPresenter(this,bestAnswer.repid,this);
        likePresenter = new VotePresenter(this,this);
        closePresenter = new EngineerStatusPresenter(this,this);
        answerPoller = new AskDetailPresenter(this,this,askProblem.askid);
        commentPresenter = new CommentPresenter(this,bestAnswer.repid,this);
        // An initial comment load happens only once an answer id exists. Before that, the poll
        // timer reloads the question detail instead.
        if (!TextUtils.isEmpty(bestAnswer.repid)) commentPresenter.loadCommentsByTime(lastCommentTime,bestAnswer.repid);
    }

    /**
     * The Handler is created on the activity's thread, so timer ticks posted from the Timer thread
     * run here on that thread. With an answer id, the last row's createtime becomes the cursor,
     * and a non-zero cursor counts as a page. Without one, the question detail is reloaded to
     * detect a new answer.
     */
    Handler pollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!TextUtils.isEmpty(bestAnswer.repid)) {
                    lastCommentTime = comments.get(comments.size()-1).createtime;

                    if (lastCommentTime>0) pageCount++;
                    commentPresenter.loadCommentsByTime(lastCommentTime,bestAnswer.repid);
                }else {
                    answerPoller.loadAskDetail();
                }
            }
        }
    };

    /**
     * Started only for open questions. The first tick comes after 4 seconds and then every 4
     * seconds until onDestroy cancels the timer.
     */
    private void initImStatusListener(){
        pollTimer = new Timer();
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                pollHandler.sendMessage(msg);
            }
        }, 4000, 4000); // 每4000ms做一次

    }

    /**
     * Builds the bottom photo dialog. Option 1 opens the camera, option 2 opens the image picker,
     * and cancel only dismisses.
     */
    private void isMainProcess(){
        photoDialog  = new ChooseCoverDialog(this, R.style.MyDialogStyleBottom,0, "选择照片", "拍摄", "从相册选取",
                new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.tv_option_1:
                                photoDialog.dismiss();
                                openCamera();
                                break;
                            case R.id.tv_option_2:
                                photoDialog.dismiss();
                                openImagePicker();
                                break;
                            case R.id.tv_cancel:
                                photoDialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Requests camera and microphone permissions. Only when they are granted and the second
     * permission check passes does it start the capture screen under videoRequestCode; otherwise
     * it opens app settings and shows a toast.
     */
    private void openCamera() {
        com.tbruyelle.rxpermissions.RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            if (DialogUtils.hasCameraAndMicPermission()) {
                                Intent intent = new Intent(EngineerReplyActivity.this.instance, TakeVideoAndPhotoActivity.class);
                                intent.putExtra("TAG", "CreateProblem");
                                startActivityForResult(intent, videoRequestCode);
                            } else {
                                DialogUtils.openAppSettings(EngineerReplyActivity.this.instance);
                                EngineerReplyActivity.this.showToast("请去系统设置打开摄像头和麦克风的权限");
                            }
                        } else {
                            DialogUtils.openAppSettings(EngineerReplyActivity.this.instance);
                            EngineerReplyActivity.this.showToast("请去系统设置打开摄像头和麦克风的权限");
                        }
                    }
                });
    }

    /**
     * Opens the picker with at most 3 images and no in-picker camera. The paths come back under
     * imageRequestCode.
     */
    private void openImagePicker(){
        if (selectedImages!=null && !selectedImages.isEmpty()) selectedImages.clear();
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", false);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 3);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (selectedImages != null && selectedImages.size() > 0) {
            intent.putExtra("default_list", selectedImages);
        }
        startActivityForResult(intent, imageRequestCode);
    }

    /**
     * Creates the adapter once over the shared comments list; later calls only notify it. A flag
     * of 0 or more is the tapped image index and opens the preview. Both refresh and load-more
     * spinners are ended on every call.
     */
    private void refreshCommentList(){
        if (commentAdapter == null){
            commentAdapter = new CommentAdapter3(this,true,askProblem.userid,comments, new ItemClickListener() {
                @Override
                public void onItemClick(View v, int pos, int flag) {
                    if (flag >= 0) {
                        previewCommentImages(pos,flag);
                    }
                }
            });
            superRecyclerView.setAdapter(commentAdapter);
        }else {
            commentAdapter.notifyDataSetChanged();
        }
        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
    }

    /**
     * Needs service to be non-null; onClick checks this before calling.
     */
    private void openAppointment(){
        Intent intent = new Intent(this, ServerAppointActivity.class);
        intent.putExtra("prodId",""+service.prodid);
        intent.putExtra("manId",""+service.manid);
        intent.putExtra("detailId",""+service.detailid);
        intent.putExtra("clubId",clubId);
        startActivity(intent);
    }

    /**
     * Cursor 0 reloads from the start, and showComments then clears the list and rebuilds the head
     * rows.
     */
    @Override
    public void onRefresh() {
        lastCommentTime = 0L;

        commentPresenter.loadCommentsByTime(lastCommentTime,bestAnswer.repid);
    }

    /**
     * The cursor is the createtime of the last row, so the request continues after what is already
     * shown.
     */
    @Override
    public void onLoadMore() {
        // 上拉动作续接新增数据
        lastCommentTime = comments.get(comments.size()-1).createtime;

        commentPresenter.loadCommentsByTime(lastCommentTime,bestAnswer.repid);
    }

    @Override
    public void showAnswers(ProblemAnswerResp resp) {

    }

    /**
     * Keeps the first service. With none, service stays null and the appointment button shows a
     * toast instead.
     */
    @Override
    public void showOneKeyAppoint(OneKeyResp resp) {
        if (resp != null && resp.services != null && resp.services.size() > 0) {
            service = resp.services.get(0);
        }
    }

    /**
     * Type -1 removes a like, with the count floored at 0; type 1 adds one. Either one stores the
     * state under userId+repid and swaps the icon. Any other value only rewrites the count text
     * and posts the event.
     */
    @Override
    public void onVoteChanged(int type) {
        if (type==-1){//取消点赞
            if (bestAnswer.likecnt>0) bestAnswer.likecnt--;
            lifecycleHelper.putVoteState((session.getUserId()+bestAnswer.repid), "notvote");
            likeIcon.setImageResource(R.mipmap.problem_fabulousa);
        }else if (type==1){
            bestAnswer.likecnt++;
            lifecycleHelper.putVoteState((session.getUserId()+bestAnswer.repid), "vote");
            likeIcon.setImageResource(R.mipmap.problem_fabulousb);
        }
        likeCountText.setText(String.format("共%d个赞",bestAnswer.likecnt));
        postRefreshEvent();
    }

    @Override
    public void onVoteListLoaded(ZoneResListResp resp) {}

    /**
     * A null comment means failure: submitting is cleared and the input is kept. On success the
     * returned comment is filled locally with the sent media ids or text and an author. That is
     * the tman name and avatar when the current user is the answering user and tmanid is set, and
     * the profile otherwise. The comment is then appended, the list scrolls down, and the input
     * and media are cleared.
     */
    @Override
    public void showComment(Comments comment) {
        if (comment == null) {
            submitting = false;
            return;
        }
        postRefreshEvent();
        String com_text = mEtComments.getText().toString();
        comment.userid = session.getUserId();
        if (uploadedResIds.length() > 0){
            comment.resids = uploadedResIds;
        }else  comment.content = com_text;
        comment.clubid = askProblem.clubid;

        if (!TextUtils.isEmpty(bestAnswer.tuserid) && bestAnswer.tuserid.equals(session.getUserId())) {
            if (!TextUtils.isEmpty(bestAnswer.tmanid)) {
                comment.useravatar = bestAnswer.tmanavatar;
                comment.username = bestAnswer.tmanname;
            }else {
                comment.useravatar = session.getSecret().profile.avatar;
                comment.username = session.getSecret().profile.name;
            }
        }else {
            comment.useravatar = session.getSecret().profile.avatar;
            comment.username = session.getSecret().profile.name;
        }
        comments.add(comment);
        refreshCommentList();
        superRecyclerView.smoothScrollToPosition(comments.size());
        mEtComments.setText("");
        uploadedResIds = "";
        submitting = false;
    }

    /**
     * Poll result while no answer id exists. Once the detail has a best answer with a repid, this
     * swaps in the new models and replaces head row 1. It also reapplies the comment box
     * visibility and gives commentPresenter the answer id, after which polls load comments
     * instead.
     */
    @Override
    public void showAskDetail(EssenceProblemModel model) {
        if (model != null) {
            if (model.best != null && model.best.repid != null){
                postRefreshEvent();
                this.essenceProblem = model;
                this.bestAnswer = model.best;

                comments.remove(1);
                comments.add(1,buildAnswerComment());
                commentAdapter.notifyDataSetChanged();
                // 提问 & 用户追问 刷新评论框 (技师、提问者、邀请者 有评论框)
                if ((!model.isEmpty() && model.isMine(session.getUserId()))
                        ||model.isInviteMe() ) {
                    if (!model.isClosed()) mLlComment.setVisibility(View.VISIBLE);
                    else mLlComment.setVisibility(View.GONE);
                }else {
                    mLlComment.setVisibility(View.GONE);
                }
                commentPresenter.setProblemId(bestAnswer.repid);
            }
        }
    }

    /**
     * Response to submitAnswer. Storing the new repid makes later sends replies and later polls
     * comment loads. Head row 1 is filled with the media ids or with the text that submitAnswer
     * saved.
     */
    @Override
    public void showAnswer(ProblemAnswerModel answer) {
        postRefreshEvent();
        bestAnswer.repid = answer.repid;
        if (uploadedResIds.length() > 0){
            comments.get(1).resids = uploadedResIds;
        }else {
            comments.get(1).content = bestAnswer.answer;
        }
        // With no other rows, head row 1 is now last, so the next poll sends this time as its
        // cursor rather than 0 and counts as a page.
        comments.get(1).createtime = System.currentTimeMillis();
        commentAdapter.notifyDataSetChanged();

        mEtComments.setText("");
        uploadedResIds = "";
    }

    /**
     * Called after closing succeeds. It marks the question solved locally, reapplies the solved
     * layout through unregisterCloseDialogReceiver and reloads comments from the start.
     */
    @Override
    public void onStatusUpdated(Object o) {
        postRefreshEvent();
        askProblem.valid = 1;
        unregisterCloseDialogReceiver();
        onRefresh();
    }

    /**
     * Uploads one file and appends its resid to uploadedResIds. A flag of 0 marks one image of a
     * picker batch, counted toward onImagesUploaded on success or failure. Any other flag is a
     * single camera result that sends right away on success and only dismisses the dialog on
     * failure.
     */
    public void uploadImage(String path,String fileType,final int flag) {
        File file = new File(path);
        session.uploadVideoOrImage(0.00,0.00,file,"trip",
                fileType,1,new ResultCallback<String>(){
                    @Override
                    public void onSuccess(String resid) {
                        if (uploadedResIds.length() == 0){
                            uploadedResIds = resid;
                        }else {
                            uploadedResIds = String.format("%s%s%s",uploadedResIds,",",resid);
                        }
                        if (flag==0) {
                            uploadedCount++;
                            onImagesUploaded();
                        }else {
                            sendComment();
                            loadingDialog.dismiss();
                        }
                    }
                    @Override
                    public void onFailure(Throwable throwable) {
                        if (flag==0) {
                            uploadedCount++;
                            onImagesUploaded();
                        }else loadingDialog.dismiss();
                        ErrorToaster.handleErrorWithFallback(instance, throwable, null);
                        DialogUtils.reportUploadError(EngineerReplyActivity.this, throwable, getLocalClassName(), "img_upload_failed", "汽车问题回答图片上传失败");
                    }
                }
        );
    }

    /**
     * A response with a list is dropped while submitting is set. Fewer than 10 items disables load
     * more. Cursor 0 rebuilds the list from the head rows; otherwise items are appended. Items by
     * the answering user take the tman name and avatar when tmanid is set. A null response leaves
     * only the head rows. The footer is rebuilt in every case that reaches the end.
     */
    @Override
    public void showComments(ZoneResListResp resp) {
        if (resp != null && resp.commentlist != null){
            if (submitting) return;
            if(pageCount>0 && resp.commentlist.size() > 0) {
                postRefreshEvent();
            }
            if (resp.commentlist.size() < 10) {
                superRecyclerView.setLoadMoreEnabled(false);
            }
            if (lastCommentTime == 0) {
                comments.clear();
                addHeaderComments();
            }
            for (Comments comment : resp.commentlist){
                if (!TextUtils.isEmpty(bestAnswer.tuserid)
                        && bestAnswer.tuserid.equals(comment.userid)) {
                    if (!TextUtils.isEmpty(bestAnswer.tmanid)){
                        comment.useravatar = bestAnswer.tmanavatar;
                        comment.username = bestAnswer.tmanname;
                    }
                }
            }
            comments.addAll(resp.commentlist);
        }else {
            comments.clear();
            addHeaderComments();
        }
        refreshCommentList();
        updateFooter();
    }

    /**
     * Acts only when data is non-null. Picker results with result code -1 replace selectedImages
     * and upload each path with flag 0 as one batch. Camera results upload one file with flag 1,
     * as mp4 when resType is "video" and as jpg otherwise.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null){
            if (requestCode ==imageRequestCode){
                if(resultCode==-1){
                    // The counter is reset before the new batch, so onImagesUploaded compares it
                    // against this batch's size only.
                    uploadedCount = 0;
                    selectedImages.clear();
                    selectedImages = data.getStringArrayListExtra("select_result");

                    loadingDialog.show();
                    loadingDialog.setMessage("图片上传中...");
                    for (String path : selectedImages) {
                        uploadImage(path,"jpg",0);
                    }
                }
            } else if (requestCode == videoRequestCode) {
                uploadedCount = 0;
                String url = data.getStringExtra("path");
                String restype = data.getStringExtra("resType");

                loadingDialog.show();
                if (restype != null && restype.equals("video")) {
                    loadingDialog.setMessage("视频上传中...");
                    uploadImage(url,"mp4",1);
                } else {
                    loadingDialog.setMessage("图片上传中...");
                    uploadImage(url,"jpg",1);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            // Closes the question by sending valid = 1 for this askid; onStatusUpdated handles the
            // reply.
            case R.id.fl_right:
                ProblemMainModel ask = new ProblemMainModel();
                ask.askid = askProblem.askid;
                ask.valid = 1;
                closePresenter.updateEngineerStatus(ask);
                break;
            case R.id.ll_server:
                openServiceDetail();
                break;
            case R.id.ll_appointment:
                if (service == null) {
                    showToast("该商家暂未支持一键预约服务！");
                }else {
                    openAppointment();
                }
                break;

            case R.id.fl_image:
                DialogUtils.showDialog(photoDialog);
                break;
            case R.id.fl_send_comments:
                sendComment();
                break;
            case R.id.rl_engineer:
                // Opens a new question addressed to this answerer. It uses the user fields when
                // tmanid is empty or "0" and the tman fields otherwise. clubId falls back to the
                // question's club when the extra is empty or "0".
                Intent intent = new Intent(this, CreateProblemActivity.class);
                Bundle bundle = new Bundle();
                EngineerModel engineerModel = new EngineerModel();

                if (TextUtils.isEmpty(bestAnswer.tmanid) || bestAnswer.tmanid.equals("0")) {
                    engineerModel.avatar = bestAnswer.tuseravatar;
                    engineerModel.name = bestAnswer.tusername;
                    engineerModel.userid = bestAnswer.tuserid;
                }else {
                    engineerModel.manavatar = bestAnswer.tmanavatar;
                    engineerModel.manname = bestAnswer.tmanname;
                    engineerModel.manid = bestAnswer.tmanid;
                }

                bundle.putSerializable("engineer",engineerModel);
                intent.putExtras(bundle);
                if (!TextUtils.isEmpty(clubId)&&!clubId.equals("0")){
                    intent.putExtra("clubId",clubId);
                }else {
                    intent.putExtra("clubId",askProblem.clubid);
                }

                startActivity(intent);
                break;
            case R.id.iv_like:
                // Toggles the like. With no stored state or "notvote", upvoteflag is the current
                // time; otherwise it is "-1".
                String status = lifecycleHelper.getVoteState((session.getUserId()+bestAnswer.repid), "");
                CTResItem resItem = new CTResItem();
                resItem.userid = session.getUserId();
                resItem.favtoid = bestAnswer.repid;
                resItem.favtotype = "answer";
                resItem.clubid = clubId;
                if (status.equals("") || status.equals("notvote")) {
                    resItem.upvoteflag = ""+System.currentTimeMillis();
                } else {
                    resItem.upvoteflag = "-1";
                }

                likePresenter.upvote(resItem);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 4-second poll; only open questions ever created the timer.
        if (pollTimer != null) pollTimer.cancel();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touch-down on the list hides the keyboard, and a move clears input focus, which swaps
        // the send button back to the image button. Returning false lets the list still handle
        // scrolling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                break;
            case MotionEvent.ACTION_MOVE:
                mEtComments.clearFocus();
                break;
        }
        return false;
    }
}
