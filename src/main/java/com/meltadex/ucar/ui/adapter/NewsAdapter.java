/*
 * Binds NewsModel items to item_news_type rows, using one of three media layouts chosen by lstyle:
 * a strip of square thumbnails, one large image with two small ones, or a single image with an
 * optional play icon. convert first hides every media container and then shows only the one it
 * fills, so a recycled row never shows two layouts. It also shows the author avatar and gender for
 * non-zero type, a vote icon based on a PrefsHelper value, a subtitle with fallbacks, and the
 * view, like and comment counts. Row taps go to NewsClickListener with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import java.util.List;

public class NewsAdapter extends RecyclerBaseAdapter<NewsModel> {
    private Context context;
    /**
     * Read once at construction and used to size the strip thumbnails.
     */
    private int screenWidth;
    private PrefsHelper prefs;
    private String keyPrefix;
    private NewsClickListener clickListener;


    /**
     * Unlike CommentAdapter2, this adapter builds its PrefsHelper from the context instead of
     * receiving one.
     */
    public NewsAdapter(Context context, String keyPrefix, List<NewsModel> items, NewsClickListener clickListener) {
        super(context, items);
        this.context = context;
        this.clickListener = clickListener;
        this.keyPrefix = keyPrefix;
        prefs = new PrefsHelper(this.context);
        this.screenWidth = DialogUtils.getScreenWidth(this.context);
    }

    public interface NewsClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Fills ll_image with one inflated item_entertain_image child for each comma-separated id. Old
     * children are removed first so a recycled row does not pile up images. Null or empty resids
     * leaves the container untouched, and there is no cap on how many ids are shown.
     */
    private void loadImages(RecyclerViewHolder holder, NewsModel data) {
        if (data.resids != null && data.resids.length() > 0) {
            LinearLayout lyImages = holder.getView(R.id.ll_image);
            lyImages.removeAllViews();
            String[] ids = data.resids.split(",");
            for (int i = 0; i < ids.length; i++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.item_entertain_image, null);
                ImageView image = (ImageView) childView.findViewById(R.id.iv_image);
                View divide = childView.findViewById(R.id.line);
                // The last cell hides its divider so the strip ends without a trailing line.
                if (i == ids.length - 1) {
                    divide.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams lp = image.getLayoutParams();
                // Width and height are both a third of the screen width minus dp(20, context).
                // With a 1080 px screen and dp returning 60, each side is (1080 - 60) / 3 = 340.
                lp.width = (screenWidth - DialogUtils.dp(20, context)) / 3;//宽度等于高度
                lp.height = (screenWidth - DialogUtils.dp(20, context)) / 3;
                image.setLayoutParams(lp);
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[i], 640))
                        .placeholder(R.color.random_1)
                        .into(image);
                lyImages.addView(childView);
            }
        }
    }

    /**
     * Loads the big slot from the first id at size 640 and the two small slots from the second and
     * third ids at 320. Ids after the third are ignored.
     */
    private void loadBigImages(RecyclerViewHolder holder, NewsModel data) {

        ImageView image1 = holder.getView(R.id.iv_big);
        ImageView image2 = holder.getView(R.id.iv_small_1);
        ImageView image3 = holder.getView(R.id.iv_small_2);
        // Clearing cancels any pending load and empties the small slots, so with one or two ids
        // the unused slots stay empty instead of showing an earlier row's images.
        Glide.clear(image2);
        Glide.clear(image3);


        if (data.resids != null && data.resids.length() > 0) {
            String[] ids = data.resids.split(",");
            if (ids.length == 1) {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[0], 640))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image1);
            } else if (ids.length == 2) {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[0], 640))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image1);
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[1], 320))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image2);
            } else if (ids.length > 2) {
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[0], 640))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image1);
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[1], 320))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image2);
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[2], 320))
                        .centerCrop()
                        .placeholder(R.color.random_1)
                        .into(image3);
            }
        }
    }


    @Override
    protected int getItemLayout(int viewType, NewsModel data) {
        return R.layout.item_news_type;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final NewsModel data, final int position) {
        ImageView ivImage = holder.getView(R.id.iv_res);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageView ivGender = holder.getView(R.id.iv_gender);
        // Every optional media view is hidden here, and the lstyle branch below turns exactly one
        // layout back on.
        holder.setVisible(R.id.iv_res, false);
        holder.setVisible(R.id.iv_play, false);
        holder.setVisible(R.id.rl_image_1, false);
        holder.setVisible(R.id.ll_image, false);
        holder.setText(R.id.tv_title, data.title);
        holder.setText(R.id.tv_view_cnt, data.viewcnt + "");
        holder.setText(R.id.tv_vote_cnt, data.likecnt + "");
        holder.setText(R.id.tv_comment_cnt, data.commentcnt + "");

        // Type 0 hides the author's avatar and gender. Any other type shows them, with the avatar
        // center-cropped into a circle.
        if (data.type == 0) {
            ivAvatar.setVisibility(View.GONE);
            ivGender.setVisibility(View.GONE);
        } else {
            ivAvatar.setVisibility(View.VISIBLE);
            ivGender.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(data.avatar, 160))
                    .transform(
                            new CenterCrop(context),
                            new CircleTransform(this.context)
                    )
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(ivAvatar);

            // Gender 1 shows the male icon, and every other value, 0 included, shows the female
            // one.
            if (data.gender == 1) {
                ivGender.setImageResource(R.mipmap.buy_detail_man);
            } else {
                ivGender.setImageResource(R.mipmap.buy_detail_female);
            }
        }

        // The vote key puts "entertainment" between keyPrefix and the id. An empty value or
        // "notvote" means not voted.
        String vote = prefs.getString(keyPrefix + "entertainment" + data.id, "");

        if (vote.equals("") || vote.equals("notvote")) {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_vote_dark);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_problem_red_support);
        }
        //副标题
        if (data.subtitle != null && data.subtitle.length() > 0) {
            holder.setText(R.id.tv_desc, data.subtitle);
        } else {
            // Without a subtitle, type 2 shows name. Other types show the "MM-dd" part of the
            // "yyyy-MM-dd" date (substring(5)) when createtime is positive, and blank text
            // otherwise, so old text never remains.
            if (data.type == 2) {
                holder.setText(R.id.tv_desc, data.name);
            } else {
                if (data.createtime > 0) {
                    holder.setText(R.id.tv_desc, DateUtils.formatTime(data.createtime, "yyyy-MM-dd").substring(5));
                } else {
                    holder.setText(R.id.tv_desc, "");
                }
            }
        }


        // lstyle 2 uses the thumbnail strip and 3 uses the big-plus-small layout. Any other value
        // uses the single image, with the play icon shown only for 1.
        if (data.lstyle == 2) {
            //多图文
            holder.setVisible(R.id.ll_image, true);
            loadImages(holder, data);
        } else if (data.lstyle == 3) {
            //三图文
            holder.setVisible(R.id.rl_image_1, true);
            loadBigImages(holder, data);
        } else {
            holder.setVisible(R.id.iv_res, true);
            if (data.lstyle == 1) {
                //视频
                holder.setVisible(R.id.iv_play, true);
            } else {
                holder.setVisible(R.id.iv_play, false);
            }
            // Only the first id is used here. Non-null but empty resids splits into a single empty
            // string, which is passed to getImageUrl.
            if (data.resids != null) {
                String[] ids = data.resids.split(",");
                Glide.with(context)
                        .load(DialogUtils.getImageUrl(ids[0], 640))
                        .placeholder(R.color.random_1)
                        .into(ivImage);
            }
        }

        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view, position);
            }
        });
    }
}
