/*
 * Builds one ViewPager page per Experience. instantiateItem inflates the page, sizes the cover
 * from the screen width, and fills title, summary, date, price, author and up to four voter
 * avatars. It then routes clicks to the ItemClickListener and adds the page to the container.
 * destroyItem removes that same view, and isViewFromObject compares by identity because the page
 * view is the key object. The holder field is overwritten by each instantiateItem and read by
 * showLikeUsers, so showLikeUsers must run only inside instantiateItem after holder is set.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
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
import com.meltadex.ucar.model.UserProfile;
import com.meltadex.ucar.model.club.Experience;
import com.meltadex.ucar.ui.BaseActivity;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.widget.CircleTransform;
import com.meltadex.ucar.widget.MyGridView;

import java.util.List;

public class ExpViewPagerAdapter extends PagerAdapter {

    private List<Experience> experiences;
    /**
     * Receives the page position for clicks on the detail area or the cover; it is called without
     * a null check.
     */
    private ItemClickListener listener;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Refers to the page most recently built, not to any particular page.
     */
    private Holder holder;
    private ExpLikeAdapter likeAdapter;

    class Holder {
        @BindView(R.id.iv_bg)
        ImageView mIvBg;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;
        @BindView(R.id.tv_exp_title)
        TextView mTvTitle;
        @BindView(R.id.tv_exp_content)
        TextView mTvContent;
        @BindView(R.id.tv_change_price)
        TextView mTvPrice;
        @BindView(R.id.tv_exp_create_time)
        TextView mTvTime;
        @BindView(R.id.gv_like)
        MyGridView mGvLike;
        @BindView(R.id.tv_exp_like_count)
        TextView mTvLikeCount;
        @BindView(R.id.tv_exp_like_count_2)
        TextView mTvLikeCount2;
        @BindView(R.id.iv_exp_create_avatar)
        ImageView mIvAvatar;
        @BindView(R.id.tv_exp_create_name)
        TextView mTvName;
        @BindView(R.id.ll_detail)
        LinearLayout mLlDetail;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public ExpViewPagerAdapter(Context context, List<Experience> experiences, ItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        this.experiences = experiences;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = inflater.inflate(R.layout.item_exp_viewpager, container, false);
        holder = new Holder(view);
        final Experience experience = experiences.get(position);
        DisplayMetrics dm = new DisplayMetrics();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        final int screenWidth = dm.widthPixels;
        final ViewGroup.LayoutParams params = holder.mIvBg.getLayoutParams();
        // Width is the screen width minus 100dp and height is width*28/27. For example, a 1080px
        // screen with dpToPx returning 300 gives width 780 and height 21840/27 = 808 by integer
        // division.
        params.width = screenWidth - DialogUtils.dpToPx(100, context);
        params.height = params.width * 28 / 27;
        holder.mIvBg.setLayoutParams(params);
        if (experience != null) {
            holder.mTvTitle.setText(experience.title);
            holder.mTvContent.setText(experience.summary);
            final String cStr = DateUtils.formatTime(experience.createtime, "yyyy-MM-dd");
            holder.mTvTime.setText(cStr);
            // An empty cost shows as ￥0; any other value is shown after the ￥ sign unchanged.
            if (experience.cost.equals("")) {
                holder.mTvPrice.setText("￥0");
            } else {
                holder.mTvPrice.setText("￥" + experience.cost);
            }
            // Without a profile, the name and avatar views keep what the inflated layout holds.
            if (experience.profile != null) {
                holder.mTvName.setText(experience.profile.name);
                Glide.with(context).load(DialogUtils.getImageUrl(experience.profile.avatar, 320)).fitCenter()
                        .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)}).placeholder(R.mipmap.icon_random_four)
                        .into(holder.mIvAvatar);
            }
            // The play icon shows for any video id, or when the cover id contains .mp4. If both
            // ids are null, the icon keeps the layout's visibility.
            if (experience.videoresid != null) {
                holder.mIvPlay.setVisibility(View.VISIBLE);
            } else if (experience.coverresid != null){
                if (experience.coverresid.contains(".mp4")) {
                    holder.mIvPlay.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvPlay.setVisibility(View.GONE);
                }
            }
            // A non-empty video id loads through getVideoUrl; otherwise an .mp4 cover id does the
            // same, and any other cover loads as an image. All three are cropped to the size
            // computed above. With a video id but no cover, this branch is skipped.
            if (experience.coverresid != null) {
                if (experience.videoresid != null && experience.videoresid.length() > 0) {
                    Glide.with(context).load(DialogUtils.getVideoUrl(experience.videoresid, 640)).centerCrop()
                            .override(params.width, params.height).into(holder.mIvBg);
                } else if (experience.coverresid.contains(".mp4")) {
                    Glide.with(context).load(DialogUtils.getVideoUrl(experience.coverresid, 640)).centerCrop()
                            .override(params.width, params.height).into(holder.mIvBg);
                } else {
                    Glide.with(context).load(DialogUtils.getImageUrl(experience.coverresid, 640)).centerCrop()
                            .override(params.width, params.height).into(holder.mIvBg);
                }
            } else {
                // Without a cover, the colour cycles by position: pages 0 and 4 get random_1, 1
                // and 5 random_2, 2 and 6 random_3, 3 and 7 random_4.
                if (position % 4 == 0) {
                    holder.mIvBg.setBackgroundColor(context.getResources().getColor(R.color.random_1));
                } else if (position % 4 == 1) {
                    holder.mIvBg.setBackgroundColor(context.getResources().getColor(R.color.random_2));
                } else if (position % 4 == 2) {
                    holder.mIvBg.setBackgroundColor(context.getResources().getColor(R.color.random_3));
                } else if (position % 4 == 3) {
                    holder.mIvBg.setBackgroundColor(context.getResources().getColor(R.color.random_4));
                }
            }
            // With more than four voters, only the first four are shown and the first count view
            // reads +count. For example, seven voters and count 7 show four avatars and "+7".
            if (experience.voteList.size() > 4) {
                holder.mGvLike.setVisibility(View.VISIBLE);
                holder.mTvLikeCount.setVisibility(View.VISIBLE);
                holder.mTvLikeCount2.setVisibility(View.GONE);
                holder.mTvLikeCount.setText("+" + experience.count);
                showLikeUsers(experience.voteList.subList(0, 4));
            } else {
                holder.mTvLikeCount.setVisibility(View.GONE);
                // With no voters, the grid is hidden and the second count view is shown. With one
                // to four voters, all are shown and the second count view keeps the layout's
                // visibility.
                if (experience.voteList.size() == 0) {
                    holder.mGvLike.setVisibility(View.GONE);
                    holder.mTvLikeCount2.setVisibility(View.VISIBLE);
                } else {
                    holder.mGvLike.setVisibility(View.VISIBLE);
                    showLikeUsers(experience.voteList);
                }
            }
        }
        // Lets the detail area take focus, including in touch mode.
        holder.mLlDetail.setFocusable(true);
        holder.mLlDetail.setFocusableInTouchMode(true);
        // On Lollipop and later the detail area gets 50dp of top padding; older versions keep the
        // layout's padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.mLlDetail.setPadding(0, DialogUtils.dpToPx(50, context), 0, 0);
        }
        // position is the final parameter captured at creation, so a click reports the index this
        // page was built for.
        holder.mLlDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        holder.mIvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // The page is attached here and returned as the key object; destroyItem later removes that
        // same object from the container.
        container.addView(view);
        return view;
    }

    /**
     * Reads the holder field, so it binds the grid of the page being built in the current
     * instantiateItem.
     */
    private void showLikeUsers(List<UserProfile> profiles) {
        likeAdapter = new ExpLikeAdapter(context, profiles);
        holder.mGvLike.setAdapter(likeAdapter);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return experiences.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity comparison matches a page
        // to its key.
        return view == object;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
