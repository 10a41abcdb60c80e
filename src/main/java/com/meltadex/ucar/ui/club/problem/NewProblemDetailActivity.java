/*
 * Shows one question with a header above a paged list of other answers; the header holds the
 * asker, flags, photos, the assigned technician's reply and its like count. initData reads askId
 * and clubId, registers on EventBus and starts two loads: AskDetailPresenter fills the header
 * through showAskDetail, and ProblemAnswerPresenter fills the list through showAnswers, page by
 * page. Likes go out through VotePresenter and return in onVoteChanged. Inviting or claiming a
 * technician goes through EngineerStatusPresenter, whose onStatusUpdated reloads both parts.
 * ProblemEvent posts either patch single answers or reload everything, and that includes the post
 * this screen sends after a vote.
 */
package com.meltadex.ucar.ui.club.problem;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.meltadex.ucar.presenter.VotePresenter;
import com.meltadex.ucar.presenter.VoteView;
import com.meltadex.ucar.problem.AskDetailPresenter;
import com.meltadex.ucar.problem.AskDetailView;
import com.meltadex.ucar.problem.EngineerStatusPresenter;
import com.meltadex.ucar.problem.EngineerStatusView;
import com.meltadex.ucar.problem.ProblemAnswerPresenter;
import com.meltadex.ucar.problem.ProblemAnswerView;
import com.meltadex.ucar.http.protocal.ProblemAnswerResp;
import com.meltadex.ucar.http.protocal.ZoneResListResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.model.club.ProblemUserRole;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.CreateTravelsAdapter;
import com.meltadex.ucar.ui.adapter.ProblemPhotoAdapter;
import com.meltadex.ucar.ui.adapter.ProblemAnswerAdapter;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.StatusBarUtil;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.DialogClickListener;
import com.meltadex.ucar.widget.dialog.ConfirmDialog;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewProblemDetailActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, VoteView, ProblemAnswerView, AskDetailView, EngineerStatusView, SuperRecyclerView.LoadingListener {
    private String askId;
    private String clubId;
    /**
     * Zero-based answer page last requested. onLoadMore raises it before asking, onRefresh resets
     * it to 0, and a null response steps it back.
     */
    private int page = 0;
    /**
     * This same list instance is handed to the answer adapter, so it is only cleared and refilled
     * in place, then followed by notifyDataChanged.
     */
    private List<ProblemAnswerModel> answers;
    /**
     * Photos of the question itself. loadPhotoGrid rebuilds this list and onItemClick reads it, so
     * the grid and the full-screen viewer share one order.
     */
    private List<ProblemPhotoModel> photos = new ArrayList<ProblemPhotoModel>();
    private LayoutInflater inflater;
    private View headerView;
    private View footerView;
    private ImageView avatarView;
    private ImageView replyAvatarView;
    private TextView userNameView;
    private TextView timeView;
    private TextView subTitleView;
    private TextView seriesView;
    private TextView replyNameView;
    private TextView replyView;
    private TextView likeCountView;
    private TextView replyStatusView;
    private TextView devView;
    private TextView answerCountView;
    private MyGridView resGrid;
    private LinearLayout flagLayout;
    private ConfirmDialog confirmDialog;
    private ProblemAnswerModel myAnswer;
    private LinearLayout replyLayout;
    private LinearLayout likeLayout;
    private LinearLayout engineerReplyLayout;

    private ProblemAnswerAdapter answerAdapter;
    private AskDetailPresenter askDetailPresenter;
    private ProblemMainModel askModel;
    /**
     * Set from problem.best in showAskDetail. The like button, onVoteChanged and
     * handleEngineerReply read it.
     */
    private ProblemMainModel bestModel;
    private ProblemUserRole userRole;
    private ProblemAnswerPresenter answerPresenter;
    private VotePresenter votePresenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.super_recycle_view)
    SuperRecyclerView superRecyclerView;
    @BindView(R.id.btn_my_answer)
    Button mBtnAnswer;
    private ImageView likeIcon;
    private EngineerStatusPresenter engineerStatusPresenter;
    private EssenceProblemModel essenceProblem;
    /**
     * Request codes for startActivityForResult; onActivityResult acts only on appointRequestCode.
     */
    private final int replyRequestCode = 100;
    private final int appointRequestCode = 400;
    /**
     * Set when the user confirms claiming the question, so the next showAskDetail opens the
     * engineer reply screen. openEngineerReply and a technician pick both clear it.
     */
    private boolean appointPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_problem_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();

        // askId goes to both presenters and into the claim request; clubId goes into the outgoing
        // intents and vote items.
        askId = getIntent().getStringExtra("askId");
        clubId = getIntent().getStringExtra("clubId");
        // An absent or empty clubId becomes "0", so the intents and vote items built later carry a
        // value.
        if (TextUtils.isEmpty(clubId))
            clubId = "0";
        // Paired with unregister in onDestroy; onEvent receives ProblemEvent posts in between.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        mTvTitle.setText("问题详情");
        answers = new ArrayList<ProblemAnswerModel>();
        inflater = LayoutInflater.from(this);
        mFlBack.setOnClickListener(this);
        mBtnAnswer.setOnClickListener(this);

        //RecyclerView列表初始化
        superRecyclerView.setRefreshEnabled(false);
        // Load-more starts enabled. updateAnswerList turns it off once a page returns fewer than
        // 10 answers, and q() turns it back on when reloading from page 0.
        superRecyclerView.setLoadMoreEnabled(true);
        superRecyclerView.setLoadingMoreProgressStyle(3);
        superRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        superRecyclerView.setLoadingListener(this);

        //HeaderView
        headerView = getLayoutInflater().inflate(R.layout.head_problem_detail, (ViewGroup) superRecyclerView.getParent(), false);

        //FooterView
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_view_club, (ViewGroup) superRecyclerView.getParent(), false);
        footerView.setBackgroundColor(getResources().getColor(R.color.white));
        avatarView = headerView.findViewById(R.id.iv_avatar);
        replyAvatarView = headerView.findViewById(R.id.iv_reply_avatar);
        likeIcon = headerView.findViewById(R.id.iv_like);
        userNameView = headerView.findViewById(R.id.tv_user_name);
        timeView = headerView.findViewById(R.id.tv_time);
        subTitleView = headerView.findViewById(R.id.tv_problem_sub_title);
        seriesView = headerView.findViewById(R.id.tv_series);
        replyNameView = headerView.findViewById(R.id.tv_reply_name);
        replyView = headerView.findViewById(R.id.tv_reply);
        likeCountView = headerView.findViewById(R.id.tv_like_cnt);
        replyStatusView = headerView.findViewById(R.id.tv_reply_status);
        // devView sits in the footer, not the header; updateEmptyState writes the empty-list
        // message into it.
        devView = footerView.findViewById(R.id.tv_dev);
        answerCountView = headerView.findViewById(R.id.tv_answer_cnt);
        resGrid = headerView.findViewById(R.id.gv_res);
        flagLayout = headerView.findViewById(R.id.ll_flag);
        replyLayout = headerView.findViewById(R.id.ll_reply);
        likeLayout = headerView.findViewById(R.id.ll_like);
        engineerReplyLayout = headerView.findViewById(R.id.ll_engineer_reply);

        engineerReplyLayout.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        resGrid.setOnItemClickListener(this);

        //加载问题详情
        askDetailPresenter = new AskDetailPresenter(this, this, askId);
        // The header load and the first answer page (page 0) are requested here, and each fills
        // its own part through its own callback.
        askDetailPresenter.loadAskDetail();

        votePresenter = new VotePresenter(this, this);
        engineerStatusPresenter = new EngineerStatusPresenter(this, this);

        //加载该问题底下的回复
        answerPresenter = new ProblemAnswerPresenter(this, askId, this);
        answerPresenter.loadProblemDetailAnswers(page);
    }

    @Override
    public void showAskDetail(EssenceProblemModel problem) {
        // A null problem leaves the header untouched and skips the appointPending check below.
        if (problem != null) {
            essenceProblem = problem;
            // userRole is only stored here and forwarded in openEngineerReply.
            userRole = problem.role;
            if (problem.ask != null) {
                askModel = problem.ask;
                userNameView.setText(askModel.username);
                timeView.setText(DateUtils.formatTime(askModel.createtime, DateUtils.DATE_MINUTE_PATTERN));
                subTitleView.setText(askModel.subtitle);
                seriesView.setText(askModel.series);
                Glide.with(this).load(DialogUtils.getThumbUrl(askModel.useravatar, 90)).fitCenter().transform(new BitmapTransformation[]{new CircleTransform(this)})
                        .placeholder(R.drawable.default_avatar_1)
                        .into(avatarView);
                if (askModel.askflag != null) {
                    // askflag holds tags separated by '|', which is escaped because split takes a
                    // regex. For example, "a|b" gives two flag chips.
                    String[] flags = askModel.askflag.split("\\|");
                    showFlags(flags);
                }
                // resids is a comma-separated list of photo ids; when it is empty the grid is
                // hidden.
                if (!TextUtils.isEmpty(askModel.resids)) {
                    //显示图片网格
                    resGrid.setVisibility(View.VISIBLE);
                    loadPhotoGrid();
                } else {
                    //隐藏图片网格
                    resGrid.setVisibility(View.GONE);
                }
            }

            if (problem.best != null) {
                bestModel = problem.best;
                // The technician block appears only once a technician or a user is assigned.
                // Otherwise it is hidden and just the status text changes.
                if (isAssigned(bestModel.tmanid, bestModel.tuserid)) {
                    replyLayout.setVisibility(View.VISIBLE);
                    // A technician id (tmanid) other than empty or "0" wins over the user id for
                    // name and avatar.
                    if (!TextUtils.isEmpty(bestModel.tmanid) && !bestModel.tmanid.equals("0")) {
                        replyNameView.setText(bestModel.tmanname);
                        Glide.with(this).load(DialogUtils.getThumbUrl(bestModel.tmanavatar, 90)).fitCenter().transform(new BitmapTransformation[]{new CircleTransform(this)})
                                .placeholder(R.drawable.default_avatar_1)
                                .into(replyAvatarView);
                    } else {
                        replyNameView.setText(bestModel.tusername);
                        Glide.with(this).load(DialogUtils.getThumbUrl(bestModel.tuseravatar, 90)).fitCenter().transform(new BitmapTransformation[]{new CircleTransform(this)})
                                .placeholder(R.drawable.default_avatar_1)
                                .into(replyAvatarView);
                    }
                    // A non-empty repid marks an actual reply. Only then is the like area shown,
                    // with its state read from the local vote store under the key userId + repid.
                    if (!TextUtils.isEmpty(bestModel.repid)) {
                        likeLayout.setVisibility(View.VISIBLE);
                        likeCountView.setText(bestModel.likecnt + "");
                        String voteState = lifecycleHelper.getVoteState(session.getUserId() + bestModel.repid, "");
                        if (voteState.equals("vote")) {
                            likeIcon.setImageResource(R.mipmap.btn_liked);
                        } else {
                            likeIcon.setImageResource(R.mipmap.btn_unlike);
                        }
                        // Reply text wins. A reply with only photos shows a picture placeholder,
                        // and one with neither shows the waiting message.
                        if (!TextUtils.isEmpty(bestModel.answer)) {
                            replyView.setText(bestModel.answer);
                        } else {
                            if (!TextUtils.isEmpty(bestModel.resids)) {
                                replyView.setText("[图片]");
                            } else {
                                replyView.setText("技师正在忙，请耐心等待");
                            }
                        }
                    } else {
                        //没有回复内容
                        likeLayout.setVisibility(View.GONE);
                        replyView.setText("技师正在忙，请耐心等待");
                    }
                    // Status badge: a pending reply of mine, or an invitation to me with no
                    // content yet, asks to answer in blue. Otherwise a positive convCnt shows the
                    // reply count in blue, and zero shows a grey waiting badge.
                    if (problem.isMyPenddingRep() || (problem.isInviteMe() && problem.isEmpty())) {
                        replyStatusView.setBackground(getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                        replyStatusView.setTextColor(getResources().getColor(R.color.order_blue));
                        replyStatusView.setText("点击回答");
                    } else {
                        int convCnt = problem.convCnt();
                        if (convCnt > 0) {
                            replyStatusView.setBackground(getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                            replyStatusView.setTextColor(getResources().getColor(R.color.order_blue));
                            replyStatusView.setText(String.format("%d条技师回复", convCnt));
                        } else {
                            replyStatusView.setBackground(getResources().getDrawable(R.drawable.gray_stork_radius_shape));
                            replyStatusView.setTextColor(getResources().getColor(R.color.text_content_color));
                            replyStatusView.setText("等待回复中...");
                        }
                    }
                    // The bottom answer button is hidden when the viewer is invited or has a
                    // pending reply, and shown otherwise.
                    if (problem.isInviteMe() || problem.isMyPenddingRep()) {
                        mBtnAnswer.setVisibility(View.GONE);
                    } else {
                        mBtnAnswer.setVisibility(View.VISIBLE);
                    }
                } else {
                    replyLayout.setVisibility(View.GONE);
                    // Only the status text is set here; mBtnAnswer keeps whatever visibility it
                    // had.
                    replyStatusView.setText("邀请技师回答");
                }
            }
            // Completes the claim flow: showAcceptDialog sets appointPending, the status update
            // reloads the detail, and this reload opens the reply screen.
            if (appointPending)
                openEngineerReply();
        }
    }

    @Override
    public void onStatusUpdated(Object data) {
        //刷新问题详情并且刷新回复列表
        askDetailPresenter.loadAskDetail();
        onRefresh();
    }

    @Override
    public void onVoteListLoaded(ZoneResListResp data) {

    }

    @Override
    public void onVoteChanged(int voteValue) {
        // -1 undoes a like without letting the count drop below zero, and 1 adds one. Any other
        // value changes neither the count nor the stored state, but the method still redraws the
        // count and posts the event.
        if (voteValue == -1) {
            if (bestModel.likecnt > 0)
                bestModel.likecnt = bestModel.likecnt - 1;
            lifecycleHelper.putVoteState(session.getUserId() + bestModel.repid, "notvote");
            likeIcon.setImageResource(R.mipmap.btn_unlike);
        } else if (voteValue == 1) {
            bestModel.likecnt = bestModel.likecnt + 1;
            lifecycleHelper.putVoteState(session.getUserId() + bestModel.repid, "vote");
            likeIcon.setImageResource(R.mipmap.btn_liked);
        }
        likeCountView.setText(bestModel.likecnt + "");
        //更新问题列表
        ProblemEvent event = new ProblemEvent();
        event.type = ProblemEvent.EventType.REFRESH;
        // This activity is itself registered, so the REFRESH it posts also reaches its own onEvent
        // and reloads the header and answer list.
        EventBus.getDefault().post(event);
    }

    @Override
    public void showAnswers(ProblemAnswerResp data) {
        // A response with answers is merged, and a null response counts as a failed page. A
        // response whose answers list is null changes nothing.
        if (data != null && data.answers != null) {
            //如果list中包含有最佳回复，要单独删除出来，加到首位
            if (data.best != null) {
                // The matching entry is replaced by data.best at index 0, flagged isbest. The loop
                // breaks right after the remove and insert, so the for-each never advances over
                // the changed list. Example: [r1, r2, r3] with best r2 becomes [best, r1, r3].
                for (ProblemAnswerModel model : data.answers) {
                    if (model.repid.equals(data.best.repid)) {
                        data.answers.remove(model);
                        data.best.isbest = true;
                        data.answers.add(0, data.best);
                        break;
                    }
                }
            }
            updateAnswerList(data.answers);
            // The count covers every page loaded so far, not just this response.
            answerCountView.setText("其他车友回复（" + answers.size() + "条）");
        } else if (data == null) {
            // A failed page is asked for again on the next load-more.
            if (page > 0) {
                page--;
            }
            superRecyclerView.completeLoadMore();
        }
    }

    private void updateAnswerList(List<ProblemAnswerModel> answerList) {
        // A page shorter than ten is taken as the last one. For example, with 7 answers load-more
        // stays off until onRefresh turns it back on.
        if (answerList.size() < 10) {
            superRecyclerView.setLoadMoreEnabled(false);
        }
        // Page 0 replaces the list; later pages append to it.
        if (page == 0)
            answers.clear();
        answers.addAll(answerList);
        // The adapter is built once, on the first result, and the header is attached then; later
        // results only notify.
        if (answerAdapter == null) {
            //Adapter初始化
            answerAdapter = new ProblemAnswerAdapter(this, screenWidth, lifecycleHelper, answers, new CreateTravelsAdapter.PhotoClickListener() {
                @Override
                public void onPhotoClick(View v, int index, int position) {
                    // A non-negative position opens that photo of the answer at index, with the
                    // viewer list built from the answer's comma-separated resids. A negative
                    // position is handled as a view click, where only the answer row opens the
                    // detail screen.
                    if (position >= 0) {
                        List<CTResItem> resList = new ArrayList<>();
                        ProblemAnswerModel answer = answers.get(index);
                        String resids = answer.resids;
                        if (!TextUtils.isEmpty(resids)) {
                            String[] reses = resids.split(",");
                            for (String resid : reses) {
                                CTResItem res = new CTResItem();
                                res.resid = resid;
                                resList.add(res);
                            }
                        } else {
                            // An answer without photos opens nothing.
                            return;
                        }
                        showBigImage(resList, position);
                    } else {
                        switch (v.getId()) {
                            case R.id.ll_answer_item:
                                openAnswerDetail(answers.get(index));
                                break;
                        }
                    }
                }
            });
            answerAdapter.addHeader(headerView);
            superRecyclerView.setAdapter(answerAdapter);
            // Measuring with unspecified specs gives headerView a measured height before layout,
            // and updateEmptyState relies on that height.
            headerView.measure(0, 0);
        } else {
            answerAdapter.notifyDataChanged();
        }
        // Both completions run on every result, so any refresh or load-more spinner stops.
        superRecyclerView.completeRefresh();
        superRecyclerView.completeLoadMore();
        updateEmptyState(answers);
    }

    private void showFlags(String[] flags) {
        // Old chips are removed first so a reloaded detail does not duplicate them.
        flagLayout.removeAllViews();
        TextView flagView;
        for (String flag : flags) {
            flagView = (TextView) inflater.inflate(R.layout.flag_problem, flagLayout, false);
            flagView.setText(flag);
            flagLayout.addView(flagView);
        }
    }

    private void loadPhotoGrid() {
        photos.clear();
        String resids = askModel.resids;
        String[] resArr = resids.split(",");
        for (String res : resArr) {
            ProblemPhotoModel photoModel = new ProblemPhotoModel();
            photoModel.resid = res;
            photos.add(photoModel);
        }
        // Three columns share the screen width minus 60dp. At 1080px width and density 3, each
        // photo is (1080 - 180) / 3 = 300px.
        int resWidth = (screenWidth - DialogUtils.dpToPx(60, this)) / 3;
        ProblemPhotoAdapter photoAdapter = new ProblemPhotoAdapter(this, resWidth, photos);
        resGrid.setAdapter(photoAdapter);
    }

    private void openAnswerDetail(ProblemAnswerModel answer) {
        Intent intent = new Intent(this, AnswerDetailActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("model", answer);
        intent.putExtras(args);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void updateEmptyState(List<ProblemAnswerModel> answerList) {
        // The footer is removed every time and added back only while the list is empty.
        answerAdapter.removeFooter();
        if (answerList.size() == 0) {
            int footerMinHeight = DialogUtils.dpToPx(240, this);
            int footViewHeight = 0;
            // The test subtracts 90dp for the bars, while the chosen height subtracts the real
            // toolbar and status bar heights. Space not above 240dp falls back to 240dp. Example
            // at density 3: screen 1920 and header 800 give 1920 - 800 - 270 = 850 > 720, so the
            // height is 1920 - 800 - toolbar - status bar.
            if (screenHeight - headerView.getMeasuredHeight() - DialogUtils.dpToPx(90, this) > footerMinHeight) {
                //屏幕高度 - 头部的高度 - 标题栏高度 - 状态栏高度
                footViewHeight = screenHeight - headerView.getMeasuredHeight() - mToolbar.getHeight() - StatusBarUtil.getStatusBarHeight((Context) this);
            } else {
                footViewHeight = footerMinHeight;
            }
            answerAdapter.showFooter(footerView, footViewHeight);
            devView.setText("还没有回复哦");
        }
        answerAdapter.notifyDataChanged();
    }

    /**
     * An id counts as set when it is non-empty and not "0". Example: manid "0" and userid "35"
     * give true, while "" and "0" give false.
     */
    private boolean isAssigned(String manid, String userid) {
        if (!TextUtils.isEmpty(manid) && !manid.equals("0")) {
            return true;
        } else {
            return !TextUtils.isEmpty(userid) && !userid.equals("0");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a data Intent are ignored.
        if (data != null) {
            switch (requestCode) {
                case replyRequestCode:
                    break;
                case appointRequestCode://CheckEngineerListActivity返回
                    //提交选定的技师
                    ProblemMainModel askModel = new ProblemMainModel();
                    ProblemMainModel serMain = (ProblemMainModel) data.getSerializableExtra("body");
                    if (serMain != null) {
                        askModel.askid = serMain.askid;
                        if (!TextUtils.isEmpty(serMain.tmanid))
                            askModel.tmanid = serMain.tmanid;
                        else if (!TextUtils.isEmpty(serMain.tuserid))
                            askModel.tuserid = serMain.tuserid;
                    }
                    // A chosen technician clears any pending claim, so the reload after the update
                    // does not open the reply screen.
                    appointPending = false;
                    engineerStatusPresenter.updateEngineerStatus(askModel);
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.ll_engineer_reply://技师回复区域
                handleEngineerReply();
                break;
            case R.id.ll_like:
                // The stored state decides the direction. An empty or "notvote" state sends a like
                // with the current time in milliseconds as upvoteflag; anything else sends "-1" to
                // undo. The result returns through onVoteChanged.
                String voteState = lifecycleHelper.getVoteState(session.getUserId() + bestModel.repid, "");
                CTResItem voteItem = new CTResItem();
                voteItem.userid = session.getUserId();
                voteItem.favtoid = bestModel.repid;
                voteItem.favtotype = "answer";
                voteItem.clubid = clubId;
                if (voteState.equals("") || voteState.equals("notvote")) {
                    voteItem.upvoteflag = System.currentTimeMillis() + "";
                } else {
                    voteItem.upvoteflag = "-1";
                }
                votePresenter.upvote(voteItem);
                break;
            case R.id.btn_my_answer:
                openMyAnswer();
                break;
            default:
                break;
        }
    }

    private void openMyAnswer() {
        Intent intent = new Intent(this, ReplyProblemActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("model", askModel);
        args.putSerializable("answer", myAnswer);
        intent.putExtras(args);
        // The result comes back under replyRequestCode, which onActivityResult leaves without
        // action.
        startActivityForResult(intent, replyRequestCode);
    }

    private void handleEngineerReply() {
        // Nothing happens until the detail has loaded.
        if (essenceProblem == null)
            return;
        if (isAssigned(bestModel.tmanid, bestModel.tuserid)) {//之前已经分配给某个技师了
            //邀请的是我的店而不是我本人，且我的回复待处理时，需要先领取问题
            if (essenceProblem.isInviteMe() || !essenceProblem.isInvitMyShop() || !essenceProblem.isMyPenddingRep()) {
                openEngineerReply();
            } else {
                //领取问题
                showAcceptDialog();
            }
        } else {
            // With no assignment yet, only the asker may pick a technician; the pick returns under
            // appointRequestCode.
            if (!essenceProblem.isMine(session.getUserId())) {
                //只有题主才能邀请
                showToast("只有题主才能邀请");
            } else {
                //选择技师
                Intent intent = new Intent(this, CheckEngineerListActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("body", askModel);
                intent.putExtras(args);
                intent.putExtra("clubId", clubId);
                startActivityForResult(intent, appointRequestCode);
            }
        }
    }

    private void openEngineerReply() {
        // Clearing the flag here stops a later detail reload from reopening this screen.
        appointPending = false;
        Intent intent = new Intent(this, EngineerReplyActivity.class);
        Bundle args = new Bundle();
        // The screen gets a new EssenceProblemModel built from the current header fields, not
        // essenceProblem itself.
        EssenceProblemModel problem = new EssenceProblemModel();
        problem.ask = askModel;
        problem.best = bestModel;
        problem.role = userRole;
        args.putSerializable("model", problem);
        intent.putExtras(args);
        intent.putExtra("clubId", clubId);
        startActivity(intent);
    }

    private void showAcceptDialog() {
        confirmDialog = new ConfirmDialog(this, R.style.MyDialogStyle, "领取问题", "领取问题后，此问题只能由您回答！", "取消", "确定", new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes on any button. Only the confirm button sets appointPending and
                // sends the claim, with the current user as tuserid.
                confirmDialog.dismiss();
                switch (view.getId()) {
                    case R.id.tv_sure:
                        ProblemMainModel model = new ProblemMainModel();
                        model.tuserid = session.getUserId();
                        model.askid = askId;
                        appointPending = true;
                        engineerStatusPresenter.updateEngineerStatus(model);
                        break;
                }
            }
        });
        DialogUtils.showDialog(confirmDialog);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ProblemEvent event) {
        // SUPPORT and COMMENT patch the first answer whose repid matches and redraw the list; an
        // unknown repid changes nothing. REFRESH reloads the header and restarts the list.
        if (event.type != ProblemEvent.EventType.REFRESH) {
            for (ProblemAnswerModel answerModel : answers) {
                if (answerModel.repid.equals(event.repid)) {
                    if (event.type == ProblemEvent.EventType.SUPPORT) {
                        // SUPPORT carries the new total, while COMMENT only adds one.
                        answerModel.likecnt = event.likeCount;
                    } else if (event.type == ProblemEvent.EventType.COMMENT) {
                        answerModel.commcnt = answerModel.commcnt + 1;
                    }
                    answerAdapter.notifyDataChanged();
                    break;
                }
            }
        } else {
            //更新问题详情
            askDetailPresenter.loadAskDetail();
            //更新列表
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<CTResItem> resList = new ArrayList<>();
        // The viewer gets every question photo in grid order, opened at the tapped position.
        for (int index = 0; index < photos.size(); index++) {
            CTResItem item = new CTResItem();
            item.resid = photos.get(index).resid;
            resList.add(item);
        }
        showBigImage(resList, position);
    }

    @Override
    public void showAnswer(ProblemAnswerModel answer) {

    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 makes updateAnswerList replace rather than append, and load-more is
        // enabled again for the new run.
        page = 0;
        superRecyclerView.setLoadMoreEnabled(true);
        answerPresenter.loadProblemDetailAnswers(page);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and showAnswers steps it back if the response is
        // null.
        page = page + 1;
        answerPresenter.loadProblemDetailAnswers(page);
    }
}
