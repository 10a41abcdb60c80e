/*
 * Binds Comments to item_news_comment rows showing the user and club names, the text, a shortened
 * time, the like count, a round avatar and a like button. The button's style comes from a value
 * read from PrefsHelper under keyPrefix followed by the comment id, and the adapter only reads
 * that value. Taps on the like button go to CommentClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.Comments;
import com.meltadex.ucar.util.DateUtils;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;
import com.superrecycleview.superlibrary.adapter.RecyclerBaseAdapter;
import com.superrecycleview.superlibrary.adapter.RecyclerViewHolder;

import java.util.List;

public class CommentAdapter2 extends RecyclerBaseAdapter<Comments> {
    private PrefsHelper prefs;
    private Context context;
    private String keyPrefix;
    private CommentClickListener clickListener;

    public CommentAdapter2(Context context, PrefsHelper prefs, String keyPrefix, List<Comments> itemList, CommentClickListener clickListener) {
        super(context, itemList);
        this.context = context;
        this.prefs = prefs;
        this.keyPrefix = keyPrefix;
        this.clickListener = clickListener;
    }

    /**
     * Callback for like-button taps that receives the tapped view and the bound position.
     */
    public interface CommentClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    protected int getItemLayout(int viewType, Comments data) {
        return R.layout.item_news_comment;
    }

    @Override
    protected void convert(RecyclerViewHolder holder, final Comments data, final int position) {
        holder.setText(R.id.tv_user_name, data.username);
        holder.setText(R.id.tv_club_name, data.clubname);
        holder.setText(R.id.tv_content, data.content);
        // substring(5) drops the first five characters of the formatted time, so formatTime must
        // return at least five characters or this throws.
        holder.setText(R.id.tv_time, DateUtils.formatTime(data.createtime, DateUtils.DATE_MINUTE_PATTERN).substring(5));
        holder.setText(R.id.tv_news_like, data.likecnt + "");
        LinearLayout voteBtn = holder.getView(R.id.ll_like);

        // No stored value (empty default) or "notvote" gives the grey unliked style, and any other
        // stored value gives the red liked style. Both branches set the icon, background and
        // colour so recycled rows are correct.
        String vote = prefs.getString(keyPrefix + data.commentid, "");
        if (vote.equals("") || vote.equals("notvote")) {
            holder.setImageResource(R.id.iv_like,R.mipmap.icon_news_unlike);
            voteBtn.setBackground(context.getResources().getDrawable(R.drawable.gray_stork_radius_shape));
            holder.setTextColor(R.id.tv_news_like, Color.parseColor("#919fac"));
        } else {
            holder.setImageResource(R.id.iv_like,R.mipmap.icon_news_liked);
            voteBtn.setBackground(context.getResources().getDrawable(R.drawable.red_stroke_shape_10dp));
            holder.setTextColor(R.id.tv_news_like, Color.parseColor("#FE4070"));
        }

        ImageView headImg = holder.getView(R.id.iv_avatar);
        // An empty or null avatar loads the bundled default directly. Both paths crop to a circle,
        // and dontAnimate turns off Glide's transition when the image replaces the placeholder.
        if (!TextUtils.isEmpty(data.useravatar)) {
            Glide.with(context)
                    .load(DialogUtils.getImageUrl(data.useravatar, 320))
                    .dontAnimate()
                    .transform(new CircleTransform(context))
                    .placeholder(R.mipmap.user_default_avatar)
                    .into(headImg);
        } else {
            Glide.with(context)
                    .load(R.mipmap.user_default_avatar)
                    .transform(new CircleTransform(context))
                    .into(headImg);
        }

        // Only the like button gets a listener here, so taps elsewhere in the row are not
        // reported.
        voteBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onItemClick(v, position);
                    }
                });
    }
}
