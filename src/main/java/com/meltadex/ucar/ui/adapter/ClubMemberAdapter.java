/*
 * Binds club member entries to a recycler list, choosing one of two row layouts from each model's
 * viewType. getItemViewLayoutId and convert test the same field: type 0 gets the row with name and
 * label, and every other value gets the avatar-only layout. convert binds only type 0 and type 1
 * rows. Both kinds of bound row load a 160-size avatar thumbnail through Glide, shown as a circle,
 * with a placeholder while it loads.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

/**
 * 车友会默认成员的头像的适配器
 */
public class ClubMemberAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<ClubDefaultMemberModel> {
    /**
     * Used by Glide.with in convert. The same context is also passed to the base adapter.
     */
    private Context context;

    public ClubMemberAdapter(Context context, List<ClubDefaultMemberModel> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, ClubDefaultMemberModel model) {
        if (model.viewType == 0) {
            return R.layout.item_act_join_user;
        } else {
            return R.layout.item_act_join_user_avatar;
        }
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, ClubDefaultMemberModel model, int position) {
        if (model.viewType == 0) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);

            Glide.with(context).load(DialogUtils.getThumbnailUrl(model.avatar, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.mipmap.placeholder)
                    .into(ivAvatar);

            holder.setText(R.id.tv_name, model.name);

            TextView tvGift = holder.getView(R.id.tv_gift);

            // type 1 picks the label variant with the prefix, and any other type gets the plain
            // label. The text is set even when the label is hidden just after.
            if (model.type == 1) {
                tvGift.setText("(邀请)中奖");
            } else {
                tvGift.setText("中奖");
            }

            // Visibility is set in both branches because rows are recycled. A view last shown for
            // a status-10 member must be hidden again for the next member.
            if (model.status == 10) {
                holder.setVisible(R.id.tv_gift, true);
            } else {
                holder.setVisible(R.id.tv_gift, false);
            }

        } else if (model.viewType == 1) {
            ImageView ivAvatar = holder.getView(R.id.iv_avatar);

            Glide.with(context).load(DialogUtils.getThumbnailUrl(model.avatar, 160))
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.mipmap.placeholder)
                    .into(ivAvatar);

            // Avatar-only rows show the award marker under the same status-10 rule, set both ways
            // for recycled rows.
            if (model.status == 10) {
                holder.setVisible(R.id.tv_award, true);
            } else {
                holder.setVisible(R.id.tv_award, false);
            }
        }


    }
}
