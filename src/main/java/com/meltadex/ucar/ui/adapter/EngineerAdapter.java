/*
 * Binds engineer entries into a recycler list with three row layouts keyed by viewType 1, 2 and 3.
 * For types 2 and 3, convert compares each row's groupname with the previous entry in the
 * engineers list, so a group header shows only where a new group starts. Each row shows either the
 * man-prefixed fields or the plain fields, depending on whether manid is empty. Clicks on the row
 * go to the ItemClickListener2 with the bound position, and so do clicks on the question button
 * for types below 3.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.problem.EngineerModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class EngineerAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<EngineerModel> {
    private Context context;

    /**
     * Same list given to the base adapter. convert reads the previous entry from it, so it must
     * stay in the order the adapter displays.
     */
    private List<EngineerModel> engineers;

    private final int TYPE_NORMAL = 1;
    private final int TYPE_LIST = 2;
    private final int TYPE_CHECK = 3;

    private ItemClickListener2 listener;

    public EngineerAdapter(Context context, List<EngineerModel> engineers, ItemClickListener2 listener) {
        super(context, engineers);

        this.context = context;
        this.engineers = engineers;
        this.listener = listener;
    }

    /**
     * Starts from item_engineer so a viewType outside 1..3 still gets a layout. For example,
     * viewType 0 returns item_engineer.
     */
    @Override
    protected int getItemViewLayoutId(int position, EngineerModel model) {
        int layout = R.layout.item_engineer;
        if (model.viewType == TYPE_NORMAL) {
            layout = R.layout.item_engineer;
        } else if (model.viewType == TYPE_LIST) {
            layout = R.layout.item_engineerlist;
        } else if (model.viewType == TYPE_CHECK) {
            layout = R.layout.item_engineer_check;
        }
        return layout;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, EngineerModel model, final int position) {
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Only types 2 and 3 look up ll_item_head and tv_car_title, so type 1 layouts do not need
        // those views.
        if (model.viewType > 1) {
            LinearLayout llItemHead = holder.getView(R.id.ll_item_head);
            TextView tvCarTitle = holder.getView(R.id.tv_car_title);

            // The header shows on the first row and wherever groupname changes. For example,
            // groups A, A, B show headers at positions 0 and 2 and hide it at 1. The itemView tag
            // records which of the three cases applied.
            if (position == 0) {
                llItemHead.setVisibility(View.VISIBLE);
                tvCarTitle.setText(model.groupname);
                holder.itemView.setTag(TYPE_NORMAL);
            } else if (!TextUtils.equals(model.groupname, engineers.get(position - 1).groupname)) {
                llItemHead.setVisibility(View.VISIBLE);
                tvCarTitle.setText(model.groupname);
                holder.itemView.setTag(TYPE_LIST);
            } else {
                llItemHead.setVisibility(View.GONE);
                holder.itemView.setTag(TYPE_CHECK);
            }
        }

        if (model.viewType == TYPE_CHECK) {
            ImageView ivCheck = holder.getView(R.id.iv_check);
            // checked 0 shows the normal icon, and any non-zero value shows the other one.
            if (model.checked == 0) {
                ivCheck.setImageResource(R.mipmap.icon_ins_mian_pei_normal);
            } else {
                ivCheck.setImageResource(R.mipmap.icon_ins_mian_pei);
            }
        }

        // A non-empty manid selects the man-prefixed name, flag, avatar and intro; otherwise the
        // plain fields are used. Flag segments separated by | are shown joined with 、.
        if (!TextUtils.isEmpty(model.manid)) {
            holder.setText(R.id.tv_name, model.manname);
            holder.setText(R.id.tv_flag, model.manflag.replace("|", "、"));

            Glide.with(context).load(DialogUtils.getThumbnailUrl(model.manavatar, 90))
                    .fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_1)
                    .into(ivAvatar);
            // Only list rows carry an intro view. It is hidden when the intro is empty, so a
            // recycled row does not keep earlier text.
            if (model.viewType == TYPE_LIST) {
                if (!TextUtils.isEmpty(model.manintro)) {
                    holder.setVisible(R.id.tv_intro, true);
                    holder.setText(R.id.tv_intro, model.manintro);
                } else {
                    holder.setVisible(R.id.tv_intro, false);
                }
            }
        } else {
            holder.setText(R.id.tv_name, model.name);
            holder.setText(R.id.tv_flag, model.flag.replace("|", "、"));

            Glide.with(context).load(DialogUtils.getThumbnailUrl(model.avatar, 90))
                    .fitCenter().transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                    .placeholder(R.drawable.default_avatar_1)
                    .into(ivAvatar);
            if (model.viewType == TYPE_LIST) {
                if (!TextUtils.isEmpty(model.intro)) {
                    holder.setVisible(R.id.tv_intro, true);
                    holder.setText(R.id.tv_intro, model.intro);
                } else {
                    holder.setVisible(R.id.tv_intro, false);
                }
            }
        }

        // position is captured when the row is bound, so the listener receives the position from
        // bind time.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view, position);
            }
        });

        // Type 3 rows skip the question button. Types 1 and 2 route it to the same listener as the
        // row, and the listener can tell the two clicks apart by the view passed in.
        if (model.viewType < 3) {
            holder.setOnClickListener(R.id.btn_question, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, position);
                }
            });
        }

    }
}
