/*
 * Binds each ProblemAnswerModel to an item_problem_answer row. The row shows the author, answer
 * text, like and comment counts, a trimmed time, a badge when thirdid is positive, a circular
 * avatar and a three-column photo grid built from comma-separated resids. Cell width comes from
 * the width passed to the constructor. All taps report through one
 * CreateTravelsAdapter.PhotoClickListener: a photo tap passes the cell index, and a tap on the
 * whole item passes -1.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.CTApplication;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.club.ProblemAnswerModel;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProblemAnswerAdapter extends SuperBaseAdapter<ProblemAnswerModel> {

    /**
     * Assigned by ProblemAnswerAdapterMembersInjector from its provider when the constructor calls
     * the application component's inject.
     */
    UserManager session;

    private Context context;
    private PrefsHelper prefs;
    /**
     * Pixel width supplied by the caller. It is used only to size photo cells.
     */
    private int screenWidth;
    private CreateTravelsAdapter.PhotoClickListener listener;

    public ProblemAnswerAdapter(Context context, int width, PrefsHelper prefs, List<ProblemAnswerModel> problemAnswerModelList,
                                CreateTravelsAdapter.PhotoClickListener listener) {
        super(context, problemAnswerModelList);
        // Injection runs right after super, so session is set before any row can be bound.
        CTApplication.getComponent().inject(this);
        this.context = context;
        this.screenWidth = width;
        this.prefs = prefs;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, ProblemAnswerModel problemAnswerModel) {
        return R.layout.item_problem_answer;
    }

    @Override
    protected void convert(BaseViewHolder holder, final ProblemAnswerModel problemAnswerModel, final int position) {
        holder.setText(R.id.tv_name, problemAnswerModel.username);

        holder.setText(R.id.tv_answer, problemAnswerModel.answer);

        holder.setText(R.id.tv_like_cnt, "" + problemAnswerModel.likecnt);
        holder.setText(R.id.tv_answer_cnt, "" + problemAnswerModel.commcnt);
        // Drops the first five characters of the formatted time, the same as the comment adapter.
        holder.setText(R.id.tv_time, DateUtils.formatTime(problemAnswerModel.createtime, DateUtils.DATE_MINUTE_PATTERN).substring(5));
        // Any positive thirdid shows tv_talent. Zero or a negative value hides it, which also
        // clears a badge left on a recycled row.
        if (problemAnswerModel.thirdid > 0) {
            holder.setVisible(R.id.tv_talent, true);
        } else {
            holder.setVisible(R.id.tv_talent, false);
        }
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        Glide.with(context).load(DialogUtils.getImageUrl(problemAnswerModel.useravatar, 30 * 3)).fitCenter().transform(new CircleTransform(context))
                .placeholder(R.drawable.default_avatar_1).into(avatarView);

        //图片部分
        MyGridView gridView = holder.getView(R.id.gv_photo);
        if(TextUtils.isEmpty(problemAnswerModel.resids)){
            gridView.setVisibility(View.GONE);
        }else{
            gridView.setVisibility(View.VISIBLE);
            List<ProblemPhotoModel> models = new ArrayList<>();
            // "p1,p2" gives two cells, in the order they appear in the string.
            String[] resIds = problemAnswerModel.resids.split(",");
            for (String resid : resIds) {
                ProblemPhotoModel photoModel = new ProblemPhotoModel();
                photoModel.resid = resid;
                models.add(photoModel);
            }

            // This uses a 77dp margin. With width 1080 and dpToPx(77) returning 231, each cell is
            // (1080 − 231) / 3 = 283 px.
            int imgWidth = (screenWidth - DialogUtils.dpToPx(77, context)) / 3;
            ProblemPhotoAdapter photoAdapter = new ProblemPhotoAdapter(context, imgWidth, models);
            gridView.setAdapter(photoAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                    // position is the answer row, and position1 is the photo index within that
                    // row.
                    listener.onPhotoClick(view, position, position1);
                }
            });
        }


        holder.setOnClickListener(R.id.ll_answer_item, new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // -1 marks a tap on the item itself, so the listener can tell it apart from a
                // photo at index 0 or above.
                listener.onPhotoClick(v, position, -1);
            }
        });
    }


}
