/*
 * Binds each user profile into one club admin row with a round 160-size avatar, a gender icon, the
 * name and the car name. Gender 1 gets the male icon and every other value the female one. The
 * chat button and the whole row report to the same ItemClickListener2 with the same position, so
 * the listener must tell them apart by the view it receives.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class ClubAdminAdapter3 extends SuperBaseAdapter<UserProfile> {
    private  Context context;
    private ItemClickListener2 listener;

    public ClubAdminAdapter3(Context context,List<UserProfile> list,ItemClickListener2 listener) {
        super(context,list);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int position, UserProfile item) {
        return R.layout.item_club_admin;
    }

    @Override
    protected void convert(BaseViewHolder holder, UserProfile item, final int position) {
        ImageView avatar = holder.getView(R.id.iv_avatar);
        ImageView iv_gender = holder.getView(R.id.iv_gender);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_car_info = holder.getView(R.id.tv_car_info);
        // CircleTransform crops the avatar to a circle; the default avatar shows until the image
        // arrives.
        Glide.with(context).load(DialogUtils.thumbUrl(item.avatar, 160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
                new CircleTransform(context) }).placeholder(R.drawable.default_avatar_1).into(avatar);
        if (item.gender == 1) {
            iv_gender.setImageResource(R.mipmap.buy_detail_man);
        }else{
            iv_gender.setImageResource(R.mipmap.buy_detail_female);
        }
        tv_name.setText(item.name);
        tv_car_info.setText(item.carname);

        // The chat button and the row container pass different views, which is the only thing that
        // tells the two actions apart.
        holder.setOnClickListener(R.id.tv_chat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onItemClick(v,position);
            }
        });

    }


}
