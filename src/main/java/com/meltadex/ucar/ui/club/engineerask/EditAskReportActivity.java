/*
 * Lets the user fill in and submit a question-and-answer report for one club and one asking user,
 * or declare that no report is needed. On start it reads the club, user and car ids from the
 * intent, attaches listeners and asks ReportPresenter for any saved report, which showReportDetail
 * uses to fill the car line, question, answer, image grids and tags. Conversation picks return
 * through onActivityResult, with request code 100 for the question section and 200 for the answer
 * section; each appends text and replaces that section's image ids. Each section's image ids live
 * as a comma-joined string that is kept in step with delete taps on its grid. Tapping tv_need
 * validates the form and sends an ask/answer pair through CommitReportPresenter, while tv_not,
 * after confirmation, marks the report not needed; each successful result closes the screen.
 */
package com.meltadex.ucar.ui.club.engineerask;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltadex.ucar.R;
import com.meltadex.ucar.event.RefreshEvent;
import com.meltadex.ucar.ask.contract.CommitReportPresenter;
import com.meltadex.ucar.ask.contract.CommitReportView;
import com.meltadex.ucar.ask.contract.ReportPresenter;
import com.meltadex.ucar.ask.contract.ReportView;
import com.meltadex.ucar.http.protocal.AskReportDetailResp;
import com.meltadex.ucar.model.CTResItem;
import com.meltadex.ucar.model.club.EssenceProblemModel;
import com.meltadex.ucar.model.club.GiftBean;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.ui.adapter.AskReportImageAdapter;
import com.meltadex.ucar.ui.chat.ChooseConversationActivity;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.dialog.ChooseDialog;
import com.meltadex.ucar.widget.flowlayout.FlowLayout;
import com.meltadex.ucar.widget.flowlayout.TagAdapter;
import com.meltadex.ucar.widget.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：生成问答报告
 */

