/*
 * Binds NewsModel posts into card rows for a column layout: club name, view, like and comment
 * counts, an optional summary, and a like icon read from PrefsHelper under a per-user key. The
 * cover image is sized to half the column width minus a margin, with its height following the
 * cover's ratio up to a cap, and the club avatar is cropped and made circular. Taps on the card go
 * to the CarModelClickListener with the bound position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.util.DialogUtils;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

public class NewsAdapter2 extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<NewsModel> {
    private Context context;
    private CarModelClickListener listener;
    /**
     * Width in pixels that convert splits into two cover columns.
     */
    private int columnWidth;
    private PrefsHelper spUtils;
    private String userId;

    public NewsAdapter2(Context context, String userId, List<NewsModel> list, int columnWidth, CarModelClickListener listener) {
        super(context, list);
        this.context = context;
        this.listener = listener;
        this.columnWidth = columnWidth;
        this.userId = userId;
        spUtils = new PrefsHelper(this.context);
    }

    @Override
    protected int getItemViewLayoutId(int viewType, NewsModel carModelModel) {
        return R.layout.item_car_model;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, NewsModel model, final int position) {
        // Falls back to 来自车友会 when clubname is null or empty.
        holder.setText(R.id.tv_club_name, model.clubname == null || model.clubname.length() <= 0 ? "来自车友会" : model.clubname);
        holder.setText(R.id.tv_view_cnt, "" + model.viewcnt);
        holder.setText(R.id.tv_vote_cnt, "" + model.likecnt);
        holder.setText(R.id.tv_comment_cnt, "" + model.commentcnt);

        // A null or empty summary hides the title view; otherwise the summary is shown as the
        // title.
        if (model.summary == null || model.summary.length() == 0) {
            holder.setVisible(R.id.tv_title, false);
        } else {
            holder.setVisible(R.id.tv_title, true);
            holder.setText(R.id.tv_title, model.summary);
        }

        ImageView imageView = holder.getView(R.id.iv_res);
        ImageView clubIcon = holder.getView(R.id.iv_avatar);
        // 读取本地保存的点赞状态
        String action = spUtils.getString(userId + "luxurycar" + model.id, "");
        // The key joins the user id, the literal luxurycar and the post id, so each user keeps a
        // separate like state per post; a missing value and notvote both show the unliked icon,
        // and any other stored value shows the red icon.
        if (action.equals("") || action.equals("notvote")) {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_vote_dark);
        } else {
            holder.setImageResource(R.id.iv_like, R.mipmap.icon_problem_red_support);
        }

        Glide.with(context)
                .load(DialogUtils.getImageUrl(model.coverid, 640))
                .placeholder(R.color.random_1)
                .into(imageView);

        Glide.with(context)
                .load(DialogUtils.getImageUrl(model.avatar, 160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(context), new CircleTransform(context)})
                .placeholder(R.mipmap.user_default_avatar)
                .into(clubIcon);

        // 调整cover size
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Example: a columnWidth of 730 where dp2px(10) yields 30 gives imgW = (730 - 30) / 2 =
        // 350.
        int imgW = (columnWidth - DialogUtils.dp2px(10, context)) / 2;
        // 说明有宽和高
        if (model.coverinfo != null && model.coverinfo.length() > 0) {
            // coverinfo must look like width*height with integer parts and a nonzero width; the
            // star is escaped because split takes a regular expression.
            String[] sizeInfo = model.coverinfo.split("\\*");
            // Height keeps the cover's aspect ratio, and multiplying before dividing limits
            // integer truncation; for 600*900 and imgW 350 this gives 900 * 350 / 600 = 525.
            int imgH = Integer.parseInt(sizeInfo[1]) * imgW / Integer.parseInt(sizeInfo[0]);
            layoutParams.width = imgW;
            // Height is capped at 1.85 times the width: with imgW 350 the cap is (int) 647.5 =
            // 647, so 525 stays while a 1000*3000 cover (1050) is cut to 647.
            layoutParams.height = imgH < (int) (imgW * 1.85) ? imgH : (int) (imgW * 1.85);
        } else {// 默认是正方形
            layoutParams.width = imgW;
            layoutParams.height = imgW;
        }

        imageView.setMaxWidth(layoutParams.width);
        imageView.setMaxHeight(layoutParams.height);
        imageView.setLayoutParams(layoutParams);

        // The listener captures the position as bound, and a fresh listener replaces the old one
        // on each bind.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
    }

    public interface CarModelClickListener {
        void onItemClick(View v, int pos);
    }
}
