/*
 * Binds club member rows whose root view is a SuperSwipeMenuLayout, so each row can be swiped open
 * to show @ and quit actions. Avatar, name, car name and series, the exclusive badge, and either
 * an edit icon or a status label are set from ClubDefaultMemberModel. Every clickable view (the
 * two swipe actions, the avatar and the edit icon) reports to the same ItemClickListener2 with the
 * row position, so the listener tells the actions apart by view. The swipe actions first close the
 * menu and refresh the list, then notify the listener.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubDefaultMemberModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.swipemenu.SuperSwipeMenuLayout;

import java.util.List;

/**
 * 更新版俱乐部成员管理适配器
 */

public class ClubMemberAdapter2 extends SuperBaseAdapter<ClubDefaultMemberModel> {
    private Context context;
    private ItemClickListener2 listener;

    public ClubMemberAdapter2(Context context, List<ClubDefaultMemberModel> datas, ItemClickListener2 listener) {
        super(context, datas);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected int getItemViewLayoutId(int viewType, ClubDefaultMemberModel clubDefaultMemberModel) {
        return R.layout.item_ask_group_member;
    }

    @Override
    protected void convert(BaseViewHolder holder, ClubDefaultMemberModel clubDefaultMemberModel, final int position) {
        final SuperSwipeMenuLayout swipeMenuLayout= (SuperSwipeMenuLayout) holder.itemView;//条目根布局为侧滑菜单布局
        // Swipe is enabled again on every bind because holders are reused.
        swipeMenuLayout.setSwipeEnable(true);
        final TextView tvAt =  holder.getView(R.id.tv_at);
        final TextView tvQuit = holder.getView(R.id.tv_quit);
        final ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        final TextView tvName = holder.getView(R.id.tv_name);
        final TextView tvIntro= holder.getView(R.id.tv_intro);
        final ImageView ivExclusive = holder.getView(R.id.iv_exclusive);
        final ImageView ivEdit = holder.getView(R.id.iv_edit);
        TextView tvStatus = holder.getView(R.id.tv_status);
        // The avatar URL is built with size 160 and cropped to a circle, with a placeholder shown
        // while it loads.
        Glide.with(context).load(DialogUtils.getOssImageUrl(clubDefaultMemberModel.avatar,160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(
                context)}).placeholder(R.mipmap.placeholder).into(ivAvatar);
        tvName.setText(clubDefaultMemberModel.name);
        // Car name and series are joined by two spaces; by Java string concatenation a null field
        // prints as "null".
        tvIntro.setText(clubDefaultMemberModel.carname+"  "+clubDefaultMemberModel.series);
        // Only the value 1 shows the exclusive badge; any other value hides it.
        if (clubDefaultMemberModel.only==1){
            ivExclusive.setVisibility(View.VISIBLE);
        }else {
            ivExclusive.setVisibility(View.GONE);
        }

        //thirdid为空时按activetime决定是否显示编辑按钮，否则显示状态
        if (TextUtils.isEmpty(clubDefaultMemberModel.thirdid)){
            // A positive activetime shows the edit icon; zero or a negative value hides it.
            if (clubDefaultMemberModel.activetime>0){
                ivEdit.setVisibility(View.VISIBLE);
            }else {
                ivEdit.setVisibility(View.GONE);
            }
            tvStatus.setVisibility(View.GONE);
        }else {
            ivEdit.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
        }
        tvAt.setText("@车友");
        tvAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is closed before notifyDataSetChanged rebinds the rows, and the
                // listener runs last, after both.
                swipeMenuLayout.smoothClose();
                notifyDataSetChanged();
                listener.onItemClick(view,position);
            }
        });

        tvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipeMenuLayout.smoothClose();
                notifyDataSetChanged();
                listener.onItemClick(view,position);
            }
        });

        // Avatar and edit taps leave the swipe menu and the list as they are.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });


        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

    }
}
