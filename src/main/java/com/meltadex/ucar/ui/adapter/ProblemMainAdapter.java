/*
 * Feeds a list that mixes two row kinds. viewType 0 rows show a question with its subtitle and a
 * three-column photo grid. viewType 1 rows show a featured question with a highlighted answer, a
 * vote icon read from PrefsHelper, either a status label or counts, and a single large photo.
 * getItemViewLayoutId and convert branch on the same field, so for values 0 and 1 the layout and
 * the binder match. Every tap reports to one CreateTravelsAdapter.PhotoClickListener with the row
 * index and 0 as the third argument.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.club.AskStatus;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.model.problem.ProblemMainModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.MyListView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProblemMainAdapter extends SuperBaseAdapter<ProblemMainModel> {

    /**
     * Assigned through the application component in the constructor. Its user id is the prefix of
     * the vote preference key.
     */
    UserManager session;

    private Context context;
    /**
     * Built from the context in the constructor, unlike the list and answer adapters, which
     * receive one.
     */
    private PrefsHelper prefs;
    /**
     * Measured once at construction and reused for every photo cell size.
     */
    private int screenWidth;
    private CreateTravelsAdapter.PhotoClickListener listener;

    public ProblemMainAdapter(Context context, List<ProblemMainModel> data, CreateTravelsAdapter.PhotoClickListener listener) {
        super(context, data);
        CTApplication.getComponent().inject(this);
        this.context = context;
        this.listener = listener;
        this.prefs = new PrefsHelper(context);
        this.screenWidth = DialogUtils.getScreenWidth(context);
    }

    @Override
    protected int getItemViewLayoutId(int position, ProblemMainModel problemModel) {
        // Any viewType other than 0 or 1 yields layout id 0, and convert binds nothing for that
        // row.
        if(problemModel.viewType == 0){
            return R.layout.item_problem_main;
        }else if(problemModel.viewType == 1){
            return R.layout.item_essence_main;
        }
        return 0;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProblemMainModel problemMainModel, int position) {
        if(problemMainModel.viewType == 0){
            bindNormal(holder, problemMainModel, position);
        }else if(problemMainModel.viewType == 1){
            bindEssence(holder, problemMainModel, position);
        }
    }

    private void bindEssence(BaseViewHolder holder, final ProblemMainModel problemMainModel, final int position) {
        holder.setText(R.id.tv_user_name, problemMainModel.username);
        holder.setText(R.id.tv_problem_title, problemMainModel.title);
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        // The avatar is requested with size argument 160 and without fitCenter, unlike the normal
        // row.
        Glide.with(context).load(DialogUtils.getImageUrl(problemMainModel.useravatar, 160)).transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_1).into(avatarView);
        TextView textView = holder.getView(R.id.tv_content);
        textView.setMaxLines(3);

        // When answerModel is null, the vote icon, answer text, status and count views are not
        // touched.
        if (problemMainModel.answerModel != null) {
            // Uses the same scheme as the list adapter: the key is user id + repid, and a missing
            // value or "notvote" shows the grey icon.
            String answerSupport = prefs.getString(session.getUserId() + problemMainModel.answerModel.repid, "");
            if (answerSupport.equals("") || answerSupport.equals("notvote")) {
                holder.setImageResource(R.id.iv_vote, R.mipmap.icon_problem_grey_support);
            } else {
                holder.setImageResource(R.id.iv_vote, R.mipmap.icon_problem_red_support);
            }
            if(problemMainModel.answerModel.answer != null){
                String content = problemMainModel.answerModel.answer;
                String answer = "解决方案：" + content;
                SpannableStringBuilder builder = new SpannableStringBuilder(answer);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#20DA9C"));
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#707C83"));

                // answer always begins with the five-character prefix, so the first span covers
                // [0,5). The second span runs from index 6 to the end. For content "OK", answer
                // has length 7 and the spans are [0,5) and [6,7).
                builder.setSpan(redSpan,0, answer.substring(0, 5).length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(blueSpan,answer.substring(0, 6).length(),answer.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(builder);
            }else{
                textView.setText("解决方案：");
            }
            // These three statuses show a status label and hide the comment and support controls.
            // Any other status hides the label and shows commcnt and likecnt.
            if (problemMainModel.status == AskStatus.eClubAskNotUsed || problemMainModel.status == AskStatus.eClubAskNotPassed
                    || problemMainModel.status == AskStatus.eClubAskNotVerify) {
                holder.setVisible(R.id.tv_ask_status, true);
                holder.setVisible(R.id.ll_comment, false);
                holder.setVisible(R.id.ll_support, false);
                if (problemMainModel.status == AskStatus.eClubAskNotUsed) {
                    holder.setText(R.id.tv_ask_status, "未录用");
                } else if (problemMainModel.status == AskStatus.eClubAskNotPassed) {
                    holder.setText(R.id.tv_ask_status, "审核未通过");
                } else if (problemMainModel.status == AskStatus.eClubAskNotVerify) {
                    holder.setText(R.id.tv_ask_status, "审核中");
                }
            } else {
                holder.setVisible(R.id.tv_ask_status, false);
                holder.setVisible(R.id.ll_support, true);
                holder.setVisible(R.id.ll_comment, true);
                holder.setText(R.id.tv_comment_cnt, "" + problemMainModel.answerModel.commcnt);
                holder.setText(R.id.tv_support_count, "" + problemMainModel.answerModel.likecnt);
            }
        }
        MyListView listView = holder.getView(R.id.list_photo);
        // A null answerModel or null/empty resids hides the photo list.
        if(problemMainModel.answerModel != null && problemMainModel.answerModel.resids != null && problemMainModel.answerModel.resids.length() > 0) {
            holder.setVisible(R.id.list_photo, true);
            String[] resIds = problemMainModel.answerModel.resids.split(",");
            List<ProblemPhotoModel> models = new ArrayList<>();
            int len = resIds.length;
            for (int i=0; i<len; i++){
                String resid = resIds[i];
                ProblemPhotoModel photoModel = new ProblemPhotoModel();
                photoModel.resid = resid;
                models.add(photoModel);
                // The loop stops after index 0, so "r1,r2,r3" produces a list holding only r1.
                if(i == 0){
                    break;
                }
            }
            ProblemBigPhotoAdapter photoAdapter = new ProblemBigPhotoAdapter(context, models);
            listView.setAdapter(photoAdapter);
        }else{
            holder.setVisible(R.id.list_photo, false);
        }
        holder.setOnClickListener(R.id.ll_essence, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The header, background and support area all pass 0 as the third argument. Only
                // the passed view's id separates these taps.
                listener.onPhotoClick(v, position, 0);
            }
        });
        holder.setOnClickListener(R.id.view_bg, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(v, position, 0);
            }
        });
        holder.setOnClickListener(R.id.ll_support, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(v, position, 0);
            }
        });
    }

    private void bindNormal(BaseViewHolder holder, final ProblemMainModel problemMainModel, final int position) {
        holder.setText(R.id.tv_user_name, problemMainModel.username);
        holder.setText(R.id.tv_problem_title, problemMainModel.title);

        TextView textView = holder.getView(R.id.tv_content);
        textView.setMaxLines(3);
        textView.setText(problemMainModel.subtitle);
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        Glide.with(context).load(DialogUtils.getImageUrl(problemMainModel.useravatar, 160)).fitCenter().transform(new CircleTransform(context)).placeholder(R.drawable.default_avatar_1).into(avatarView);
        MyGridView gridView = holder.getView(R.id.gv_res);
        // The grid is shown only for non-null, non-empty resids, with one cell per comma-separated
        // id.
        if(problemMainModel.resids != null && problemMainModel.resids.length() > 0){
            gridView.setVisibility(View.VISIBLE);
            String[] resIds = problemMainModel.resids.split(",");
            List<ProblemPhotoModel> models = new ArrayList<>();
            for(String resid : resIds){
                ProblemPhotoModel photoModel = new ProblemPhotoModel();
                photoModel.resid = resid;
                models.add(photoModel);
            }
            // Sized like CommentAdapter3: an 85dp margin split three ways, for example (1080 −
            // 255) / 3 = 275 px when dpToPx(85) returns 255.
            int imgWidth = (screenWidth - DialogUtils.dpToPx(85, context))/3;
            ProblemPhotoAdapter photoAdapter = new ProblemPhotoAdapter(context, imgWidth, models);
            gridView.setAdapter(photoAdapter);
        }else{
            gridView.setVisibility(View.GONE);
        }
        // Registered even when the grid is hidden. position1 is not passed on, so a photo tap
        // reports 0, the same as a row tap.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                listener.onPhotoClick(view, position, 0);
            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                listener.onPhotoClick(v, position, 0);
            }
        });
    }
}
