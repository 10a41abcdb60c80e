/*
 * Renders a club page's mixed list in which each item's viewType picks a layout and a binder: 0 a
 * chat group card, 1 a product comment in a timeline, 2 an activity card. Any other viewType gets
 * layout id 0 and convert binds nothing for it. The binders fill text and Glide images from the
 * item's sub-model and send taps to one GroupBaseItemClickListener with the tapped view and the
 * position, so callers tell targets apart by view id. The appState field is filled from outside by
 * GroupBaseAdapterMembersInjector, not by the constructor.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.app.UserManager;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.model.club.GroupBaseModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class GroupBaseAdapter extends SuperBaseAdapter<GroupBaseModel> {

    /**
     * Package-visible so the members injector in this package can assign it; it is null until
     * injection runs.
     */
    UserManager appState;
    private GroupBaseItemClickListener listener;
    private Context context;

    public GroupBaseAdapter(Context context, List<GroupBaseModel> data, GroupBaseItemClickListener listener) {
        super(context, data);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, GroupBaseModel item) {

        if (item.viewType == 0) {
            return R.layout.item_group;
        } else if (item.viewType == 1){
            return R.layout.item_club_comment;
        } else if (item.viewType == 2){
            return R.layout.item_club_activities;
        }else {
            // Unknown view types yield 0, and convert has no branch for them either.
            return 0;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBaseModel item, int position) {
        if (item.viewType == 0) {
            bindGroup(item, holder,position);
        } else if (item.viewType == 1){
            bindClubComment(item, holder,position);
        } else if (item.viewType == 2){
            bindActivity(item, holder,position);
        }
    }

    private void bindActivity(GroupBaseModel item, BaseViewHolder holder, final int position) {
        // Without activityModel the card keeps whatever the recycled view last showed.
        if (item.activityModel != null) {
            holder.setText(R.id.tv_activity_theme, item.activityModel.title);
            bindActivityStatus(item.activityModel, holder);
            holder.setText(R.id.tv_time, DateUtils.formatTime(item.activityModel.starttime, DateUtils.DATE_MINUTE_PATTERN));

            ImageView imageView = holder.getView(R.id.iv_act_bg);
            // Transforms run in array order: the cover is first cropped to fill the view, then its
            // corners are rounded with radius 5.
            Glide.with(context).load(DialogUtils.thumbUrl(item.activityModel.cover, 640)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                    new RoundedCornersTransform(context, 5)}).placeholder(R.mipmap.icon_random_one).into(imageView);

            // On an activity card only the cover image is clickable.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    private void bindClubComment(GroupBaseModel item, BaseViewHolder holder,final int position) {
        ImageView iv_tra = holder.getView(R.id.iv_tra);
        FrameLayout frameLayout = holder.getView(R.id.fl_avatar_bg);
        // The first comment starts the timeline. Its top connector is hidden but keeps its space,
        // and it gets the blue marker and ring. Every later row shows the connector with the grey
        // marker and ring.
        if (position == 0) {
            holder.setVisibleKeepingSpace(R.id.view_top, false);
            iv_tra.setImageResource(R.mipmap.icon_blue_tra);
            frameLayout.setBackground(context.getResources().getDrawable(R.drawable.club_comment_blue_ring_stroke_shape));
        } else {
            holder.setVisibleKeepingSpace(R.id.view_top, true);
            iv_tra.setImageResource(R.mipmap.icon_grey_tra);
            frameLayout.setBackground(context.getResources().getDrawable(R.drawable.club_comment_avatar_gray_ring_stroke_shape));
        }

        if (item.productDetail != null) {

            ImageView imageView = holder.getView(R.id.iv_avatar);

            Glide.with(context).load(DialogUtils.thumbUrl(item.productDetail.useravatar, 160)).fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                    new CircleTransform(context) }).placeholder(R.mipmap.icon_random_four).into(imageView);
            holder.setText(R.id.tv_user_name, item.productDetail.username);
        }
        // The position styling above is applied even when productDetail is missing; the rest of
        // the row then stays as last bound.
        if (item.productDetail == null) {
            return;
        }
        holder.setText(R.id.tv_goods_name, item.productDetail.prodname);
        holder.setText(R.id.tv_time, DateUtils.formatTime(item.productDetail.createtime, DateUtils.DATE_PATTERN));

        // resids is a comma-separated list of media ids, and only the first is displayed. A count
        // above one turns on the two stacked background views. For example, "x.mp4,y.jpg" gives
        // length 2, and its first entry is treated as a video.
        String[] resIds = item.productDetail.resids.split(",");

        if (resIds.length > 1) {
            holder.setVisible(R.id.view_bg1, true);
            holder.setVisible(R.id.view_bg2, true);
        } else {
            holder.setVisible(R.id.view_bg1, false);
            holder.setVisible(R.id.view_bg2, false);
        }

        FrameLayout mFrameLayout = holder.getView(R.id.fl_bg);
        ViewGroup.LayoutParams layoutParams = mFrameLayout.getLayoutParams();
        // The media frame is forced to 220 by 180 dp on every bind, converted to pixels for the
        // screen density.
        layoutParams.width =  DialogUtils.dpToPx(220,context);
        layoutParams.height =  DialogUtils.dpToPx(180,context);
        mFrameLayout.setLayoutParams(layoutParams);

        ImageView imageView = holder.getView(R.id.iv_bg);
        // Only the first entry's suffix decides the media type. A .mp4 or .MP4 ending shows the
        // play overlay and loads a video thumbnail. Other endings, including mixed case such as
        // .Mp4, load as an image.
        if (resIds[0].endsWith(".mp4") || resIds[0].endsWith(".MP4")) {
            holder.setVisible(R.id.iv_play,true);
            Glide.with(context).load(DialogUtils.videoThumbUrl(resIds[0], 320)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                    new RoundedCornersTransform(context, 5)
            }).placeholder(R.drawable.placeholder_5dp).into(imageView);
        }else{
            holder.setVisible(R.id.iv_play,false);
            Glide.with(context).load(DialogUtils.thumbUrl(resIds[0], 320)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),
                    new RoundedCornersTransform(context, 5)
            }).placeholder(R.drawable.placeholder_5dp).into(imageView);
        }
        // The media and the avatar block report the same position; the view passed is what tells
        // them apart.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                listener.onItemClick(v, position);
            }
        });

        holder.setOnClickListener(R.id.ll_avatar_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });

    }

    /**
     * The three fixed status codes are checked first. Only when none matches do the time-based
     * ActStatus tests choose between the going and finished labels, and if neither applies the
     * registration-closed label is shown.
     */
    private void bindActivityStatus(ActivityModel item, BaseViewHolder holder) {
        int status = item.status;
        if (status == ActStatus.eClubActStatNormal) {
            holder.setText(R.id.tv_act_status, "活动报名中");
        } else if (status == ActStatus.eClubActStatPendding) {
            holder.setText(R.id.tv_act_status, "活动审核中");
        } else if (status == ActStatus.eClubActStatRejected) {
            holder.setText(R.id.tv_act_status, "活动未通过");
        }else if (ActStatus.isGoing(item)){
            holder.setText(R.id.tv_act_status, "活动进行中");
        }else if (ActStatus.isFinished(item)){
            holder.setText(R.id.tv_act_status, "活动已结束");
        }else {
            holder.setText(R.id.tv_act_status, "活动报名截止");
        }
    }

    private void bindGroup(GroupBaseModel item, BaseViewHolder holder, final int position) {
        if (item.detailInfo != null) {
            holder.setText(R.id.tv_group_name, item.detailInfo.getGroupName());
            // The member count is shown with a unit suffix appended.
            holder.setText(R.id.tv_member_count, item.detailInfo.getMemberNum() + "人");
            String senderName = item.sendername == null ? "" : item.sendername;
            String lastMsg = item.lastmsg == null ? "" : item.lastmsg;
            // Sender name and message are joined with no separator, and a null part becomes empty.
            // Without detailInfo these texts stay as last bound.
            holder.setText(R.id.tv_last_msg, senderName + lastMsg + "");
        }
        TextView textView = holder.getView(R.id.tv_msg_count);
        // A positive unread count gets the red badge with white text and the count. Zero or a
        // negative count gets the grey badge and the no-messages text.
        if (item.newmsgcnt > 0) {
            textView.setBackground(context.getResources().getDrawable(R.mipmap.group_msg_bg_red));
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setText(item.newmsgcnt + "条消息");
        } else {
            textView.setBackground(context.getResources().getDrawable(R.mipmap.group_msg_bg_grey));
            textView.setTextColor(Color.parseColor("#A6AEB3"));
            textView.setText("无消息");
        }
        //加载群成员（最多5个）
        MyGridView gv_member = holder.getView(R.id.gv_member);
        // At most the first five members go to the grid: 8 members give indexes 0 to 4, 3 give all
        // 3, and an empty list gives an empty grid. A new list and grid adapter are built on every
        // bind.
        List<UserProfile> members = new ArrayList<>();
        if (item.userlist.size() > 5) {
            members.addAll(item.userlist.subList(0, 5));
        } else {
            if(item.userlist.size() > 0){
                members.addAll(item.userlist);
            }
        }
        gv_member.setAdapter(new GroupListMemberAdapter(context, members));
        holder.setOnClickListener(R.id.ll_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public interface GroupBaseItemClickListener {
        void onItemClick(View v, int position);
    }

}
