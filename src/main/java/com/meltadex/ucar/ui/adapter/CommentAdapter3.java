/*
 * Binds each Comments record to an item_problem_comment row: name, like count, optional text, a
 * circular avatar loaded by Glide, and an optional photo grid built from the comma-separated
 * resids. The constructor's isOwnerView and currentUserId together choose the row background and
 * whether the ll_other block with the time is shown. Taps go to one ItemClickListener as (view,
 * row, photoIndex). photoIndex is -1 for the like area and the tapped grid cell index otherwise.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.model.club.ProblemPhotoModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.ItemClickListener;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * comment adapter For Question
 */

public class CommentAdapter3 extends SuperBaseAdapter<Comments> {

    /**
     * Compared against each comment's userid. When it is null in owner view, every row gets the
     * white background and shows ll_other with the time.
     */
    private String currentUserId;
    private Context context;
    private ItemClickListener listener;
    /**
     * Fixed for the adapter's life. When false, every row is transparent, and ll_other and tv_time
     * are left as the layout has them.
     */
    private boolean isOwnerView;

    public CommentAdapter3(Context context, boolean isOwnerView, String currentUserId, List<Comments> data, ItemClickListener listener) {
        super(context, data);
        this.context = context;
        this.isOwnerView = isOwnerView;
        this.listener = listener;
        this.currentUserId = currentUserId;
    }

    @Override
    protected int getItemViewLayoutId(int position, Comments data) {
        return R.layout.item_problem_comment;
    }

    /**
     * Runs once per bound row. position is captured final, so the click callbacks report the row
     * index as it was when the row was bound.
     */
    @Override
    protected void convert(BaseViewHolder holder, final Comments data, final int position) {
        holder.setText(R.id.tv_name, data.username);
        holder.setText(R.id.tv_like_cnt, "" + data.likecnt);
        // Null or empty content hides tv_answer instead of leaving a blank text line.
        if (!TextUtils.isEmpty(data.content)) {
            holder.setText(R.id.tv_answer, data.content);
            holder.setVisible(R.id.tv_answer, true);
        } else {
            holder.setVisible(R.id.tv_answer, false);
        }
        ImageView avatarView = holder.getView(R.id.iv_avatar);
        Glide.with(context).load(DialogUtils.getImageUrl(data.useravatar, 30 * 3)).fitCenter().transform(new CircleTransform(context))
                .placeholder(R.drawable.default_avatar_1).into(avatarView);
        LinearLayout contentLayout = holder.getView(R.id.ll_item);
        // Owner view has three outcomes. With no current user, the row is white, ll_other is shown
        // and the time is set. If the current user wrote the comment, the row is white and
        // ll_other is hidden. If someone else wrote it, the row is transparent and ll_other is
        // hidden.
        if (isOwnerView) {
            if(currentUserId == null){
                contentLayout.setBackground(context.getResources().getDrawable(R.color.white));
                holder.setVisible(R.id.ll_other, true);
                // The formatted time has its first five characters cut off before display.
                holder.setText(R.id.tv_time, DateUtils.formatTime(data.createtime, DateUtils.DATE_MINUTE_PATTERN).substring(5));
            }else{
                holder.setVisible(R.id.ll_other, false);
                if(currentUserId.equals(data.userid)){
                    contentLayout.setBackground(context.getResources().getDrawable(R.color.white));
                }else{
                    contentLayout.setBackground(context.getResources().getDrawable(R.color.transparent));
                }
            }
        } else {
            contentLayout.setBackground(context.getResources().getDrawable(R.color.transparent));
        }



        holder.setOnClickListener(R.id.ll_like, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing -1 as the third argument tells the listener that the like area was
                // tapped, not a photo.
                listener.onItemClick(v, position, -1);
            }
        });

        MyGridView gridView = holder.getView(R.id.gv_photo);
        if (TextUtils.isEmpty(data.resids)) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            List<ProblemPhotoModel> models = new ArrayList<>();
            // Each comma-separated id becomes one grid cell, so "a,b,c" yields three cells in the
            // order given.
            String[] resIds = data.resids.split(",");
            for (String resid : resIds) {
                ProblemPhotoModel photoModel = new ProblemPhotoModel();
                photoModel.resid = resid;
                models.add(photoModel);
            }

            // Three columns share the screen width minus an 85dp margin. If dpToPx(85) returns 255
            // on a 1080 px wide screen, each cell is (1080 − 255) / 3 = 275 px, with integer
            // division dropping any remainder.
            int imgWidth = (DialogUtils.getScreenWidth(context) - DialogUtils.dpToPx(85, context)) / 3;
            ProblemPhotoAdapter photoAdapter = new ProblemPhotoAdapter(context, imgWidth, models);
            gridView.setAdapter(photoAdapter);
            // With no listener, the grid gets no item click handler. Otherwise position1 is the
            // tapped cell index within this row's photos.
            if (listener != null) {
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                        listener.onItemClick(view, position, position1);
                    }
                });
            }

        }

    }
}
