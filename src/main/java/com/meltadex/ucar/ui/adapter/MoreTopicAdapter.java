/*
 * Shows ClubBean entries in a RecyclerView, grouped under head titles, with an avatar, a name, a
 * default mark and click handling for each item. onCreateViewHolder and onBindViewHolder delegate
 * to the public createHolder and bindHolder, which inflate item_more_topics and fill a row.
 * bindHolder shows a head above an item only when its head differs from the previous item's, so
 * the list must be sorted by head for each group to get a single header. The row view's tag and
 * content description record the grouping, and clicks on the item layout go to the listener with
 * the position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.RoundedCornersTransform;
import com.meltadex.ucar.widget.listener.ItemClickListener2;

import java.util.List;

public class MoreTopicAdapter extends RecyclerView.Adapter<MoreTopicAdapter.Holder> {
    private List<ClubBean> clubs;
    private Context context;
    private ItemClickListener2 listener;

    /**
     * The list is kept by reference, not copied. The listener receives every item click.
     */
    public MoreTopicAdapter(Context context, List<ClubBean> clubs, ItemClickListener2 listener) {
        this.context=context;
        this.listener=listener;
        this.clubs=clubs;
    }

    @Override
    public MoreTopicAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        bindHolder(holder,position);

    }

    @Override
    public int getItemCount() {
        // The count follows the stored list, so the list must not be null.
        return clubs.size();
    }

    class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_item_head)
        LinearLayout mLlHead;
        @BindView(R.id.tv_car_title)
        TextView mTvHead;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.iv_club_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_club_name)
        TextView mTvName;
        @BindView(R.id.iv_check)
        ImageView mIvCheck;

        public Holder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

    public Holder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View v= LayoutInflater.from(context).inflate(R.layout.item_more_topics,parent,false);
        return new Holder(v);
    }

    public void bindHolder(Holder holder, final int position) {
        ClubBean bean=clubs.get(position);
        // tag: 1 = first item, 2 = first item of a new head group, 3 = same group as the previous item
        if (position==0){
            holder.mLlHead.setVisibility(View.VISIBLE);
            holder.mTvHead.setText(bean.head);
            holder.itemView.setTag(1);
        }else {
            // TextUtils.equals treats two null heads as equal, so consecutive items without a head
            // share one group. For heads A, A, B the rows get tags 1, 3, 2.
            if (!TextUtils.equals(bean.head,clubs.get(position-1).head)){
                holder.mLlHead.setVisibility(View.VISIBLE);
                holder.mTvHead.setText(bean.head);
                holder.itemView.setTag(2);
            }else {
                // GONE removes the header's space entirely. Setting visibility on every bind
                // resets a recycled row that showed a header before.
                holder.mLlHead.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }
        holder.mTvName.setText(bean.name);
        // Only def equal to 1 shows the check mark, and every other value hides it on a recycled
        // row.
        if (bean.def==1){
            holder.mIvCheck.setVisibility(View.VISIBLE);
        }else {
            holder.mIvCheck.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, so the position it captures is the one this row was
        // bound at.
        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,position);
            }
        });

        // A null or empty resid falls back to the bundled default icon. Both branches centre-crop
        // the image and round its corners with radius 5.
        if (bean.resid==null||bean.resid.length()==0){
            Glide.with(context).load(R.mipmap.club_icon_default).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context,5)}).into(holder.mIvAvatar);
        }else {
            // Requests the image at size 160 through DialogUtils.getImageUrl and shows
            // placeholder_5dp while it loads.
            Glide.with(context).load(DialogUtils.getImageUrl(bean.resid,160)).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context),new RoundedCornersTransform(context,5)}).placeholder(R.drawable.placeholder_5dp).into(holder.mIvAvatar);
        }
        // The head text also becomes the row's content description, which accessibility services
        // and any code reading it back can see.
        holder.itemView.setContentDescription(bean.head);

    }
}
