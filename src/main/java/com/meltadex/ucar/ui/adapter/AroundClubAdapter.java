/*
 * Lists nearby clubs with a name, city and brand icon, plus a detail panel with level, activity,
 * member and share counts. Only the row at selectedPosition shows that panel. setSelectedPosition
 * only stores the index, so the list must be refreshed before a change appears. On every bind the
 * panel is rebuilt: the container is emptied and a new children layout is inflated. The container
 * is then measured so that a collapsed row can push it out of view with a negative bottom margin.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.club.ClubBean;
import com.meltadex.ucar.util.DialogUtils;

import java.util.List;

public class AroundClubAdapter extends BaseAdapter {

    private List<ClubBean> clubs;
    private Context context;
    private LayoutInflater inflater;
    private DisplayMetrics displayMetrics;

    /**
     * -1 matches no row, since positions start at 0, so every panel starts collapsed.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public AroundClubAdapter(Context context, List<ClubBean> clubs) {
        this.context = context;
        this.clubs = clubs;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return clubs.size();
    }

    @Override
    public Object getItem(int i) {
        return clubs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids change when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.item_around_club, viewGroup, false);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        ClubBean club = clubs.get(i);
        holder.mTvClubName.setText(club.name);
        holder.mTvClubLocal.setText("车友会所在地 " + club.cityName);
        // The second argument to getImageUrl is 0 here, whereas the activity list passes 480.
        Glide.with(context).load(DialogUtils.getImageUrl(club.brandresid, 0)).fitCenter().placeholder(R.mipmap.icon_random_one).into(holder.mIvClubIcon);
        // The old panel is removed first so that a reused row never stacks a second panel.
        if (holder.mLlChildLayout.getChildCount() > 0) {
            holder.mLlChildLayout.removeAllViews();
        }
        // Inflating with a null parent leaves the panel's root without layout params from the XML,
        // and addView then gives it default ones.
        View clubView = inflater.inflate(R.layout.item_club_children, null);
        TextView tvLevel = (TextView) clubView.findViewById(R.id.tv_club_level);
        TextView tvContentCount = (TextView) clubView.findViewById(R.id.tv_club_content_count);
        TextView tvMembers = (TextView) clubView.findViewById(R.id.tv_club_members);
        TextView tvPhotos = (TextView) clubView.findViewById(R.id.tv_club_photos);

        tvLevel.setText("LV" + club.stars);
        // club.clubCount must be non-null, or these lines throw NullPointerException.
        tvContentCount.setText("活动" + club.clubCount.activitycount);
        tvMembers.setText(club.clubCount.membercount + "人");
        tvPhotos.setText("分享" + club.clubCount.sharecount);
        holder.mLlChildLayout.addView(clubView);
        // 测量子布局得到高度，未选中时用负的 bottomMargin 将其隐藏
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_child_layout);

        // The width is exact, equal to the screen width minus 10 × density. For example, 1080 px
        // at density 3 gives 1050 px. The height spec 0 has mode UNSPECIFIED, so the panel reports
        // its full natural height.
        layout.measure(View.MeasureSpec.makeMeasureSpec((int) (displayMetrics.widthPixels - 10 * displayMetrics.density),
                View.MeasureSpec.EXACTLY), 0);
        // The container's parent must be a RelativeLayout, or this cast fails.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();

        // Both branches set the margin and visibility on every bind, because a reused row may have
        // been expanded or collapsed before. A collapsed row's margin is minus the measured
        // height.
        if (selectedPosition == i) {
            // 展开
            params.bottomMargin = 0;
            layout.setVisibility(View.VISIBLE);
        } else {
            // 隐藏
            params.bottomMargin = -layout.getMeasuredHeight();
            layout.setVisibility(View.GONE);
        }

        // Every row gets the same indicator image, whether it is selected or not.
        holder.mIvLeft.setImageResource(R.mipmap.club_color_hint_red);
        return view;
    }

    public static class Holder {
        @BindView(R.id.iv_left) ImageView mIvLeft;
        @BindView(R.id.tv_club_name) TextView mTvClubName;
        @BindView(R.id.tv_club_local) TextView mTvClubLocal;
        @BindView(R.id.ll_child_layout) LinearLayout mLlChildLayout;
        @BindView(R.id.iv_club_icon) ImageView mIvClubIcon;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
