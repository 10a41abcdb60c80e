/*
 * Shows a mixed list of questions and answers. Each MyProblemModel's viewType picks both the row
 * layout and the bind routine: 0 binds askModel as a question card, and 1 binds ansModel as an
 * answer card. Answer cards take their name and avatar from the profile held by the injected
 * UserManager, so injection in the constructor must finish before any bind runs. Question cards
 * read a saved vote from PrefsHelper to choose the like icon. All taps go to
 * OnProblemClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.club.MyProblemModel;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProblemAdapter2 extends SuperBaseAdapter<MyProblemModel> {
    private Context context;
    private OnProblemClickListener listener;
    private PrefsHelper helper;
    /**
     * Set by CTApplication.getComponent().inject(this) in the constructor and null before that
     * call.
     */
    @Inject
    UserManager session;

    public ProblemAdapter2(Context context, PrefsHelper helper, List<MyProblemModel> data, OnProblemClickListener listener) {
        super(context, data);
        CTApplication.getComponent().inject(this);
        this.context = context;
        this.listener = listener;
        this.helper = helper;
    }

    @Override
    protected int getItemViewLayoutId(int i, MyProblemModel itemData) {
        // Must stay in step with convert, where the same viewType values choose the bind routine.
        // Any other value returns 0 here, and convert binds nothing for it.
        if (itemData.viewType == 0) {
            return R.layout.item_problem_list;
        } else if (itemData.viewType == 1) {
            return R.layout.item_problem_answer;
        }

        return 0;
    }

    @Override
    protected void convert(BaseViewHolder viewHolders, MyProblemModel myProblemModel, int position) {
        if (myProblemModel.viewType == 0) {
            bindProblem(viewHolders, myProblemModel.askModel, position);
        } else if (myProblemModel.viewType == 1) {
            bindAnswer(viewHolders, myProblemModel.ansModel, position);
        }

    }


    private void bindAnswer(BaseViewHolder viewHolders, ProblemAnswerModel problemModel, final int position) {
        // The name and the avatar below come from the session profile, not from the answer model.
        viewHolders.setText(R.id.tv_name, session.getSecret().profile.name);
        viewHolders.setText(R.id.tv_answer, problemModel.answer);
        viewHolders.setText(R.id.tv_like_cnt, "" + problemModel.likecnt);
        viewHolders.setText(R.id.tv_answer_cnt, "" + problemModel.commcnt);
        // Drops the first five characters of the formatted time, so the pattern must produce at
        // least five characters or substring throws.
        viewHolders.setText(R.id.tv_time, DateUtils.formatTime(problemModel.createtime, DateUtils.DATE_MINUTE_PATTERN).substring(5));

        if (problemModel.thirdid > 0) {
            viewHolders.setVisible(R.id.tv_talent, true);
        } else {
            viewHolders.setVisible(R.id.tv_talent, false);
        }

        ImageView iv = viewHolders.getView(R.id.iv_avatar);
        Glide.with(context)
                .load(DialogUtils.getThumbUrl(session.getSecret().profile.avatar, 90))
                .fitCenter()
                .transform(new CircleTransform(context))
                .placeholder(R.drawable.default_avatar_1)
                .into(iv);

        MyGridView gv_photo = viewHolders.getView(R.id.gv_photo);
        List<ProblemPhotoModel> photoModels = new ArrayList<>();
        // A null or empty resids hides the grid. Otherwise each comma-separated id becomes one
        // photo, so "a,b,c" gives three ProblemPhotoModel entries.
        if (TextUtils.isEmpty(problemModel.resids)) {
            gv_photo.setVisibility(View.GONE);
        } else {
            gv_photo.setVisibility(View.VISIBLE);
            String[] resids = problemModel.resids.split(",");
            for (String r : resids) {
                ProblemPhotoModel photo = new ProblemPhotoModel();
                photo.resid = r;
                photoModels.add(photo);
            }

            // Three columns share the screen width minus 77dp. On a 1080px screen at 3x density,
            // this gives (1080 - 231) / 3 = 283px per photo.
            int width = (DialogUtils.getScreenWidth(context) - DialogUtils.dp2px(77, context)) / 3;
            ProblemPhotoAdapter adapter = new ProblemPhotoAdapter(context, width, photoModels);
            gv_photo.setAdapter(adapter);
        }

        viewHolders.setOnClickListener(R.id.ll_answer_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, 0);
            }
        });
    }

    private void bindProblem(BaseViewHolder viewHolders, ProblemMainModel problemModel, final int position) {
        viewHolders.setText(R.id.tv_sub_title, problemModel.subtitle);

        // && binds tighter than ||, so the responder block shows when either tmanid or tuserid is
        // non-empty and not "0". tmanid is checked first below, so its avatar and name are used
        // when both are set.
        if (!TextUtils.isEmpty(problemModel.tmanid) && !problemModel.tmanid.equals("0") || !TextUtils.isEmpty(problemModel.tuserid) && !problemModel.tuserid.equals("0")) {
            viewHolders.setVisible(R.id.ll_engineer, true);
            TextView tv_reply_status = viewHolders.getView(R.id.tv_reply_status);

            ImageView iv_engineer = viewHolders.getView(R.id.iv_avatar);

            if (!TextUtils.isEmpty(problemModel.tmanid) && !problemModel.tmanid.equals("0")) {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(problemModel.tmanavatar, 90))
                        .fitCenter()
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.default_avatar_1)
                        .into(iv_engineer);

                viewHolders.setText(R.id.tv_reply, String.format("%s%s", problemModel.tmanname, "的回答"));

            } else {
                Glide.with(context)
                        .load(DialogUtils.getThumbUrl(problemModel.tuseravatar, 90))
                        .fitCenter()
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.default_avatar_1)
                        .into(iv_engineer);

                viewHolders.setText(R.id.tv_reply, String.format("%s%s", problemModel.tusername, "的回答"));
            }


            // A non-empty bestrepid switches the status chip to the blue style with the dialogue
            // count. Otherwise the chip shows the grey waiting text.
            if (!TextUtils.isEmpty(problemModel.bestrepid)) {
                tv_reply_status.setBackground(context.getResources().getDrawable(R.drawable.order_logistics_blue_stroke_shape));
                tv_reply_status.setText(String.format("%s%s", problemModel.chatcnt + 1, "条技师对话"));
                tv_reply_status.setTextColor(context.getResources().getColor(R.color.order_blue));
            } else {
                tv_reply_status.setBackground(context.getResources().getDrawable(R.drawable.gray_stork_radius_shape));
                tv_reply_status.setText("等待答复中...");
                tv_reply_status.setTextColor(context.getResources().getColor(R.color.text_content_color));
            }

            // The key is session.getUserId() + askid. An empty result (nothing saved) and
            // "notvote" both show the unliked icon; any other saved value shows the liked icon.
            String voteAsked = helper.getString(session.getUserId() + problemModel.askid, "");
            if (!voteAsked.equals("") && !voteAsked.equals("notvote")) {
                viewHolders.setImageResource(R.id.iv_like, R.mipmap.btn_liked);
            } else {
                viewHolders.setImageResource(R.id.iv_like, R.mipmap.btn_unlike);
            }
            viewHolders.setText(R.id.tv_like_cnt, String.format("%s%s", problemModel.likecnt, "人"));
        } else {
            viewHolders.setVisible(R.id.ll_engineer, false);
            // With no responder, the reply line shows answcnt followed by the fixed suffix instead
            // of a responder name.
            viewHolders.setText(R.id.tv_reply, String.format("%s%s", problemModel.answcnt, "位车友回复"));
        }

        viewHolders.setOnClickListener(R.id.ll_problem_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, 0);
            }
        });

        // The like area fires the same callback with the same third argument as the whole card.
        // Every listener here passes 0, so the receiver must recognise a like tap by the clicked
        // view.
        viewHolders.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position, 0);
            }
        });
    }


    public interface OnProblemClickListener {
        public void onItemClick(View v, int position, int liked);
    }
}
