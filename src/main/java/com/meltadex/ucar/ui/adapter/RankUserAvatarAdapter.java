/*
 * Renders a row of ranking avatars from a list of MyRate entries, each cell square and one seventh
 * of the container width left after an 80 dp margin. getView reuses a recycled row and its Holder
 * through the view tag, sizes the cell, and then either shows the more-avatar icon or marks the
 * current user with a red ring and loads a circular avatar with Glide. The Holder gets its views
 * through ButterKnife.bind, which fills the same fields that
 * RankUserAvatarAdapter$Holder$$ViewBinder sets and clears.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.karting.MyRate;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class RankUserAvatarAdapter extends ArrayAdapter {

    private List<MyRate> rates;
    private LayoutInflater inflater;
    private Context context;
    private String currentUserId;
    /**
     * Pixel width that the seven avatar cells share; the cell size is derived from it again on
     * every getView call.
     */
    private int containerWidth;

    public RankUserAvatarAdapter(Context context, String uid, int containerWidth, List<MyRate> rates) {
        super(context, 0, rates);
        this.context = context;
        this.rates = rates;
        this.containerWidth = containerWidth;
        this.currentUserId = uid;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ranking_avatar, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            // Every row view built above carries its Holder as tag, so the cast holds for recycled
            // views from this adapter.
            holder = (Holder) convertView.getTag();
        }

        ViewGroup.LayoutParams params = holder.mFlBg.getLayoutParams();
        // Example: containerWidth 1080 px with 80 dp converting to 240 px gives (1080 - 240) / 7 =
        // 120 px for both width and height; integer division drops any remainder.
        params.width = (containerWidth - DialogUtils.dip2px(80, context)) / 7;
        params.height = (containerWidth - DialogUtils.dip2px(80, context)) / 7;
        holder.mFlBg.setLayoutParams(params);

        // The entry marked "end" is the trailing cell and gets the more-avatar icon; no image is
        // loaded for it.
        if (rates.get(position).avatar == "end") {
            holder.mIvAvatar.setImageResource(R.mipmap.icon_more_avatar);
        } else {
            //是否为自己
            if (Long.parseLong(currentUserId) == Long.parseLong(rates.get(position).userid)) {
                // Reached when currentUserId and the entry's userid parse to the same long; a
                // non-numeric id in either throws NumberFormatException before this point.
                holder.mFlBg.setBackground(context.getResources().getDrawable(R.drawable.ring_rank_red));
            } else {
                // Clearing the background is needed because convertView may come from a row that
                // showed the red ring.
                holder.mFlBg.setBackground(null);
            }

            //加载头像
            Glide.with(context)
                .load(DialogUtils.getAvatarUrl(rates.get(position).avatar, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(holder.mIvAvatar);
        }
        return convertView;
    }

    /**
     * Caches the cell's frame and image views so recycled rows skip the lookup; one instance lives
     * in each row view's tag.
     */
    class Holder {
        @BindView(R.id.fl_bg)
        FrameLayout mFlBg;
        @BindView(R.id.iv_avatar)
        ImageView mIvAvatar;

        public Holder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
