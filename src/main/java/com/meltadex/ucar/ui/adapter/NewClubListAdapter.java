/*
 * Shows clubs in a RecyclerView, where each row has a title bar that opens and closes an
 * expandable panel, and the panel reports clicks to a listener. onCreateViewHolder inflates the
 * row layout into a ClubListHolder, and onBindViewHolder looks up the club at that position and
 * lets the holder fill its views. The holder stores that position, and onClick later passes it to
 * the listener. The adapter uses the list it was given directly: the row count and each row's data
 * are read from it on every call.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.meltadex.ucar.widget.listener.ItemClickListener2;
import com.meltadex.ucar.widget.expandablelayout.ExpandableLayout;

import java.util.List;

/**
 * 车友会列表
 */

public class NewClubListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read directly by getItemCount and bindHolder.
     */
    private List<ClubBean> clubs;
    /**
     * Gets a callback when a row's expandable panel is clicked.
     */
    private ItemClickListener2 itemClickListener;

    public NewClubListAdapter(Context context, List<ClubBean> clubs, ItemClickListener2 itemClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clubs = clubs;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return clubs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made, and it always
        // returns a ClubListHolder.
        bindHolder((ClubListHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void bindHolder(ClubListHolder holder, int position) {
        ClubBean clubBean = clubs.get(position);
        holder.bind(position, clubBean);
    }

    public ClubListHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself. The parent is
        // still passed so the layout params of the row's root are resolved.
        View itemView = inflater.inflate(R.layout.item_club_list, parent, false);
        return new ClubListHolder(itemView);
    }

    class ClubListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Position set by the last bind call, handed to the click listener.
         */
        private int position;

        @BindView(R.id.ll_title)
         LinearLayout mLlTitle;
        @BindView(R.id.iv_left)
         ImageView mIvLeft;
        @BindView(R.id.tv_club_name)
         TextView mTvClubName;
        @BindView(R.id.tv_club_local)
         TextView mTvClubLocal;
        @BindView(R.id.expandable_layout)
        ExpandableLayout mExpandLayout;
        @BindView(R.id.iv_club_icon)
         ImageView mIvClubIcon;
        @BindView(R.id.tv_club_level)
         TextView mTvClubLevel;
        @BindView(R.id.tv_club_content_count)
         TextView mTvClubContent;
        @BindView(R.id.tv_club_members)
         TextView mTvClubMembers;
        @BindView(R.id.tv_club_photos)
         TextView mTvClubShare;

        public ClubListHolder(View itemView) {
            super(itemView);
            // Views must be bound before the listeners are set below, otherwise the fields are
            // still null.
            ButterKnife.bind(this, itemView);
            mLlTitle.setOnClickListener(this);
            mExpandLayout.setOnClickListener(this);
        }

        /**
         * Fills every view from one club, for example stars 3 gives "LV3" and membercount 12 gives
         * "12人".
         */
        private void bind(int position, ClubBean clubBean) {
            this.position = position;
            mTvClubName.setText(clubBean.name);
            mTvClubLocal.setText("车友会所在地 " + clubBean.cityName);
            Glide.with(context).load(DialogUtils.getImageUrl(clubBean.brandresid, 90))
                    .placeholder(R.mipmap.avatar_club_loading).into(mIvClubIcon);
            mTvClubLevel.setText("LV" + clubBean.stars);
            mTvClubContent.setText("活动" +clubBean.clubCount.activitycount );
            mTvClubMembers.setText(clubBean.clubCount.membercount + "人");
            mTvClubShare.setText("分享" + clubBean.clubCount.sharecount);

            // Resetting the marker icon and collapsing the panel keeps a recycled holder from
            // showing the state it had for an earlier row.
            mIvLeft.setImageResource(R.mipmap.club_color_hint_red);
            mExpandLayout.collapse();
        }

        @Override
        public void onClick(View v) {
            // A tap on the title toggles the panel open or closed, while a tap on the panel itself
            // is passed on to the listener along with the stored row position.
            switch (v.getId()) {
                case R.id.ll_title:
                    if (mExpandLayout.isExpanded()) {
                        mExpandLayout.collapse();
                    } else {
                        mExpandLayout.expand();
                    }
                    break;
                case R.id.expandable_layout:
                    // The position is the one captured in bind, so it reflects the row as of its
                    // last binding.
                    itemClickListener.onItemClick(v, position);
                    break;
            }
        }
    }
}
