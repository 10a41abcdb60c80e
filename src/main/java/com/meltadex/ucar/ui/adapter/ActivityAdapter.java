/*
 * Binds each ActivityModel to an item_home_fragment row in a SuperBaseAdapter list. Each row shows
 * the title, the participant count, a date range, either three image thumbnails or one video
 * thumbnail, and up to three participant avatars in a grid. The row body and the play icon both
 * send clicks to the same ItemClickListener2 with the row position, so the receiver tells them
 * apart by the view passed in. Images load through Glide from URLs built by DialogUtils.thumbUrl.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ActivityModel> {

    private Context context;

    private ItemClickListener2 clickListener;

    public ActivityAdapter(Context context, List<ActivityModel> list, ItemClickListener2 listener) {
        super(context, list);
        this.context = context;
        this.clickListener = listener;
    }

    /**
     * The row layout is fixed, so position and model are ignored when choosing it.
     */
    @Override
    protected int getItemViewLayoutId(int position, ActivityModel model) {
        return R.layout.item_home_fragment;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ActivityModel model, final int position) {
        //标题
        holder.setText(R.id.tv_act_title, model.title);

        //参会人数
        holder.setText(R.id.tv_join_count, model.joincnt + "车友参加");

        //时间
        String startTime = DateUtils.formatTime(model.actstarttime, "yyyy.MM.dd");
        // The end date is formatted with the year and then cut to characters 5 to 9, so a
        // ten-character yyyy.MM.dd string keeps only its MM.dd part. The label reads as
        // yyyy.MM.dd-MM.dd, and substring(5, 10) needs formatTime to return at least ten
        // characters.
        String endTime = DateUtils.formatTime(model.endtime, "yyyy.MM.dd").substring(5, 10);
        holder.setText(R.id.tv_act_time, startTime + "-" + endTime);

        //视频和缩略图
        ImageView iv1, iv2, iv3;
        RelativeLayout rlImg, rlVideo;
        ImageView ivVideo, playIcon;

        rlVideo = (RelativeLayout) holder.getView(R.id.rl_video);
        rlImg = (RelativeLayout) holder.getView(R.id.rl_img);

        //视频
        ivVideo = (ImageView) holder.getView(R.id.iv_video_thumb);
        playIcon = (ImageView) holder.getView(R.id.iv_play);

        //缩略图
        iv1 = (ImageView) holder.getView(R.id.iv_img_1);
        iv2 = (ImageView) holder.getView(R.id.iv_img_2);
        iv3 = (ImageView) holder.getView(R.id.iv_img_3);

        String[] urls = null;
        // A null or empty pic hides both containers. Three or more
        // comma-separated URLs show the first three as images. Fewer than three use only the
        // first, shown as a video thumbnail.
        if (!TextUtils.isEmpty(model.pic)) {
            // For example, a pic of four comma-separated URLs loads the first three and ignores
            // the fourth. A single URL with no comma gives one element and takes the video branch.
            urls = model.pic.split(",");
            if (urls.length >= 3) {
                rlVideo.setVisibility(View.GONE);
                rlImg.setVisibility(View.VISIBLE);

                Glide.with(context).load(DialogUtils.thumbUrl(urls[0], 0)).centerCrop().placeholder(R.color.random_1).into(iv1);
                Glide.with(context).load(DialogUtils.thumbUrl(urls[1], 0)).centerCrop().placeholder(R.color.random_2).into(iv2);
                Glide.with(context).load(DialogUtils.thumbUrl(urls[2], 0)).centerCrop().placeholder(R.color.random_3).into(iv3);

            } else {
                rlVideo.setVisibility(View.VISIBLE);
                rlImg.setVisibility(View.GONE);
                // Only urls[0] is loaded here; the three image views keep whatever they last
                // showed, hidden with their container.
                Glide.with(context).load(DialogUtils.thumbUrl(urls[0], 0)).centerCrop().placeholder(R.color.random_1).into(ivVideo);


            }
        } else {
            rlVideo.setVisibility(View.GONE);
            rlImg.setVisibility(View.GONE);
        }


        //加载部分头像
        MyGridView joinMem = holder.getView(R.id.gv_join);

        // Built fresh on each bind and handed to a new ClubAdminAdapter, so no avatar list is
        // shared between rows.
        List<UserProfile> list = new ArrayList<>();

        // When userlist is null the grid's adapter is not replaced, so the grid keeps the adapter
        // set by an earlier bind of this recycled view.
        if (model.userlist != null) {

            // Caps the avatars at three: a five-member list shows members 0, 1 and 2. subList is a
            // view, so addAll copies those entries into the local list.
            if (model.userlist.size() > 3) {
                list.addAll(model.userlist.subList(0, 3));
            } else {
                list.addAll(model.userlist);
            }

            // The avatar size given to ClubAdminAdapter is 20 dp converted to pixels for this
            // context.
            joinMem.setAdapter(new ClubAdminAdapter(context, DialogUtils.dpToPx(20, context), list));

        }


        // position is captured as final at bind time and passed back unchanged to the listener.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });


        // The play icon reports through the same listener and position as the row body, so only
        // the view argument distinguishes a play tap from a row tap.
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });

    }
}
