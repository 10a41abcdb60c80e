/*
 * Lays out a luxury-car feed in which each card shows a cover image, the author's circular avatar
 * and gender icon, a summary, and like and comment counts. The like icon reflects a vote state
 * kept in PrefsHelper under a key built from the constructor's prefix and the item id. The cover
 * view is half the screen width minus a margin wide. Its height follows the cover's stated size,
 * capped at 1.45 times the width. Card taps go to the NewsItemClickListener with the row position.
 */
package com.meltadex.ucar.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltadex.ucar.R;
import com.meltadex.ucar.model.news.NewsModel;
import com.meltadex.ucar.util.PrefsHelper;
import com.meltadex.ucar.widget.CircleTransform;

import java.util.List;

/**
 * 豪车广场适配器
 */
public class LuxuryCarAdapter extends com.superrecycleview.superlibrary.adapter.SuperBaseAdapter<NewsModel> {


    private com.meltadex.ucar.util.PrefsHelper prefs;
    private String keyPrefix;
    private NewsItemClickListener clickListener;
    private Context context;
    private int screenWidth;

    public LuxuryCarAdapter(Context context,String keyPrefix, List<NewsModel> list,
                            int screenWidth,NewsItemClickListener clickListener) {
        super(context, list);
        this.context = context;
        this.clickListener = clickListener;
        this.screenWidth = screenWidth;
        this.keyPrefix = keyPrefix;
        prefs = new PrefsHelper(this.context);
    }



    @Override
    protected int getItemViewLayoutId(int i, NewsModel newsModel) {
        return R.layout.item_luxury_car;
    }

    @Override
    protected void convert(com.superrecycleview.superlibrary.adapter.BaseViewHolder holder, NewsModel model, final int position) {

        holder.setText(R.id.tv_summary,model.summary);
        holder.setText(R.id.tv_like_cnt,""+model.likecnt);
        holder.setText(R.id.tv_comment_cnt,model.commentcnt+"条评论");

        ImageView ivRes = holder.getView(R.id.iv_res);
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageView ivGender = holder.getView(R.id.iv_gender);
        Glide.with(context).load(com.meltadex.ucar.util.DialogUtils.getImageUrl(model.coverid,0)).fitCenter().placeholder(R.color.random_1).into(ivRes);
        Glide.with(context).load(com.meltadex.ucar.util.DialogUtils.getImageUrl(model.avatar,160))
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleTransform(context)})
                .placeholder(R.mipmap.user_default_avatar).into(ivAvatar);
        // A gender of 1 shows the male icon, and any other value shows the female one.
        if (model.gender == 1){
            ivGender.setImageResource(R.mipmap.buy_detail_man);
        }else {
            ivGender.setImageResource(R.mipmap.buy_detail_female);
        }

        // For example, a prefix "u1" and an id of 42 give the key "u1luxurycar42". A stored value
        // that is empty or "notvote" shows the white vote icon, and any other value shows the red
        // one.
        String SpKey = keyPrefix+"luxurycar"+model.id;
        String value = prefs.getString(SpKey,"");
        if (value.equals("") || value.equals("notvote")){
            holder.setImageResource(R.id.iv_like,R.mipmap.icon_vote_white);
        }else {
            holder.setImageResource(R.id.iv_like,R.mipmap.icon_problem_red_support);
        }

        // Example: a realWidth of 1050 gives a normalWidth of 525 and a height cap of (int)(525 *
        // 1.45) = 761, so without coverinfo the view is 525 by 761.
        int realWidth = screenWidth - com.meltadex.ucar.util.DialogUtils.dip2px(10, context);
        int normalWidth = realWidth / 2;
        ViewGroup.LayoutParams p = ivRes.getLayoutParams();

        if (model.coverinfo == null || model.coverinfo.length() <= 0) {
            p.width = normalWidth;
            p.height = (int) (normalWidth * 1.45);
        }else {
            // coverinfo 形如 "宽*高"
            String[] split = model.coverinfo.split("\\*");
            // coverinfo must hold two integers separated by '*' with a nonzero width; otherwise
            // the parsing or the division below throws.
            int width = Integer.parseInt(split[0]);
            int height = Integer.parseInt(split[1]);
            // Landscape covers are stretched to fill with FIT_XY, and square or portrait covers
            // are cropped with CENTER_CROP.
            if (height < width) {
                ivRes.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                ivRes.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // The height keeps the cover's aspect ratio using integer division: "800*600" gives
            // 600 * 525 / 800 = 393, while "600*1200" gives 1050, which is capped to 761.
            int pheight = height * normalWidth / width;
            p.width = normalWidth;
            p.height = pheight >= (int) (normalWidth * 1.45) ? (int) (normalWidth * 1.45) : pheight;
        }
        ivRes.setLayoutParams(p);
        ivRes.setMaxWidth(p.width);
        ivRes.setMaxHeight(p.height);

        holder.setOnClickListener(R.id.rl_item,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(v,position);
            }
        });
    }

    public interface NewsItemClickListener {
        void onItemClick(View view, int position);
    }
}