public class EditAskReportActivity extends BaseActivity implements View.OnClickListener,ReportView,CommitReportView,TagFlowLayout.OnTagClickListener {
    @BindView(R.id.fl_back)
    FrameLayout mFlBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.et_km)
    EditText mEtKm;
    @BindView(R.id.et_user_quest)
    EditText mEtQuest;
    @BindView(R.id.gv_image_ask)
    MyGridView mGvAsk;
    @BindView(R.id.tv_choose_conversation)
    TextView mTvChooseCon;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    @BindView(R.id.tv_choose_conversation_2)
    TextView mTvChooseCon2;
    @BindView(R.id.gv_image_answer)
    MyGridView mGvAnswer;
    @BindView(R.id.cb_need)
    CheckBox mCbNeed;
    @BindView(R.id.cb_not_need)
    CheckBox mCbNot;
    @BindView(R.id.tg_flow)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.tv_not)
    TextView mTvNot;
    @BindView(R.id.tv_need)
    TextView mTvNeed;

    /**
     * Club and asking-user ids from the launching intent; both go with every load, commit and
     * conversation pick.
     */
    private String clubId;
    private String fromUserId;
    private CommitReportPresenter submitPresenter;
    private ReportPresenter detailPresenter;
    /**
     * Starts from the intent and is replaced by the asking user's car id whenever the loaded
     * detail carries one; it is sent as the ask's car id on commit.
     */
    private String carId;

    /**
     * Non-null only when a saved ask was loaded; its askid is then copied into the committed ask.
     */
    private ProblemMainModel askModel;
    private ProblemAnswerModel answerModel;
    /**
     * Comma-joined image ids for the question section, for example "a,b". The string is rebuilt on
     * each delete, replaced by each conversation pick and sent as the ask's resids; answerResIds
     * plays the same role for the answer.
     */
    private String askResIds;
    private String answerResIds;

    private TagAdapter<GiftBean> tagAdapter;
    /**
     * Selectable tags, where checked is 1 when a tag is selected and 0 otherwise. The flow adapter
     * reads it, onTagClick toggles it and the commit joins the checked names.
     */
    private List<GiftBean> gifts = new ArrayList<>();
    /**
     * Created on first use and reused by later taps.
     */
    private ChooseDialog exitDialog;
    private AskReportImageAdapter askImageAdapter;
    private AskReportImageAdapter answerImageAdapter;


    /**
     * Builds the answer grid's adapter over resIds and handles taps on its items. A cover tap
     * shows every image full size, starting at the tapped one; a check tap deletes that image.
     */
    private void setupAnswerImages(final List<String> resIds) {
        answerImageAdapter = new AskReportImageAdapter(this, resIds, true, new ItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.iv_cover:
                        List<CTResItem> resItems = new ArrayList<>();
                        // Each id becomes a CTResItem so the viewer gets the whole list and opens
                        // at position.
                        for (int i = 0; i < resIds.size(); i++) {
                            CTResItem item = new CTResItem();
                            item.resid = resIds.get(i);
                            resItems.add(item);
                        }
                        showBigImage(resItems, position);
                        break;
                    case R.id.iv_check:
                        // Deleting rebuilds answerResIds from what remains: removing position 1
                        // from "a,b,c" gives "a,c", and removing the last id leaves "".
                        resIds.remove(position);
                        answerResIds = "";
                        for (String resId : resIds) {
                            // The length check avoids a leading comma before the first id.
                            answerResIds = answerResIds.length() == 0 ? resId : answerResIds + "," + resId;
                        }
                        answerImageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        mGvAnswer.setAdapter(answerImageAdapter);
    }

    /**
     * Same behaviour as setupAnswerImages, but for the question grid, keeping askResIds in step.
     */
    private void setupAskImages(final List<String> resIds) {

        askImageAdapter = new AskReportImageAdapter(this, resIds, true, new ItemClickListener2() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.iv_cover:
                        List<CTResItem> resItems = new ArrayList<>();
                        for (int i = 0; i < resIds.size(); i++) {
                            CTResItem item = new CTResItem();
                            item.resid = resIds.get(i);
                            resItems.add(item);
                        }
                        showBigImage(resItems, position);
                        break;
                    case R.id.iv_check:
                        resIds.remove(position);
                        askResIds = "";
                        for (String resId : resIds) {
                            askResIds = askResIds.length() == 0 ? resId : askResIds + "," + resId;
                        }
                        askImageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        mGvAsk.setAdapter(askImageAdapter);
    }


    /**
     * Opens the conversation picker for one section. tag is 100 for the question or 200 for the
     * answer, and it is used both as the request code and as the requestCode extra so
     * onActivityResult can route the reply.
     */
    private void openChooseConversation(int tag) {
        Intent intent = new Intent(this, ChooseConversationActivity.class);
        intent.putExtra("fromuserid", fromUserId);
        intent.putExtra("askid", "");
        intent.putExtra("clubid", clubId);
        // Sends the chosen section's current comma-joined image ids.
        intent.putExtra("resids", tag == 100 ? askResIds : answerResIds);
        intent.putExtra("title", "选择对话记录");
        intent.putExtra("showChoose", true);
        intent.putExtra("requestCode", tag);
        startActivityForResult(intent, tag);
    }

    /**
     * Called from initData after the intent extras are read, because the detail load needs clubId
     * and fromUserId. It sets the title, creates both presenters, starts the load and attaches the
     * click and tag listeners.
     */
    private void clearSemiTransparentStatusBar() {
        mTvTitle.setText("问答报告");
        submitPresenter = new CommitReportPresenter(this, this);
        detailPresenter = new ReportPresenter(this, this);
        detailPresenter.loadReportDetail(clubId, fromUserId, "");
        mFlBack.setOnClickListener(this);
        mTvChooseCon.setOnClickListener(this);
        mTvChooseCon2.setOnClickListener(this);
        mTvNot.setOnClickListener(this);
        mTvNeed.setOnClickListener(this);
        // The two checkboxes work as a pair, each unchecking the other. Because setChecked only
        // notifies when the state changes, the echo from the other box stops after one round.
        mCbNeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbNot.setChecked(!isChecked);
            }
        });

        mCbNot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCbNeed.setChecked(!isChecked);
            }
        });

        mFlowLayout.setOnTagClickListener(this);
    }

    private void readScreenSize() {
        // Builds the tag adapter over gifts; showReportDetail calls this once gifts is filled, so
        // tagAdapter stays null when the detail had no tags.
        tagAdapter = new TagAdapter<GiftBean>(gifts) {
            @Override
            public View getView(FlowLayout parent, int position, GiftBean o) {
                // Inflated with the flow layout as parent but not attached, so the tag gets that
                // layout's params while the flow layout adds the view itself.
                TextView tv = (TextView) LayoutInflater.from(EditAskReportActivity.this).inflate(
                        R.layout.goods_tag_view, mFlowLayout, false);
                tv.setText(gifts.get(position).name);
                return tv;
            }

            @Override
            public boolean isSelected(int position, GiftBean o) {
                // A tag is drawn selected exactly when its checked flag is 1.
                if (o.checked == 1) {
                    return true;
                }
                return false;
            }
        };

        mFlowLayout.setAdapter(tagAdapter);
    }


    /**
     * Asks for confirmation before marking the report not needed. Only the sure_exit button calls
     * setNotNeeded, whose result arrives in showNotNeededResult.
     */
    private void registerCloseDialogReceiver() {
        if (exitDialog == null) {
            exitDialog = new ChooseDialog(this, R.style.MyDialogStyle, new ChooseDialog.OnChooseListener() {
                @Override
                public void onChoose(View view) {
                    switch (view.getId()) {
                        case R.id.sure_exit:
                            submitPresenter.setNotNeeded(clubId, fromUserId);
                            break;
                    }
                }
            }, "确定不用生成报告吗", null);
        }

        DialogUtils.show(exitDialog);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarColor();
        // The ids must be set before clearSemiTransparentStatusBar, which starts the detail load
        // with them.
        clubId = getIntent().getStringExtra("clubid");
        fromUserId = getIntent().getStringExtra("fromuserid");
        carId = getIntent().getStringExtra("carid");
        clearSemiTransparentStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_ask_report;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies that carry data are handled, and resultCode is not checked. A reply to
        // request 100 feeds the question section and a reply to 200 feeds the answer section.
        if (data != null) {
            if (requestCode == 100) {
                String text = data.getStringExtra("text");
                String resIds = data.getStringExtra("resids");
                // Picked text is appended to what is already typed rather than replacing it.
                if (!TextUtils.isEmpty(text)) {
                    mEtQuest.setText(mEtQuest.getText().toString() + text);
                }
                // Picked image ids replace the section's previous ids and a fresh adapter is
                // built; an empty or missing value clears the ids and hides the grid.
                if (!TextUtils.isEmpty(resIds)) {
                    mGvAsk.setVisibility(View.VISIBLE);
                    askResIds = resIds;
                    String[] ids = resIds.split(",");
                    List<String> l = new ArrayList<>();
                    for (String id : ids) {
                        l.add(id);
                    }
                    setupAskImages(l);
                } else {
                    askResIds = "";
                    mGvAsk.setVisibility(View.GONE);
                }
            } else if (requestCode == 200) {
                String text = data.getStringExtra("text");
                String resIds = data.getStringExtra("resids");
                if (!TextUtils.isEmpty(text)) {
                    mEtAnswer.setText(mEtAnswer.getText().toString() + text);
                }
                if (!TextUtils.isEmpty(resIds)) {
                    answerResIds = resIds;
                    mGvAnswer.setVisibility(View.VISIBLE);
                    String[] ids = resIds.split(",");
                    List<String> l = new ArrayList<>();
                    for (String id : ids) {
                        l.add(id);
                    }
                    setupAnswerImages(l);
                } else {
                    answerResIds = "";
                    mGvAnswer.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showReportDetail(AskReportDetailResp resp) {
        if (resp != null) {

            if (resp.detail != null) {
                if (resp.detail.tags != null) {
                    // Every server tag starts unselected; readScreenSize then builds the adapter
                    // over the filled list.
                    for (String tag : resp.detail.tags) {
                        GiftBean tagModel = new GiftBean();
                        tagModel.name = tag;
                        tagModel.checked = 0;
                        gifts.add(tagModel);
                    }
                    readScreenSize();
                }

                if (resp.detail.ask != null) {
                    askModel = resp.detail.ask;
                    // Once a saved ask exists, the not-needed option is disabled and greyed out.
                    mTvNot.setClickable(false);
                    mTvNot.setBackground(getResources().getDrawable(R.color.gray7));
                    if (!TextUtils.isEmpty(askModel.subtitle)) {
                        // The subtitle holds the car name and the mEtKm text joined by a comma, as
                        // written on commit. For example, "Car,12000" gives the car name "Car" and
                        // mEtKm "12000"; with no comma, mEtKm is cleared.
                        String[] s = askModel.subtitle.split(",");
                        mTvCarName.setText(s[0]);
                        if (s.length > 1) {
                            mEtKm.setText(s[1]);
                        } else {
                            mEtKm.setText("");
                        }
                    } else {
                        // Without a subtitle, the car line is built from the asking user's series
                        // and car name.
                        if (resp.detail.askuser != null) {
                            carId = resp.detail.askuser.carid;
                            mTvCarName.setText(resp.detail.askuser.series + resp.detail.askuser.carname);
                        }
                    }
                    mEtQuest.setText(askModel.title);

                    if (!TextUtils.isEmpty(askModel.resids)) {
                        mGvAsk.setVisibility(View.VISIBLE);

                        askResIds = askModel.resids;

                        String[] ids = askModel.resids.split(",");
                        List<String> l = new ArrayList<>();
                        for (String id : ids) {
                            l.add(id);
                        }
                        setupAskImages(l);
                    } else {
                        mGvAsk.setVisibility(View.GONE);
                    }

                    // Status 1 checks the need box; any other value checks the not-need box.
                    if (askModel.status == 1) {
                        mCbNeed.setChecked(true);
                        mCbNot.setChecked(false);
                    } else {
                        mCbNeed.setChecked(false);
                        mCbNot.setChecked(true);
                    }

                    if (!TextUtils.isEmpty(askModel.tags)) {

                        // Each saved tag name marks the first gift with the same name, and names
                        // that match no gift are skipped. The adapter is refreshed because it
                        // already drew the tags unselected.
                        String[] tagids = askModel.tags.split(",");
                        for (String tagid : tagids) {
                            for (GiftBean model : gifts) {
                                if (tagid.equals(model.name)) {
                                    model.checked = 1;
                                    break;
                                }
                            }
                        }
                        if (tagAdapter != null) {
                            tagAdapter.notifyDataChanged();
                        }
                    }
                } else if (resp.detail.askuser != null) {
                    mTvCarName.setText(resp.detail.askuser.series + resp.detail.askuser.carname);
                }

                // Runs whether or not an ask was loaded, so the committed car id follows the
                // asking user when one is present.
                if (resp.detail.askuser != null) {
                    carId = resp.detail.askuser.carid;
                }

                if (resp.detail.answer != null) {
                    // The answer text replaces the field, and the answer's image ids are loaded
                    // the same way as the ask's.
                    answerModel = resp.detail.answer;
                    mEtAnswer.setText(answerModel.answer);
                    if (!TextUtils.isEmpty(answerModel.resids)) {
                        mGvAnswer.setVisibility(View.VISIBLE);

                        answerResIds = answerModel.resids;

                        String[] ids = answerModel.resids.split(",");
                        List<String> l = new ArrayList<>();
                        for (String id : ids) {
                            l.add(id);
                        }
                        setupAnswerImages(l);
                    } else {
                        mGvAnswer.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void showOwnerProblem(ProblemMainModel problem) {

    }

    @Override
    public void showCommitResult(Object resp) {
        // A null response is ignored; otherwise the report detail screen opens in edit mode and
        // this one closes.
        if (resp != null) {
            Intent intent = new Intent(this, AskReportDetailActivity.class);
            intent.putExtra("clubid", clubId);
            intent.putExtra("askid", "");
            intent.putExtra("fromuserid", fromUserId);
            intent.putExtra("canedit", true);
            startActivity(intent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back:
                finish();
                break;
            case R.id.tv_choose_conversation:
                openChooseConversation(100);
                break;
            case R.id.tv_choose_conversation_2:
                openChooseConversation(200);
                break;
            case R.id.tv_not:
                registerCloseDialogReceiver();
                break;
            case R.id.tv_need:
                // Collects the fields and joins the selected tag names with commas. It then
                // requires a question, an answer and at least one tag, in that order; the first
                // failing check shows a toast and nothing is sent.
                String km = mEtKm.getText().toString();
                String userQuest = mEtQuest.getText().toString();
                String answer = mEtAnswer.getText().toString();
                //获取选中的标签
                String tagContents = "";
                for (GiftBean model : gifts) {
                    if (model.checked == 1) {
                        tagContents = tagContents.length() == 0 ? model.name : tagContents + "," + model.name;
                    }
                }
                if (userQuest.length() == 0) {
                    showToast("请输入问题");
                    break;
                }
                if (answer.length() == 0) {
                    showToast("请填写解决方案");
                    break;
                }
                if (tagContents.length() == 0) {
                    showToast("请选择标签");
                    break;
                }

                // The commit bundles a type-1 ask and a type-1 answer; the ask reuses the loaded
                // askid when there is one.
                EssenceProblemModel essence = new EssenceProblemModel();
                ProblemMainModel ask = new ProblemMainModel();
                ask.carid = carId;
                ask.type = 1;
                ask.title = userQuest;
                // The car name and mEtKm text are joined with a comma, the form that
                // showReportDetail splits on load.
                ask.subtitle = mTvCarName.getText().toString() + "," + km;
                ask.clubid = clubId;
                // A checked need box gives status 1 and anything else gives 0, matching how status
                // is read on load.
                if (mCbNeed.isChecked()) {
                    ask.status = 1;
                } else {
                    ask.status = 0;
                }
                if (askModel != null) {
                    ask.askid = askModel.askid;
                }
                ask.resids = askResIds;
                ask.tags = tagContents;

                ProblemAnswerModel ans = new ProblemAnswerModel();
                ans.type = 1;
                ans.resids = answerResIds;
                ans.clubid = clubId;
                ans.answer = answer;
                essence.ask = ask;
                essence.answer = ans;
                submitPresenter.commitReport(fromUserId,essence);
                break;

        }
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // Toggles the tapped tag between 1 and 0 and redraws the tags; it always returns false.
        if (gifts.get(position).checked == 1) {
            gifts.get(position).checked = 0;
        } else {
            gifts.get(position).checked = 1;
        }
        tagAdapter.notifyDataChanged();
        return false;
    }

    @Override
    public void showNotNeededResult(Object resp) {
        // Posts a refresh event on the default EventBus for any subscribers, then closes; the
        // response itself is not inspected.
        RefreshEvent event = new RefreshEvent();
        event.type = RefreshEvent.RefreshEventType.REFRESH;
        EventBus.getDefault().post(event);
        finish();
    }

}
