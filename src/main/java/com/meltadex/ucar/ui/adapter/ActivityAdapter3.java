/*
 * Binds each ActivityModel to an item_other_activity row showing its cover, title, date range,
 * address, a status icon and label, a sign-up count and up to five participant avatars in a grid.
 * The library base adapter calls getItemLayout and convert for each row, and convert passes all
 * the work to bindActivity. Row taps go to the ItemClickListener2 given at construction, together
 * with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.ActStatus;
import com.meltadex.ucar.model.club.ActivityModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.MyGridView;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter3 extends RecyclerBaseAdapter<ActivityModel> {
    private Context context;
    private ItemClickListener2 clickListener;

    public ActivityAdapter3(Context context, List<ActivityModel> actList, ItemClickListener2 clickListener) {
        super(context, actList);
        this.context = context;
        this.clickListener = clickListener;
    }

    /**
     * Every view this method touches is set on every path, including both sides of the divider
     * toggle, so a recycled row keeps nothing from an earlier activity.
     */
    private void bindActivity(RecyclerViewHolder holder, final ActivityModel data, final int position) {
        //判断是否显示线
        if (position == 0) {
            // The divider shows only above the first row.
            holder.setVisible(R.id.line, true);
        } else {
            holder.setVisible(R.id.line, false);
        }

        ImageView ivCover = holder.getView(R.id.iv_cover);

        // The cover is center-cropped and then rounded with radius 5 by RoundedCornersTransform,
        // and the random_1 colour fills the view until the image arrives.
        Glide.with(context)
                .load(DialogUtils.getImageUrl("" + data.cover, 640))
                .transform(
                        new CenterCrop(context),
                        new RoundedCornersTransform(context, 5)
                )
                .placeholder(R.color.random_1)
                .into(ivCover);

        holder.setText(R.id.tv_act_title, data.title);

        //活动状态

        ImageView ivStatus = holder.getView(R.id.iv_status);
        TextView tvStatus = holder.getView(R.id.tv_status);


        // The end date keeps only characters 5 to 9 of its "yyyy.MM.dd" text, the "MM.dd" part, so
        // the row reads as the full start date, a dash, then the end month and day. formatTime
        // must return at least ten characters or substring throws.
        holder.setText(R.id.tv_act_time, DateUtils.formatTime(data.actstarttime, "yyyy.MM.dd") + "-" + DateUtils.formatTime(data.endtime, "yyyy.MM.dd").substring(5, 10));
        holder.setText(R.id.tv_act_address, data.address);

        // This default uses adultcnt, and only the pre-registration branch below replaces it with
        // likecnt, the number who want to go.
        String joinCount = "已有" + data.adultcnt + "人报名";
        // Finished is checked before sign-up, so a finished activity shows the ended state
        // whatever isSignUp returns; when neither check holds, the row shows registration closed
        // in orange.
        if (ActStatus.isFinished(data)) {
            ivStatus.setImageResource(R.mipmap.icon_act_status_end);
            tvStatus.setText("活动已结束");
            tvStatus.setTextColor(Color.parseColor("#676E7D"));
        } else if (ActStatus.isSignUp(data)) {
            // Within sign-up, status 0 means pre-registration (yellow) and any other status means
            // registration open (green).
            if (data.status == 0) {
                ivStatus.setImageResource(R.mipmap.icon_act_pre_sign_up);
                tvStatus.setText("预报名");
                tvStatus.setTextColor(Color.parseColor("#FFB230"));
                //预报名，显示多少人想去
                joinCount = "已有" + data.likecnt + "人想去";
            } else {
                ivStatus.setImageResource(R.mipmap.icon_act_status_going);
                tvStatus.setText("报名中");
                tvStatus.setTextColor(Color.parseColor("#5DCB1C"));
            }

        } else {
            ivStatus.setImageResource(R.mipmap.icon_act_status_endtime);
            tvStatus.setText("报名已截止");
            tvStatus.setTextColor(Color.parseColor("#FF7600"));
        }
        holder.setText(R.id.tv_join_count, joinCount);

        MyGridView gridView = holder.getView(R.id.gv_avatar);

        List<UserProfile> list = new ArrayList<>();
        if (data.userlist != null) {
            // Only the first five users are copied, so eight sign-ups give five avatars; a null
            // userlist leaves the list empty.
            if (data.userlist.size() > 5) {
                list.addAll(data.userlist.subList(0, 5));
            } else {
                list.addAll(data.userlist);
            }
        }
        // A new avatar adapter is built on every bind with 20 dp cells, empty when no one signed
        // up, so a recycled row keeps no other activity's avatars.
        ClubAdminAdapter userAdapter = new ClubAdminAdapter(context, DialogUtils.dp
                (20, context), list);
        gridView.setAdapter(userAdapter);

        //设置点击
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position reported is the one passed to this bind.
                clickListener.onItemClick(view, position);

            }
        });
    }

    @Override
    protected int getItemLayout(int viewType, ActivityModel data) {
        return R.layout.item_other_activity;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, ActivityModel data, int position) {
        bindActivity(holder, data, position);
    }
}
